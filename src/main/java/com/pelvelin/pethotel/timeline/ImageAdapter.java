/*
 * PagerAdapter that shows a list of ImageInfo as zoomable photo pages. Each page is inflated from
 * view_image_pager. It gets its title from desc, and its image from url through Glide,
 * centre-cropped with all disk caching. It also shows a position label. A tap on a photo is passed
 * to an OnTapListener, which the constructor sets itself when given an Activity. The view fields
 * are overwritten on every instantiateItem call. They therefore point at the most recently built
 * page, not the one on screen.
 */
package com.pelvelin.pethotel.timeline;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvelin.pethotel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAdapter extends PagerAdapter {

	/**
	 * Defaults to an empty list so getCount returns 0 when no data is given.
	 */
	private List<ImageInfo> imageUrls = Collections.emptyList();
	private LayoutInflater inflater;
	private Context mContext;
	private PhotoView mImageView;
	private TextView msg;
	private OnTapListener mTapListener;
	private TextView title;

	/**
	 * The context and inflater are only stored when data is non-empty. With empty data getCount is
	 * 0, so the pager never calls instantiateItem, which needs them.
	 */
	public ImageAdapter(Context context, ArrayList<ImageInfo> data) {

		if (data != null && !data.isEmpty()) {
			imageUrls = data;

			this.mContext = context;

			this.inflater = LayoutInflater.from(context);
		}

		if (context instanceof Activity) {
			// The cast means any Activity passed in must implement OnTapListener, or it throws
			// ClassCastException.
			setOnTapListener((OnTapListener) context);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// 将预览图添加至容器中
		View convertView = inflater.inflate(R.layout.view_image_pager,
				container, false);
		mImageView = (PhotoView) convertView.findViewById(R.id.image_viewer);
		msg = (TextView) convertView.findViewById(R.id.msg);
		title = (TextView) convertView.findViewById(R.id.title);
		// The pager's position indexes straight into the list.
		title.setText(imageUrls.get(position).desc);
		Glide.with(mContext).load(imageUrls.get(position).url).dontTransform()
				.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(mImageView);
		// Shows a one-based index, e.g. position 0 of 5 items reads "1/5".
		msg.setText("当前 " + (position + 1) + "/" + getCount());

		// 点击事件由Activity处理
		mImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {

				// Taps are ignored when no listener is set.
				if (mTapListener != null)
					mTapListener.performTapEvent();
			}
		});
		// The page view itself is returned as the key, which isViewFromObject matches by equals.
		container.addView(convertView);

		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned for this position.
		container.removeView((View) object);

	}

	@Override
	public int getCount() {

		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view.equals(object);
	}

	/**
	 * Replaces any listener, including one the constructor set from the Activity.
	 */
	public void setOnTapListener(OnTapListener listener) {

		this.mTapListener = listener;
	}

	/**
	 * Receives photo taps from every page.
	 */
	public interface OnTapListener {

		void performTapEvent();
	}
}
