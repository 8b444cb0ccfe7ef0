/*
 * Draws an HSV color picker and lets touches change it. An inner disc takes hue from the angle and
 * saturation from the distance to the centre. A right half ring takes value from its angle, 0 at
 * the top to 1 at the bottom, and a left half ring is filled with the current color. Touches write
 * the shared hsv array and onDraw reads it. onSizeChanged derives every radius, path and the wheel
 * bitmap from the width, so it has to run before onDraw.
 */
package incredible.apps.amazing.cube.pro.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
	// sizes and margins
	private int radius;
	private final int strokeWidth = 2;
	private final int markerSize = 5;
	private final int ringMargin = 10;
	private final int barWidth = 4;
	private int handleRadius;
	private int padding;
	private int triangleSize;
	private int outerRadius;
	private int innerRadius;
	private int ringWidth;

	// color in HSV representation
	private float[] hsv = new float[] { 0, 0, 1 };

	// paint objects
	private Paint shaderPaint;
	private Paint ringPaint;
	private Paint fillPaint;
	private Paint handleStrokePaint;
	private Paint indicatorPaint;
	private Paint trianglePaint;
	
	// gdi objects
	private Matrix rotationMatrix;
	private Bitmap wheelBitmap;
	private Path outerPath;
	private Path innerPath;
	private Path trianglePath;
	private RectF outerRect;
	private RectF innerRect;
	private RectF handleRect;

	public ColorWheelView(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Paints the disc once per size. A sweep of stops 30 degrees apart gives hue equal to the
	 * screen angle plus 180, so the right edge is hue 180. Over it lies a radial fade from opaque
	 * white at the centre to transparent at radius, so saturation runs from 0 at the centre to 1
	 * at the rim. It reads the radius field, which must be set first.
	 */
	private Bitmap createHueBitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		int[] hueColors = new int[13];
		float[] hsv = { 0, 1, 1 };
		for (int i = 0; i < hueColors.length; i++) {
			hsv[0] = (i * 30 + 180) % 360;
			hueColors[i] = Color.HSVToColor(hsv);
		}
		// Repeats the first stop at the end so the sweep joins without a seam.
		hueColors[12] = hueColors[0];
		SweepGradient hueShader = new SweepGradient(w / 2, h / 2, hueColors,
				null);
		RadialGradient radialShader = new RadialGradient(w / 2, h / 2, radius,
				Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
		ComposeShader shader = new ComposeShader(hueShader, radialShader,
				PorterDuff.Mode.SRC_OVER);
		shaderPaint.setShader(shader);
		new Canvas(bitmap).drawCircle(w / 2, h / 2, radius, shaderPaint);
		return bitmap;
	}

	private void initPaints() {
		// handle
		handleStrokePaint = new Paint();
		handleStrokePaint.setStyle(Paint.Style.STROKE);
		handleStrokePaint.setStrokeWidth(strokeWidth);
		handleStrokePaint.setARGB(128, 0, 0, 0);

		// value bar
		indicatorPaint = new Paint();
		indicatorPaint.setStyle(Paint.Style.STROKE);
		indicatorPaint.setStrokeWidth(strokeWidth);
		
		// value triangle
		trianglePaint = new Paint();

		// color wheel
		shaderPaint = new Paint();
		shaderPaint.setAntiAlias(true);
		shaderPaint.setDither(true);

		// value ring
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setDither(true);

		// current color
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);

		// gdi objects
		outerPath = new Path();
		innerPath = new Path();
		trianglePath = new Path();
		outerRect = new RectF();
		innerRect = new RectF();
		handleRect = new RectF();
	}

	private void drawTriangle(Canvas canvas) {
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		double angle = (hsv[2] - 0.5f) * Math.PI;
		// half the angular width of the triangle
		double halfSpread = 0.032724923474893676;
		double angleLeft = angle + halfSpread;
		double angleRight = angle - halfSpread;
		// The tip touches the outer edge at the value angle, and the two base corners sit
		// triangleSize further out, one half spread to either side.
		double x3 = Math.cos(angle) * outerRadius;
		double y3 = Math.sin(angle) * outerRadius;
		double x1 = Math.cos(angleLeft) * (outerRadius + triangleSize);
		double y1 = Math.sin(angleLeft) * (outerRadius + triangleSize);
		double x2 = Math.cos(angleRight) * (outerRadius + triangleSize);
		double y2 = Math.sin(angleRight) * (outerRadius + triangleSize);
		trianglePath.reset();
		trianglePath.moveTo((float)x3+x, (float)y3+y);
		trianglePath.lineTo((float)x1+x, (float)y1+y);
		trianglePath.lineTo((float)x2+x, (float)y2+y);
		trianglePath.lineTo(x+(float)x3, y+(float)y3);
		trianglePaint.setColor(Color.HSVToColor(hsv));
		// Fill is set on every call because the outline pass below leaves the paint in stroke
		// mode.
		trianglePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(trianglePath, trianglePaint);
		trianglePaint.setStyle(Paint.Style.STROKE); 
		trianglePaint.setStrokeJoin(Paint.Join.ROUND);
		trianglePaint.setColor(Color.BLACK);
		canvas.drawPath(trianglePath, trianglePaint);
	}

	/**
	 * Returns the color selected on the ColorWheelView
	 */
	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// get center point
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;

		// draw color wheel
		canvas.drawBitmap(wheelBitmap, cx - radius, cy - radius, null);

		// draw current color
		fillPaint.setColor(Color.HSVToColor(hsv));
		canvas.drawPath(outerPath, fillPaint);

		// draw value ring
		float[] tempHSV = { hsv[0], hsv[1], 1 };
		// Sweeps black to the full-value hue to white around the whole circle. The 270 degree
		// rotation starts black at the top, so the right half ring runs from black at the top to
		// the full-value color at the bottom, matching value 0 to 1.
		SweepGradient ring = new SweepGradient(cx, cy, new int[] { Color.BLACK,
				Color.HSVToColor(tempHSV), Color.WHITE }, null);
		ring.setLocalMatrix(rotationMatrix);
		ringPaint.setShader(ring);
		canvas.drawPath(innerPath, ringPaint);

		// draw handle
		float r = (float) Math.toRadians(hsv[0]);
		// Inverts the touch mapping: the screen angle is hue minus 180, so negating cos and sin of
		// the hue lands on the touched point, saturation times radius from the centre.
		int dX = (int) (-Math.cos(r) * hsv[1] * radius) + cx;
		int dY = (int) (-Math.sin(r) * hsv[1] * radius) + cy;
		// The handle's diameter is 7.5% of the disc radius; with radius 116 it is about 8.7
		// pixels.
		float adjust = 7.5f / 100f;
		float w = radius * adjust;
		int x1 = (int) (dX - (w / 2f));
		int y1 = (int) (dY - (w / 2f));
		handleRect.set(x1, y1, x1 + w, y1 + w);
		canvas.drawOval(handleRect, handleStrokePaint);

		// draw value indicator
		indicatorPaint.setColor(Color.HSVToColor(new float[] { 0, 0,
				1 - hsv[2] }));
		double angle = (hsv[2] - 0.5f) * Math.PI;
		float sX1 = innerRadius * (float) Math.cos(angle);
		float sY1 = innerRadius * (float) Math.sin(angle);
		float sX2 = outerRadius * (float) Math.cos(angle);
		float sY2 = outerRadius * (float) Math.sin(angle);
		canvas.drawLine(sX1 + cx, sY1 + cy, sX2 + cx, sY2 + cy, indicatorPaint);
		if (triangleSize > 0)
			drawTriangle(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int size = Math.min(w, h);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Unwraps the bundle from onSaveInstanceState so View gets back its own state; any other
		// state reaches View unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			hsv = bundle.getFloatArray("color");
			state = bundle.getParcelable("super");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putFloatArray("color", hsv);
		state.putParcelable("super", super.onSaveInstanceState());
		return state;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		// calculate parameters relative to size
		int cx = width / 2;
		int cy = height / 2;
		// All sizes scale with the width. For width 400 they are handleRadius 20, padding 8,
		// triangleSize 16, ringWidth 40, outerRadius 176, innerRadius 136 and disc radius 116,
		// which gives a 232-pixel bitmap.
		handleRadius = width * 5 / 100;
		padding = width * 2 / 100;
		triangleSize = width * 4 / 100;
		ringWidth = width * 10 / 100;
		outerRadius = width / 2 - padding - triangleSize;
		innerRadius = outerRadius - ringWidth;
		radius = innerRadius - handleRadius;
		outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy
				+ outerRadius);
		innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy
				+ innerRadius);
		wheelBitmap = createHueBitmap(radius * 2, radius * 2);
		// create rotation matrix
		rotationMatrix = new Matrix();
		// Rotates the value ring's sweep so it starts at the top instead of the right.
		rotationMatrix.preRotate(270, width / 2, height / 2);
		// set paths, dropping those of an earlier size
		outerPath.reset();
		// Left half ring: from the top through the left to the bottom along the outer edge, then
		// back up along the inner edge.
		outerPath.arcTo(outerRect, 270, -180);
		outerPath.arcTo(innerRect, 90, 180);

		innerPath.reset();
		// Right half ring, traced the same way on the other side.
		innerPath.arcTo(outerRect, 270, 180);
		innerPath.arcTo(innerRect, 90, -180);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getX();
			int y = (int) event.getY();
			int dx = x - getWidth() / 2;
			int dy = y - getHeight() / 2;
			double distance = Math.sqrt(dx * dx + dy * dy);
			if (distance <= radius) { // check, if the touch point is on the color wheel
				// atan2 gives the clockwise screen angle from -180 to 180, and adding 180 matches
				// the bitmap's hue. A touch right of centre at half the radius gives hue 180 and
				// saturation 0.5.
				hsv[0] = (float) (Math.toDegrees(Math.atan2(dy, dx)) + 180f);
				hsv[1] = Math.max(
						0f,
						Math.min(1f, (float) (distance / radius)));
				invalidate();
				return true;
			}
			if ( x >= getWidth()/2 && distance >= innerRadius ) { // right half, on the value ring
				double angle = Math.atan2(dy, dx);
				// The angle runs from -pi/2 at the top to pi/2 at the bottom, so value goes from 0
				// to 1; a touch down and right at 45 degrees gives 0.75. Any distance from
				// innerRadius outward counts, including past the outer edge.
				hsv[2] = (float) Math.max(0, Math.min(1, 0.5 + angle / Math.PI));
				invalidate();
			}
			// Touches between the disc and the ring, or on the left, change nothing but are still
			// consumed, so the gesture stays with this view.
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Set a new color to ColorWheelView
	 */
	public void setColor(int color) {
		// Writes into the existing hsv array in place and requests no redraw.
		Color.colorToHSV(color, hsv);
	}
}
