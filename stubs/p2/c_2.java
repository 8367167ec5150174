/* Stand-in for the image loader's object signature: hands on to Glide's ObjectKey. */
package p2;

import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

/** A signature made from one object (here the app's version). */
public class c_2 implements t1.f {
    public final ObjectKey key;

    public c_2(String value) {
        key = new ObjectKey(value);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && key.equals(((c_2) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
