/*
 * Adapts an array of font file names for a ListView. Each row is a TextView that shows the file
 * name, drawn in the typeface loaded from the file of that name under assets/fontstyle. A row view
 * passed back in convertView is reused when it is a TextView.
 */
package app.ixtaria.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

/**
 * The font list of the text sticker's style popup: each font's name, written in that font.
 */
public final class FontListAdapter extends BaseAdapter {
    public final COM_IMPETUS_FxActivity activity;
    public final String[] fonts;

    public FontListAdapter(COM_IMPETUS_FxActivity activity, String[] fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Anything else gets a new TextView,
        // so the calls below always act on a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setText(fonts[position]);
        // 22 is in scaled pixels, the default unit of setTextSize. The padding values are raw
        // pixels.
        view.setTextSize(22);
        view.setPadding(24, 16, 24, 16);
        // The font is loaded from assets again on every bind, including when a recycled row is
        // rebound.
        view.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fontstyle/" + fonts[position]));
        return view;
    }
}
