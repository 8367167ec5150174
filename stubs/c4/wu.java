/* Stand-in for the ad SDK's native ad options parcel. */
package c4;

/** Native ad options; the stand-in keeps only the video options {@code f}. */
public class wu {
    public final zr f;

    public wu(int version, boolean returnUrlsForImages, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, zr videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.f = videoOptions;
    }
}
