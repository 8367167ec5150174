/* Stand-in for TensorFlow's Tensor: holds a uint8 tensor's bytes or an int32 tensor's ints, with its shape. */
package org.tensorflow;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/** A tensor of shape {@code shape}, with uint8 {@code bytes} or int32 {@code ints}. */
public class Tensor {
    public final long[] shape;
    public final byte[] bytes;
    public final int[] ints;

    public Tensor(long[] shape, byte[] bytes, int[] ints) {
        this.shape = shape;
        this.bytes = bytes;
        this.ints = ints;
    }

    /** A uint8 tensor with a copy of the buffer's remaining bytes. */
    public static Tensor a(long[] shape, ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        return new Tensor(shape.clone(), bytes, null);
    }

    /** Writes the int32 values into the buffer. */
    public void e(IntBuffer buffer) {
        buffer.put(ints);
    }
}
