/*
 * Hosts two tabs, questions asked and questions answered, in a ViewPager fed by a
 * FragmentPagerAdapter over a fixed list of two fragments. Tapping a tab label or swiping calls
 * updataRedline. It slides an indicator line, half the screen wide, from the current tab's offset
 * to the chosen one, and currtItem records where the line sits.
 */
package com.pelvelin.pethotel.personcenter.myaskandanswer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAskAnswerActivity extends RootActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private View redline;


    /**
     * Starts at 0, matching the pager's first page and the line's initial spot.
     */
    private int currtItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_ask_answer);
        setTitleText(getString(R.string.myaskanswer));
        initView();

    }

    private void initView(){
        TextView iask_Tv = (TextView) findViewById(R.id.myaskanswer_iask_tv);
        TextView ianswer_tv = (TextView) findViewById(R.id.myaskanswer_ianswer_tv);
        redline = findViewById(R.id.myaskanswer_redline_view);
        ViewGroup.LayoutParams layoutParams =  redline.getLayoutParams();
        // Half the screen width, so the line spans exactly one of the two tabs.
        layoutParams.width = getScreenWidth()/2;
        redline.setLayoutParams(layoutParams);

        iask_Tv.setOnClickListener(this);
        ianswer_tv.setOnClickListener(this);
        viewPager  = (ViewPager) findViewById(R.id.myaskanswer_viewpager);
        //创建fragment
        IaskFragment iaskFragment = new IaskFragment();
        IanswerFragment ianswerFragment = new IanswerFragment();
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(iaskFragment);fragments.add(ianswerFragment);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time; position 0 is the asked list and 1 the
                // answered list.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updataRedline(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myaskanswer_iask_tv:
                viewPager.setCurrentItem(0);
                // onPageSelected also calls updataRedline; whichever call comes second returns
                // early because currtItem already matches.
                updataRedline(0);
                break;
            case R.id.myaskanswer_ianswer_tv:
                viewPager.setCurrentItem(1);
                updataRedline(1);
                break;
        }
    }



    public void updataRedline(int clickItem){
        // Skipping same-tab calls avoids replaying the animation from the wrong start offset.
        if (clickItem == currtItem) {
            return;
        }
        // Offsets are half the screen width times the tab index. Example: a width of 1080 moving
        // from tab 0 to 1 animates x from 0 to 540.
        int currtOffset =(getWindowManager().getDefaultDisplay().getWidth() / 2 * currtItem);
        int partentOffset = (getWindowManager().getDefaultDisplay().getWidth() / 2 * clickItem);
        TranslateAnimation ta = new TranslateAnimation(currtOffset,partentOffset,0,0);
        ta.setDuration(300);
        // Keeps the line at its end offset after the animation, since the view's layout position
        // itself never moves.
        ta.setFillAfter(true);
        redline.startAnimation(ta);
        currtItem = clickItem;
    }
}
