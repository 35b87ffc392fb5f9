/*
 * Guide screen shown at launch. On the first run it stores "isfirst" as false in shared
 * preferences and shows a three-page image pager. On later runs it opens MainActivity and finishes
 * at once. Only the last page's image responds to taps, and a tap leads to MainActivity.
 */
package com.pelvelin.pethotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * app第一次打开先进入
 */
public class FirstActivity extends RootActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		
		ViewPager viewPager=(ViewPager)findViewById(R.id.first_viewpager);
		//判断是否第一次打开
		boolean isfirst=getSp(this).getBoolean("isfirst", true);
		if(isfirst){
			// The flag is written before the guide is shown, so leaving partway through still
			// skips the guide on the next launch.
			getSp(this).edit().putBoolean("isfirst", false).commit();
			viewPager.setVisibility(View.VISIBLE);
		}else{
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		
		PagerAdapter pagerAdapter = new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page's key object is the ImageView itself, so an identity comparison
				// matches a page to its key.
				return arg0==arg1;
			}
			
			@Override
			public int getCount() {
				return 3;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager)container).removeView((ImageView)object);
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView=new ImageView(FirstActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (position==0) {
					imageView.setImageResource(R.drawable.kp_kezhan);
				}
				if (position==1) {
					imageView.setImageResource(R.drawable.kp_jiyang);
				}
				if(position==2){
					imageView.setImageResource(R.drawable.kp_yiliao);
					// The tap is the only way forward from the guide, and finish removes this
					// screen from the back stack.
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							startActivity(new Intent(FirstActivity.this, MainActivity.class));
							finish();							
						}
					});
				}
				container.addView(imageView);
				return imageView;
			}
		};
		viewPager.setAdapter(pagerAdapter);
	}
}
