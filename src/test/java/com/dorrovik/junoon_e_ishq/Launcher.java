/*
 * Runs the app's launch path end to end. It builds the activity that answers MAIN/LAUNCHER in the
 * app's package, then waits for the intent that activity starts and builds that one too. There are
 * no assertions; the only results are console lines and images.
 */
package com.dorrovik.junoon_e_ishq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, which stands in for the Android host: opens the launcher
 * activity, lets the splash's wait pass, opens the activity that it asked for, prints what is in
 * front and saves a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws if no activity matches, so the manifest must declare a launcher activity.
		// If several match, the first one the package manager returns is used.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		show(activity, "splash");
		Intent next = null;
		// This polls 100 times at 100 ms, about ten seconds in all. If nothing starts in that
		// time, next stays null and the build below throws on it.
		for (int i = 0; next == null && i < 100; i++) {
			Thread.sleep(100);
			next = shadowOf(activity).getNextStartedActivity();
		}
		// Robolectric records a started intent instead of launching it, so the next activity is
		// built here from that same intent.
		activity = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		show(activity, "reading");
		ViewPager pager = activity.findViewById(R.id.viewPager_kalma);
		System.out.println("Page in front: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
	}

	private static void show(Activity activity, String name) throws Exception {
		// Draining the main looper runs the posted layout work first, so the decor view has its
		// final size before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Activity in front: " + activity.getClass().getSimpleName());
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the layout pass above must have sized
		// the window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target/ must already exist under the
		// working directory.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
