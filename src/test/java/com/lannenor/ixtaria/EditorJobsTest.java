/*
 * Robolectric tests that drive the photo editor through its fields and its static views.
 * openEditor places a 120x160 test photo where the crop leaves its result and starts the activity.
 * Each test then taps panels, lists, dialogs or the brush and reads back the shown bitmaps, which
 * native graphics mode allows. Helpers advance the main looper or call Host.settle until the
 * progress overlay or dialog shows the work has ended. Several fields are static and shared
 * between tests, so tests reset those they depend on.
 */
package com.lannenor.ixtaria;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.BitmapUtils;
import app.ixtaria.ui.SegmentationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import sticker.StickerView;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static com.lannenor.ixtaria.COM_IMPETUS_FxActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The editor's jobs (issue 7), reached as after the crop: previewBitmap set, then COM_IMPETUS_FxActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    @Test
    public void openingShowsCutOutBetweenFirstFramesOverBlurredPhoto() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // (60,80) lies inside the drawn ellipse and (2,2) in the grey corner, so the cut-out must
        // be opaque on the person and clear outside it.
        assertEquals(255, alphaAt(shown(centerImage), 60, 80));
        assertEquals(0, alphaAt(shown(centerImage), 2, 2));
        assertTrue(shown(backImage).sameAs(decode(a, R.drawable.back0)));
        assertTrue(shown(frontImage).sameAs(decode(a, R.drawable.front0)));
        // backSimpleImage must show pixels equal to the photo handed over from the crop.
        assertTrue(shown(backSimpleImage).sameAs(COM_IMPETUS_MainActivity.previewBitmap));
        assertSame(a.bottomBitmap, shown(a.previewImage));
        Bitmap bg = shown(mainBgImage); // the blurred photo
        // The blurred background keeps the flat grey corner exactly grey, while its centre mixes
        // in the ellipse colour. This tells it apart from a plain grey fill.
        assertEquals(Color.LTGRAY, bg.getPixel(1, 1));
        assertNotEquals(Color.LTGRAY, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
        // GONE means the loading overlay was hidden once the start-up job ended.
        assertEquals(View.GONE, a.progressLayout.getVisibility());
    }

    @Test
    public void frameTapShowsPairAndKeepsItForNextRedraw() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // Cell 3 picks the fourth pair. The editor's own backBitmap must be the very bitmap shown,
        // not a copy.
        tap(a.recyclerView, 3);
        assertSame(a.backBitmap, shown(backImage));
        // Reprocessing with an empty touch set redraws the picture. The frames shown afterwards
        // must still be pair 3, not the first pair.
        a.processImage(a.sourceBitmap, new HashSet<>());
        settleUntil(() -> a.progressLayout.getVisibility() == View.GONE);
        assertTrue(shown(backImage).sameAs(decode(a, R.drawable.back3)));
        assertTrue(shown(frontImage).sameAs(decode(a, R.drawable.front3)));
    }

    @Test
    public void backgroundTapShowsThatBackground() throws Exception {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // Opens the background panel, as a user does, before tapping cell 1.
        a.bgImage.performClick();
        tap(a._bgList, 1);
        // The shown bitmap is compared by pixels with a fresh decode of the same asset, because
        // pick decodes its own copy.
        assertTrue(shown(mainBgImage).sameAs(BitmapFactory.decodeStream(a.getAssets().open("bg/" + a.bgNames.get(1)))));
    }

    @Test
    public void filterTapShowsFilteredTopAndBottom() {
        Host.start();
        // Runs MainActivity's EffectsTask body directly on this thread, so the filter previews
        // exist before the editor opens. The editor then lists 20 of them.
        Robolectric.buildActivity(COM_IMPETUS_MainActivity.class).get().new EffectsTask().doInBackground();
        COM_IMPETUS_FxActivity a = openEditor();
        assertEquals(20, a.filterList.getAdapter().getItemCount());
        Bitmap top = a.topBitmap, bottom = a.bottomBitmap;
        a.filterImage.performClick();
        tap(a.filterList, 1);
        // Filtering runs behind a progress dialog, so the checks wait until that dialog has
        // closed.
        settleUntil(() -> !a.progressDialog.isShowing());
        Bitmap filtered = shown(centerImage);
        // The new bitmap is still opaque on the person and clear at the corner, so filtering kept
        // the cut-out's shape.
        assertNotSame(top, filtered);
        assertEquals(255, alphaAt(filtered, 60, 80));
        assertEquals(0, alphaAt(filtered, 2, 2));
        // The bottom layer is replaced too, and its width is unchanged.
        assertNotSame(bottom, shown(backSimpleImage));
        assertEquals(bottom.getWidth(), shown(backSimpleImage).getWidth());
    }

    @Test
    public void stickerTapAddsInEditAndImageTouchEndsEdit() throws Exception {
        Host.start();
        // selectedSticker is static and is cleared so a sticker left by an earlier test can't
        // affect this one.
        selectedSticker = null;
        COM_IMPETUS_FxActivity a = openEditor();
        a.stickerButton.performClick();
        tap(a.stickerList, 0);
        tap(a.stickerList, 1);
        // Each tap adds one StickerView to frameLayout, in tap order.
        assertEquals(2, a.frameLayout.getChildCount());
        StickerView first = (StickerView) a.frameLayout.getChildAt(0), second = (StickerView) a.frameLayout.getChildAt(1);
        assertTrue(second.bitmap.sameAs(BitmapFactory.decodeStream(a.getAssets().open("sticker/" + a.stickerNames.get(1)))));
        // Only the newest sticker is in edit mode; adding a second one ends editing of the first.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        // A down event at (5,5) on the image area must end edit mode on the selected sticker.
        a.imageLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(second.inEdit);
    }

    @Test
    public void textDialogSetsTextColourFaceAndAddsSticker() {
        Host.start();
        selectedSticker = null;
        COM_IMPETUS_FxActivity a = openEditor();
        // The count of 1 and the 2000 ms wait match the state in
        // textYesIgnoresQuickPressAndShowsAdEveryOtherPress, where a yes press adds its sticker at
        // once.
        textStickerCount = 1;
        later(2000);
        Dialog d = textDialog(a, "");
        // With empty text, yes only shows a toast.
        d.findViewById(R.id.yes).performClick();
        assertEquals("Please enter text to get sticker", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edit1)).setText("Hi");
        // check copies the typed text onto the dialog's bit_txt view.
        d.findViewById(R.id.check).performClick();
        TextView text = d.findViewById(R.id.bit_txt);
        assertEquals("Hi", text.getText().toString());

        d.findViewById(R.id.colorcodes).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(2).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work before the colour checks.
        later(0);
        assertEquals(Color.RED, text.getCurrentTextColor());
        // setImage must show a GradientDrawable filled with the chosen colour too.
        assertEquals(Color.RED, ((GradientDrawable) a.setImage.getDrawable()).getColor().getDefaultColor());

        d.findViewById(R.id.sbox).performClick();
        ListView fonts = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.liststyle);
        assertEquals(14, fonts.getAdapter().getCount());
        Typeface face = Typeface.createFromAsset(a.getAssets(), "fontstyle/" + a.fontFiles[4]);
        // The later assertSame relies on createFromAsset giving back the same object for the same
        // file. Before the tap, the text must have a different face.
        assertNotSame(face, text.getTypeface());
        // performItemClick goes through the list's item click listener with position 4, as a real
        // tap does.
        fonts.performItemClick(null, 4, 4);
        assertSame(face, text.getTypeface());

        textStickerCount = 1;
        later(2000);
        // With text set and the press state set up again, yes closes the dialog and adds one
        // sticker. That sticker's bitmap is the shared AppUtils.stickerBitmap.
        d.findViewById(R.id.yes).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, a.frameLayout.getChildCount());
        assertNotNull(AppUtils.stickerBitmap);
        assertSame(AppUtils.stickerBitmap, selectedSticker.bitmap);

        Dialog again = textDialog(a, "");
        // No closes a newly opened dialog.
        again.findViewById(R.id.no).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void brushStrokeClearsCutOutAlongStroke() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // Checked on topBitmap before drawing, so the later clear at this point is shown to come
        // from the stroke.
        assertEquals(255, alphaAt(a.topBitmap, 60, 80));
        COM_IMPETUS_CustomBrush brush = a.brushView;
        float[] stroke = {40, 80, 80, 80};
        // The stroke is given in photo pixels and mapped through the brush's image matrix into
        // view coordinates, where touch events arrive.
        brush.getImageMatrix().mapPoints(stroke);
        // The view turns the finger into bitmap points when it draws, so it draws after each event.
        Canvas canvas = new Canvas(Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), ARGB_8888));
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at the stroke's start, then move and up at its end, 10 ms apart. y stays on the
            // mapped photo row 80, since both points share it.
            brush.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], stroke[i == 0 ? 0 : 2], stroke[1], 0));
            brush.draw(canvas);
        }
        settleUntil(() -> a.progressLayout.getVisibility() == View.GONE);
        // (60,80) is on the stroke and must be cleared; (60,40) is off it and stays opaque.
        assertEquals(0, alphaAt(shown(centerImage), 60, 80));
        assertEquals(255, alphaAt(shown(centerImage), 60, 40));
    }

    @Test
    public void brushTapReportsTouchedPointAndLoupeCentresIt() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        COM_IMPETUS_CustomBrush brush = a.brushView;
        HashSet<PointF> reported = new HashSet<>();
        // Collects the points the brush hands over when a stroke finishes.
        brush.setDrawFinishedHadler(reported::addAll);
        brush.setGravity(68); // loupe offset both up and left of the finger
        float[] finger = {60, 150};
        // Photo point (60,150) mapped into view coordinates for the touch events.
        brush.getImageMatrix().mapPoints(finger);
        Canvas canvas = new Canvas(Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), ARGB_8888));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, finger[0], finger[1], 0));
        brush.draw(canvas);
        float[] loupe = {60, 150};
        // The loupe's zoom matrix must bring the touched photo point to the loupe centre, within 1
        // px.
        brush.zoomMatrix.mapPoints(loupe);
        assertEquals(brush.centerX, loupe[0], 1);
        assertEquals(brush.centerY, loupe[1], 1);
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, finger[0], finger[1], 0));
        // A single tap reports exactly one point, back in photo coordinates and within 1 px of
        // (60,150).
        assertEquals(1, reported.size());
        PointF point = reported.iterator().next();
        assertEquals(60, point.x, 1);
        assertEquals(150, point.y, 1);
    }

    @Test
    public void openingWithoutPhotoToastsImageProblem() {
        Host.start();
        // With no photo handed over, opening the editor must end in the "Image problem" toast.
        COM_IMPETUS_MainActivity.previewBitmap = null;
        Robolectric.buildActivity(COM_IMPETUS_FxActivity.class).setup();
        Host.settle();
        assertEquals("Image problem", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelButtonsShowTheirPanelOnlyAndHideOnSecondTap() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // Panels and buttons are paired by index: bgImage with bgLayout, filterImage with
        // filterLayout, stickerButton with stickerLayout and spiralImage with bottomLayout.
        View[] panels = {a.bgLayout, a.filterLayout, a.stickerLayout, a.bottomLayout};
        View[] buttons = {a.bgImage, a.filterImage, a.stickerButton, a.spiralImage};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            for (int j = 0; j < panels.length; j++) {
                // After the first tap only the paired panel is VISIBLE, and the other three are
                // INVISIBLE rather than GONE.
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
            // The second tap closes the panel, so every loop round starts with all panels hidden.
            buttons[i].performClick();
            assertEquals(View.INVISIBLE, panels[i].getVisibility());
        }
    }

    @Test
    public void textYesIgnoresQuickPressAndShowsAdEveryOtherPress() {
        Host.start();
        COM_IMPETUS_FxActivity a = openEditor();
        // An instance placed in AppUtils.interstitialAd, so identity checks show whether it was
        // replaced.
        f3.a_2 ad = new f3.a_2();
        AppUtils.interstitialAd = ad;
        textStickerCount = 1;
        later(2000);
        textDialog(a, "Hi").findViewById(R.id.yes).performClick();
        assertEquals(1, a.frameLayout.getChildCount());
        // The first accepted press adds a sticker and leaves the cached instance in place.
        assertSame(ad, AppUtils.interstitialAd);
        later(1000);
        Dialog d = textDialog(a, "Hi");
        d.findViewById(R.id.yes).performClick();
        // Pressed on the dialog opened after a 1000 ms wait, yes leaves the dialog open.
        assertTrue(d.isShowing());
        later(600);
        // 600 ms later the press goes through. After the looper runs, a second sticker exists and
        // the cached instance has been replaced.
        d.findViewById(R.id.yes).performClick();
        later(0);
        assertEquals(2, a.frameLayout.getChildCount());
        assertNotSame(ad, AppUtils.interstitialAd);
        AppUtils.interstitialAd = null;
        // With nothing cached and the count at 4, the press still adds a third sticker.
        textStickerCount = 4;
        later(2000);
        textDialog(a, "Hi").findViewById(R.id.yes).performClick();
        later(0);
        assertEquals(3, a.frameLayout.getChildCount());
    }

    @Test
    public void markMatchingPixelsMarksOnlyListedLabels() {
        Host.start();
        SegmentationState state = new SegmentationState();
        touchPoints.clear();
        // A 3x2 label grid with label 7 only at x=1, y=0, so that is the only pixel that can
        // match.
        int[] labels = {0, 7, 0, 0, 0, 0};
        Bitmap mask = Bitmap.createBitmap(3, 2, ARGB_8888);
        // 7 is not among personLabels, so nothing is marked and false comes back.
        assertFalse(state.markMatchingPixels(3, 2, labels, mask, SegmentationState.personLabels));
        assertEquals(0, mask.getPixel(1, 0));
        // Against objectLabels the pixel is marked black and its neighbour stays clear. Exactly
        // one touch point is added, and the target size becomes the 3x2 grid.
        assertTrue(state.markMatchingPixels(3, 2, labels, mask, SegmentationState.objectLabels));
        assertEquals(Color.BLACK, mask.getPixel(1, 0));
        assertEquals(0, mask.getPixel(0, 0));
        assertEquals(1, touchPoints.size());
        assertEquals(3 * 2, targetWidth * targetHeight);
    }

    @Test
    public void fitBitmapCropsScalesOrStretches() {
        Host.start();
        // Red, green and blue thirds show, by the colour found where, how the source was cropped
        // or scaled.
        Bitmap wide = stripes(300, 100);
        // Fitting 300x100 into 100x100 keeps the middle third, so x=0 of the result is already
        // green.
        Bitmap cropped = BitmapUtils.fitBitmap(wide, 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(Color.GREEN, cropped.getPixel(0, 50));
        // A 100x100 square fitted into 100x40 comes out 40 high.
        assertEquals(40, BitmapUtils.fitBitmap(stripes(100, 100), 100, 40).getHeight());
        // The asserted colours fit scaling 2000x1000 to 1000x500 and keeping the centre 500.
        // Result x=5 then comes from source x≈510 (red) and x=250 from source x=1000 (green).
        Bitmap both = BitmapUtils.fitBitmap(stripes(2000, 1000), 500, 500);
        assertEquals(500, both.getHeight());
        assertEquals(Color.RED, both.getPixel(5, 250));
        assertEquals(Color.GREEN, both.getPixel(250, 250));
        // 30x10 fitted into 90x40 is stretched up, and x=85 falls in the last third, which is
        // blue.
        Bitmap stretched = BitmapUtils.fitBitmap(stripes(30, 10), 90, 40);
        assertEquals(40, stretched.getHeight());
        assertEquals(Color.BLUE, stretched.getPixel(85, 20));
        // A zero target width gives back the same bitmap object.
        assertSame(wide, BitmapUtils.fitBitmap(wide, 0, 100));
    }

    private static Bitmap stripes(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        Paint p = new Paint();
        for (int i = 0; i < 3; i++) {
            p.setColor(colors[i]);
            new Canvas(b).drawRect(i * w / 3f, 0, (i + 1) * w / 3f, h, p);
        }
        return b;
    }

    /** Alpha of the shown cut-out at a point of the 120x160 photo. */
    private static int alphaAt(Bitmap top, int x, int y) {
        // Scales a photo point to the shown bitmap's size. For example, x=60 on a 240 px wide
        // bitmap reads pixel 60*240/120 = 120.
        return Color.alpha(top.getPixel(x * top.getWidth() / 120, y * top.getHeight() / 160));
    }

    private static void later(long millis) {
        // Runs the main-looper tasks due within the given time; 0 runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog textDialog(COM_IMPETUS_FxActivity a, String text) {
        // Opens the text dialog, takes the latest dialog shown, types the text and presses check
        // so the text reaches the preview.
        a.textImage.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        later(0);
        ((EditText) d.findViewById(R.id.edit1)).setText(text);
        d.findViewById(R.id.check).performClick();
        return d;
    }

    private static void tap(RecyclerView list, int position) {
        later(0);
        // Pending looper work runs before and after the click. findViewHolderForAdapterPosition
        // gives null for a cell with no view, which makes this click throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        later(0);
    }

    private static Bitmap shown(ImageView view) {
        // Requires the view to hold a BitmapDrawable; anything else throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap decode(COM_IMPETUS_FxActivity a, int id) {
        return BitmapFactory.decodeResource(a.getResources(), id);
    }

    /** The crop's result (a dark ellipse, the "person", on light grey), then the editor as BitmapLoadTarget starts it. */
    private static COM_IMPETUS_FxActivity openEditor() {
        // A 120x160 light grey photo with a dark ellipse from (30,30) to (90,130). The tests above
        // check that the cut-out is opaque inside the ellipse and clear at the corner.
        Bitmap photo = Bitmap.createBitmap(120, 160, ARGB_8888);
        new Canvas(photo).drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 30, 90));
        new Canvas(photo).drawOval(30, 30, 90, 130, paint);
        COM_IMPETUS_MainActivity.previewBitmap = photo;
        // selectedBitmap is static and is cleared so a bitmap from an earlier test can't carry
        // over.
        selectedBitmap = null;
        COM_IMPETUS_FxActivity activity = Robolectric.buildActivity(COM_IMPETUS_FxActivity.class).setup().get();
        Host.settle();
        settleUntil(() -> activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    /** Waits, a bounded while, for a background task to show it has ended. */
    private static void settleUntil(BooleanSupplier done) {
        // At most 30 rounds. If the condition never holds, the loop just ends and the caller's
        // assertions report the failure.
        for (int round = 0; round < 30 && !done.getAsBoolean(); round++) {
            Host.settle();
        }
    }
}
