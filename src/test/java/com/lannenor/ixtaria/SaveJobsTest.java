/*
 * Drives the save flow under Robolectric: the editor saves its layout as a PNG in the Ixtaria
 * downloads folder and opens the preview, the preview shares, deletes and goes back, and the
 * creations screen lists, opens, shares and deletes saved images. Screens get their input through
 * static fields (AppUtils.imagePath and sourceType, the main activity's outputDir and
 * previewBitmap), so each test sets the ones it reads before building the activity. Each test
 * calls Host.start first. After each action, Host.settle or a looper idle lets background work and
 * posted callbacks finish before the asserts.
 */
package com.lannenor.ixtaria;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixtaria.ui.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-15: save from the editor, the preview screen, the creations screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveJobsTest {

    @Test
    @Config(instrumentedPackages = "com.lannenor.ixtaria") // its clock then follows the looper's
    public void saveWritesLayoutScansAndOpensPreview() throws Exception {
        Host.start();
        // The folder must exist before the main activity runs, because the test expects its output
        // folder to be the Ixtaria folder inside it.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).setup();
        Host.settle();
        // The main activity fills the static outputDir during setup, so it is read only after the
        // activity is built and settled.
        File dir = new File(COM_IMPETUS_MainActivity.outputDir);
        assertEquals(new File(downloads, "Ixtaria"), dir);
        COM_IMPETUS_FxActivity fx = editor();
        assertTrue(fx.adContainer.getChildAt(0) instanceof v2.g_2);

        // Tapping next starts the save; settle sleeps and idles the main looper so work started by
        // the tap, on any thread, is done before the folder is listed.
        fx.findViewById(R.id.btnnext).performClick();
        Host.settle();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The name must be Img_ followed by six two-digit fields joined by underscores, then .png;
        // the name itself is the failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("Img_(\\d\\d_){5}\\d\\d\\.png"));
        View layout = fx.findViewById(R.id.layimage);
        // The layout is drawn again at its own size and compared pixel for pixel with the decoded
        // file, so the file must hold exactly what the layout shows, at the same size.
        Bitmap shown = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(shown));
        assertTrue(shown.sameAs(BitmapFactory.decodeStream(new FileInputStream(saved[0]))));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(fx).getNextStartedActivity();
        assertEquals(COM_IMPETUS_Preview.class.getName(), next.getComponent().getClassName());
        // The preview learns which file to show, and that it came from the editor (sourceType 0,
        // which the back test maps to the main screen), through AppUtils statics.
        assertEquals(saved[0].getAbsolutePath(), AppUtils.imagePath);
        assertEquals(0, AppUtils.sourceType);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // same clock seconds, a minute on
        fx.findViewById(R.id.btnnext).performClick();
        Host.settle();
        // Because the clock moved a minute, the second save gets a name of its own, so the folder
        // holds two files instead of one replaced file.
        assertEquals(2, dir.listFiles().length);
    }

    @Test
    public void saveFailureToastsAndHidesProgress() throws Exception {
        Host.start();
        // A plain file sits where the output folder should be, so the save cannot create its image
        // inside it.
        File blocker = downloads();
        blocker.getParentFile().mkdirs();
        new FileOutputStream(blocker).close();
        COM_IMPETUS_MainActivity.outputDir = blocker.getPath();
        COM_IMPETUS_FxActivity fx = editor();

        fx.findViewById(R.id.btnnext).performClick();
        Host.settle();
        // The failure path must toast, hide the progress layout and open no preview.
        assertEquals("Image not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fx.progressLayout.getVisibility());
        assertNull(shadowOf(fx).getNextStartedActivity());
    }

    @Test
    public void previewShowsSharesAndDeletes() throws Exception {
        Host.start();
        // The preview reads the image path and source from AppUtils statics, so they are set
        // before it is built.
        File image = png(downloads(), "Img_01_01_25_01.png");
        AppUtils.imagePath = image.getPath();
        AppUtils.sourceType = 0;
        COM_IMPETUS_Preview preview = preview();
        assertNotNull(preview.previewThumb.getDrawable());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.flNativeAds).getVisibility());
        assertEquals("Test Ad", ((TextView) preview.findViewById(R.id.ad_headline)).getText().toString());

        // tap waits past the guard, so this share is accepted and starts an ACTION_SEND carrying
        // the file's uri.
        Intent sent = tap(preview, R.id.shary);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // A second tap straight after, with no two-second wait, falls inside the guard and starts
        // nothing.
        preview.findViewById(R.id.shary).performClick();
        assertNull(shadowOf(preview).getNextStartedActivity());

        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails any startActivity that no installed
        // activity resolves, so a share to a missing package ends in the not-installed toast.
        shadowOf(app).checkActivities(true);
        // Each row gives the view id name, the package the share targets and the label the toast
        // uses.
        String[][] apps = {{"whatsapp", "com.whatsapp", "Whatsapp"}, {"facebook", "com.facebook.katana", "Facebook"},
                {"instra", "com.instagram.android", "Instagram"}};
        for (String[] a : apps) {
            int id = preview.getResources().getIdentifier(a[0], "id", preview.getPackageName());
            assertNull(tap(preview, id));
            assertEquals(a[2] + " have not been installed.", ShadowToast.getTextOfLatestToast());
            // Once install registers an image share activity for the package, the same tap starts
            // a send aimed at that package.
            install(app, a[1]);
            sent = tap(preview, id);
            assertEquals(a[1], sent.getPackage());
            assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Confirming the dialog and idling the looper must delete the file, finish the preview and
        // open the main screen.
        tap(preview, R.id.delety);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertTrue(preview.isFinishing());
        assertEquals(COM_IMPETUS_MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewBackGoesToSourceWithAdEveryOtherTime() throws Exception {
        Host.start();
        File image = png(downloads(), "Img_02_01_25_02.png");
        AppUtils.imagePath = image.getPath();
        // clickCount is static and counts back taps across preview instances, so it is reset to
        // make the first tap even.
        COM_IMPETUS_Preview.clickCount = 0;
        Class<?>[] expected = {COM_IMPETUS_CreationActivity.class, COM_IMPETUS_MainActivity.class};
        for (int i = 0; i < 2; i++) {
            // i = 0 sets sourceType 1 (from creations) and i = 1 sets 0 (from the editor), which
            // matches the order of expected.
            AppUtils.sourceType = 1 - i;
            COM_IMPETUS_Preview preview = preview();
            // An interstitial is loaded and the looper idled, so one is cached before back is
            // tapped.
            AppUtils.loadInterstitial(preview);
            shadowOf(Looper.getMainLooper()).idle();
            f3.a_2 ad = AppUtils.interstitialAd;
            assertNotNull(ad);
            Intent next = tap(preview, R.id.backy);
            assertEquals(expected[i].getName(), next.getComponent().getClassName());
            assertTrue(preview.isFinishing());
            // The even (first) back shows the cached interstitial, which drops it; the odd one keeps it.
            assertEquals(i == 0 ? null : ad, AppUtils.interstitialAd);
            assertEquals(i + 1, COM_IMPETUS_Preview.clickCount);
        }
    }

    @Test
    public void creationsListOpensSharesDeletes() throws Exception {
        Host.start();
        File dir = downloads();
        COM_IMPETUS_MainActivity.outputDir = dir.getPath();
        File older = png(dir, "Img_01_02_25_10.png");
        File newer = png(dir, "Img_03_02_25_20.png");
        // The folder holds two PNGs and one text file; the list must skip the text file and show 2
        // entries.
        new FileOutputStream(new File(dir, "notes.txt")).close();
        COM_IMPETUS_CreationActivity creations = Robolectric.buildActivity(COM_IMPETUS_CreationActivity.class).setup().get();
        assertTrue(creations.adContainer.getChildAt(0) instanceof v2.g_2);
        GridView grid = creations.findViewById(R.id.grid_view2);
        assertEquals(2, grid.getAdapter().getCount());
        View row0 = grid.getAdapter().getView(0, null, grid);
        View row1 = grid.getAdapter().getView(1, null, grid);
        // Settle runs after the rows are bound, so image loading started by binding is done before
        // the thumbnail is checked.
        Host.settle();
        assertNotNull(((ImageView) row0.findViewById(R.id.imageView1)).getDrawable());

        // Row 0 holds the newer file (Img_03, written after Img_01), so the list puts it first;
        // opening it sets sourceType 1.
        row0.findViewById(R.id.view1).performClick();
        Intent next = shadowOf(creations).getNextStartedActivity();
        assertEquals(COM_IMPETUS_Preview.class.getName(), next.getComponent().getClassName());
        assertEquals(newer.getPath(), AppUtils.imagePath);
        assertEquals(1, AppUtils.sourceType);

        row1.findViewById(R.id.share1).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(older), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());

        // This screen confirms with a platform AlertDialog, while the preview uses the AndroidX
        // one; after confirming, the adapter count falls from 2 to 1.
        row1.findViewById(R.id.delete1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertEquals(1, grid.getAdapter().getCount());

        creations.findViewById(R.id.setting).performClick();
        assertEquals(Setting.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        creations.findViewById(R.id.backy).performClick();
        assertEquals(COM_IMPETUS_MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }

    /** The editor as reached after the crop. */
    private static COM_IMPETUS_FxActivity editor() {
        // Builds a 120 by 160 grey bitmap with a darker 40 by 60 block from (40,50) to (80,110),
        // so the saved image has more than one colour, and passes it to the editor through
        // previewBitmap.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(40, 50, 80, 110);
        canvas.drawColor(Color.rgb(30, 30, 30));
        COM_IMPETUS_MainActivity.previewBitmap = photo;
        // Clearing the static sticker keeps one left by an earlier test out of the editor.
        COM_IMPETUS_FxActivity.selectedSticker = null;
        COM_IMPETUS_FxActivity fx = Robolectric.buildActivity(COM_IMPETUS_FxActivity.class).setup().get();
        Host.settle();
        return fx;
    }

    private static COM_IMPETUS_Preview preview() {
        // Builds the preview from whatever AppUtils.imagePath and sourceType hold, so callers set
        // those first.
        COM_IMPETUS_Preview preview = Robolectric.buildActivity(COM_IMPETUS_Preview.class).setup().get();
        Host.settle();
        return preview;
    }

    /** Taps past the 1.5 s guard and returns the intent the tap started, if any. */
    private static Intent tap(COM_IMPETUS_Preview preview, int id) {
        // Moving the looper clock 2 s on puts each tap past the preview's 1.5 s guard since the
        // last accepted one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        preview.findViewById(id).performClick();
        return shadowOf(preview).getNextStartedActivity();
    }

    private static void install(Application app, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("image/*");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
    }

    private static File downloads() {
        // This is the folder the first test expects the main activity to use as its output folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Ixtaria");
    }

    private static File png(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes a 40 by 40 solid blue PNG at quality 100 after creating the folder, and returns
        // the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
