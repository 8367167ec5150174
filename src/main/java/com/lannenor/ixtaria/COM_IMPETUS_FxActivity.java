/*
 * Runs a full-screen photo editor that layers back, center and front image views over a
 * background, adds bitmap stickers, offers sticker, background and filter lists, and saves the
 * composed view as a PNG. onCreate binds the views, fills sticker and background names from asset
 * folders, hands this activity to helper listeners and queues the first image load on the brush
 * view. BitmapFilterTask filters two bitmaps off the UI thread and shows them in static views.
 * SaveImageTask captures imageLayout on the UI thread and writes the file on a worker thread.
 * Static views and the selected sticker outlive one instance, so onCreate must run first.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.BackClickListener;
import app.ixtaria.ui.BgAdapter;
import app.ixtaria.ui.ClearEditTouchListener;
import app.ixtaria.ui.FilterAdapter;
import app.ixtaria.ui.FrameTouchListener;
import app.ixtaria.ui.SegmentationState;
import app.ixtaria.ui.ResultPresenter;
import app.ixtaria.ui.SegmentationTask;
import app.ixtaria.ui.StickerAdapter;
import app.ixtaria.ui.TextStickerClickListener;
import app.ixtaria.ui.ThumbnailAdapter;
import app.ixtaria.ui.ToggleBgPanelClickListener;
import app.ixtaria.ui.ToggleFilterPanelClickListener;
import app.ixtaria.ui.ToggleFramePanelClickListener;
import app.ixtaria.ui.ToggleStickerPanelClickListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sticker.StickerView;

import app.ixtaria.touch.PassThroughTouchListener;
import util.ViewSizeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

public class COM_IMPETUS_FxActivity extends Activity {
    /**
     * Filter source for backSimpleImage; BitmapFilterTask reads it but never writes its result
     * back, so each filter starts again from this same image.
     */
    public Bitmap bottomBitmap;
    public FrameLayout frameLayout;
    public Bitmap frontBitmap;
    public long lastClickTime = 0;
    public RecyclerView _bgList;
    public BgAdapter bgAdapter;
    public LinearLayout bgLayout;
    public ArrayList<String> bgNames = new ArrayList<>();
    public LinearLayout bottomLayout;
    public COM_IMPETUS_CustomBrush brushView;
    /**
     * Set to this in onCreate; adapters, tasks and the image loader are given or read it, so it is
     * null before onCreate runs.
     */
    public COM_IMPETUS_FxActivity activity;
    public SegmentationState segmentationState;
    public Bitmap backBitmap;
    /**
     * Filter source for centerImage, filtered together with bottomBitmap by the same effect.
     */
    public Bitmap topBitmap;
    public int defaultColor = Color.parseColor("#000000");
    public ImageView setImage;
    public ImageView previewImage;
    public TextView colorText;
    public ImageView back;
    public LinearLayout filterLayout;
    public FilterAdapter filterAdapter;
    public RecyclerView filterList;
    public ImageView filterImage;
    public Button stickerButton;
    public ImageView spiralImage;
    public RecyclerView stickerList;
    public ArrayList<View> stickerViews = new ArrayList<>();
    public ArrayList<String> stickerNames = new ArrayList<>();
    public ImageView bgImage;
    public LinearLayout stickerLayout;
    public StickerAdapter stickerAdapter;
    public RecyclerView recyclerView;
    public ThumbnailAdapter thumbnailAdapter;
    public RelativeLayout imageLayout;
    public Bitmap resultBitmap;
    public ImageView textImage;
    public ProgressDialog progressDialog;
    public ImageView line1Image, line2Image;
    public LinearLayout progressLayout;
    public String[] fontNames;
    public String[] fontFiles;
    public v2.g_2 adView;
    public FrameLayout adContainer;
    public Bitmap sourceBitmap;
    public MediaScannerConnection mediaScanner;
    /**
     * Parallel to frontDrawables: index i picks backN and frontN, and both arrays hold 14 entries,
     * 0 to 13.
     */
    public int[] backDrawables;
    public int[] frontDrawables;

    /**
     * Static, so these values survive between instances of this screen in the same process;
     * onCreate does not reset them.
     */
    public static int currentFrontIndex, currentBgIndex, textStickerCount;
    public static int targetWidth, targetHeight;
    public static ImageView mainBgImage, backImage, frontImage, centerImage, backSimpleImage, nextButton;
    public static Bitmap selectedBitmap;
    /**
     * addSticker keeps one sticker in edit mode by clearing the previous selection before marking
     * the new one.
     */
    public static StickerView selectedSticker;

    public static ArrayList<PointF> touchPoints = new ArrayList<>();

    /**
     * The arrays are filled at construction, so they exist before onCreate; their index 0 matches
     * the back0 and front0 bitmaps decoded there.
     */
    public COM_IMPETUS_FxActivity() {
        backDrawables = new int[]{R.drawable.back0, R.drawable.back1,
                R.drawable.back2, R.drawable.back3,
                R.drawable.back4, R.drawable.back5,
                R.drawable.back6, R.drawable.back7,
                R.drawable.back8, R.drawable.back9,
                R.drawable.back10, R.drawable.back11,
                R.drawable.back12, R.drawable.back13};
        frontDrawables = new int[]{R.drawable.front0, R.drawable.front1,
                R.drawable.front2, R.drawable.front3,
                R.drawable.front4, R.drawable.front5,
                R.drawable.front6, R.drawable.front7,
                R.drawable.front8, R.drawable.front9,
                R.drawable.front10, R.drawable.front11,
                R.drawable.front12, R.drawable.front13};
    }


    public void nothing(View view) {

    }

    /**
     * Hides the soft keyboard for the window that holds the given view; flag 0 requests no special
     * hide conditions.
     */
    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Adds a full-frame StickerView, records it in stickerViews and makes it the selected sticker.
     * Any exception is only logged, so a failure leaves earlier stickers and the selection as they
     * were unless it is thrown after addView.
     */
    public final void addSticker(Bitmap bitmap) {

        try {
            StickerView stickerView = new StickerView(this);
            stickerView.setBitmap(bitmap);
            stickerView.setOperationListener(new StickerView.OperationListener() {
            });
            // Every sticker view covers the whole frame.
            frameLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            stickerViews.add(stickerView);

            // selectedSticker is static, so it may still point at a sticker from an earlier
            // instance of this screen; it is cleared before the switch.
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }

            selectedSticker = stickerView;
            selectedSticker.setInEdit(true);
        } catch (Exception e) {
            Log.e("SSS", e.toString());
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.com_lannenor_activity_fx);

        activity = this;
        // The adapters keep their selection in static fields that outlive this activity, so each
        // new screen resets them: no sticker or background selected, first filter and first
        // thumbnail selected.
        StickerAdapter.selectedIndex = -1;
        FilterAdapter.selectedIndex = 0;
        BgAdapter.selectedIndex = -1;
        ThumbnailAdapter.selectedIndex = 0;

        LinearLayout topLayout = (LinearLayout) findViewById(R.id.toplay);
        line1Image = (ImageView) findViewById(R.id.line1);
        line2Image = (ImageView) findViewById(R.id.line2);
        back = (ImageView) findViewById(R.id.back);
        bottomLayout = (LinearLayout) findViewById(R.id.btm_lay);
        ImageView effectImage = (ImageView) findViewById(R.id.img_effect);
        filterLayout = (LinearLayout) findViewById(R.id.filter_lay);
        filterImage = (ImageView) findViewById(R.id.filter);
        stickerButton = (Button) findViewById(R.id.sticker);
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        bgLayout = (LinearLayout) findViewById(R.id.bg_img);
        bgImage = (ImageView) findViewById(R.id.bg);
        textImage = (ImageView) findViewById(R.id.text);
        stickerList = (RecyclerView) findViewById(R.id.sticker_list);
        _bgList = (RecyclerView) findViewById(R.id.bg_list);
        filterList = (RecyclerView) findViewById(R.id.filter_list);
        stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        _bgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerLayout = (LinearLayout) findViewById(R.id.sticker_lay);
        spiralImage = (ImageView) findViewById(R.id.spiral);
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        nextButton = (ImageView) findViewById(R.id.btnnext);
        imageLayout = (RelativeLayout) findViewById(R.id.layimage);
        previewImage = (ImageView) findViewById(R.id.setimg);
        brushView = (COM_IMPETUS_CustomBrush) findViewById(R.id.brushview);
        progressLayout = (LinearLayout) findViewById(R.id.layprogress);
        backImage = findViewById(R.id.back_img);
        centerImage = findViewById(R.id.center_img);
        frontImage = findViewById(R.id.front_img);
        backSimpleImage = findViewById(R.id.backsimple);
        mainBgImage = findViewById(R.id.main_bg);
        RelativeLayout bgRelativeLayout = findViewById(R.id.bg_lay);
        // The initial back and front pair matches index 0 of backDrawables and frontDrawables.
        backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back0);
        frontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailAdapter = new ThumbnailAdapter(activity);
        recyclerView.setAdapter(thumbnailAdapter);

        // load the prepared background bitmap into mainBgImage
        q1.i_2 requestManager = q1.c_2.c(this).a(this);
        // The main screen's static previewBitmap is the input here, so that screen must have set
        // it before this one starts.
        Bitmap mainBgBitmap = ResultPresenter.createBitmap(activity, COM_IMPETUS_MainActivity.previewBitmap);
        q1.h_2 requestBuilder = requestManager.k();
        requestBuilder.L = mainBgBitmap;
        requestBuilder.N = true;
        requestBuilder.q(m2.e_2.q(w1.m_2.a)).t(mainBgImage);

        // Posting defers the first image load until after onCreate returns and brushView's queued
        // work runs, so FxImageLoader does not run against views still being set up.
        brushView.post(new FxImageLoader(this));

        bottomLayout.setVisibility(View.VISIBLE);

        backImage.setOnTouchListener(new PassThroughTouchListener());

        spiralImage.setOnClickListener(new ToggleFramePanelClickListener(this));

        back.setOnClickListener(new BackClickListener(this));

        nextButton.setOnClickListener(new SaveClickListener(this));

        stickerLayout.setVisibility(View.INVISIBLE);

        // If listing a folder throws, the lists stay as far as they got: a failure on bg keeps the
        // sticker names, and the adapters below are still created, possibly with empty lists.
        try {
            String[] list = getAssets().list("sticker");
            stickerNames.clear();
            for (String name : list) {
                stickerNames.add(name);
            }

            String[] bgList = getAssets().list("bg");
            bgNames.clear();
            for (String name : bgList) {
                bgNames.add(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        stickerAdapter = new StickerAdapter(activity, stickerNames);
        stickerList.setAdapter(stickerAdapter);

        stickerButton.setOnClickListener(new ToggleStickerPanelClickListener(this));

        bgAdapter = new BgAdapter(activity, bgNames);
        _bgList.setAdapter(bgAdapter);
        bgLayout.setVisibility(View.INVISIBLE);

        bgImage.setOnClickListener(new ToggleBgPanelClickListener(this));

        // Filter entries come from the main screen's static effectBitmaps list.
        filterAdapter = new FilterAdapter(activity, COM_IMPETUS_MainActivity.effectBitmaps);
        filterList.setAdapter(filterAdapter);
        filterLayout.setVisibility(View.INVISIBLE);

        // Not cancelable, so the user cannot dismiss it with back while BitmapFilterTask runs;
        // onPostExecute dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        filterImage.setOnClickListener(new ToggleFilterPanelClickListener(this));

        textImage.setOnClickListener(new TextStickerClickListener(this));

        imageLayout.setOnTouchListener(new ClearEditTouchListener());
        frameLayout.setOnTouchListener(new FrameTouchListener());

        // Link your ad container in your layout to the ad view.
        adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);

        adView = new v2.g_2(this);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        adContainer.addView(adView);

        // The width comes from adSize(), in density-independent pixels.
        v2.f adSize = adSize();
        adView.setAdSize(adSize);

        adView.a(p1.a_2.b(this));

        ViewSizeHelper.init(this);
        ViewSizeHelper.setSize(findViewById(R.id.r), 1080, 644);
        ViewSizeHelper.setSize(findViewById(R.id.mybody), 1080, 290);
        ViewSizeHelper.setSize(findViewById(R.id.btm), 1080, 190);
    }

    /**
     * Shows progressLayout, then starts SegmentationTask with the asset manager, the clicked
     * points and the bitmap, which goes both to the constructor and to execute. Like any
     * AsyncTask, execute must be called on the UI thread.
     */
    public final void processImage(Bitmap bitmap, Set<PointF> clickedPoints) {
        progressLayout.setVisibility(View.VISIBLE);

        AssetManager assets = getAssets();
        new SegmentationTask(this, assets, bitmap, clickedPoints).execute(bitmap);
    }

    /**
     * Requires setImage to hold a GradientDrawable, or the cast throws ClassCastException.
     * setImage and colorText are not assigned in onCreate, so they must be set before this runs;
     * both get the same color.
     */
    public final void applyColor(final int color) {
        GradientDrawable drawable = (GradientDrawable) setImage.getDrawable();
        drawable.setColor(color);
        setImage.setImageDrawable(drawable);
        colorText.setTextColor(color);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A sticker is added only when request 20 comes back successful.
        if (requestCode == 20 && resultCode == RESULT_OK) {

            // Reads the static AppUtils.stickerBitmap, so it must already hold the sticker when
            // this result arrives.
            addSticker(AppUtils.stickerBitmap);

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, truncating: 1080 px at
     * density 2.75 gives 392.7, cast to 392.
     */
    private v2.f adSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return v2.f.a(this, adWidth);
    }

    /**
     * Applies effect number index from the main screen's effects list to topBitmap and
     * bottomBitmap on a worker thread, then shows the results on the UI thread. An index outside
     * the list makes get throw on the worker thread.
     */
    public final class BitmapFilterTask extends AsyncTask<Void, Void, String> {
        public Bitmap bottom;
        public int index;
        public Bitmap top;

        public BitmapFilterTask(int i) {
            this.index = i;
        }

        @Override
        public final void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(Void... voids) {
            // The fields are read when the task runs, so the images filtered are those current
            // then, not those present at construction.
            top = topBitmap;
            bottom = bottomBitmap;
            top = COM_IMPETUS_MainActivity.applyEffect(activity, top, COM_IMPETUS_MainActivity.effects.get(this.index));
            bottom = COM_IMPETUS_MainActivity.applyEffect(activity, bottom, COM_IMPETUS_MainActivity.effects.get(this.index));
            // The String result is always null; onPostExecute uses the fields top and bottom
            // instead.
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            // Views are touched only here, on the UI thread, after both images are done.
            centerImage.setImageBitmap(top);
            backSimpleImage.setImageBitmap(bottom);
            progressDialog.dismiss();
            super.onPostExecute(str);
        }
    }

    /**
     * Saves imageLayout as a PNG in the main screen's outputDir. The capture runs on the UI thread
     * in onPreExecute; the file write and media scan run on a worker thread in doInBackground.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final COM_IMPETUS_FxActivity activity = COM_IMPETUS_FxActivity.this;
        public Bitmap bitmap = null;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
            View mainLayout = imageLayout;
            // The views are drawn here, on the UI thread. If the capture throws, bitmap stays
            // null; compress then fails in doInBackground, str stays null and the failure path
            // runs.
            try {
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache(true);
                // Copies the cached drawing so the result no longer depends on the view's cache
                // after it is disabled.
                bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
                mainLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                mainLayout.setDrawingCacheEnabled(false);
                System.out.println(e.getMessage());
            }
        }

        @Override
        public final String doInBackground(Void... voids) {
            Context activity;
            activity = COM_IMPETUS_FxActivity.this.activity;
            String str = null;
            try {
                File file = new File(COM_IMPETUS_MainActivity.outputDir);
                // mkdir creates only the last directory; if a parent is missing it fails, the
                // FileOutputStream constructor throws, str stays null and the failure runnable
                // runs.
                if (!file.exists()) {
                    file.mkdir();
                }
                long currentTimeMillis = System.currentTimeMillis();
                // The file name is built from day, month, two-digit year, hours, minutes and seconds.
                String format = new SimpleDateFormat("dd_MM_yy_HH_mm_ss").format(Long.valueOf(currentTimeMillis));
                // Two saves within the same second get the same name, and FileOutputStream
                // replaces the earlier file.
                File file2 = new File(COM_IMPETUS_MainActivity.outputDir, "Img_" + format + ".png");
                try (OutputStream fileOutputStream = new FileOutputStream(file2)) {
                    // PNG is lossless, so the quality value 100 has no effect; try-with-resources
                    // closes the stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                // str is set only after the write block finishes without throwing; it is the only
                // signal the branch below checks.
                str = file2.getAbsolutePath();
                MediaScannerConnection.scanFile(activity, new String[]{file2.getPath()}, new String[]{"image/png"}, null);
            } catch (Exception e2) {
                System.out.println(e2.getMessage());
            }
            if (str != null) {
                // The connection is kept in the activity field mediaScanner, and its client
                // receives this task and the saved path.
                mediaScanner = new MediaScannerConnection(activity, new MediaScanClient(this, str));
                mediaScanner.connect();
            } else {
                // doInBackground runs on a worker thread, so the failure handling is posted to the
                // UI thread.
                runOnUiThread(new SaveFailedRunnable(this));
            }
            // Returns null in every case; the outcome is reported through the scanner client or
            // SaveFailedRunnable.
            return null;
        }
    }
}
