/*
 * Binds TexturedCube to the inner cube's preference keys; all loading and drawing are inherited.
 */
package incredible.apps.amazing.cube.pro.gl;

/**
 * The inner cube, textured with the inner images chosen in SelectInnerImageActivity.
 */
public class InnerCube extends TexturedCube {

	public InnerCube() {
		super("mprefchoosecustominner", "mprefinner", "innerimg", "mprefdefaultinner");
	}
}
