/* Stand-in for the colour-picker library's ColorPickerDialog: a row of swatches; OK reports the picked colour. */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.ixtaria.events.FxEvents;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialog {
    /** Colours offered after the initial one. */
    public static int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA};

    public final AlertDialog dialog;
    public int selectedColor;
    /** One view per colour, its colour as tag; the initial colour first. */
    public final List<View> swatches = new ArrayList<>();

    public ColorPickerDialog(Context context, int initialColor, FxEvents.FxListener listener) {
        selectedColor = initialColor;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        List<Integer> colors = new ArrayList<>();
        colors.add(initialColor);
        for (int c : COLORS) {
            if (!colors.contains(c)) {
                colors.add(c);
            }
        }
        for (int c : colors) {
            View swatch = new View(context);
            swatch.setTag(c);
            swatch.setOnClickListener(v -> {
                selectedColor = (Integer) v.getTag();
                updateFrames();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(4, 4, 4, 4);
            row.addView(swatch, lp);
            swatches.add(swatch);
        }
        updateFrames();
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    listener.onOk(selectedColor);
                    d.dismiss();
                })
                .create();
    }

    /** Gives each swatch its colour and a frame, thicker on the selected one. */
    public void updateFrames() {
        for (View s : swatches) {
            int c = (Integer) s.getTag();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(c);
            bg.setStroke(c == selectedColor ? 8 : 2, Color.GRAY);
            s.setBackground(bg);
        }
    }
}
