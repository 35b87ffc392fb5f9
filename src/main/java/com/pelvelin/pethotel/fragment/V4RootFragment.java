/*
 * Captures the host as a RootActivity in onAttach, like RootFragment, but for the framework
 * android.app.Fragment.
 */
package com.pelvelin.pethotel.fragment;

import android.app.Activity;
import android.app.Fragment;

import com.pelvelin.pethotel.RootActivity;

public class V4RootFragment extends Fragment{
	public RootActivity rootActivity;
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		rootActivity = (RootActivity) activity;
	}
}
