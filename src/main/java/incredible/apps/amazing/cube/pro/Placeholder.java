package incredible.apps.amazing.cube.pro;

/**
 * Has no members, and being final it cannot be extended.
 */
public final class Placeholder {

}
