/*
 * Handles a tap in the font list. The tapped position indexes the activity's fontFiles, and the
 * matching file under assets/fontstyle is loaded as a Typeface. That face is applied to both the
 * popup's sample text and the activity's colorText, and the popup is then dismissed.
 */
package app.ixtaria.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

/**
 * A tapped font goes on the sample and on the sticker text, and the popup closes.
 */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final COM_IMPETUS_FxActivity activity;
    public final TextView sample;
    public final PopupWindow popup;

    public FontItemClickListener(COM_IMPETUS_FxActivity activity, TextView sample, PopupWindow popup) {
        this.activity = activity;
        this.sample = sample;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must index fontFiles, so the list shown has to be built from that same array in
        // the same order. Otherwise a tap applies a different font.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fontstyle/" + activity.fontFiles[position]);
        sample.setTypeface(typeface);
        activity.colorText.setTypeface(typeface);
        popup.dismiss();
    }
}
