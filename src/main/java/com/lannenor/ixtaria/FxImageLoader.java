/*
 * Prepares the effects screen. It copies the shared preview bitmap into source and result bitmaps,
 * resets segmentation state, wires brush strokes to reprocessing and runs one initial pass.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.SegmentationState;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public final class FxImageLoader implements Runnable {
    public final COM_IMPETUS_FxActivity activity;

    public FxImageLoader(COM_IMPETUS_FxActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        // Clears points left over from a previous image before the new one is loaded.
        COM_IMPETUS_FxActivity.touchPoints.clear();
        // Copies the bitmap so that edits here never touch the main activity's static bitmap; a
        // null bitmap passes through as null.
        activity.sourceBitmap = COM_IMPETUS_MainActivity.previewBitmap == null ? null : Bitmap.createBitmap(COM_IMPETUS_MainActivity.previewBitmap);
        activity.resultBitmap = activity.sourceBitmap == null ? null : Bitmap.createBitmap(activity.sourceBitmap);
        activity.segmentationState = new SegmentationState();
        activity.brushView.setDrawFinishedHadler(new COM_IMPETUS_CustomBrush.OnDrawFinishedListener() {
            @Override
            public void onDrawFinished(Set<PointF> touchPoints) {
                // Each finished stroke reprocesses the untouched source bitmap with that stroke's
                // points.
                activity.processImage(activity.sourceBitmap, touchPoints);
            }
        });
        if (activity.sourceBitmap != null) {
            activity.brushView.setImageBitmap(activity.sourceBitmap);
            // Initial pass with an empty point set.
            activity.processImage(activity.sourceBitmap, new HashSet<>());
            activity.brushView.setGravity(4);
        } else {
            Toast.makeText(activity.activity, "Image problem", Toast.LENGTH_SHORT).show();
        }
    }
}
