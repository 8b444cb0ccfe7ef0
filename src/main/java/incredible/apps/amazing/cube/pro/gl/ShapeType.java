package incredible.apps.amazing.cube.pro.gl;

/**
 * SQUARE is the plain square, with no border.
 */
public enum ShapeType {
    SQUARE,
    SQUARE_WITH_BORDER, // Bordered square shape
    CIRCLE, // Circular shape
    HEART, // Heart Shape
    ROUNDED_CORNER, // Rounded corner square shape
    HEXAGON, // Hexagonal shape
}
