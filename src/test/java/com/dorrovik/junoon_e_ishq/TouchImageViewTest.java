/*
 * Drives a TouchImageView, inflated from the page layout into a 480 × 640 frame, with built touch
 * events and compares image matrix values. show loads page 1 and lays the frame out, so the
 * picture starts fitted. pinch and touch send multi-finger events 16 ms apart, and values reads
 * the nine matrix entries after each gesture.
 */
package com.dorrovik.junoon_e_ishq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	private final FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
	private final TouchImageView image = (TouchImageView) LayoutInflater.from(page.getContext())
			.inflate(R.layout.fragment_page1, page, true).findViewById(R.id.imageView_page);
	private long time;

	@Test
	public void pinchZoomsAndDragMovesThePicture() {
		float[] fitted = show();
		// The diagonal spread grows from 200 to 400 px per axis, in four steps of 25 px per finger
		// per axis. The first step's spread is 250, and 400 / 250 gives the expected 1.6 rather
		// than 2.
		pinch(140, 340, 40, 440);
		float[] zoomed = values();
		assertEquals(fitted[Matrix.MSCALE_X] * 1.6f, zoomed[Matrix.MSCALE_X], 0.1f);
		// After the pinch only finger 0 stays, last at (40, 40). Moving it to (140, 40) must shift
		// the picture exactly 100 px right, with keepInView leaving that shift alone.
		touch(MotionEvent.ACTION_MOVE, 140, 40);
		assertEquals(zoomed[Matrix.MTRANS_X] + 100, values()[Matrix.MTRANS_X], 0.01f);
	}

	@Test
	public void pinchNeverShrinksBelowTheFittedSize() {
		float[] fitted = show();
		// The spread shrinks from 400 to 200. onScale clamps zoom at 1, so every matrix value must
		// match the fitted one.
		pinch(40, 440, 140, 340);
		assertArrayEquals(fitted, values(), 0.01f);
	}

	private float[] show() {
		image.setImageResource(R.drawable.p1);
		page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, 480, 640);
		return values();
	}

	// Two fingers on a diagonal go from one spread to another; the second one lifts, the first stays.
	private void pinch(float from, float fromEnd, float to, float toEnd) {
		// Putting pointer index 1 in the action's index bits marks the second finger as the one
		// going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, from, from);
		touch(MotionEvent.ACTION_POINTER_DOWN | second, from, from, fromEnd, fromEnd);
		for (int step = 1; step <= 4; step++) {
			float a = from + (to - from) * step / 4, b = fromEnd + (toEnd - fromEnd) * step / 4;
			touch(MotionEvent.ACTION_MOVE, a, a, b, b);
		}
		touch(MotionEvent.ACTION_POINTER_UP | second, to, to, toEnd, toEnd);
	}

	private void touch(int action, float... xy) {
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			places[i] = new MotionEvent.PointerCoords();
			places[i].x = xy[2 * i];
			places[i].y = xy[2 * i + 1];
		}
		// Each event comes 16 ms after the previous one. Pointer ids and positions come from the
		// xy pairs, with one finger per pair.
		image.dispatchTouchEvent(MotionEvent.obtain(0, time += 16, action, fingers.length, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private float[] values() {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}
}
