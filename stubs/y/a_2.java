/* Stand-in for the compat permission check: hands on to androidx ContextCompat. */
package y;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
