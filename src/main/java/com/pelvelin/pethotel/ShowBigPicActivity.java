/*
 * A full-screen viewer that pages through the pictures passed in the starting intent, beginning at
 * a chosen one. onCreate reads the picture list and the start index, then initView builds one
 * black ImageView per picture before attaching the adapter. The adapter fills each view when its
 * page is created, choosing how to load the image from the picture's type. A label shows
 * "current/total", and it is updated as pages are selected. Tapping any picture closes the screen.
 */
package com.pelvelin.pethotel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPicActivity extends RootActivity implements ViewPager.OnPageChangeListener{
	/**
	 * Intent extra key for the serializable List of PicDeliveryBean to show.
	 */
	public static final String PIC_DATA_KEY="pics";
	/**
	 * Intent extra key for the zero-based page to open first; when it is absent the index reads as
	 * -1.
	 */
	public static final String PICS_INDEX_KEY="pic_index";
	private ImageLoader imageLoader;
	/**
	 * Filled by initImages in the same order as pics, so the adapter can fetch the view for a page
	 * with views.get(position).
	 */
	private List<ImageView> views=new ArrayList<>();
	private List<PicDeliveryBean> pics;
	/**
	 * A value of -1 means no start index was given: the counter shows 1 and the pager stays on
	 * page 0.
	 */
	private int defaultIndex=0;
	private TextView textView;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_show_big_pic);
		Intent intent=getIntent();
		if(intent==null){
			MyTools.showToast(this, getString(R.string.load_f));
			finish();
		}else{
			imageLoader=ImageLoader.getInstance();
			pics=(List<PicDeliveryBean>) getIntent().getSerializableExtra(PIC_DATA_KEY);
			if(pics.size()==0){
				MyTools.writeLog("meiyoutupian");
				finish();
			}
			defaultIndex=getIntent().getIntExtra(PICS_INDEX_KEY, -1);
			initView();
			
		}
	}
	private void initView(){
		ViewPager pager=(ViewPager)findViewById(R.id.show_pic_viewpager);
		initImages();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		textView=(TextView)findViewById(R.id.show_pic_number_tv);
		// The counter is one-based: with 5 pictures, index 2 gives "3/5" and -1 gives "1/5".
		textView.setText((defaultIndex==-1?1:defaultIndex+1)+"/"+pics.size());
		if(defaultIndex!=-1)
		pager.setCurrentItem(defaultIndex);
	}
	private void initImages(){
	
		// Exactly one view is built per picture, so the indexes in views and pics match.
		for(int i=0;i<pics.size();i++){
			ImageView imageView=new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setBackgroundColor(getResources().getColor(R.color.black));
			//..同时加上点击事件
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// A tap anywhere on the picture closes the viewer.
					finish();
				}
			});
		
			views.add(imageView);
		}
	}
	/**
	 * The pager's adapter reuses the prebuilt views rather than creating new ones for each page.
	 */
	PagerAdapter adapter=new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ImageView itself as the page key, so comparing by
			// identity is enough.
			return arg0==arg1;
		}
		
		@Override
		public int getCount() {
			return pics.size();
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView=views.get(position);
			// The bean's type picks the loader: "url" goes through ImageLoader, "uri" through
			// MyImageTools, and "drawable" uses the bean's own drawable. Any other type gets the
			// fixed fallback resource.
			if(pics.get(position).getType().equals("url")){
				imageLoader.displayImage(pics.get(position).getData(), imageView,options);
			}else if( pics.get(position).getType().equals("uri")){
				MyImageTools.setImageViewURIImage(Uri.parse(pics.get(position).getData()), imageView, ShowBigPicActivity.this);
			}else if(pics.get(position).getType().equals("drawable")){
				imageView.setImageDrawable(pics.get(position).getDrawable(ShowBigPicActivity.this));
			}else{
				imageView.setImageResource(R.drawable.starions);
			}
			// Because each view is reused, it is added here and removed again in destroyItem; the
			// page's image is reloaded each time the page is created.
			container.addView(imageView);
			return imageView;
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}
		
		
	};
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		// The addition runs before the string join: page 0 gives 0+1 = 1, so with 4 pictures the
		// label reads "1/4".
		textView.setText(arg0+1+"/"+pics.size());
		
	}
}
