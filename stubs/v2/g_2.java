/* Stand-in for the ad SDK's banner view (AdView): a FrameLayout that shows nothing. */
package v2;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view; it keeps its unit id and size, and a load shows nothing. */
public class g_2 extends FrameLayout {
    public String adUnitId;
    public f adSize;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    /** Loads a banner: nothing to show. */
    public void a(e_2 request) {
    }
}
