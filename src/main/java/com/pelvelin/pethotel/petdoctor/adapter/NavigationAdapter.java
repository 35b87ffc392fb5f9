/*
 * Pager adapter that builds a fresh CategorySelectFragment for each requested page. The fragment
 * gets no arguments. getCount reports zero pages.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.pethotel.petdoctor.fragment.CategorySelectFragment;

public class NavigationAdapter extends FragmentStatePagerAdapter{

    public NavigationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Nothing ties the fragment to the position, so every page would be identical.
        CategorySelectFragment fragment = new CategorySelectFragment();

        return fragment;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
