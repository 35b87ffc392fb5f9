/*
 * Adapter for the pet breed list, which mixes one-character index headers with selectable breed
 * rows. Headers use a separate layout, are disabled and get no click handler. Tapping a breed row
 * returns that PetBean to the hosting activity under "pettypebean" as RESULT_OK and finishes it.
 */
package com.pelvelin.pethotel.pet;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.PetBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：宠物品种列表的适配器
 */
public class PetTypeAdapter extends BaseAdapter {
	
	private List<PetBean> mdata;
	private Activity context;
	
	public PetTypeAdapter(List<PetBean> data,Activity context) {
		mdata=data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return mdata.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 描述：有的item不能点击，有的可以。重写此方法来达到目的。
	 */
	@Override
	public boolean isEnabled(int position) {
		// Any one-character name counts as an index header, so it cannot be selected.
		if (mdata.get(position).getPetName().length() == 1) {
			return false;
		}else {
			return super.isEnabled(position);
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String item="";
		View view;
		// convertView is ignored, so each call inflates a new row and builds a new holder.
		ViewHolder holder=new ViewHolder();
		item = mdata.get(position).getPetName();
		if (item.length()==1) {
			view = LayoutInflater.from(context).inflate(R.layout.item_address_index_layout, null);
			holder.indexTv = (TextView)view.findViewById(R.id.item_address_index_tv);
		}else {
			view = LayoutInflater.from(context).inflate(R.layout.item_address_layout, null);
			holder.itemTv = (TextView)view.findViewById(R.id.item_address_tv);
		}
		if (item.length()==1) {
			holder.indexTv.setText(mdata.get(position).getPetName());
			// Clears any click listener so that headers do nothing when tapped.
			holder.indexTv.setOnClickListener(null);
		}else{
			holder.itemTv.setText(mdata.get(position).getPetName());
			holder.itemTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The cast to Serializable lets the bean travel in the result Intent; the
					// caller reads it back under "pettypebean".
					intent.putExtra("pettypebean", (Serializable) mdata.get(position));
					context.setResult(Activity.RESULT_OK, intent);
					context.finish();
				}
			});
		}
		return view;
	}
	
	private class ViewHolder {
		private TextView indexTv,itemTv;
	}
	
}
