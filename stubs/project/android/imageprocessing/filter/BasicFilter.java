/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A filter draws each frame it takes with its fragment shader into a texture of its own and hands
 * that on. Input i is the sampler u_Texture{i}.
 */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
	private static final String VERTEX_SHADER = "attribute vec4 a_Position;\n"
			+ "attribute vec2 a_TexCoord;\n" + "varying vec2 v_TexCoord;\n"
			+ "void main() {\n" + "v_TexCoord = a_TexCoord;\n" + "gl_Position = a_Position;\n" + "}\n";
	protected int programHandle;
	private final int[] frameBuffer = new int[1];

	protected String getFragmentShader() {
		return "precision mediump float;\n" + "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n" + "void main() {\n"
				+ "gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" + "}\n";
	}

	/** Sets the filter's own uniforms while its program is in use. */
	protected void passShaderValues() {
	}

	public float getParameter(String paraName) {
		return 0;
	}

	public void setParameter(String paraName, float value) {
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		draw(new int[] { texture }, source.getWidth(), source.getHeight(), newData);
	}

	protected void draw(int[] textures, int width, int height, boolean newData) {
		if (programHandle == 0) {
			programHandle = GLES20.glCreateProgram();
			GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
			GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
			GLES20.glLinkProgram(programHandle);
		}
		if (texture_out == 0 || width != this.width || height != this.height) {
			this.width = width;
			this.height = height;
			destroyOutput();
			int[] texture = new int[1];
			GLES20.glGenTextures(1, texture, 0);
			texture_out = texture[0];
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
					GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
			GLES20.glGenFramebuffers(1, frameBuffer, 0);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
					GLES20.GL_TEXTURE_2D, texture_out, 0);
		}
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
		GLES20.glViewport(0, 0, width, height);
		GLES20.glUseProgram(programHandle);
		for (int i = 0; i < textures.length; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "u_Texture" + i), i);
		}
		passShaderValues();
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		passTextureToTargets(texture_out, newData);
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	private void destroyOutput() {
		super.destroy();
		if (frameBuffer[0] != 0) {
			GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
			frameBuffer[0] = 0;
		}
	}

	@Override
	public void destroy() {
		destroyOutput();
		if (programHandle != 0) {
			GLES20.glDeleteProgram(programHandle);
			programHandle = 0;
		}
	}
}
