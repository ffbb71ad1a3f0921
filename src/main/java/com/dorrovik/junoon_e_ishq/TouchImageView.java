package com.dorrovik.junoon_e_ishq;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page image that starts fitted in the view, zooms with a two-finger pinch and moves with a
 * one-finger drag while zoomed.
 */
public class TouchImageView extends ImageView {

	// How many times the fitted size a page may be zoomed to.
	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f, lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Zoom stays between the fitted size and MAX_ZOOM: at zoom 3.5 a factor of 1.5
				// gives 5.25, clamped to 4.
				float next = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
				// The step is relative to the current zoom (4 / 3.5 ≈ 1.14 above) and centred on
				// the fingers, so the point under them stays put.
				matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = next;
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) return false;
		// The first touch starts from the matrix the layout's scale type fitted, so the picture
		// does not jump when it switches to MATRIX.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		// The detector sees the event first, so isInProgress below covers this event too.
		scaleDetector.onTouchEvent(event);
		// Moves during a pinch are left to onScale; only moves outside one drag the picture.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
		}
		// When the first finger of two lifts, the drag goes on with the other one.
		int finger = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// Every event, DOWN included, resets the drag origin, so the first move counts from where
		// the finger went down.
		lastX = event.getX(finger);
		lastY = event.getY(finger);
		RectF picture = new RectF(getDrawable().getBounds());
		matrix.mapRect(picture);
		matrix.postTranslate(keepInView(picture.left, picture.right, getWidth()),
				keepInView(picture.top, picture.bottom, getHeight()));
		setImageMatrix(matrix);
		// The pager turns pages only while the page is at its fitted size and one finger is down.
		getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
		return true;
	}

	// The shift that centres a picture smaller than the view, and keeps a larger one over all of it.
	private static float keepInView(float start, float end, float size) {
		// A picture 300 wide at 50..350 in a view 480 wide gets (480 - 50 - 350) / 2 = 40, landing
		// at 90..390, centred.
		if (end - start <= size) return (size - start - end) / 2;
		// A larger picture is pulled back only when it leaves a gap at one edge.
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
