/*
 * Reports a failed save on the effects screen: it hides the progress layout shown by
 * SaveClickListener and shows a failure toast.
 */
package com.lannenor.ixtaria;

import android.view.View;
import android.widget.Toast;

public final class SaveFailedRunnable implements Runnable {

        public final COM_IMPETUS_FxActivity.SaveImageTask saveTask;

        public SaveFailedRunnable(COM_IMPETUS_FxActivity.SaveImageTask saveTask){
            this.saveTask=saveTask;
        }
        @Override
        public void run() {

            // Being a Runnable, it can be posted to the UI thread, where views may be touched.
            saveTask.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(saveTask.activity, "Image not Saved", Toast.LENGTH_SHORT).show();
        }
}
