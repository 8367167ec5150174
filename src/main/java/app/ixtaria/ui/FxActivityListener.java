package app.ixtaria.ui;

import app.ixtaria.events.FxEvents;

import com.lannenor.ixtaria.COM_IMPETUS_FxActivity;

/**
 * Holds the activity only; it overrides nothing from FxEvents.FxListener.
 */
public final class FxActivityListener implements FxEvents.FxListener {
    public final COM_IMPETUS_FxActivity activity;

    public FxActivityListener(COM_IMPETUS_FxActivity activity) {
        this.activity = activity;
    }
}
