/* Stand-in for the crop library's overlay view (the type of CropImageView.h): holds the crop ratio. */
package com.theartofdev.edmodo.cropper;

/** The crop ratio X:Y; both start at 1. */
public class CropOverlayView {
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    public void setAspectRatioX(int x) {
        aspectRatioX = x;
    }

    public void setAspectRatioY(int y) {
        aspectRatioY = y;
    }
}
