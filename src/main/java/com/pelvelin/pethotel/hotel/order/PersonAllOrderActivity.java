/*
 * Shows the user's orders as two types, the hotel order fragment and HotelJYListFragment, paged by
 * a ViewPager, with four status tabs underlined by a sliding red line. The "item" extra chooses
 * the starting status tab and is also handed to the HotelOrderFragment constructor. Switching
 * type, by tapping a header or swiping, restyles the headers, moves the pager and resets the
 * status to tab 0. Tapping a status tab recolors it, slides the underline and tells the fragment
 * of the current type to switch; isFirst keeps the first call from onCreate from reaching a
 * fragment.
 */
package com.pelvelin.pethotel.hotel.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYListFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonAllOrderActivity extends RootActivity implements View.OnClickListener {
    private TextView allHotelOrder;
    private TextView allJiyanOrder;
    /**
     * 0 means the hotel order page and 1 the HotelJYListFragment page, matching the page indexes
     * in fragments.
     */
    private int currtOrderType = 0;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private TextView allOrder_tv;
    private TextView daifukuan_tv;
    private TextView jinxingzhong_tv;
    private TextView pj_tv;
    private View redLine;
    /**
     * Status index the underline currently sits at; it is the start point of the next slide.
     */
    private int currtItem;
    private TextView currtTextview;
    /**
     * True only until the first choose2OtherOrder call, which comes from onCreate before any
     * fragment needs telling.
     */
    private boolean isFirst = true;
    private HotelJYListFragment hotelJYListFragment;
    private HotelOrderFragment orderFragment;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_all_order);
        // A missing "item" extra gives -1, which is mapped to the first status tab.
        from = getIntent().getIntExtra("item", -1);
        if (from == -1) {
            from = 0;
        }
        initView();
        initTitleRightPop();
        choose2OtherOrder(from);
    }

    private void initView() {
        allHotelOrder = (TextView) findViewById(R.id.person_allorder_hotelorder_tv);
        allJiyanOrder = (TextView) findViewById(R.id.person_allorder_jiyanorder_tv);
        ImageView titleLift = (ImageView) findViewById(R.id.person_allorder_title_left_img);
        ImageView titleRight = (ImageView) findViewById(R.id.person_allorder_title_right_img);
        allOrder_tv = (TextView) findViewById(R.id.person_allorder_allorder_tv);
        daifukuan_tv = (TextView) findViewById(R.id.person_allorder_daifukuan_tv);
        jinxingzhong_tv = (TextView) findViewById(R.id.person_allorder_jinxingzhong_tv);
        pj_tv = (TextView) findViewById(R.id.person_allorder_daipingjia_tv);
        redLine = findViewById(R.id.person_allorder_redline_view);
        viewPager = (ViewPager) findViewById(R.id.person_allorder_viewpager);
        // The order of adds sets the page index: 0 is hotel orders, 1 is HotelJYListFragment.
        orderFragment = new HotelOrderFragment(from);
        hotelJYListFragment = new HotelJYListFragment();
        fragments.add(orderFragment);
        fragments.add(hotelJYListFragment);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every page change, swiped or set through choose2OtherOrderType, syncs the header
            // styling and sends the status back to tab 0.
            @Override
            public void onPageSelected(int position) {
                choose2OtherOrderType(position);
                choose2OtherOrder(0);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new OrderFragmentViewPagerAdapter(getSupportFragmentManager()));
        currtTextview = allOrder_tv;
        ViewGroup.LayoutParams redlp = redLine.getLayoutParams();
        // One quarter of the display width, so the underline spans exactly one of the four status
        // tabs.
        redlp.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        redLine.setLayoutParams(redlp);
        allHotelOrder.setOnClickListener(PersonAllOrderActivity.this);
        allJiyanOrder.setOnClickListener(PersonAllOrderActivity.this);
        titleLift.setOnClickListener(PersonAllOrderActivity.this);
        titleRight.setOnClickListener(PersonAllOrderActivity.this);
        allOrder_tv.setOnClickListener(PersonAllOrderActivity.this);
        daifukuan_tv.setOnClickListener(PersonAllOrderActivity.this);
        jinxingzhong_tv.setOnClickListener(PersonAllOrderActivity.this);
        pj_tv.setOnClickListener(PersonAllOrderActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_allorder_allorder_tv:
                choose2OtherOrder(0);
                break;
            case R.id.person_allorder_daifukuan_tv:
                choose2OtherOrder(1);
                break;
            case R.id.person_allorder_title_left_img:
                onBackPressed();
                break;
            case R.id.person_allorder_hotelorder_tv:
                choose2OtherOrderType(0);
                break;
            case R.id.person_allorder_jiyanorder_tv:
                choose2OtherOrderType(1);
                break;
            case R.id.person_allorder_title_right_img:
                if (titleRightPop.isShowing()) {
                    titleRightPop.dismiss();
                } else {
                    // The popup drops below the icon, lifted 30 pixels.
                    titleRightPop.showAsDropDown(v, 0, -30);
                }
                break;
            case R.id.person_allorder_jinxingzhong_tv:
                choose2OtherOrder(2);
                break;
            case R.id.person_allorder_daipingjia_tv:
                choose2OtherOrder(3);
                break;
        }
    }

    /**
     * Turns the previous tab myblack and the chosen one cheng; values 0 to 3 select all orders,
     * daifukuan, jinxingzhong and pj.
     */
    private void choose2OtherOrder(int clickItem) {
        if (currtTextview != null) {
            currtTextview.setTextColor(getResources().getColor(R.color.myblack));
        }
        if (clickItem == 0) {
            allOrder_tv.setTextColor(getResources().getColor(R.color.cheng));
            currtTextview = allOrder_tv;
        }
        if (clickItem == 1) {
            daifukuan_tv.setTextColor(getResources().getColor(R.color.cheng));
            currtTextview = daifukuan_tv;
        }
        if (clickItem == 2) {
            jinxingzhong_tv.setTextColor(getResources().getColor(R.color.cheng));
            currtTextview = jinxingzhong_tv;
        }
        if (clickItem == 3) {
            pj_tv.setTextColor(getResources().getColor(R.color.cheng));
            currtTextview = pj_tv;
        }
        updataRedLine(clickItem);
        // Skipped on the first call, because the hotel fragment was already built with the
        // starting item.
        if (!isFirst) {
            if (currtOrderType == 0) {
                orderFragment.choose2OtherOrder(clickItem);
            } else {
                hotelJYListFragment.choose2OtherOrder(clickItem);
            }
        }
        isFirst = false;
    }

    private void choose2OtherOrderType(int clickItem) {
        // Does nothing when the requested type is already current.
        if (currtOrderType != clickItem) {
            if (clickItem == 0) {
                updataTvToChoose(allHotelOrder);
                updataTvToNomal(allJiyanOrder);
                viewPager.setCurrentItem(0);
            }
            if (clickItem == 1) {
                updataTvToChoose(allJiyanOrder);
                updataTvToNomal(allHotelOrder);
                viewPager.setCurrentItem(1);
            }
            currtOrderType = clickItem;
        }
    }

    private void updataRedLine(int clickItem) {
        // Offsets are tab index × quarter width: on a 1080-pixel display, moving from tab 0 to tab
        // 2 slides from 0 to 540.
        int currtOffset = currtItem * (getWindowManager().getDefaultDisplay().getWidth() / 4);
        int partentOffset = clickItem * (getWindowManager().getDefaultDisplay().getWidth() / 4);
        TranslateAnimation ta = new TranslateAnimation(currtOffset, partentOffset, 0, 0);
        ta.setDuration(300);
        // Fill-after keeps the line at the end position, since the animation does not change its
        // layout position.
        ta.setFillAfter(true);
        redLine.startAnimation(ta);
        currtItem = clickItem;
    }

    /**
     * Selected header: highlight drawable with white text.
     */
    private void updataTvToChoose(TextView tv) {
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.dingdanxiangqing_anjian_anxiaxiaoguo_juhuang));
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Unselected header: no background with cheng text.
     */
    private void updataTvToNomal(TextView tv) {
        tv.setBackgroundDrawable(null);
        tv.setTextColor(getResources().getColor(R.color.cheng));
    }

    /**
     * Serves the fragments list by position, so the page count is its size, two.
     */
    public class OrderFragmentViewPagerAdapter extends FragmentPagerAdapter {

        public OrderFragmentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
