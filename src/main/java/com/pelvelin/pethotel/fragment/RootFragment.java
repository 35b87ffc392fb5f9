/*
 * Base fragment that keeps its host as a RootActivity and offers a findViewById with the cast done
 * for the caller.
 */
package com.pelvelin.pethotel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvelin.pethotel.RootActivity;

@SuppressLint("ValidFragment")
public class RootFragment extends Fragment {
	public RootActivity rootActivity;

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		rootActivity = (RootActivity) activity;
	}

	public <T extends View> T getView(View view, int resid) {
		// Unchecked cast: a mismatched T fails with ClassCastException at the caller's assignment.
		return (T) view.findViewById(resid) ;
	}
}
