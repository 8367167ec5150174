/* Stand-in for the compat popup helper: hands on to androidx PopupWindowCompat. */
package j0;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class h_2 {
    /** Shows the popup under the anchor, offset by x and y, aligned by gravity. */
    public static void c(PopupWindow popup, View anchor, int x, int y, int gravity) {
        PopupWindowCompat.showAsDropDown(popup, anchor, x, y, gravity);
    }
}
