/*
 * Base adapter for lists: the row count and the items come from the list handed in, and getView
 * reuses a recycled row's holder through MyViewHolder before the subclass's convert fills that
 * row.
 */
package com.pelvelin.pethotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行 inflate layoutId，由 convert 填充
 */
public abstract class MyAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> mData;
	protected int layoutId;

	public MyAdapter(Context context, List<T> mData, int layoutId) {
		this.context = context;
		this.mData = mData;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks getItem for a position.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = MyViewHolder.get(context, convertView, parent, layoutId, position);
		convert(holder, getItem(position), position);
		return holder.getContentView();
	}

	public abstract void convert(MyViewHolder holder, T item, int position);
}
