/*
 * Opens the text-sticker editor for the FxActivity it is built with. A click hides the activity's
 * line images and any open panels, then builds a full-screen dialog. The dialog's controls write
 * back into activity fields such as setImage, colorText, fontNames, fontFiles and lastClickTime.
 * The check button copies typed text into the preview, fonts come from a popup list of the
 * fontstyle assets, and the yes button captures the preview into AppUtils.stickerBitmap for
 * addSticker. Yes presses made when the static textStickerCount is even go through an interstitial
 * ad first.
 */
package app.ixtaria.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.PopupWindowCompat;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;
import com.lannenor.ixtaria.COM_IMPETUS_MainActivity;
import com.lannenor.ixtaria.MyApplication;
import com.lannenor.ixtaria.R;

import colorpicker.ColorPickerDialog;
import util.ViewSizeHelper;

import java.io.IOException;

/**
 * Holds only the activity; all dialog state lives in locals captured by the inner listeners, so
 * each click builds a fresh dialog and a fresh set of listeners.
 */
public final class TextStickerClickListener implements View.OnClickListener {
    public final COM_IMPETUS_FxActivity activity;

    public TextStickerClickListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only panels that are currently visible get hidden, so a GONE panel
        // stays GONE.
        activity.line1Image.setVisibility(View.INVISIBLE);
        activity.line2Image.setVisibility(View.INVISIBLE);
        if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
            activity.bottomLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.stickerLayout.getVisibility() == View.VISIBLE) {
            activity.stickerLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.bgLayout.getVisibility() == View.VISIBLE) {
            activity.bgLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.filterLayout.getVisibility() == View.VISIBLE) {
            activity.filterLayout.setVisibility(View.INVISIBLE);
        }
        // Only the first entry is used here, to pick the initial typeface; the style popup lists
        // the asset folder instead.
        String[] fontNames = {"01.ttf", "02.TTF", "03.ttf", "04.ttf", "05.otf", "06.ttf", "07.ttf", "08.ttf", "09.ttf", "10.otf", "11.otf", "12.ttf", "13.ttf", "15.otf"};
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        // It has to be requested before setContentView below, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // (1080 × w) / 1080 is just w, so the window takes the full display size; for example, 720
        // wide stays 720.
        dialog.getWindow().setLayout((1080 * activity.getResources().getDisplayMetrics().widthPixels) / 1080, (1920 * activity.getResources().getDisplayMetrics().heightPixels) / 1920);
        // Must run before the findViewById calls below, which look up views in this content
        // layout.
        dialog.setContentView(R.layout.com_lannenor_dialog_textsticker);
        ViewSizeHelper.setSize(dialog.findViewById(R.id.mybox), 930, 180);
        ViewSizeHelper.setSize(dialog.findViewById(R.id.check), 140, 140);
        ViewSizeHelper.setSize(dialog.findViewById(R.id.sbox), 930, 180);
        ViewSizeHelper.setSize(dialog.findViewById(R.id.sbtn), 140, 140);
        ViewSizeHelper.setSize(dialog.findViewById(R.id.tbox), 930, 630);
        final ImageView yesButton = dialog.findViewById(R.id.yes);
        ImageView noButton = dialog.findViewById(R.id.no);
        ImageView styleButton = dialog.findViewById(R.id.sbtn);
        final EditText editText = dialog.findViewById(R.id.edit1);
        final TextView fontSample = dialog.findViewById(R.id.textView1);
        final ImageView checkButton = dialog.findViewById(R.id.check);
        // setImage and colorText are stored on the activity so that activity code and
        // StickerAdCallback can reach them; each newly opened dialog overwrites them.
        activity.setImage = dialog.findViewById(R.id.colorcodes);
        final LinearLayout textBox = dialog.findViewById(R.id.mybox);
        activity.colorText = dialog.findViewById(R.id.bit_txt);
        // The preview layout whose drawing cache becomes the sticker bitmap.
        final LinearLayout stickerLayout = dialog.findViewById(R.id.catchme);
        final LinearLayout styleBox = dialog.findViewById(R.id.sbox);
        RelativeLayout textArea = dialog.findViewById(R.id.tbox);
        // A starting color is applied through the activity before the first pick; the picker opens
        // at activity.defaultColor.
        activity.applyColor(Color.parseColor("#213ed2"));
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fontstyle/" + fontNames[0]);
        activity.colorText.setTypeface(typeface);
        // The sample text shows the current font face inside the style box.
        fontSample.setText("ABC");
        fontSample.setTypeface(typeface);
        activity.setImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // A new picker is created on each click, starting at activity.defaultColor; its
                // result goes to an FxActivityListener for the same activity.
                new ColorPickerDialog(activity, activity.defaultColor, new FxActivityListener(activity)).dialog.show();
            }
        });
        noButton.setOnClickListener(new DismissClickListener(dialog));
        // Accepted presses alternate by textStickerCount: an odd count adds the sticker at once,
        // and an even count shows an interstitial first and adds the sticker from the ad
        // callbacks. Example: count 0 takes the ad path and becomes 1; the next accepted press
        // adds the sticker directly and makes it 2.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // Presses within 1500 ms of the last accepted one are ignored. They also do not
                // advance textStickerCount.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1500) {
                    return;
                }
                // The time is stamped before any branch, so a press that only shows the empty-text
                // toast still starts a new 1500 ms window.
                activity.lastClickTime = SystemClock.elapsedRealtime();
                // MainActivity's static click counter is reset on every accepted press, whichever
                // branch follows.
                COM_IMPETUS_MainActivity.clickCount = 0;
                if (COM_IMPETUS_FxActivity.textStickerCount % 2 != 0) {
                    // Checks colorText, not editText: typed text counts only after the check
                    // button has copied it across.
                    if (!activity.colorText.getText().toString().equals("")) {
                        dialog.dismiss();
                        stickerLayout.setDrawingCacheEnabled(true);
                        stickerLayout.buildDrawingCache();
                        // The stored bitmap is the layout's own drawing cache, taken at its
                        // current size and content.
                        AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
                        activity.addSticker(AppUtils.stickerBitmap);
                    } else {
                        Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A preloaded ad in AppUtils is shown directly; otherwise one is loaded on
                        // the spot behind a progress dialog.
                        if (AppUtils.interstitialAd != null) {
                            // Set before showing; both a and b below reset it to false.
                            MyApplication.adShowing = true;
                            // a and b repeat StickerAdCallback's steps: clear the flag, request
                            // the next interstitial, then add the sticker or show the toast. c
                            // only clears the shared ad reference.
                            AppUtils.interstitialAd.b(new v2.j_2() {
                                @Override
                                public final void a() {
                                    MyApplication.adShowing = false;
                                    AppUtils.loadInterstitial(activity.getApplicationContext());
                                    if (!activity.colorText.getText().toString().equals("")) {
                                        dialog.dismiss();
                                        stickerLayout.setDrawingCacheEnabled(true);
                                        stickerLayout.buildDrawingCache();
                                        AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
                                        activity.addSticker(AppUtils.stickerBitmap);
                                        return;
                                    }
                                    Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public final void b(v2.a_2 adError) {
                                    MyApplication.adShowing = false;
                                    AppUtils.loadInterstitial(activity.getApplicationContext());
                                    if (!activity.colorText.getText().toString().equals("")) {
                                        dialog.dismiss();
                                        stickerLayout.setDrawingCacheEnabled(true);
                                        stickerLayout.buildDrawingCache();
                                        AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
                                        activity.addSticker(AppUtils.stickerBitmap);
                                        return;
                                    }
                                    Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public final void c() {
                                    AppUtils.interstitialAd = null;
                                }
                            });
                            // Any exception from attaching or showing lands in the catch below,
                            // which adds the sticker without an ad.
                            AppUtils.interstitialAd.d(activity);
                        } else {
                            // Not cancelable, so the user waits until one of the load callbacks
                            // dismisses it.
                            final ProgressDialog progressDialog = new ProgressDialog(activity);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();
                            // a dismisses the progress dialog and adds the sticker directly; b
                            // shows the loaded object with a StickerAdCallback that adds the
                            // sticker later.
                            f3.a_2.a(activity, "ca-app-pub-3940256099942544/1033173712", p1.a_2.b(activity), new f3.b_2() {
                                @Override
                                public final void a(v2.k loadAdError) {
                                    // The check avoids dismissing a dialog that is already closed;
                                    // both callbacks use it.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    AppUtils.loadInterstitial(activity.getApplicationContext());
                                    if (!activity.colorText.getText().toString().equals("")) {
                                        dialog.dismiss();
                                        stickerLayout.setDrawingCacheEnabled(true);
                                        stickerLayout.buildDrawingCache();
                                        AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
                                        activity.addSticker(AppUtils.stickerBitmap);
                                        return;
                                    }
                                    Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public final void b(Object obj) {
                                    // The result is cast to f3.a_2 and, unlike the preloaded path,
                                    // is not stored in AppUtils.interstitialAd.
                                    f3.a_2 interstitialAd = (f3.a_2) obj;
                                    interstitialAd.b(new StickerAdCallback(activity, dialog, stickerLayout));
                                    MyApplication.adShowing = true;
                                    interstitialAd.d(activity);
                                    // The progress dialog closes only after d has been called.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception unused) {
                        // Fallback for any exception in either ad path: request the next
                        // interstitial and add the sticker, or show the toast, with no ad.
                        AppUtils.loadInterstitial(activity.getApplicationContext());
                        if (!activity.colorText.getText().toString().equals("")) {
                            dialog.dismiss();
                            stickerLayout.setDrawingCacheEnabled(true);
                            stickerLayout.buildDrawingCache();
                            AppUtils.stickerBitmap = stickerLayout.getDrawingCache();
                            activity.addSticker(AppUtils.stickerBitmap);
                        } else {
                            Toast.makeText(activity, "Please enter text to get sticker", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Counted at press time, before any ad callback runs, and also when the text was
                // empty.
                COM_IMPETUS_FxActivity.textStickerCount++;
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // Copies the edit box into colorText, the preview that the yes button checks and
                // captures.
                activity.hideSoftKeyboard(editText);
                String obj = editText.getText().toString();
                activity.colorText.setText(obj);
            }
        });
        styleBox.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                activity.hideSoftKeyboard(editText);
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                View popupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.com_lannenor_stylepopup, null, false);
                PopupWindow popupWindow = new PopupWindow();
                popupWindow.setContentView(popupView);
                // The popup is 930/1080 of the screen width and 1110/1920 of its height; on a
                // 720×1280 screen that is 620×740, truncated by integer division.
                int popupWidth = (activity.getResources().getDisplayMetrics().widthPixels * 930) / 1080;
                int popupHeight = (activity.getResources().getDisplayMetrics().heightPixels * 1110) / 1920;
                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setClippingEnabled(true);
                // Measure the content so the popup can be centered under the anchor
                View contentView = popupWindow.getContentView();
                int width = popupWindow.getWidth();
                // -2 is WRAP_CONTENT, which measures as UNSPECIFIED; the explicit pixel sizes set
                // above measure as EXACTLY, for example 620.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), width != -2 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                int height = popupWindow.getHeight();
                contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), height == -2 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
                int measuredWidth = contentView.getMeasuredWidth();
                // The x offset is half the anchor width minus half the popup width; for example,
                // an anchor of 600 and a popup of 500 give 50, which centers the popup under
                // styleBox.
                PopupWindowCompat.showAsDropDown(popupWindow, styleBox, (styleBox.getWidth() / 2) - (measuredWidth / 2), 0, 0);
                ListView listView = (ListView) popupView.findViewById(R.id.liststyle);
                LinearLayout popupLayout = (LinearLayout) popupView.findViewById(R.id.mpops);
                // Reassigned each time the popup opens; the list below is built from the fontstyle
                // assets, not from this array.
                activity.fontNames = new String[]{"01.ttf", "02.TTF", "03.ttf", "04.ttf", "05.otf", "06.ttf", "07.ttf", "08.ttf", "09.ttf", "10.otf", "11.otf", "12.ttf", "13.ttf", "15.otf"};
                LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 930) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 1110) / 1920);
                // 17 is Gravity.CENTER.
                popupParams.gravity = 17;
                popupLayout.setLayoutParams(popupParams);
                try {
                    // On IOException the list gets no adapter and stays empty, while the item
                    // listener below is still attached.
                    activity.fontFiles = activity.getAssets().list("fontstyle");
                    listView.setAdapter(new FontListAdapter(activity, activity.fontFiles));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listView.setOnItemClickListener(new FontItemClickListener(activity, fontSample, popupWindow));
            }
        });
        // Each size below is scaled from a 1080×1920 reference with truncating integer math;
        // 140×140 becomes 93×93 on a 720×1280 screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 140) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 140) / 1920);
        // 16 is Gravity.CENTER_VERTICAL.
        layoutParams.gravity = 16;
        checkButton.setLayoutParams(layoutParams);
        // The 930×180 reference becomes 620×120 on a 720×1280 screen.
        textBox.setLayoutParams(new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 930) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 180) / 1920));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 930) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 180) / 1920);
        // 80 is Gravity.BOTTOM.
        layoutParams2.gravity = 80;
        styleBox.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 140) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 140) / 1920);
        layoutParams3.gravity = 16;
        styleButton.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 930) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 630) / 1920);
        // 1 is Gravity.CENTER_HORIZONTAL; 930×630 becomes 620×420 on a 720×1280 screen.
        layoutParams4.gravity = 1;
        textArea.setLayoutParams(layoutParams4);
        // Shown only after every view, listener and size above has been set.
        dialog.show();
    }
}
