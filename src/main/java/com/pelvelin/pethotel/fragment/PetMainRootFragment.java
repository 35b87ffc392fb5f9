/*
 * Base for pages in a ViewPager that sits inside an outer ObservableScrollView. When a page
 * becomes visible, it resizes the pager to fit its list and scrolls the outer view back to the
 * top. listview and dataCount must already be set for the resize to happen.
 */
package com.pelvelin.pethotel.fragment;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.pelvelin.pethotel.view.ObservableScrollView;

@SuppressLint("ValidFragment")
public class PetMainRootFragment extends RootFragment {
	public AbsListView listview;
	public ViewPager viewPager;
	public ObservableScrollView observableScrollView;//最外部
	public int dataCount;
	private int currtScrollY;

	public PetMainRootFragment(ViewPager viewPager,ObservableScrollView observableScrollView) {
		this.viewPager = viewPager;
		this.observableScrollView = observableScrollView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			setViewPagerHeight();
			if (observableScrollView != null) {
				observableScrollView.setScrollY(0);
			}
		}
	}

	/**
	 * 设置viewPager的高度
	 */
	public void setViewPagerHeight() {
		if (viewPager != null && listview != null) {
			ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
			// measure(0, 0) passes UNSPECIFIED specs, giving the first row's natural height. The
			// pager's height becomes that height times dataCount, e.g. 120 px × 8 = 960 px. The
			// adapter must hold at least one row, and all rows are assumed to be of equal height.
			View itemview = listview.getAdapter().getView(0, null, listview);
			itemview.measure(0, 0);
			layoutParams.height = itemview.getMeasuredHeight() * dataCount;
			viewPager.setLayoutParams(layoutParams);
			viewPager.invalidate();
		}
	}


}
