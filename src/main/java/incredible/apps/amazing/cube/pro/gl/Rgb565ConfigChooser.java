/*
 * Requests at least 4-bit color, then prefers configs nearest 5-6-5, with optional 16-bit depth.
 */
package incredible.apps.amazing.cube.pro.gl;

public class Rgb565ConfigChooser
        extends ComponentSizeChooser {
    public Rgb565ConfigChooser(boolean withDepthBuffer) {
        super(4, 4, 4, 0, withDepthBuffer ? 16 : 0, 0);
        this.redSize = 5;
        this.greenSize = 6;
        this.blueSize = 5;
    }
}
