package app.ixtaria.ui;

import app.ixtaria.events.FxEvents;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

/**
 * Takes the colour picked in the text sticker's colour picker to the swatch and the text.
 */
public final class FxActivityListener implements FxEvents.FxListener {
    public final COM_IMPETUS_FxActivity activity;

    public FxActivityListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(int color) {
        activity.defaultColor = color;
        activity.applyColor(color);
    }
}
