/*
 * Binds TexturedCube to the outer cube's preference keys; all loading and drawing are inherited.
 */
package incredible.apps.amazing.cube.pro.gl;

/**
 * The outer cube, textured with the outer images chosen in SelectOuterImageActivity.
 */
public class OuterCube extends TexturedCube {

	public OuterCube() {
		super("mprefchoosecustomouter", "mprefouter", "ouerimg", "mprefdefaultOuter");
	}
}
