/*
 * Base for the editor's image rows. Subclasses supply the count, each cell's drawable, the
 * selection test and the pick action. This class builds square ImageView cells sized from the 1080
 * px design and paints the selected cell's background. On a tap it calls pick with the holder's
 * current position, then rebinds every cell so the highlight moves. asset decodes files from the
 * app's assets for subclasses.
 */
package app.ixtaria.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * A row of images in one of the editor's panels; a tap picks one and marks it.
 */
public abstract class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final COM_IMPETUS_FxActivity activity;

    public ImageListAdapter(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    public abstract Drawable image(int position);

    public abstract boolean isSelected(int position);

    public abstract void pick(int position);

    /** Decodes an image of the app's assets, or null when it can't be read. */
    public final Bitmap asset(String path) {
        // try-with-resources closes the stream whether decoding returns or throws. A file that
        // can't be opened gives null through the catch.
        try (InputStream stream = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // 200 design pixels are scaled by the screen width. For example, a 720 px wide screen
        // gives 720*200/1080 = 133 px per side.
        int size = BitmapHelper.scaleWidth(200);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The padding is raw pixels and is not scaled, so the selected cell's colour shows as a
        // border around the image.
        view.setPadding(8, 8, 8, 8);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no extra
        // fields are needed.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageDrawable(image(position));
        view.setBackgroundColor(isSelected(position) ? Color.parseColor("#BB2E7D") : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the cell was bound.
            // notifyDataSetChanged then rebinds all cells, which clears the old highlight and
            // draws the new one.
            pick(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }
}
