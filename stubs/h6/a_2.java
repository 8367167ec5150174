/*
 * Stand-in for TensorFlow's Android inference interface: a session on the segmentation model (see Session; the
 * model file is not read), its runner, and the names and tensors of the current feeds and fetches.
 */
package h6;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

import org.tensorflow.Session;
import org.tensorflow.Tensor;
import org.tensorflow.contrib.android.RunStats;

/** The model: session {@code b}, runner {@code c_4}, feed names/tensors {@code d}/{@code e}, fetch names/outputs {@code f}/{@code g}. */
public class a_2 {
    public Session b;
    public Session.b_2 c_4;
    public List<String> d = new ArrayList<>();
    public List<Tensor> e = new ArrayList<>();
    public ArrayList<String> f = new ArrayList<>();
    public List<Tensor> g = new ArrayList<>();
    /** Stats of the runs; made on the first run. */
    public RunStats h;

    /** A node name split into the operation {@code a} and output index {@code b} ("name:1"; no index is 0). */
    public static class a_3 {
        public String a;
        public int b;

        public static a_3 a(String name) {
            a_3 node = new a_3();
            int colon = name.lastIndexOf(':');
            node.a = colon < 0 ? name : name.substring(0, colon);
            node.b = colon < 0 ? 0 : Integer.parseInt(name.substring(colon + 1));
            return node;
        }
    }

    public a_2(AssetManager assets) {
        b = new Session();
        c_4 = b.new b_2();
    }

    /** Forgets the feeds. */
    public void a() {
        d.clear();
        e.clear();
    }

    /** Forgets the fetches and the last outputs. */
    public void b() {
        f.clear();
        g.clear();
    }
}
