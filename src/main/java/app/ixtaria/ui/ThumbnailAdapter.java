/*
 * Shows the frame pairs from the activity's backDrawables and frontDrawables resource arrays, with
 * one LayerDrawable per cell. A tap decodes both resources into the activity's backBitmap and
 * frontBitmap fields and puts them on the editor's static backImage and frontImage.
 */
package app.ixtaria.ui;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

/**
 * The frames panel: each back frame with its front frame; a tap puts that pair around the
 * cut-out and keeps it for the next redraw.
 */
public final class ThumbnailAdapter extends ImageListAdapter {
    /**
     * 0 marks the first pair as chosen before any tap. The editor opens with the back0 and front0
     * frames.
     */
    public static int selectedIndex = 0;

    public ThumbnailAdapter(COM_IMPETUS_FxActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // The count comes from backDrawables alone, so frontDrawables must be at least as long, or
        // binding a later cell throws.
        return activity.backDrawables.length;
    }

    @Override
    public Drawable image(int position) {
        // LayerDrawable draws its layers in array order, so the front frame is drawn over the back
        // one.
        return new LayerDrawable(new Drawable[]{activity.getDrawable(activity.backDrawables[position]),
                activity.getDrawable(activity.frontDrawables[position])});
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedIndex;
    }

    @Override
    public void pick(int position) {
        selectedIndex = position;
        // Kept in the activity's fields as well as set on the views, so the activity still holds
        // the chosen bitmaps after the tap.
        activity.backBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.backDrawables[position]);
        activity.frontBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.frontDrawables[position]);
        COM_IMPETUS_FxActivity.backImage.setImageBitmap(activity.backBitmap);
        COM_IMPETUS_FxActivity.frontImage.setImageBitmap(activity.frontBitmap);
    }
}
