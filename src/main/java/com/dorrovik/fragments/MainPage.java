/*
 * Hosts the reversed page pager inside MainActivity, attaches the tab strip, and opens on the last
 * position, which holds page 1. A background thread wakes every two minutes and posts to the
 * handler created with the fragment, which shows a loaded interstitial only while statusThread is
 * true. onResume and onPause toggle that flag, and onDestroyView interrupts the thread to end it.
 * goToPage turns a typed page number into a pager position.
 */
package com.dorrovik.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorrovik.adapters.PageChangerAdapter;
import com.dorrovik.hum_raz_mery.R;
import com.dorrovik.junoon_e_ishq.MainActivity;

public class MainPage extends Fragment  {
	
	// Total number of pages.
    private int totalPages = 98;
    
    // ViewPager Object 
    ViewPager viewPager;
    
    // Parent Activity 
    MainActivity context;
    
    AdView mAdView;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_page,
				container, false);

		statusThread = true;
		return view;
	}
	
	
	AdRequest adRequest;
	 @Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The host must be MainActivity; any other activity makes this cast throw.
		context = (MainActivity) getActivity();
		viewPager = context.findViewById(R.id.viewPager_kalma);
		// Initializing the Adapter
		FragmentManager fm = getFragmentManager();
		PageChangerAdapter adapter = new PageChangerAdapter(getActivity(),
				fm, totalPages);
		// Attach the adapter to viewpager
		viewPager.setAdapter(adapter);
		PagerSlidingTabStrip tabs = context.findViewById(R.id.tabs);
		 adRequest = new AdRequest.Builder().build();
		  mInterstitialAd = new InterstitialAd(context);
			mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad));
		    mInterstitialAd.loadAd(adRequest);		 
	   
		// attach tab to viewpager
		tabs.setViewPager(viewPager);
		// Position 98 is past the last index 97, so the pager settles on 97, the "p1" page.
		viewPager.setCurrentItem(totalPages);
		showafterSomeInterval();
	}
	
	
	
	Handler mHandler = new Handler();
	private InterstitialAd mInterstitialAd;
	Thread thread;
	boolean statusThread ;
	
	

	public void showafterSomeInterval() {
		// The loop runs until onDestroyView interrupts the thread; statusThread stops the ad from
		// being shown while the page is paused.
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(120000);// Show an interstitial every two minutes
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								
									// The flag is read when the posted task runs, so a tick during
									// a pause is skipped, not kept for later.
									if(statusThread) showInterstitial();
								
							}
						});
					} catch (Exception e) {
						// The interrupt from onDestroyView surfaces as an exception from sleep and
						// ends the loop.
						return;
					}
				}
			}
			
		});
		thread.start();

	}

	public void showInterstitial() {
		
	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	        // After showing, a fresh ad is requested 10 seconds later so one is ready for the next
	        // tick.
	        mInterstitialAd.show();
	        	    	new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								 mInterstitialAd.loadAd(adRequest);
								
							}
						}, 10000);        	
	        	        	
	     
	      
	    } else {
	       
	        mInterstitialAd.loadAd(adRequest);
	    }
	}

@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		statusThread = false;
		thread.interrupt();
		Log.e("Sam", "onDestroy");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e("Sam", "OnResume");
		statusThread = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e("Sam", "onPause");
		statusThread = false;
	}
	
	public void goToPage(String pageNumber){
		if(pageNumber == null || pageNumber.isEmpty()) return;
		try{
		int pageNo = Integer.parseInt(pageNumber);
		// Page 5 maps to position 98 - 5 = 93, and page 98 maps to 0. A non-numeric string makes
		// parseInt throw, and the empty catch leaves the pager where it was.
		if(pageNo <= totalPages ){
			int toShow = totalPages - pageNo;
			viewPager.setCurrentItem(toShow);
		}
		}catch(Exception e){
			
		}
	}
	
	

}
