/*
 * Holds one inflated row and caches its child views by id. MyAdapter.getView calls get to reuse
 * the holder stored on a recycled row's tag. Then convert fills the children through the chained
 * setters, and each of them looks up a child only once.
 */
package com.pelvelin.pethotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.tools.MyImageTools;

/**
 * MyAdapter 的行视图持有者：缓存 findViewById 的结果
 */
public class MyViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View contentView;

	private MyViewHolder(Context context, ViewGroup parent, int layoutId) {
		contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get later recognises a recycled row; without it every call would inflate
		// a new row.
		contentView.setTag(this);
	}

	/** 复用 convertView 的持有者，没有时 inflate layoutId */
	public static MyViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		// A convertView with no tag, or with a tag of another type, gets a fresh inflation rather
		// than a cast that would fail.
		if (convertView == null || !(convertView.getTag() instanceof MyViewHolder)) {
			return new MyViewHolder(context, parent, layoutId);
		}
		return (MyViewHolder) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = contentView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked: asking for an id whose view is not of the assigned type, such as
		// setText on an ImageView id, throws ClassCastException in the caller.
		return (T) view;
	}

	public View getContentView() {
		return contentView;
	}

	public MyViewHolder setText(int viewId, CharSequence text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public MyViewHolder setImageResource(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
		return this;
	}

	/** 用 Universal Image Loader 的默认配置加载网络图片 */
	public MyViewHolder setImageUrl(int viewId, String url) {
		ImageView iv = getView(viewId);
		ImageLoader.getInstance().displayImage(url, iv);
		return this;
	}

	public MyViewHolder setImageUri(int viewId, Uri uri, Activity activity) {
		ImageView iv = getView(viewId);
		MyImageTools.setImageViewURIImage(uri, iv, activity);
		return this;
	}
}
