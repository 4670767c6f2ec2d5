/*
 * Builds one GL program per filter, lazily on its first draw, from a fixed vertex shader and the
 * fragment shader a subclass returns. Each draw binds the input textures to units 0, 1, ..., sets
 * u_TexelSize and the subclass's uniforms, and renders a full-screen quad into an offscreen
 * texture sized to the input. It then hands that texture on through passOn. The framebuffer is
 * rebuilt whenever the size changes, and release frees all GL objects so the next draw recreates
 * them.
 */
package app.filter.engine.filter;

import android.opengl.GLES20;
import android.util.Log;

import app.filter.engine.output.TextureSource;
import app.filter.engine.util.TextureUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GL program drawn over a full-frame quad into this filter's own framebuffer texture, which is
 * then handed on to the targets. Input textures are bound as u_Texture0, u_Texture1, ...; the
 * fragment shader reads them at v_TexCoord.
 */
public class ShaderFilter extends TextureSource {
    /**
     * Passes the clip-space position through and forwards the texture coordinate to the fragment
     * shader.
     */
    public static final String VERTEX_SHADER = "attribute vec4 a_Position;\nattribute vec2 a_TexCoord;\nvarying vec2 v_TexCoord;\nvoid main()\n{\nv_TexCoord = a_TexCoord;\ngl_Position = a_Position;\n}\n";
    public static final String PASS_THROUGH_SHADER = "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main()\n{\ngl_FragColor = texture2D(u_Texture0, v_TexCoord);\n}\n";

    /**
     * Interleaved x, y, u, v per vertex, in triangle-strip order, covering clip space from -1 to 1
     * and texture space from 0 to 1.
     */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f};

    /** The fragment shader used when a subclass does not write its own. */
    public String fragmentShader = PASS_THROUGH_SHADER;
    /** False until the program is built; set it back to false to rebuild after a shader change. */
    public boolean initialized;

    protected int program;
    private int framebuffer;
    private int outputTexture;
    /**
     * The size the current framebuffer texture was allocated at; compared with width and height on
     * each draw.
     */
    private int framebufferWidth;
    private int framebufferHeight;
    /**
     * A direct buffer in native order is needed for glVertexAttribPointer to read the client-side
     * array.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);

    public String getFragmentShader() {
        return fragmentShader;
    }

    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        // A texture coming back from this filter itself keeps the current size; any other source
        // sets the output size to its own.
        if (source != this) {
            width = source.width;
            height = source.height;
        }
        draw(new int[]{texture}, newData);
    }

    /**
     * Sets this filter's own uniforms; the program is in use when it is called.
     */
    protected void passShaderValues() {
    }

    /**
     * Unknown names give -1, and glUniform calls on -1 are ignored, so shaders without u_TexelSize
     * still draw.
     */
    protected int uniform(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    protected void draw(int[] textures, boolean newData) {
        // With no known size nothing is drawn and nothing is passed on.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (!initialized) {
            buildProgram();
        }
        // Example: after a 400x300 input, a 800x600 one replaces the texture and framebuffer.
        if (framebuffer == 0 || framebufferWidth != width || framebufferHeight != height) {
            buildFramebuffer();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Texture i is bound to unit i and its sampler uniform is told that unit.
            GLES20.glUniform1i(uniform("u_Texture" + i), i);
        }
        // One pixel in texture coordinates: a width of 400 gives 0.0025.
        GLES20.glUniform2f(uniform("u_TexelSize"), 1f / width, 1f / height);
        passShaderValues();
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        quad.position(0);
        // A stride of 16 bytes is four floats; the position uses the first two of each vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        // The texture coordinate starts two floats into each vertex.
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        // The default framebuffer is restored before targets run, so each target binds its own.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        passOn(outputTexture, newData);
    }

    private void buildProgram() {
        // A rebuild after initialized was cleared deletes the old program first.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Link and compile failures are only logged.
        if (status[0] == 0) {
            Log.e("ShaderFilter", "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        // Shaders attached to a program are only flagged for deletion and live on with it.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        initialized = true;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("ShaderFilter", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private void buildFramebuffer() {
        deleteFramebuffer();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        outputTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        TextureUtils.setParameters();
        // A null pointer allocates RGBA storage of the current size without filling it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        framebufferWidth = width;
        framebufferHeight = height;
    }

    private void deleteFramebuffer() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            framebuffer = 0;
            outputTexture = 0;
        }
    }

    /**
     * Clearing initialized makes the next draw build the program again.
     */
    @Override
    public void release() {
        deleteFramebuffer();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        initialized = false;
    }
}
