/*
 * Hosts the fragment container R.id.frame, adds MainPage on first creation, and offers helpers
 * that add, replace or remove fragments, tagging each with its simple class name. A single menu
 * item opens a number dialog whose value goes to the MainPage found in the container. startMedia
 * and stopPlaying manage one MediaPlayer held in mp.
 */
package com.dorrovik.junoon_e_ishq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrovik.fragments.MainPage;

public class MainActivity extends ParentActivity{	
	
	/**
	 * Static, so the manager is reachable without an activity reference; onCreate reassigns it
	 * each time the activity is created.
	 */
	public static FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(MainActivity.this,
				R.color.appColor);
		// Both branches inflate the same layout into content_frame, so the result does not depend
		// on isTablet.
		if (isTablet(this)) {
			ViewGroup content_frame = findViewById(R.id.content_frame);
			getLayoutInflater().inflate(R.layout.activity_main, content_frame,
					true);
		} else {
			ViewGroup content_frame = findViewById(R.id.content_frame);
			getLayoutInflater().inflate(R.layout.activity_main, content_frame,
					true);
		}
				
		fragmentManager = getSupportFragmentManager();
		// The main page is added without a back-stack entry, so Back from it leaves the activity;
		// after a rotation the restored one stays.
		if (savedInstanceState == null) addFragmentWithoutBackstack(new MainPage());
	}

	
	public void addFragment(Fragment frag) {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.frame, frag, frag.getClass()
				.getSimpleName());
		// Back pops this entry, undoing the add and showing what was underneath.
		fragmentTransaction.addToBackStack(frag.getClass().getSimpleName());
		fragmentTransaction.commit();

	}

	public void addFragmentWithoutBackstack(Fragment frag) {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.frame, frag, frag.getClass()
				.getSimpleName());
		fragmentTransaction.commit();

	}

	private MediaPlayer mp;

	public void startMedia(int audioResID) {
		mp = MediaPlayer.create(this, audioResID);
		mp.start();
	}

	public void stopPlaying() {
		// Stops and releases whichever player was created last, then clears mp so a second call
		// does nothing.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	public void switchFragment(Fragment frag, int animationIn) {
		fragmentTransaction = fragmentManager.beginTransaction();
		// An exit animation of 0 means the outgoing fragment leaves without animation.
		fragmentTransaction.setCustomAnimations(animationIn, 0);
		fragmentTransaction.replace(R.id.frame, frag, frag.getClass()
				.getSimpleName());
		fragmentTransaction.addToBackStack(frag.getClass().getSimpleName());
		fragmentTransaction.commit();

	}

	public void switchFragmentWithoutBackstack(Fragment frag) {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame, frag, frag.getClass()
				.getSimpleName());

		fragmentTransaction.commit();

	}

	public void removeFrament(Fragment frag) {
		fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.remove(frag);
		// popBackStack is queued rather than run at once, and the remove is committed as its own
		// transaction.
		fragmentManager.popBackStack();
		fragmentTransaction.commit();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Go To Page").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		goTo();
		return true;
	}

	Fragment fragment = null;

	public void goTo() {
		
		
		 AlertDialog.Builder alert = new AlertDialog.Builder(context);
		 final EditText edittext = new EditText(context);
        alert.setMessage("Enter Page No.");
        alert.setTitle("Go To Page");
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setView(edittext);
        

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
     
        	// An empty entry is passed on too, and goToPage ignores it.
        	String pageNumber = edittext.getText().toString();
        	
        	// The fragment in R.id.frame must be a MainPage or the cast throws; if the container
        	// is empty, the call to goToPage fails on null.
        	MainPage fragment = (MainPage) getSupportFragmentManager()
					.findFragmentById(R.id.frame);
        	
        	fragment.goToPage(pageNumber);
        	
        }
        });

        alert.setNegativeButton("Cancel",
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        // Canceled.
        }
        });

        alert.show();
		
	}
}
