/*
 * Two GLSL ES source strings for drawing an external OES texture, with position and texture
 * coordinates each transformed by a 4x4 matrix uniform.
 */
package unnamed;

public class ShaderSources {
    public static String VERTEX_SHADER =
    "attribute vec4 vPosition;\n" +
    "attribute vec2 vCoord;\n" +
    "uniform mat4 vMatrix;\n" +
    "uniform mat4 vCoordMatrix;\n" +
    "varying vec2 textureCoordinate;\n" +
    "\n" +
    "void main(){\n" +
    "    gl_Position = vMatrix*vPosition;\n" +
    "    textureCoordinate = (vCoordMatrix*vec4(vCoord,0,1)).xy;\n" +
    "}";
    /**
     * Alpha comes from the red channel sampled at a horizontal offset; the %f must be replaced,
     * e.g. with String.format, before compiling.
     */
    public static String FRAGMENT_SHADER =
    "#extension GL_OES_EGL_image_external : require\n" +
    "precision mediump float;\n" +
    "varying vec2 textureCoordinate;\n" +
    "uniform samplerExternalOES vTexture;\n" +
    "void main() {\n" +
    "      gl_FragColor = vec4(texture2D(vTexture, textureCoordinate).rgb, texture2D(vTexture, textureCoordinate + vec2(-%f, 0)).r);\n" +
    "}";
}
