/*
 * Displays one drawable, given as a resource id, in the TouchImageView of its inflated layout.
 */
package com.dorrovik.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrovik.hum_raz_mery.R;
import com.dorrovik.junoon_e_ishq.TouchImageView;

public class Page1 extends Fragment {

	public Page1() {

	}

	/**
	 * The argument constructor also keeps resID in the arguments, so a fragment rebuilt by the
	 * system through the empty constructor shows the same image.
	 */
	@SuppressLint("ValidFragment")
	public Page1(int resID) {
		this.resID = resID;
		Bundle args = new Bundle();
		args.putInt("resID", resID);
		setArguments(args);
	}

	int resID = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_page1,
				container, false);
        image = view.findViewById(R.id.imageView_page);
        // Arguments take priority over the field. After the system recreates the fragment through
        // the empty constructor, only the bundle still holds the id; with neither present, resID
        // stays 0.
        if (getArguments() != null) resID = getArguments().getInt("resID");
        // An id of 0, which the adapter stores for a missing drawable, is passed on unchanged.
        image.setImageResource(resID);
		return view;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	TouchImageView image;
	RelativeLayout layout;
	RelativeLayout.LayoutParams params;

}
