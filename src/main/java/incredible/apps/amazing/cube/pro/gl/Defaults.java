/*
 * Holds the default for the rotationenabled preference read by CubeRenderer.
 */
package incredible.apps.amazing.cube.pro.gl;

public class Defaults {
    public static boolean rotationEnabledDefault = true;
}
