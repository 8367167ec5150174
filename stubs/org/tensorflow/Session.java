/*
 * Stand-in for TensorFlow's Session and its runner. The trained segmentation model can't be had: running it turns
 * the fed "ImageTensor" (uint8, shape {1, height, width, 3}) into "SemanticPredictions", one int label a pixel:
 * 15 (person) where the pixel differs clearly from the image's average border colour, else 0.
 */
package org.tensorflow;

import java.util.ArrayList;
import java.util.List;

/** A session on the segmentation graph; {@code new b_2()} gives a runner. */
public class Session {
    /** Label of a person pixel. */
    public static final int PERSON = 15;
    /** Summed RGB difference from the border colour above which a pixel is a person. */
    public static final int THRESHOLD = 60;

    /** A run's outputs {@code a} (in the order fetched) and its metadata {@code b}. */
    public static class a_2 {
        public List<Tensor> a = new ArrayList<>();
        public byte[] b;
    }

    /** Runner: feeds {@code a} with their tensors {@code b}, fetches {@code c}, run options {@code e}. */
    public class b_2 {
        public List<g6.c_2> a = new ArrayList<>();
        public List<Tensor> b = new ArrayList<>();
        public List<g6.c_2> c = new ArrayList<>();
        public byte[] e;

        /** The graph's operation of that name. */
        public Operation a(String name) {
            return new Operation(name);
        }

        /** Runs the graph; with metadata true the run's metadata comes back in {@code b}. */
        public a_2 b(boolean metadata) {
            Tensor image = null;
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).a.a.equals("ImageTensor")) {
                    image = b.get(i);
                }
            }
            a_2 run = new a_2();
            for (g6.c_2 fetch : c) {
                if (image == null || !fetch.a.a.equals("SemanticPredictions")) {
                    throw new IllegalArgumentException("Cannot compute " + fetch.a.a + " from the fed tensors");
                }
                run.a.add(segment(image));
            }
            run.b = metadata ? new byte[0] : null;
            return run;
        }
    }

    /** Labels each pixel of the {1, height, width, 3} image: PERSON where it differs from the border colour. */
    static Tensor segment(Tensor image) {
        int height = (int) image.shape[1];
        int width = (int) image.shape[2];
        byte[] rgb = image.bytes;
        long[] border = new long[3];
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    int offset = (y * width + x) * 3;
                    for (int ch = 0; ch < 3; ch++) {
                        border[ch] += rgb[offset + ch] & 0xff;
                    }
                    count++;
                }
            }
        }
        int[] labels = new int[width * height];
        for (int index = 0; index < labels.length; index++) {
            int difference = 0;
            for (int ch = 0; ch < 3; ch++) {
                difference += Math.abs((rgb[index * 3 + ch] & 0xff) - (int) (border[ch] / count));
            }
            labels[index] = difference > THRESHOLD ? PERSON : 0;
        }
        return new Tensor(new long[] {1, height, width}, null, labels);
    }
}
