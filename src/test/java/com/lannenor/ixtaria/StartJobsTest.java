/*
 * Robolectric tests, run with native graphics so bitmap pixels are real, drive the app from its
 * start through the main screen into the editor. Every test first calls Host.start, builds
 * activities with Robolectric, and moves the main looper's clock forward to fire timers and to get
 * past the tap guard. Static state shared by the app (MyApplication.adShowing, the
 * COM_IMPETUS_MainActivity statics and the AppUtils fields) decides which ads appear, so the photo
 * tests first give it known values. pickPhoto walks the gallery pick up to the crop dialog, and
 * logged counts exact messages under the AppOpenAdManager log tag.
 */
package com.lannenor.ixtaria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.ixtaria.ui.AppUtils;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4 of issue 6: start (consent branch), foreground ad, main screen, pick and crop into the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {
    @Test
    public void consentRunsFirstThenAdAndTimerOpenMainScreen() {
        Host.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // This is written before Splash is built, so the consent step reads it when the activity
        // is created.
        app.getSharedPreferences("com.ayoubfletcher.consentsdk", 0).edit().putBoolean("user_status", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dialog held in p1.a_2.c_2.a must have been shown during setup and closed again
        // before setup returns, and consentpreff's isDone flag must record that consent finished.
        assertTrue(ShadowDialog.getShownDialogs().contains(p1.a_2.c_2.a));
        assertFalse(p1.a_2.c_2.a.isShowing());
        assertTrue(app.getSharedPreferences("consentpreff", 0).getBoolean("isDone", false));
        // The stub ad service answers a load by posting to the main looper, so the ad and the
        // hand-off to the main activity are checked only after Host.settle.
        Host.settle();
        assertNotNull(splash.gifView.getDrawable());
        // logged needs an exact match, trailing period included, so a count of 1 means the ad was
        // shown exactly once.
        assertEquals(1, logged("onAdShowedFullScreenContent."));
        assertEquals(COM_IMPETUS_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // consent is done now: the next start goes straight to the ad and timer
        Robolectric.buildActivity(Splash.class).setup().get();
        assertFalse(ShadowDialog.getShownDialogs().contains(p1.a_2.c_2.a));
    }

    @Test
    public void splashTimerGoesOnWhenNoAdAnswersIn30Seconds() {
        Host.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // isLoadingAd is set before Splash exists, and the test expects no "Will show ad." log, so
        // only the timer can move on: nothing has started after 29 s, and the main activity has
        // started by 31 s (29 + 2).
        app.appOpenAdManager.isLoadingAd = true;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(COM_IMPETUS_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, logged("Will show ad."));
    }

    @Test
    public void foregroundReturnShowsAppOpenAdUnlessFlagged() {
        Host.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<COM_IMPETUS_MainActivity> main = Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).setup();
        Host.settle();
        // The app-open ad that was loaded while the main activity started; it is compared by
        // identity below.
        x2.a_2 ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);

        // With adShowing true, coming back keeps the same cached ad, and its field a stays null.
        MyApplication.adShowing = true;
        backgroundAndReturn(main);
        assertSame(ad, app.appOpenAdManager.appOpenAd);
        assertNull(ad.a);
        // restart leaves the activity started but not resumed; resuming it here lets the next
        // backgroundAndReturn pause it in a valid lifecycle order.
        main.resume();

        // With the flag cleared, coming back sets the ad's field a and the manager drops its
        // reference; each of the three log lines must then appear exactly once.
        MyApplication.adShowing = false;
        backgroundAndReturn(main);
        assertNotNull(ad.a);
        assertNull(app.appOpenAdManager.appOpenAd);
        assertEquals(1, logged("onAdShowedFullScreenContent."));
        assertEquals(1, logged("onAdDismissedFullScreenContent."));
        assertEquals(1, logged("The app open ad is not ready yet."));
    }

    @Test
    public void mainScreenShowsAdBuildsEffectsAsksPermissionAndBackOpensExit() {
        Host.start();
        COM_IMPETUS_MainActivity main = Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).setup().get();
        Host.settle();
        // The native ad frame must be visible, and the headline and call-to-action views must
        // already be filled when settle returns.
        assertEquals(View.VISIBLE, main.flNativeAds.getVisibility());
        assertEquals("Test Ad", ((TextView) main.adView.getHeadlineView()).getText().toString());
        assertEquals("Open", ((TextView) main.adView.getCallToActionView()).getText().toString());

        assertEquals(20, COM_IMPETUS_MainActivity.effects.size());
        assertEquals(20, COM_IMPETUS_MainActivity.effectBitmaps.size());
        // Each preview is compared at its centre (75,100) with the sample at twice those
        // coordinates (150,200).
        Bitmap sample = BitmapFactory.decodeResource(main.getResources(), R.drawable.sample_img);
        for (Bitmap preview : COM_IMPETUS_MainActivity.effectBitmaps) {
            assertEquals(150, preview.getWidth());
            assertEquals(200, preview.getHeight());
            assertEquals(sample.getPixel(150, 200), preview.getPixel(75, 100));
        }

        // Codes 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED: with both granted the
        // activity stays, and with the second denied it finishes.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        main.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{0, 0});
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(Exit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{0, -1});
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickedPhotoIsCroppedSquareIntoEditorAndCreationOpens() throws Exception {
        Host.start();
        // clickCount 0 and adInterval "1", with no cached interstitial or bitmaps, give every run
        // the same ad sequence and no images left from an earlier run.
        resetAds();
        COM_IMPETUS_MainActivity main = Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).setup().get();
        Host.settle();
        // Setup may already have started activities; clearing them means the next check sees only
        // what the crop tap starts.
        shadowOf(main).clearNextStartedActivities();
        Dialog dialog = pickPhoto(main);
        CropImageView crop = dialog.findViewById(R.id.img1);
        assertNotNull(crop.bitmap);
        assertTrue(crop.fixedAspectRatio);
        // Equal X and Y ratios ask for a square crop.
        assertEquals(crop.h.aspectRatioX, crop.h.aspectRatioY);

        dialog.findViewById(R.id.btncrop).performClick();
        Host.settle();
        assertFalse(dialog.isShowing());
        assertFalse(MyApplication.adShowing);
        // Worked case: the photo is 60x20. A square crop would need 60 px of height, so the stub
        // takes 20x20 at x (60-20)/2 = 20, which is exactly the green third (x 20 to 39).
        assertEquals(20, AppUtils.croppedBitmap.getWidth());
        assertEquals(Color.GREEN, AppUtils.croppedBitmap.getPixel(10, 10));
        Bitmap preview = COM_IMPETUS_MainActivity.previewBitmap;
        assertEquals(20, preview.getWidth());
        assertEquals(Color.GREEN, preview.getPixel(0, 0));
        assertEquals(COM_IMPETUS_FxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Taps within 1.5 s of the last accepted one are ignored (see the next test), so the clock
        // moves on before the creation tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.creation).performClick();
        assertEquals(COM_IMPETUS_CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropAndCreationTapsAlternateAdsIgnoreQuickTapsAndGoOnAfterFailedShow() throws Exception {
        Host.start();
        resetAds();
        COM_IMPETUS_MainActivity main = Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).setup().get();
        Host.settle();
        shadowOf(main).clearNextStartedActivities();
        // Its d calls b on its field a with a new v2.a_2; the crop tap must still close the dialog
        // and open the editor after this.
        f3.a_2 failing = new f3.a_2() {
            @Override
            public void d(Activity activity) {
                a.b(new v2.a_2());
            }
        };
        AppUtils.interstitialAd = failing;
        Dialog dialog = pickPhoto(main);
        dialog.findViewById(R.id.btncrop).performClick();
        Host.settle();
        // Field a is set only on taps that show the interstitial, so a non-null a proves the first
        // accepted tap reached d.
        assertNotNull(failing.a);
        assertFalse(dialog.isShowing());
        assertEquals(COM_IMPETUS_FxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // second accepted tap: no ad; a tap within 1.5 s of it is ignored
        f3.a_2 cached = new f3.a_2();
        AppUtils.interstitialAd = cached;
        // Accepted taps alternate: the crop tap showed an ad, this creation tap shows none
        // (cached.a stays null), the quick next tap starts nothing, and the tap 1.5 s later shows
        // the ad again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.creation).performClick();
        assertNull(cached.a);
        assertEquals(COM_IMPETUS_CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.creation).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.creation).performClick();
        assertNotNull(cached.a);
        assertEquals(COM_IMPETUS_CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        dialog = pickPhoto(main);
        // backy1 closes the dialog without cropping, so nothing is started.
        dialog.findViewById(R.id.backy1).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void resetAds() {
        COM_IMPETUS_MainActivity.clickCount = 0;
        COM_IMPETUS_MainActivity.adInterval = "1";
        AppUtils.interstitialAd = null;
        AppUtils.croppedBitmap = null;
        COM_IMPETUS_MainActivity.previewBitmap = null;
    }

    /** Taps start, answers the gallery pick with a 60x20 PNG (red, green, blue thirds); returns the crop dialog 1.5 s on. */
    private static Dialog pickPhoto(COM_IMPETUS_MainActivity main) throws Exception {
        // The wait puts the start tap past the guard on earlier taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(333, pick.requestCode);
        // The pick with request code 333 must also be the next plain started activity.
        assertEquals(pick.intent, shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // adShowing is true while the gallery is open; the foreground test shows that this flag
        // stops an app-open ad when the app comes back.
        assertTrue(MyApplication.adShowing);
        Bitmap photo = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 0 to 19 stay red, 20 to 39 turn green, and 40 to 59 turn blue.
        for (int x = 20; x < 60; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, x < 40 ? Color.GREEN : Color.BLUE);
            }
        }
        // The PNG is written to the cache dir and returned as a file Uri, which the crop view
        // reads through the content resolver.
        File file = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The wait keeps the caller's next tap on the dialog from falling within 1.5 s of the
        // start tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return dialog;
    }

    private static void backgroundAndReturn(ActivityController<?> controller) {
        // The activity is paused and stopped, the clock moves 1 s, then restart returns it in the
        // started state, not resumed.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart();
    }

    /**
     * Counts log items under the AppOpenAdManager tag whose message equals the given text exactly;
     * the count is 0 when none match.
     */
    private static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAdManager")) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }
}
