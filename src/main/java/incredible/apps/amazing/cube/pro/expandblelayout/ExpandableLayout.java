package incredible.apps.amazing.cube.pro.expandblelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.SettingsCube;
import incredible.apps.amazing.cube.pro.Styleable;

/**
 * A header that toggles a content area when clicked. The content starts hidden, and both layouts
 * come from XML attributes.
 */
public class ExpandableLayout extends RelativeLayout {
	
	private FrameLayout headerLayout;
	FrameLayout contentLayout;
	Integer duration;
	
	boolean isAnimating = false;
	boolean isContentVisible = true;
	
	/**
	 * This constructor skips initViews, so header, content and duration stay null and no click
	 * handling is set up.
	 */
	public ExpandableLayout(Context context) {
		super(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		View view = inflate(context, R.layout.view_expandable, this);

		//Init header view
		headerLayout = view.findViewById(R.id.view_expandable_headerlayout);

		//Get header and content view id's from attrs, -1 if none
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);
		// Indexes 0, 1 and 2 are positions in Styleable.ExpandableLayout: header layout, content
		// layout and duration.
		int headerLayoutId = attributeArray.getResourceId(0, -1);
		int contentLayoutId = attributeArray.getResourceId(1, -1);
        
		//Init the content layout that will hold the custom view
		contentLayout = view.findViewById(R.id.view_expandable_contentLayout);

		//If header and/or content are missing
		if (headerLayoutId == -1 || contentLayoutId == -1){
			// Both layouts are required. This check runs before isInEditMode, so it also throws in
			// the editor preview.
			attributeArray.recycle();
			throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
		}

		//If in Editor mode return
		if (isInEditMode()) { attributeArray.recycle(); return; }

		//Get the duration set by the user
		duration = attributeArray.getInt(2, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

		//Init header layout 
		View headerView = inflate(context, headerLayoutId, null);
		// The header fills the width; the content wraps in both directions.
		ViewGroup.LayoutParams headerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(headerViewParams);
		//Add the header view to "headerLayout"
		headerLayout.addView(headerView);

		//Init content layout 
		View contentView = inflate(context, contentLayoutId, null);
		ViewGroup.LayoutParams contentViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(contentViewParams);

		//Add the content view to "contentLayout" and hide it
		contentLayout.addView(contentView);
		contentLayout.setVisibility(View.GONE);
		
		headerLayout.setOnClickListener(new HeaderClickListener(this));

		//Free the attributes
		attributeArray.recycle();
	}

	/**
	 * Sums getTop() up the parent chain, stopping at the view whose parent is the root. For
	 * example, a child at top 40 inside a parent at top 100 under the root gives 140.
	 */
	private int getTopOffset(View child){
		int offset = 0;
		if(child.getParent() == child.getRootView())
			offset = child.getTop();
		else{
			offset = (child.getTop() + getTopOffset((View)child.getParent()));
		}
		return offset;
	}
	
	/**
	 * Expands at once, with no animation.
	 */
	final void expandView(View view) {
		// Measured at this layout's width, with its height left free.
		view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		final int calculatedHeight = view.getMeasuredHeight();
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);// Make it visible

		int start = getTopOffset(view);
		// Reports the range ending at the view's offset, clamped at 0. An offset of 500 with
		// height 200 gives 300..500; an offset of 150 gives 0..200.
		start = start > calculatedHeight ? (start - calculatedHeight) : 0;
		view.getLayoutParams().height = calculatedHeight;
		view.requestLayout();
		view.invalidate();

		SettingsCube.onContentExpanded(start,start + calculatedHeight);
	}

	/**
	 * Animated collapse. The duration in ms equals the height in dp, e.g. 300 px at density 2.0
	 * gives 150 ms.
	 */
	final void collapseView(View view) {
		final int originalHeight = view.getMeasuredHeight();
		Animation animation = new ExpandAnimation(this,view, originalHeight);
		animation.setAnimationListener(new CollapseAnimationListener(this));
		animation.setDuration((int) (originalHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
	}

	/**
	 * @return The {@link FrameLayout} that will hold your header
	 */
	public FrameLayout getHeaderLayout(){
		return headerLayout;
	}

	/**
	 * @return The {@link FrameLayout} that will hold your content layout
	 */
	public FrameLayout getContentLayout(){
		return contentLayout;
	}
}
