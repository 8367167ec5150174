/* Stand-in for the GL image library's renderer: it keeps the filter and the image; drawing passes the image through. */
package e6;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Renderer: work queued with {@link #d} runs at the next {@link #onDrawFrame}. */
public class p_2 implements GLSurfaceView.Renderer {
    /** Flip flags (horizontal, vertical). */
    public boolean n;
    public boolean o;
    /** Rotation and scale type. */
    public int m;
    public int p;
    /** The current filter. */
    public f filter;
    /** The current image, or null. */
    public Bitmap image;
    /** Work waiting for the next frame. */
    public final List<Runnable> queue = new ArrayList<>();

    public p_2(f filter) {
        this.filter = filter;
    }

    /** Fits the drawing to the image (nothing to fit when pixels pass through). */
    public void b() {
    }

    /** Queues work for the next frame. */
    public void d(Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /** Runs the queued work; the image itself is drawn as is. */
    @Override
    public void onDrawFrame(GL10 gl) {
        List<Runnable> work;
        synchronized (queue) {
            work = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable runnable : work) {
            runnable.run();
        }
    }
}
