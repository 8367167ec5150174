/*
 * Builds the editor's backgrounds row from a list of asset file names. Each cell's image is
 * decoded from assets under bg/. A tap stores the index in a static field that the highlight
 * reads, and sets the editor's static mainBgImage to a fresh decode of the same file.
 */
package app.ixtaria.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import java.util.ArrayList;

/**
 * The backgrounds panel, from assets/bg; a tap shows that background behind the frames.
 */
public final class BgAdapter extends ImageListAdapter {
    /**
     * -1 means no cell is highlighted. The field is static, so the choice outlives this adapter
     * and is shared by every instance.
     */
    public static int selectedIndex = -1;
    public final ArrayList<String> names;

    public BgAdapter(COM_IMPETUS_FxActivity activity, ArrayList<String> names) {
        super(activity);
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public Drawable image(int position) {
        return new BitmapDrawable(activity.getResources(), asset("bg/" + names.get(position)));
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedIndex;
    }

    @Override
    public void pick(int position) {
        selectedIndex = position;
        // The file is decoded again here rather than taken from the cell's drawable. If decoding
        // fails, asset returns null and that null goes to setImageBitmap.
        COM_IMPETUS_FxActivity.mainBgImage.setImageBitmap(asset("bg/" + names.get(position)));
    }
}
