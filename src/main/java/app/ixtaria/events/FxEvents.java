package app.ixtaria.events;

/**
 * Events the editor screen listens for.
 */
public final class FxEvents {
    /**
     * Told the colour that the user picked in the colour picker.
     */
    public interface FxListener {
        void onOk(int color);
    }
}
