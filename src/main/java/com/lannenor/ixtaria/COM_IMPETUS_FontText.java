/*
 * A text view that, when inflated from a layout, sets its typeface to Poppins-Regular.otf from the
 * app assets with the bold style flag.
 */
package com.lannenor.ixtaria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class COM_IMPETUS_FontText extends TextView {
    public COM_IMPETUS_FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Poppins-Regular.otf"),Typeface.BOLD);
    }
}
