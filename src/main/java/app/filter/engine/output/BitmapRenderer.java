/*
 * Sets up a private EGL context and a pbuffer the size of the bitmap, then uploads the bitmap as a
 * texture. It feeds that texture to the graph with the renderer as the source, so the graph takes
 * the bitmap's size. The renderer listens as a target to read the graph's final texture back into
 * a new ARGB_8888 bitmap. The target is then removed, the graph is released, and the input texture
 * is deleted. The EGL surface and context are torn down even when the graph throws.
 */
package app.filter.engine.output;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import app.filter.engine.util.TextureUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Runs a filter graph over a bitmap offscreen: an EGL pbuffer context of its own, the bitmap as
 * the input texture, the graph, then glReadPixels of what the graph hands back. Everything it
 * made, and the graph's GL objects, are freed before it returns.
 */
public class BitmapRenderer extends TextureSource {
    private Bitmap result;

    /**
     * Each call uses a fresh renderer, so no state is shared between renders.
     */
    public static Bitmap render(TextureSource filter, Bitmap input) {
        return new BitmapRenderer().run(filter, input);
    }

    private Bitmap run(TextureSource filter, Bitmap input) {
        // The graph reads these as the source size, and the readback below uses them as well.
        width = input.getWidth();
        height = input.getHeight();
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        // An RGBA 8-bit, ES 2 capable config that can back a pbuffer.
        int[] configAttributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCount = new int[1];
        EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
        try {
            int texture = TextureUtils.loadTexture(input);
            // Registered first so the graph's output comes back to onTextureReady here.
            filter.addTarget(this);
            // Drawing runs synchronously: by the time this returns, the result has been read back.
            filter.onTextureReady(texture, this, true);
            // Removed so the graph keeps no reference to this finished renderer.
            filter.targets.remove(this);
            // The graph's GL objects must be freed while this context is still current.
            filter.release();
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        } finally {
            // The context is released from the thread before the surface and context are
            // destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
        }
        return result;
    }

    /**
     * Reads the graph's output texture back into the result bitmap.
     */
    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        // A temporary framebuffer wraps the texture so glReadPixels can read from it.
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        // Four bytes per pixel: a 1000x800 bitmap needs 3,200,000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        // The RGBA bytes are copied straight into the ARGB_8888 bitmap.
        result.copyPixelsFromBuffer(pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
    }
}
