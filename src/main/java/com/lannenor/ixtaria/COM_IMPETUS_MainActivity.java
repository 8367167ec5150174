/*
 * Runs the start screen. It fills a static list of effects and renders a 200-pixel sample through
 * each one off screen, so each effect has a preview bitmap. The start button opens the gallery
 * picker, and a picked image opens a full-screen square crop dialog. The dialog's crop button
 * stores the cropped bitmap in AppUtils.croppedBitmap and starts ImageLoadTask. The crop and
 * creation buttons share one tap timestamp for debouncing and the static clickCount, which decides
 * whether an interstitial from AppUtils is shown, or loaded on the spot, before the action goes
 * on. MyApplication.adShowing is raised while an ad or the picker is in front, and lowered when
 * results come back or the activity resumes.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AdFailureLogger;
import app.ixtaria.ui.AppUtils;
import app.ixtaria.ui.NativeAdLoadedListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import c4.hp;
import c4.kn;
import c4.lo;
import c4.oo;
import c4.or;
import c4.pr;
import c4.q40;
import c4.qo;
import c4.w10;
import c4.wu;
import c4.zr;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import e3.i1_2;

import util.ViewSizeHelper;

import e6.a0_2;
import e6.l_2;
import e6.n_2;
import e6.o_2;
import e6.p_2;
import e6.q_2;
import e6.r_2;
import e6.s_2;
import e6.t_2;
import e6.u;
import e6.y_2;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import v2.k;

import w1.m_2;

public class COM_IMPETUS_MainActivity extends Activity {

    public static Bitmap previewBitmap;
    /**
     * Created lazily by applyEffect with the application context and kept in a static field, so
     * later calls reuse it; its b field holds the last effect passed in.
     */
    public static e6.b_2 renderer;
    /**
     * Filled by EffectsTask in the same order as effects, so the bitmap at index i is the sample
     * rendered through effects.get(i); both static lists are cleared before each refill.
     */
    public static ArrayList<Bitmap> effectBitmaps = new ArrayList<>();
    public static ArrayList<e6.f> effects = new ArrayList<>();
    public CropImageView cropView;
    public ImageView btncrop;
    public ImageView cropBack;
    public FrameLayout flNativeAds;
    public NativeAdView adView;
    public v2.d_2 adLoader;
    /**
     * Shared by the start, crop and creation buttons, so an accepted tap on any of them blocks
     * taps on all three for the next 1500 ms.
     */
    public long mLastClickTime = 0L;

    /**
     * Set in onCreate to the public Downloads folder plus a subfolder named after the app_name
     * string.
     */
    public static String outputDir;
    /**
     * Only the value "0" changes anything: the crop and creation listeners then reset clickCount
     * before testing it, so each accepted tap takes the ad path.
     */
    public static String adInterval = "1";
    /**
     * Static and shared by the crop and creation buttons, and grows by one per accepted tap; an
     * even value sends the tap through the ad path, so counting from 0 the first, third and fifth
     * taps get an ad.
     */
    public static int clickCount = 0;

    /**
     * Renders bitmap through effect into a new bitmap of the same size, using a fresh a0_2 pixel
     * buffer that is built, drawn into, read back and torn down within this call. Returns null
     * when the current thread's name differs from pixelBuffer.l, because the readback is skipped
     * then.
     */
    public static Bitmap applyEffect(Context context, Bitmap bitmap, e6.f effect) {
        // Only the first call creates the shared renderer, and it gets the application context
        // rather than the passed context.
        if (renderer == null) {
            renderer = new e6.b_2(context.getApplicationContext());
        }
        renderer.b = effect;
        p_2 currentRenderer = renderer.a;
        currentRenderer.d(new q_2(currentRenderer, effect));

        // A second renderer built from the effect does the off-screen drawing; it copies the
        // shared renderer's n and o flags before use.
        p_2 onScreenRenderer = new p_2(renderer.b);
        boolean flagN = renderer.a.n;
        boolean flagO = renderer.a.o;
        onScreenRenderer.n = flagN;
        onScreenRenderer.o = flagO;
        onScreenRenderer.m = 1;
        onScreenRenderer.b();
        onScreenRenderer.p = 2;
        // The buffer takes the input's width and height, so the output matches the input in size.
        a0_2 pixelBuffer = new a0_2(bitmap.getWidth(), bitmap.getHeight());
        pixelBuffer.a = onScreenRenderer;
        // Surface setup runs only on the thread whose name matches pixelBuffer.l; on any other
        // thread the error is logged and setup is skipped.
        if (!Thread.currentThread().getName().equals(pixelBuffer.l)) {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        } else {
            pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h);
            pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c);
        }
        onScreenRenderer.d(new s_2(onScreenRenderer, bitmap));
        // Stays null unless the readback branch below runs.
        Bitmap bitmap2 = null;
        if (pixelBuffer.a == null) {
            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
        } else if (Thread.currentThread().getName().equals(pixelBuffer.l)) {
            pixelBuffer.a.onDrawFrame(pixelBuffer.k);
            pixelBuffer.a.onDrawFrame(pixelBuffer.k);
            // One int per pixel: RGBA with unsigned bytes fills four bytes per pixel, so a 200 x
            // 150 image needs 30000 ints.
            int size = pixelBuffer.b * pixelBuffer.c;
            int[] flipped = new int[size];
            IntBuffer buffer = IntBuffer.allocate(size);
            pixelBuffer.k.glReadPixels(0, 0, pixelBuffer.b, pixelBuffer.c, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            int[] pixels = buffer.array();
            // GL rows start at the bottom, so the rows are flipped
            for (int row = 0; row < pixelBuffer.c; row++) {
                for (int col = 0; col < pixelBuffer.b; col++) {
                    flipped[(pixelBuffer.c - row - 1) * pixelBuffer.b + col] = pixels[pixelBuffer.b * row + col];
                }
            }
            // ARGB_8888 bitmaps keep their bytes in R, G, B, A order in memory, the same order
            // glReadPixels wrote, so copyPixelsFromBuffer takes the flipped ints without
            // conversion.
            pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888);
            pixelBuffer.d.copyPixelsFromBuffer(IntBuffer.wrap(flipped));
            bitmap2 = pixelBuffer.d;
        } else {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        }
        // Teardown runs whether or not a bitmap was read: renderer.b.a() is called, r_2 is handed
        // to the off-screen renderer and two more frames are drawn before EGL is released.
        renderer.b.a();
        onScreenRenderer.d(new r_2(onScreenRenderer));
        pixelBuffer.a.onDrawFrame(pixelBuffer.k);
        pixelBuffer.a.onDrawFrame(pixelBuffer.k);
        EGL10 egl = pixelBuffer.e;
        EGLDisplay display = pixelBuffer.f;
        EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
        // Unbinding first lets eglDestroySurface and eglDestroyContext release them at once, since
        // EGL defers destroying a surface or context that is still current.
        egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
        pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j);
        pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i);
        pixelBuffer.e.eglTerminate(pixelBuffer.f);
        // The shared renderer is handed renderer.b again through q_2, matching the hand-off at the
        // start of the call.
        p_2 sharedRenderer = renderer.a;
        sharedRenderer.d(new q_2(sharedRenderer, renderer.b));
        return bitmap2;
    }

    /**
     * Back opens the Exit activity instead of calling super, so the back key does not finish this
     * activity.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Exit.class);
        startActivity(intent);
    }

    /**
     * Builds the static effect list and renders a scaled sample image through each entry off the
     * main thread; onPreExecute and onPostExecute add nothing to AsyncTask's defaults.
     */
    public final class EffectsTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... params) {
            // Clearing first keeps a second run from appending duplicates; the order of the adds
            // fixes each effect's index in effects and effectBitmaps.
            effects.clear();
            effects.add(new e6.f());
            effects.add(new e6.k(90.0f));
            effects.add(new e6.k(180.0f));
            effects.add(new e6.k(270.0f));
            effects.add(new e6.k(45.0f));
            effects.add(new e6.k(135.0f));
            effects.add(new e6.k(225.0f));
            effects.add(new e6.k(315.0f));
            effects.add(new e6.c_2());
            effects.add(new y_2());
            effects.add(new u());
            effects.add(new t_2(0.0f));
            effects.add(new t_2(1.5f));
            effects.add(new n_2());
            effects.add(new e6.m_2());
            effects.add(new l_2());
            effects.add(new e6.j_2());
            effects.add(new o_2());
            effects.add(new e6.e_2());
            effects.add(new e6.d_2());

            // Every preview is rendered from this one drawable, scaled once below.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sample_img);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int targetWidth = 200;
            int targetHeight;

            // Scale the sample so that its larger side is 200 px
            if (width >= height) {
                // Worked example: an 800 x 600 sample gives targetHeight = 600 * 200 / 800 = 150,
                // so the preview is 200 x 150; a 600 x 800 sample takes the other branch and
                // becomes 150 x 200. Integer division rounds down.
                targetHeight = height * 200 / width;
                if (targetHeight > 200) {
                    targetWidth = 40000 / targetHeight;
                    targetHeight = 200;
                }
            } else {
                int scaledWidth = width * 200 / height;
                if (scaledWidth > 200) {
                    targetHeight = 40000 / scaledWidth;
                } else {
                    targetWidth = scaledWidth;
                    targetHeight = 200;
                }
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // Each applyEffect call runs on this background thread and returns its bitmap before
            // the next starts, so the list is complete when doInBackground returns; a null result
            // is added as is.
            effectBitmaps.clear();
            for (int index = 0; index < effects.size(); index++) {
               effectBitmaps.add(applyEffect(com.lannenor.ixtaria.COM_IMPETUS_MainActivity.this, scaledBitmap, effects.get(index)));
           }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Shows a non-cancelable progress dialog, then in the background builds a request from
     * AppUtils.croppedBitmap and hands it to a BitmapLoadTarget built around this task. Every
     * execute() call in this class sets AppUtils.croppedBitmap just before.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        public final COM_IMPETUS_MainActivity activity = COM_IMPETUS_MainActivity.this;
        public ProgressDialog pro;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pro = new ProgressDialog(com.lannenor.ixtaria.COM_IMPETUS_MainActivity.this);
            pro.setCancelable(false);
            pro.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            q1.i_2 requestManager = q1.c_2.f(com.lannenor.ixtaria.COM_IMPETUS_MainActivity.this);
            q1.h_2 clone = new q1.h_2<>(requestManager.a, requestManager, Bitmap.class, requestManager.b).q(q1.i_2.l);
            clone.L = AppUtils.croppedBitmap;
            clone.N = true;
            m_2 diskStrategy = m_2.a;
            q1.h_2 load = (q1.h_2) clone.q(m2.e_2.q(diskStrategy)).d(diskStrategy);
            // The request is started with a BitmapLoadTarget wrapping this task, so the result
            // reaches that target rather than coming back from doInBackground, which returns null.
            load.s(new BitmapLoadTarget(this), load, q2.e_2.a);

            return null;
        }
    }

    /**
     * 333 is the request code the start button uses for the gallery pick. Any other result, or a
     * missing URI, is ignored.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // adShowing is cleared first because the start button raised it before launching the
        // picker.
        MyApplication.adShowing=false;
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and a non-null data URI are both needed; a cancelled pick returns without
        // opening the dialog.
        if (requestCode == 333 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();

                // A new dialog is made for each pick, and cropView, btncrop and cropBack are
                // reassigned to its views, so these fields point at the most recent dialog.
                final Dialog dialog = new Dialog(this,android.R.style.Theme_NoTitleBar_Fullscreen);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
               dialog.setContentView(R.layout.com_lannenor_dialog_crop);

                cropView=(CropImageView) dialog.findViewById(R.id.img1);
                btncrop=(ImageView) dialog.findViewById(R.id.btncrop);
                cropBack=(ImageView) dialog.findViewById(R.id.backy1);

                // A fixed ratio with X and Y both 2 gives a square crop frame.
                cropView.setFixedAspectRatio(true);
                cropView.h.setAspectRatioX(2);
                cropView.h.setAspectRatioY(2);
                cropView.setFixedAspectRatio(true);
                cropView.setImageUriAsync(uri);

                // Each listener receives this dialog, so its buttons act on that dialog only.
                cropBack.setOnClickListener(new DismissClickListener(dialog));

                btncrop.setOnClickListener(new CropClickListener(this, dialog));

                dialog.show();

            } catch (Exception e) {
                // Any failure while building the dialog is printed and the pick is dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * The crop button of the crop dialog: every second accepted tap goes through an interstitial,
     * and every ad outcome goes on to the crop.
     */
    public final class CropClickListener implements View.OnClickListener {
        public final COM_IMPETUS_MainActivity activity;
        public final Dialog dialog;

        public CropClickListener(COM_IMPETUS_MainActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

                    @Override
                    public void onClick(View v) {
                        // Ignore repeated taps within 1.5 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
                            return;
                        }
                        // The timestamp is stored only for accepted taps, so the 1.5 s window
                        // counts from the last tap that got through.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if(adInterval.equalsIgnoreCase("0")){
                            clickCount=0;
                        }

                        // An interstitial is shown on every second tap
                        if (clickCount % 2 == 0){
                            try {
                                // A cached interstitial is used at once; otherwise one is loaded
                                // while a non-cancelable progress dialog covers the screen.
                                if (AppUtils.interstitialAd != null) {
                                    MyApplication.adShowing=true;
                                    // a() and b() both clear adShowing, request a fresh
                                    // interstitial and then crop; c() only drops the cached ad.
                                    AppUtils.interstitialAd.b(new v2.j_2() {
                        @Override
                        public void a() {
                            MyApplication.adShowing=false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            dialog.dismiss();
                            // The crop is read after dismiss; cropView is a field, so it refers to
                            // this dialog's view unless a newer pick has replaced it.
                            AppUtils.croppedBitmap=cropView.getCroppedImage();
                            new com.lannenor.ixtaria.COM_IMPETUS_MainActivity.ImageLoadTask().execute();
                        }

                        @Override
                        public void b(v2.a_2 adError) {
                            MyApplication.adShowing=false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            dialog.dismiss();
                            AppUtils.croppedBitmap=cropView.getCroppedImage();
                            new com.lannenor.ixtaria.COM_IMPETUS_MainActivity.ImageLoadTask().execute();
                        }

                        @Override
                        public void c() {
                            AppUtils.interstitialAd = null;

                        }
                    });
                                    AppUtils.interstitialAd.d(COM_IMPETUS_MainActivity.this);
                                } else {
                                    final ProgressDialog progressDialog = new ProgressDialog(COM_IMPETUS_MainActivity.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    // The progress dialog is handed to CropAdLoadCallback, which
                                    // closes it in both its load outcomes.
                                    f3.a_2.a(COM_IMPETUS_MainActivity.this, "ca-app-pub-3940256099942544/1033173712", p1.a_2.b(COM_IMPETUS_MainActivity.this), new CropAdLoadCallback(progressDialog));

                                }
                            } catch (Exception e) {
                                // Any exception on the ad path falls back to the plain crop, after
                                // asking AppUtils for a new interstitial.
                                AppUtils.loadInterstitial(getApplicationContext());

                                dialog.dismiss();
                                AppUtils.croppedBitmap=cropView.getCroppedImage();
                                new com.lannenor.ixtaria.COM_IMPETUS_MainActivity.ImageLoadTask().execute();
                            }

                        } else{
                            // Odd counts skip the ad and crop straight away.
                            dialog.dismiss();
                            AppUtils.croppedBitmap=cropView.getCroppedImage();
                            new com.lannenor.ixtaria.COM_IMPETUS_MainActivity.ImageLoadTask().execute();

                        }
                        // Runs after both paths, even when the crop happens later in a callback,
                        // so the count moves on as soon as the tap is handled.
                        clickCount++;
                    }

        /**
         * Load callback of the interstitial that the crop button asks for when none is cached.
         */
        public final class CropAdLoadCallback extends f3.b_2 {
            public final CropClickListener parent = CropClickListener.this;
            public final ProgressDialog progressDialog;

            public CropAdLoadCallback(ProgressDialog progressDialog) {
                this.progressDialog = progressDialog;
            }

                                        /**
                                         * Load failure: the progress dialog is closed if still up,
                                         * a new interstitial is requested and the crop goes ahead.
                                         */
                                        @Override
                                        public void a(k error) {

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            AppUtils.loadInterstitial(getApplicationContext());
                                            dialog.dismiss();
                                            AppUtils.croppedBitmap=cropView.getCroppedImage();
                                            new com.lannenor.ixtaria.COM_IMPETUS_MainActivity.ImageLoadTask().execute();
                                        }

                                        @Override
                                        public void b(Object loadedAd) {
                                            // The loaded ad is not stored in
                                            // AppUtils.interstitialAd; it gets a CropAdCallback
                                            // built from this callback, adShowing is raised, and d
                                            // is called with this activity.
                                            f3.a_2 mInterstitialAd = (f3.a_2) loadedAd;

                                            mInterstitialAd.b(new CropAdCallback(this));
                                            MyApplication.adShowing=true;
                                            mInterstitialAd.d(COM_IMPETUS_MainActivity.this);

                                            // The progress dialog is closed only after d has been
                                            // called.
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                        }
        }
    }

    /**
     * Lays out the screen, starts a native ad request, sizes views, asks for storage permissions,
     * starts EffectsTask and wires the start and creation buttons.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.com_lannenor_activity_main);

         getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
         MyApplication.adShowing=false;

        flNativeAds=findViewById(R.id.flNativeAds);
        // The native ad container starts hidden.
        flNativeAds.setVisibility(View.GONE);
        flNativeAds.setBackgroundColor(Color.parseColor("#4345AA"));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor("#BB2E7D"));

        // Each asset view of the layout is registered with the NativeAdView so a native ad can be
        // bound into it.
        adView = findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        v2.r_2.a_2 adOptionsBuilder = new v2.r_2.a_2();
        adOptionsBuilder.a = false;
        v2.r_2 adOptions = new v2.r_2(adOptionsBuilder);

        // The loader is built in steps, each in its own try, so a RemoteException in one step is
        // logged and the later steps still run.
        oo clientApi = qo.f.b;
        w10 adapterCreator = new w10();
        hp loaderBuilder = (hp) new lo(clientApi, this, "ca-app-pub-3940256099942544/2247696110", adapterCreator).d(this, false);
        AdFailureLogger adFailureLogger = new AdFailureLogger();
        try {
            loaderBuilder.n1(new kn(adFailureLogger));
        } catch (RemoteException e) {
            i1_2.k("Failed to set AdListener.", e);
        }
        try {
            wu nativeAdOptionsParcel = new wu(4, false, -1, false, 1, new zr(adOptions), false, 0);
            loaderBuilder.T2(nativeAdOptionsParcel);
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }
        NativeAdLoadedListener nativeAdLoadedListener=new NativeAdLoadedListener(this);
        try {
    loaderBuilder.f1(new q40(nativeAdLoadedListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }

        // Both branches assign builtLoader, so adLoader is set even when the build throws.
        v2.d_2 builtLoader;
        try {
           builtLoader = new v2.d_2(this, loaderBuilder.a());
        } catch (RemoteException e) {
            i1_2.h("Failed to build AdLoader.", e);
            builtLoader = new v2.d_2(this, new or(new pr()));
        }

          adLoader=builtLoader;

      // The native ad request is sent once, when the activity is created.
      adLoader.b(p1.a_2.b(this));

        // Only the path string is built here; the folder is not created.
        outputDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getString(R.string.app_name);
       // init is called with this activity before any setSize call.
       ViewSizeHelper.init(this);

        ViewSizeHelper.setSize(findViewById(R.id.txt), 903, 249);
        ViewSizeHelper.setSize(findViewById(R.id.start), 650, 150);
        ViewSizeHelper.setSize(findViewById(R.id.creation), 650, 150);
        ViewSizeHelper.setSize(findViewById(R.id.ln2), 1080, 1296);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request code 100 is the one onRequestPermissionsResult checks; the request is made only
        // on Android 6.0 and later, and only when either permission is missing.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(permissions, 100);
        }

        // Effect previews start rendering in the background as soon as the screen is created.
        new EffectsTask().execute();

// The start button goes through the shared 1.5 s debounce, resets COM_IMPETUS_Preview.clickCount,
// raises adShowing and opens the picker with request code 333, which onActivityResult checks.
findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
           return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        MyApplication.adShowing=true;
        COM_IMPETUS_Preview.clickCount=0;
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),  333);

    }
    });

// Uses the same ad pattern as the crop button, but ends by starting COM_IMPETUS_CreationActivity.
findViewById(R.id.creation).setOnClickListener(new CreationClickListener(this));

    }

    /**
     * The creation button: every second accepted tap goes through an interstitial, and every ad
     * outcome goes on to the creation screen.
     */
    public final class CreationClickListener implements View.OnClickListener {
        public final COM_IMPETUS_MainActivity activity;

        public CreationClickListener(COM_IMPETUS_MainActivity activity) {
            this.activity = activity;
        }

    @Override
    public void onClick(View v) {

             if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
        return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();

         // Unlike the crop listener, this one also resets COM_IMPETUS_Preview.clickCount on every
         // accepted tap.
         COM_IMPETUS_Preview.clickCount=0;
        if(adInterval.equalsIgnoreCase("0")){
            clickCount=0;
        }

        if (clickCount % 2 == 0){
            try {
                if (AppUtils.interstitialAd != null) {
                    MyApplication.adShowing=true;
                    // As with the crop button, a() and b() both clear adShowing, reload and open
                    // the creation screen, while c() only clears the cached ad.
                    AppUtils.interstitialAd.b(new v2.j_2() {
                        @Override
                        public void a() {
                            MyApplication.adShowing=false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(COM_IMPETUS_MainActivity.this, COM_IMPETUS_CreationActivity.class));
                        }

                        @Override
                        public void b(v2.a_2 adError) {
                            MyApplication.adShowing=false;
                            AppUtils.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(COM_IMPETUS_MainActivity.this, COM_IMPETUS_CreationActivity.class));
                        }

                        @Override
                        public void c() {
                            AppUtils.interstitialAd = null;

                        }
                    });
                    AppUtils.interstitialAd.d(COM_IMPETUS_MainActivity.this);
                } else {
                    final ProgressDialog progressDialog = new ProgressDialog(COM_IMPETUS_MainActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // CreationAdLoadCallback closes the progress dialog when loading ends, and on
                    // failure opens the creation screen.
                    f3.a_2.a(COM_IMPETUS_MainActivity.this, "ca-app-pub-3940256099942544/1033173712", p1.a_2.b(COM_IMPETUS_MainActivity.this), new CreationAdLoadCallback(progressDialog));

                }
            } catch (Exception e) {
                // Any exception on the ad path still opens the creation screen.
                AppUtils.loadInterstitial(getApplicationContext());

                startActivity(new Intent(COM_IMPETUS_MainActivity.this, COM_IMPETUS_CreationActivity.class));
            }

        } else {

            startActivity(new Intent(COM_IMPETUS_MainActivity.this, COM_IMPETUS_CreationActivity.class));
        }
        // The count is shared with the crop button, so crop and creation taps alternate with each
        // other: after a crop tap that took the ad path, the next creation tap skips the ad.
        clickCount++;

    }

        /**
         * Load callback of the interstitial that the creation button asks for when none is cached.
         */
        public final class CreationAdLoadCallback extends f3.b_2 {
            public final CreationClickListener parent = CreationClickListener.this;
            public final ProgressDialog progressDialog;

            public CreationAdLoadCallback(ProgressDialog progressDialog) {
                this.progressDialog = progressDialog;
            }

                        /**
                         * Load failure closes the progress dialog, requests another interstitial
                         * and opens the creation screen.
                         */
                        @Override
                        public void a(k error) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AppUtils.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(COM_IMPETUS_MainActivity.this, COM_IMPETUS_CreationActivity.class));
                        }

                        @Override
                        public void b(Object loadedAd) {
                            // The loaded ad gets a CreationAdCallback built from this callback and
                            // is passed to d with this activity; it is not kept in
                            // AppUtils.interstitialAd.
                            f3.a_2 mInterstitialAd = (f3.a_2) loadedAd;

                            mInterstitialAd.b(new CreationAdCallback(this));
                            MyApplication.adShowing=true;
                            mInterstitialAd.d(COM_IMPETUS_MainActivity.this);

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }
        }
    }

    /**
     * Only request code 100 is handled. The first denied permission finishes the activity, while
     * an empty result array, as Android sends when the request is interrupted, leaves it running.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        for (int index = 0; index < grantResults.length; index++) {
            // Each result is logged with its permission name before it is checked.
            Log.e("Pr", permissions[index] + "  " + grantResults[index]);

            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
    }

    /**
     * Coming back to this screen, from an ad or from any other activity, clears adShowing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.adShowing=false;
    }
}
