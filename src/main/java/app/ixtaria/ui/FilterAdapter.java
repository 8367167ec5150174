/*
 * Fills the filters row from a list of preview bitmaps, one per position. A tap stores the
 * position in a static index, which the highlight reads, and starts a new BitmapFilterTask of the
 * editor for that position.
 */
package app.ixtaria.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import java.util.ArrayList;

/**
 * The filters panel, one preview per effect; a tap filters the cut-out and the bottom layer.
 */
public final class FilterAdapter extends ImageListAdapter {
    /**
     * Starts at 0, so the first preview is highlighted before any tap. The field is static, so the
     * choice is kept across adapter instances.
     */
    public static int selectedIndex = 0;
    public final ArrayList<Bitmap> previews;

    public FilterAdapter(COM_IMPETUS_FxActivity activity, ArrayList<Bitmap> previews) {
        super(activity);
        this.previews = previews;
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    @Override
    public Drawable image(int position) {
        Bitmap preview = previews.get(position);
        // A null entry in previews shows as an empty cell rather than as a drawable.
        return preview == null ? null : new BitmapDrawable(activity.getResources(), preview);
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedIndex;
    }

    @Override
    public void pick(int position) {
        selectedIndex = position;
        // The inner-class creation ties the task to this adapter's activity, and a new task object
        // is made on every tap.
        activity.new BitmapFilterTask(position).execute();
    }
}
