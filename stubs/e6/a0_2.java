/*
 * Stand-in for the GL image library's off-screen pixel buffer. No EGL or GL is had here: EGL10 and GL10 are
 * java.lang.reflect.Proxy objects whose calls do nothing, except that GL10.glReadPixels hands back the renderer's
 * current image, rows bottom-up as GL reads them.
 */
package e6;

import android.graphics.Bitmap;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/** Pixel buffer of {@code b} x {@code c} owned by the thread named {@code l}; {@code a} is the renderer. */
public class a0_2 {
    public p_2 a;
    public int b;
    public int c;
    public Bitmap d;
    public EGL10 e;
    public EGLDisplay f;
    public EGLConfig h;
    public EGLContext i;
    public EGLSurface j;
    public GL10 k;
    public String l;

    public a0_2(int width, int height) {
        b = width;
        c = height;
        e = proxy(EGL10.class);
        k = proxy(GL10.class);
        f = new EGLDisplay() { };
        h = new EGLConfig() { };
        // There is no GL context; the EGL proxy answers null.
        i = e.eglCreateContext(f, h, EGL10.EGL_NO_CONTEXT, null);
        j = new EGLSurface() { };
        l = Thread.currentThread().getName();
    }

    /** An object of the interface whose calls do nothing and answer true, 0 or null. */
    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(a0_2.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            if (method.getName().equals("glReadPixels")) {
                readPixels((int) args[0], (int) args[1], (int) args[2], (int) args[3], (IntBuffer) args[6]);
                return null;
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return true;
            }
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }

    private static Object objectMethod(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            default:
                return "a0_2 proxy";
        }
    }

    /** Writes the renderer's image, as copyPixelsToBuffer gives it, into out; GL row 0 is the bottom row. */
    private void readPixels(int x, int y, int width, int height, IntBuffer out) {
        Bitmap image = a == null ? null : a.image;
        if (image == null) {
            return;
        }
        if (image.getConfig() != Bitmap.Config.ARGB_8888) {
            image = image.copy(Bitmap.Config.ARGB_8888, false);
        }
        int imageWidth = image.getWidth();
        IntBuffer raw = IntBuffer.allocate(imageWidth * image.getHeight());
        image.copyPixelsToBuffer(raw);
        int[] pixels = raw.array();
        for (int row = 0; row < height; row++) {
            out.put(pixels, (image.getHeight() - 1 - y - row) * imageWidth + x, width);
        }
    }
}
