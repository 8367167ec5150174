/*
 * Holds shared state for a label-map step: fixed label lists, a static model slot, a 12-thread
 * pool with its pending Future, source and result bitmaps, and a running point counter.
 * markMatchingPixels publishes the size to FxActivity, paints each label as a black or transparent
 * pixel, and appends every match to FxActivity.touchPoints.
 */
package app.ixtaria.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class SegmentationState {
    /**
     * Holds only 15, a value that also appears in objectLabels, which spans 1 to 16.
     */
    public static final List<Integer> personLabels = Arrays.asList(15);
    public static h6.a_2 inferenceModel = null;
    public ExecutorService executor = Executors.newFixedThreadPool(12);
    public Future pendingTask;
    public Bitmap resultBitmap = null;
    public Bitmap sourceBitmap = null;
    public int pointCount = 0;
    public static final List<Integer> objectLabels = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
    public static Context appContext;
    public static int scale = 2;

    /**
     * imagePixels needs at least width×height entries, and targetBitmap must be mutable and at
     * least that size; otherwise the array index or setPixel throws.
     */
    public final boolean markMatchingPixels(int targetWidth, int targetHeight, int[] imagePixels, Bitmap targetBitmap, List<Integer> list) {
        boolean matched = false;
        COM_IMPETUS_FxActivity.targetWidth = targetWidth;
        COM_IMPETUS_FxActivity.targetHeight = targetHeight;
        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < targetWidth; x++) {
                // Row-major index: with width 10, pixel (3, 2) is entry 23.
                int pixel = imagePixels[(y * targetWidth) + x];
                if (list.contains(Integer.valueOf(pixel))) {
                    matched = true;
                    COM_IMPETUS_FxActivity.touchPoints.add(new PointF(x, y));
                    StringBuilder sb = new StringBuilder();
                    sb.append("Points");
                    sb.append(this.pointCount);
                    // pointCount is read as the index of the point just added, so it must equal
                    // the size of touchPoints before each add; nothing here resets it.
                    Log.e(sb.toString(), "" + COM_IMPETUS_FxActivity.touchPoints.get(this.pointCount));
                    this.pointCount++;
                    // Matching pixels become opaque black; the others become 0, fully transparent.
                    pixel = Color.BLACK;
                } else {
                    pixel = 0;
                }
                targetBitmap.setPixel(x, y, pixel);
            }
        }
        return matched;
    }
}
