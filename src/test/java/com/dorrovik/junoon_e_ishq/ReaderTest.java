/*
 * Checks the reading screen under Robolectric. Each test gets a freshly set-up MainActivity, with
 * its pager and fragment manager held in fields. The tests drive the screen through menus,
 * dialogs, recreation, fragment calls and media. assertPageInFront idles the main looper before
 * reading the pager, so pending page changes have run.
 */
package com.dorrovik.junoon_e_ishq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrovik.fragments.MainPage;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Not final: the recreation test points this at the new activity's pager, so that
	 * assertPageInFront checks that one.
	 */
	private ViewPager pager = activity.findViewById(R.id.viewPager_kalma);
	private final FragmentManager fragments = activity.getSupportFragmentManager();

	@Test
	public void splashOpensReadingScreenAfterItsWait() throws Exception {
		Splash splash = Robolectric.setupActivity(Splash.class);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Intent next = null;
		// With 60 polls of 100 ms, the splash must start MainActivity within about six seconds.
		for (int i = 0; next == null && i < 60; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void readingScreenOpensOnPageOneOfNinetyEight() {
		// Pages run backwards: position 97 holds page 1 and position 0 holds page 98, so the
		// screen opens on the last position.
		assertEquals(98, pager.getAdapter().getCount());
		assertPageInFront(97, "Page No. 1", R.drawable.p1);
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertPageInFront(0, "Page No. 98", R.drawable.p98);
	}

	@Test
	public void turnedScreenKeepsOneMainPageOnPageOneAndOneAdTimer() throws Exception {
		long timers = adTimers();
		MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		// Recreating may briefly leave the old timer thread alive. The loop gives it up to 40 × 50
		// ms = 2 s to end before the count is checked at one above the start.
		for (int i = 0; adTimers() > timers + 1 && i < 40; i++) Thread.sleep(50);
		assertEquals(timers + 1, adTimers());
		// One child in the frame shows that recreation did not stack a second MainPage over the
		// restored one.
		assertEquals(1, ((ViewGroup) turned.findViewById(R.id.frame)).getChildCount());
		pager = turned.findViewById(R.id.viewPager_kalma);
		assertPageInFront(97, "Page No. 1", R.drawable.p1);
	}

	private static long adTimers() {
		// Counts each live thread whose stack trace mentions MainPage anywhere.
		return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains("MainPage")).count();
	}

	@Test
	public void goToPageFromTheActionBarIgnoresEmptyAndNonNumbers() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Go To Page", menu.getItem(0).getTitle());
		// Typing 5 moves to page 5, at position 98 − 5 = 93. The empty entry and "abc" must then
		// leave that same page in front.
		for (String typed : new String[] {"5", "", "abc"}) {
			activity.onOptionsItemSelected(menu.getItem(0));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) shadowOf(dialog).getView()).setText(typed);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertPageInFront(93, "Page No. 5", R.drawable.p5);
		}
	}

	@Test
	public void interstitialShowsReadyAdThenAsksForTheNext() {
		MainPage page = (MainPage) fragments.findFragmentById(R.id.frame);
		int[] shown = new int[4];
		for (int call = 0; call < 4; call++) {
			// The ad shown first is followed by a new one 10 s later; a call with none ready asks for one.
			if (call == 3) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			page.showInterstitial();
			shown[call] = ShadowLog.getLogsForTag("InterstitialAd").size();
		}
		// The InterstitialAd log count after each call: 1 after the first show, still 1 when the
		// next call finds none ready and only loads one, 2 when that ad is shown, and 3 after the
		// 10 s wait.
		assertArrayEquals(new int[] {1, 1, 2, 3}, shown);
	}

	@Test
	public void fragmentsGoInAndOutOfFrame() {
		Fragment first = new Fragment(), second = new Fragment(), third = new Fragment(), fourth = new Fragment();
		activity.switchFragmentWithoutBackstack(first);
		activity.switchFragment(second, 0);
		activity.addFragment(third);
		// Runs committed but pending transactions, so that isAdded and the back-stack count
		// reflect all three calls.
		fragments.executePendingTransactions();
		assertFalse(first.isAdded());
		assertTrue(second.isAdded() && third.isAdded());
		assertEquals(2, fragments.getBackStackEntryCount());
		activity.removeFrament(third);
		activity.addFragmentWithoutBackstack(fourth);
		fragments.executePendingTransactions();
		assertFalse(third.isAdded());
		assertTrue(second.isAdded() && fourth.isAdded());
		// Removing third and adding fourth without the back stack are expected to bring the count
		// from 2 down to 1.
		assertEquals(1, fragments.getBackStackEntryCount());
	}

	@Test
	public void mediaPlaysUntilStopped() {
		// No sound ships with the app; the host's player knows a resource by its id alone.
		int sound = 1;
		// The media info gives this resource URI a 1000 ms duration and no preparation delay, so
		// the player built for it can start at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ activity.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer[] created = new MediaPlayer[1];
		// The listener captures the player that startMedia creates, so its state can be read
		// afterwards.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
		activity.startMedia(sound);
		assertTrue(created[0].isPlaying());
		activity.stopPlaying();
		// END is the state after release, so stopPlaying must release the player, not just stop
		// it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created[0]).getState());
	}

	private void assertPageInFront(int position, String title, int drawable) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position, pager.getCurrentItem());
		assertEquals(title, pager.getAdapter().getPageTitle(position));
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		TouchImageView image = page.getView().findViewById(R.id.imageView_page);
		// getCreatedFromResId names the drawable resource the image was loaded from, which ties
		// the position to the right page picture.
		assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
