/*
 * Supplies four fixed tab pages to a ViewPager through FragmentStatePagerAdapter, keeping one
 * cached fragment per position. The pager calls getItem to obtain a page and destroyItem when it
 * drops one, so each cached field moves between a live instance and null. getCount caps the
 * positions at four.
 */
package com.pelvelin.pethotel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelvelin.pethotel.fragment.HotelMainFragment;
import com.pelvelin.pethotel.fragment.JYMainFragment;
import com.pelvelin.pethotel.fragment.MainFragment;
import com.pelvelin.pethotel.fragment.PersonCenterFragment;
import com.pelvelin.pethotel.fragment.RootFragment;

public class MainFragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Built when the adapter is constructed, so the first getItem for each position returns these
     * instances without creating new ones.
     */
    MainFragment mainFragment = new MainFragment();
    HotelMainFragment hotelMainFragment = new HotelMainFragment();
    JYMainFragment jyMainFragment = new JYMainFragment();
    PersonCenterFragment personCenterFragment = new PersonCenterFragment();

    public MainFragmentViewPagerAdapter (FragmentManager fragmentManager) {
        super (fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 3.
        RootFragment mFragment = null;
        if (position == 0) {
            // For example, once the pager destroys page 0 and the user swipes back, this field is
            // null, so a fresh MainFragment is created here.
            if (mainFragment == null) {
                mainFragment = new MainFragment ();
            }
            mFragment = mainFragment;
        } else if (position == 1) {
            if (hotelMainFragment == null) {
                hotelMainFragment = new HotelMainFragment ();
            }
            mFragment = hotelMainFragment;
        } else if (position == 2){
            if (jyMainFragment == null) {
                jyMainFragment = new JYMainFragment ();
            }
            mFragment = jyMainFragment;
        } else if (position == 3){
            if (personCenterFragment == null) {
                personCenterFragment = new PersonCenterFragment ();
            }
            mFragment = personCenterFragment;
        }
        return mFragment;
    }

    /**
     * 页面销毁时释放对应的fragment引用，下次getItem时重新创建。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base adapter saves the fragment's state and removes it before the reference is
        // cleared below.
        super.destroyItem(container, position, object);
        if (position == 0) {
            mainFragment = null;
        }
        if (position == 1) {
            hotelMainFragment = null;
        }
        if (position == 2) {
            jyMainFragment = null;
        }
        if (position == 3) {
            personCenterFragment = null;
        }
    }

    @Override
    public int getCount() {
        // Must match the four positions handled in getItem and destroyItem.
        return 4;
    }
}
