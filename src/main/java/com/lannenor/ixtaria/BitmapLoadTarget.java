/*
 * Completes the main activity's image load: when the bitmap arrives, it closes the task's progress
 * dialog, parks the bitmap in a static field and opens the effects screen.
 */
package com.lannenor.ixtaria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapLoadTarget extends n2.c_2<Bitmap> {
       public final COM_IMPETUS_MainActivity.ImageLoadTask owner;
        public BitmapLoadTarget(COM_IMPETUS_MainActivity.ImageLoadTask owner){
            this.owner=owner;
        }
        @Override
        public void i(Drawable placeholder) {
            // Do nothing
        }

        @Override
        public void j(Object resource) {
            Bitmap bitmap = (Bitmap) resource;
            owner.pro.dismiss();
            // FxImageLoader copies this static bitmap when the effects screen starts; the Intent
            // carries no image.
            COM_IMPETUS_MainActivity.previewBitmap = bitmap;
            owner.activity.startActivity(new Intent(owner.activity, COM_IMPETUS_FxActivity.class));
        }
    }
