/*
 * Stand-in for the platform's EGL context class. The host here has no GL driver, and the real class
 * loads the native EGL binding when EGL10's constants are first read (MainActivity.applyEffect reads
 * EGL_NO_SURFACE and EGL_NO_CONTEXT); this one gives no EGL, like a device without GL.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return null;
    }

    public abstract GL getGL();
}
