/*
 * Base activity that shows the parent layout and keeps itself as the context later used for
 * dialogs. Two static helpers count any screen of size class large or bigger as a tablet, and tint
 * the window's status bar from a colour resource.
 */
package com.dorrovik.junoon_e_ishq;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ParentActivity extends FragmentActivity {

	// The context that dialogs of the screens are built with.
	protected Context context;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent);
		context = this;
	}

	/**
	 * Only the size bits of screenLayout are compared, so large and extra-large screens pass, and
	 * small and normal ones do not.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void setStatusBarColor(Activity activity, int colorRes) {
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
	}
}
