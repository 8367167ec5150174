/*
 * Builds the editor's stickers row from a list of asset file names under sticker/. A tap records
 * the index and passes a freshly decoded bitmap to the activity's addSticker. The static index is
 * also reset from outside, after which refresh redraws the row so the highlight clears.
 */
package app.ixtaria.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import java.util.ArrayList;

/**
 * The stickers panel, from assets/sticker; a tap adds that sticker to the picture.
 */
public final class StickerAdapter extends ImageListAdapter {
    /**
     * -1 highlights no cell. ToggleStickerPanelClickListener sets it back to -1 on every tap of
     * the sticker button.
     */
    public static int selectedIndex = -1;
    public final ArrayList<String> names;

    public StickerAdapter(COM_IMPETUS_FxActivity activity, ArrayList<String> names) {
        super(activity);
        this.names = names;
    }

    /** Redraws the list, so a reset selection shows. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public Drawable image(int position) {
        return new BitmapDrawable(activity.getResources(), asset("sticker/" + names.get(position)));
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedIndex;
    }

    @Override
    public void pick(int position) {
        selectedIndex = position;
        // Each tap decodes a new bitmap, so each added sticker gets its own. A failed decode
        // passes null to addSticker.
        activity.addSticker(asset("sticker/" + names.get(position)));
    }
}
