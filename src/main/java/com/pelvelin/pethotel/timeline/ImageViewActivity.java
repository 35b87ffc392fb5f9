/*
 * Full-screen image viewer. newIntent packs a list of ImageInfo and a start index, getIntentData
 * reads them back, and they feed an ImageAdapter inside a pager. The activity is the adapter's tap
 * listener, so any tap on a photo closes it.
 */
package com.pelvelin.pethotel.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelvelin.pethotel.R;

import java.util.ArrayList;

public class ImageViewActivity extends AppCompatActivity implements
		ImageAdapter.OnTapListener {
	private FixedViewPager mViewPager;
	private ArrayList<ImageInfo> imageUrls;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		this.mViewPager = getViewById(R.id.image_view_pager);
		getIntentData();
		ImageAdapter imageAdapter = new ImageAdapter(this, imageUrls);
		mViewPager.setAdapter(imageAdapter);
		// -1 means no index was supplied, so the pager stays on its first page.
		if (position != -1){
			mViewPager.setCurrentItem(position);
		}
	}

	private void getIntentData() {
		Intent intent = getIntent();

		// This is null if the extra is absent, and the adapter then shows zero pages.
		imageUrls = intent.getParcelableArrayListExtra("imageUrls");
		position = intent.getIntExtra("position", -1);
	}

	/**
	 * Unchecked cast to whatever type the caller assigns the result to. A mismatched type fails
	 * with ClassCastException at that assignment.
	 */
	protected <VT extends View> VT getViewById(int id) {

		return (VT) findViewById(id);
	}

	@Override
	public void performTapEvent() {
		// Closes the viewer on any photo tap.
		finish();
	}

	/**
	 * The extra keys here must match those read in getIntentData.
	 */
	public static Intent newIntent(Context context,
			ArrayList<ImageInfo> imageUrls, int position) {

		Intent intent = new Intent(context, ImageViewActivity.class);
		intent.putParcelableArrayListExtra("imageUrls", imageUrls);
		intent.putExtra("position", position);
		return intent;
	}
}
