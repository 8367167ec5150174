/*
 * Scans a saved image into the media store. When the scan completes, it shows a success toast,
 * records the file path in AppUtils and opens the preview screen.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.AppUtils;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

public final class MediaScanClient implements android.media.MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final COM_IMPETUS_FxActivity.SaveImageTask taskOwner;
        public MediaScanClient(COM_IMPETUS_FxActivity.SaveImageTask taskOwner ,String filePath){
            this.taskOwner=taskOwner;
            this.filePath=filePath;
        }
        @Override
        public void onMediaScannerConnected() {
            Log.e("AAA","scan connect");
            MediaScannerConnection scannerConnection = taskOwner.activity.mediaScanner;
            // The MIME type comes from the path's extension: for example, "/pics/a.png" gives
            // "png" and then "image/png". With no match, the MIME type stays null.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            String mimeType = null;
            if (fileExtension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }
            scannerConnection.scanFile(filePath, mimeType);
        }

        // Callback function called when media scanner has finished scanning the file
        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Show a toast to indicate successful file saving
            taskOwner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The scan callback may arrive off the main thread, which is why this toast is
                    // posted to the UI thread.
                    Toast.makeText(taskOwner.activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });
            // The saved path and source type 0 are left in AppUtils statics for the preview
            // screen, which starts only after the scan finishes.
            AppUtils.imagePath = filePath;
            AppUtils.sourceType = 0;
            taskOwner.activity.startActivity(new Intent(taskOwner.activity.activity,
                    COM_IMPETUS_Preview.class));
        }
    }
