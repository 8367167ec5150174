/*
 * Builds or edits a mask for a photo on a background thread, then rebuilds the editor's layered
 * bitmaps from it on the UI thread. doInBackground creates the shared inference model on first
 * use, then either segments a copy of the input scaled so its longer side is 513 pixels, or, when
 * given the same input bitmap as the previous run, paints brush points onto the stored mask
 * instead. The activity's SegmentationState carries data between runs: its resultBitmap holds the
 * last input and its sourceBitmap the last mask, whatever their names suggest. onPostExecute
 * presents a trimmed copy of the mask, combines it with the activity's images into top, result and
 * bottom bitmaps, and hides the progress layout.
 */
package app.ixtaria.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;
import com.lannenor.ixtaria.R;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

import org.tensorflow.Operation;
import org.tensorflow.Session;
import org.tensorflow.Tensor;
import org.tensorflow.contrib.android.RunStats;

public final class SegmentationTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public final COM_IMPETUS_FxActivity activity;
    /**
     * Passed to the h6.a_2 constructor when no shared model exists yet.
     */
    public final AssetManager assets;
    public final Bitmap bitmap;
    /**
     * Brush points from the caller; the brush path adds batch results to this same set and removes
     * out-of-range points from it, so the caller's set is changed.
     */
    public final Set<PointF> points;

    public SegmentationTask(COM_IMPETUS_FxActivity activity, AssetManager assetManager, Bitmap bitmap, Set<PointF> set) {
        this.activity = activity;
        this.assets = assetManager;
        this.bitmap = bitmap;
        this.points = set;
    }

    @Override
    public final Bitmap doInBackground(Bitmap... bitmaps) {
        boolean isModelLoaded;
        int i = 0;
        Bitmap pixelMapFromOriginalBitmap;
        synchronized (this.activity.segmentationState) {
            isModelLoaded = SegmentationState.inferenceModel != null;
        }
        // When no model exists, appContext and the model are set together and then shared through
        // static fields with later runs.
        if (!isModelLoaded) {
            synchronized (SegmentationState.class) {
                SegmentationState.appContext = this.activity.activity;
                SegmentationState.inferenceModel = new h6.a_2(this.assets);
            }
        }
        SegmentationState processor = this.activity.segmentationState;
        Bitmap originBitmap = this.bitmap;
        Set selectedPoints = this.points;
        // Brush path: taken when the input is the bitmap stored as resultBitmap at the end of an
        // earlier run, so the mask stored in sourceBitmap is edited instead of segmenting again.
        if (originBitmap.equals(processor.resultBitmap)) {
            Bitmap bitmap = processor.sourceBitmap;
            if (bitmap != null && processor.resultBitmap != null) {
                originBitmap = processor.resultBitmap;
            } else {
                bitmap = null;
            }
            // Batches hold size + 1 points: for 30 points size is 2, so 10 batches of 3 are
            // submitted; with fewer than 12 points size is 0 and every point gets its own task.
            int size = selectedPoints.size() / 12;
            Set batch = new HashSet();
            HashSet futures = new HashSet(13);
            Iterator pointIterator = selectedPoints.iterator();
            while (pointIterator.hasNext()) {
                PointF next = (PointF) pointIterator.next();
                batch.add(next);
                if (batch.size() > size) {
                    // The batch is copied because the same set is cleared and refilled for the
                    // next batch.
                    futures.add(processor.executor.submit(new PointBatchTask(new HashSet(batch))));
                    batch.clear();
                }
            }
            // Submits the leftover points that did not fill a last batch.
            if (batch.size() > 0) {
                futures.add(processor.executor.submit(new PointBatchTask(new HashSet(batch))));
            }
            Iterator futureIterator = futures.iterator();
            while (futureIterator.hasNext()) {
                // Futures are awaited one at a time, and pendingTask holds the one being waited
                // on. A batch that fails or is interrupted is skipped, logged, and its points are
                // not added; an interrupt is kept for the worker.
                processor.pendingTask = (Future) futureIterator.next();
                try {
                    selectedPoints.addAll((Collection) processor.pendingTask.get());
                } catch (Exception e) {
                    Log.e("SegmentationTask", "Brush batch failed", e);
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Keeps only points strictly inside the mask, so x or y equal to 0, or at least the
            // width or height, is dropped and every setPixel below gets in-range coordinates;
            // Iterator.remove allows removal while iterating.
            Iterator boundsIterator = selectedPoints.iterator();
            while (boundsIterator.hasNext()) {
                PointF point = (PointF) boundsIterator.next();
                if (point.x >= ((float) bitmap.getWidth()) || point.x <= 0.0f || point.y >= ((float) bitmap.getHeight()) || point.y <= 0.0f) {
                    boundsIterator.remove();
                }
            }
            // The paint value is 0 when scale is 2 and -1 otherwise; as an ARGB int, 0 is fully
            // transparent and -1 (0xFFFFFFFF) is opaque white.
            if (SegmentationState.scale != 2) {
                i = -1;
            }
            if (SegmentationState.scale != 2) {
                SegmentationState.appContext.getResources().getColor(R.color.redmask);
            }
            if (selectedPoints.size() > 0) {
                Iterator paintIterator = selectedPoints.iterator();
                while (paintIterator.hasNext()) {
                    PointF point2 = (PointF) paintIterator.next();
                    // Writes into the stored mask bitmap itself, so the edit changes
                    // processor.sourceBitmap in place.
                    bitmap.setPixel((int) point2.x, (int) point2.y, i);
                }
            }
            pixelMapFromOriginalBitmap = bitmap;
        } else {
            // The factor brings the longer side to 513: a 1026 x 768 photo gives 0.5 and a 513 x
            // 384 copy, and smaller photos are scaled up the same way.
            float max = 513.0f / ((float) Math.max(originBitmap.getWidth(), originBitmap.getHeight()));
            int scaledWidth = Math.round(((float) originBitmap.getWidth()) * max);
            int scaledHeight = Math.round(((float) originBitmap.getHeight()) * max);
            Bitmap createBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            new Canvas(createBitmap).drawBitmap(originBitmap, new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight()), new Rect(0, 0, scaledWidth, scaledHeight), null);
            segmentation: {
                if (SegmentationState.inferenceModel != null && createBitmap != null) {
                    int width = createBitmap.getWidth();
                    int height = createBitmap.getHeight();
                    // If the model is missing or a side exceeds 513, the labelled block ends with
                    // a null mask.
                    if (width <= 513 && height <= 513) {
                        int pixelCount = width * height;
                        int[] pixels = new int[pixelCount];
                        // Three bytes per pixel in row order, one each for R, G and B; alpha is
                        // dropped.
                        byte[] rgb = new byte[pixelCount * 3];
                        int[] labels = new int[pixelCount];
                        createBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        // Split every ARGB pixel into its R, G and B bytes for the model input
                        for (int index = 0; index < pixelCount; index++) {
                            int pixel = pixels[index];
                            int offset = index * 3;
                            rgb[offset + 0] = (byte) (pixel >> 16 & 0xff);
                            rgb[offset + 1] = (byte) (pixel >> 8 & 0xff);
                            rgb[offset + 2] = (byte) (pixel & 0xff);
                        }
                        h6.a_2 model = SegmentationState.inferenceModel;
                        // Shape is batch 1, height, width and 3 channels, matching the layout of
                        // rgb.
                        long[] shape = {1L, height, width, 3L};
                        Tensor tensor = Tensor.a(shape, ByteBuffer.wrap(rgb));
                        h6.a_2.a_3 inputNode = h6.a_2.a_3.a("ImageTensor");
                        Session.b_2 runner = model.c_4;
                        Operation operation = runner.a(inputNode.a);
                        runner.a.add(new g6.c_2(operation, inputNode.b));
                        runner.b.add(tensor);
                        model.d.add("ImageTensor");
                        model.e.add(tensor);
                        h6.a_2 runModel = SegmentationState.inferenceModel;
                        String[] outputNames = {"SemanticPredictions"};
                        runModel.b();
                        // Requests the single output SemanticPredictions; adding its name to
                        // runModel.f sets the order used below to find its result.
                        for (int index = 0; index < 1; index++) {
                            String outputName = outputNames[index];
                            runModel.f.add(outputName);
                            h6.a_2.a_3 outputNode = h6.a_2.a_3.a(outputName);
                            Session.b_2 outputRunner = runModel.c_4;
                            Operation outputOperation = outputRunner.a(outputNode.a);
                            outputRunner.c.add(new g6.c_2(outputOperation, outputNode.b));
                        }
                        try {
                            Session.b_2 runRunner = runModel.c_4;
                            runRunner.e = RunStats.h;
                            Session.a_2 run = runRunner.b(true);
                            runModel.g = run.a;
                            if (runModel.h == null) {
                                runModel.h = new RunStats();
                            }
                            runModel.h.a(run.b);
                        } catch (RuntimeException e) {
                            Log.e("TensorFlowInferenceInterface",
                                    "Failed to run TensorFlow inference with inputs:[" + TextUtils.join(", ", runModel.d)
                                    + "], outputs:[" + TextUtils.join(", ", runModel.f) + "]");
                            throw e;
                        } finally {
                            runModel.a();
                            Session session = runModel.b;
                            runModel.c_4 = session.new b_2();
                        }
                        h6.a_2 outputModel = SegmentationState.inferenceModel;
                        IntBuffer buffer = IntBuffer.wrap(labels);
                        int outputIndex = 0;
                        // The position of SemanticPredictions in runModel.f is used as the index
                        // into g.
                        for (String name : (ArrayList<String>) outputModel.f) {
                            if (name.equals("SemanticPredictions")) {
                                outputModel.g.get(outputIndex).e(buffer);
                                // The mask has the scaled size given to the model, not the
                                // original photo's size.
                                pixelMapFromOriginalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // If no pixel carries the person label, the same labels are
                                // painted again with any object label.
                                if (!processor.markMatchingPixels(width, height, labels, pixelMapFromOriginalBitmap, SegmentationState.personLabels)) {
                                    processor.markMatchingPixels(width, height, labels, pixelMapFromOriginalBitmap, SegmentationState.objectLabels);
                                }
                                // Leaves the labelled block with the mask set, skipping the null
                                // assignment and the exception below.
                                break segmentation;
                            }
                            outputIndex++;
                        }
                        // Reached only when SemanticPredictions is absent from runModel.f.
                        throw new RuntimeException("Node 'SemanticPredictions' was not provided to run(), so it cannot be read");
                    }
                }
                pixelMapFromOriginalBitmap = null;
            }
            // The previous input and mask are released once a new mask exists; on this path
            // originBitmap did not equal the stored resultBitmap, so the bitmap being processed is
            // not recycled.
            if (!(processor.sourceBitmap == null || processor.resultBitmap == null)) {
                processor.sourceBitmap.recycle();
                processor.resultBitmap.recycle();
                processor.sourceBitmap = null;
                processor.resultBitmap = null;
            }
        }
        // Both paths fit the mask to the original input's width and height, which scales a
        // 513-pixel mask back up; storing input and mask afterwards is what lets the next call
        // with the same bitmap take the brush path.
        pixelMapFromOriginalBitmap = BitmapUtils.fitBitmap(pixelMapFromOriginalBitmap, originBitmap.getWidth(), originBitmap.getHeight());
        processor.resultBitmap = originBitmap;
        processor.sourceBitmap = pixelMapFromOriginalBitmap;
        return pixelMapFromOriginalBitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        Log.e("AAA", "done");
        Log.e("AAA", "All Blue Path : " + COM_IMPETUS_FxActivity.touchPoints.size());
        // The presented copy is trimmed by a screen-based margin: height drops by screenHeight *
        // 15 / 1920, which is 15 pixels on a 1920-pixel-high screen, and width by
        // BitmapHelper.scaleWidth(15).
        Bitmap fitBitmap = BitmapUtils.fitBitmap(bitmap, bitmap.getWidth() - BitmapHelper.scaleWidth(15), bitmap.getHeight() - ((BitmapHelper.screenHeight * 15) / 1920));
        ResultPresenter.present(this.activity.activity, fitBitmap);
        // From here bitmap holds the result of applyMask with the activity's sourceBitmap, not the
        // raw mask.
        bitmap = BitmapHelper.applyMask(this.activity.sourceBitmap, bitmap);
        // selectedBitmap is rebuilt when there are no touch points or none exists; with no touch
        // points the loop does nothing and it stays a new, blank bitmap of the target size.
        if (COM_IMPETUS_FxActivity.touchPoints.size() <= 0 || COM_IMPETUS_FxActivity.selectedBitmap == null) {
            COM_IMPETUS_FxActivity.selectedBitmap = Bitmap.createBitmap(COM_IMPETUS_FxActivity.targetWidth, COM_IMPETUS_FxActivity.targetHeight, Bitmap.Config.ARGB_8888);
            Iterator it = COM_IMPETUS_FxActivity.touchPoints.iterator();
            while (it.hasNext()) {
                PointF pointF = (PointF) it.next();
                COM_IMPETUS_FxActivity.selectedBitmap.setPixel((int) pointF.x, (int) pointF.y, this.activity.getResources().getColor(android.R.color.transparent));
            }
            // Fitted to bitmap's size so it lines up when drawn over bottomBitmap at 0,0 below.
            COM_IMPETUS_FxActivity.selectedBitmap = BitmapUtils.fitBitmap(COM_IMPETUS_FxActivity.selectedBitmap, bitmap.getWidth(), bitmap.getHeight());
        }
        this.activity.resultBitmap = Bitmap.createBitmap(bitmap);
        this.activity.topBitmap = BitmapHelper.applyMask(this.activity.sourceBitmap, this.activity.resultBitmap);
        // resultBitmap is converted twice and then masked with topBitmap, so topBitmap has to be
        // built first from the unconverted copy.
        Bitmap converted = BitmapHelper.convert(BitmapHelper.convert(this.activity.resultBitmap));
        this.activity.resultBitmap = BitmapHelper.applyMask(this.activity.topBitmap, converted);
        // bottomBitmap takes bitmap's size and config; the source is drawn first and
        // selectedBitmap over it, so selected pixels cover the source.
        this.activity.bottomBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(this.activity.bottomBitmap);
        canvas.drawBitmap(this.activity.sourceBitmap, new Matrix(), null);
        canvas.drawBitmap(COM_IMPETUS_FxActivity.selectedBitmap, 0.0f, 0.0f, null);
        this.activity.previewImage.setImageBitmap(this.activity.bottomBitmap);
        COM_IMPETUS_FxActivity.backSimpleImage.setImageBitmap(this.activity.bottomBitmap);
        COM_IMPETUS_FxActivity.backImage.setImageBitmap(this.activity.backBitmap);
        Bitmap bitmap2 = this.activity.topBitmap;
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        // Fit the longer side into 1080 pixels, keeping the aspect ratio
        int scaledWidth = 1080;
        int scaledHeight;
        // For example 2000 x 1500 becomes 1080 x 810, 1500 x 2000 becomes 810 x 1080, and a
        // smaller 540 x 360 is scaled up to 1080 x 720; integer division truncates, so 1000 x 333
        // gives 1080 x 359.
        if (width >= height) {
            scaledHeight = (height * 1080) / width;
            if (scaledHeight > 1080) {
                scaledWidth = (1080 * 1080) / scaledHeight;
                scaledHeight = 1080;
            }
        } else {
            int fitWidth = (width * 1080) / height;
            if (fitWidth > 1080) {
                scaledHeight = (1080 * 1080) / fitWidth;
            } else {
                scaledWidth = fitWidth;
                scaledHeight = 1080;
            }
        }
        // Passing true gives filtered, smoother scaling, and the scaled bitmap replaces the
        // unscaled topBitmap before it is shown.
        this.activity.topBitmap = Bitmap.createScaledBitmap(bitmap2, scaledWidth, scaledHeight, true);
        COM_IMPETUS_FxActivity.centerImage.setImageBitmap(this.activity.topBitmap);
        COM_IMPETUS_FxActivity.frontImage.setImageBitmap(this.activity.frontBitmap);
        // The progress layout is hidden only after every image view has been set.
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
