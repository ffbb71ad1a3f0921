/*
 * Supplies a pager with image pages for drawables named "p1" to "pN", stored in reverse so
 * position 0 shows the highest page and the last position shows "p1"; titles follow the same
 * order, so with 98 pages position 0 reads "Page No. 98".
 */
package com.dorrovik.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrovik.fragments.Page1;

import java.util.ArrayList;
import java.util.Collections;

public class PageChangerAdapter extends FragmentStatePagerAdapter {

	
	int pageCount = 0;
	private ArrayList<Integer> pagerItems = new ArrayList<Integer>();
	ArrayList<String> titlesList = new ArrayList<String>();

	// constructor
	public PageChangerAdapter(Context context, FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
		
		Resources resources = context.getResources();
		for(int i = 1; i<=pageCount; i++){
			// getIdentifier yields 0 when no drawable has that name, and that 0 is kept in the
			// list like any other id.
			int drawableId = resources.getIdentifier("p"+i, "drawable", context.getPackageName());
			pagerItems.add(drawableId);
		}
		
	    // Starting at 0 adds one extra title, which the reverse moves to index pageCount, past the
	    // last position getCount allows.
	    for(int i=0; i<=pageCount; i++){
	    	titlesList.add("Page No. "+i);
	    }
	    Collections.reverse(titlesList);
	    Collections.reverse(pagerItems);
	}

	@Override
	public Fragment getItem(int position) {
		
	   return new Page1(pagerItems.get(position));
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titlesList.get(position);
	}

}
