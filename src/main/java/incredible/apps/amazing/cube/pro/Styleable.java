package incredible.apps.amazing.cube.pro;

/**
 * Attribute sets read with obtainStyledAttributes. Each array must be in ascending id order, so
 * values/attrs.xml declares the attributes in the order listed here.
 */
public final class Styleable {

	/** Header layout, content layout and duration, at indexes 0, 1 and 2. */
	public static final int[] ExpandableLayout = {
			R.attr.el_headerLayout,
			R.attr.el_contentLayout,
			R.attr.el_duration
	};
}
