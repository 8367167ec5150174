/* Stand-in for the image loader's cache key interface: Glide's Key. */
package t1;

/** A cache key (e.g. a signature) usable wherever Glide takes a Key. */
public interface f extends com.bumptech.glide.load.Key {
}
