/*
 * Lists strings and highlights the one equal to chooseItem with the cheng text color and a visible
 * image; every other row uses myblack text with the image removed from the layout.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.List;

public class HotelPopListAdapter extends MyAdapter<String>{

	private String chooseItem;

	public HotelPopListAdapter(String chooseItem, Context context,List<String> mdata, int layoutId) {
		super(context, mdata, layoutId);
		this.chooseItem = chooseItem;
	}

	@Override
	public void convert(MyViewHolder holder, String item, int position) {
		ImageView img = (ImageView) holder.getView(R.id.item_pop_hotel_list_ok_img);
		TextView tv = (TextView) holder.getView(R.id.item_pop_hotel_list_add_tv);
		MyTools.writeLog("HotelPopListAdapter_chooseitem___"+chooseItem);
		// A null chooseItem highlights no row.
		if (item.equals(chooseItem)) {
			tv.setTextColor(context.getResources().getColor(R.color.cheng));
			img.setVisibility(View.VISIBLE);
		}else {
			tv.setTextColor(context.getResources().getColor(R.color.myblack));
			img.setVisibility(View.GONE);
		}
		holder.setText(R.id.item_pop_hotel_list_add_tv,item);
	}
	
	public String getChooseItem() {
		return chooseItem;
	}
	
	/**
	 * The new choice shows only once the list is redrawn, for example after notifyDataSetChanged.
	 */
	public void setItem(String chooseItem) {
		this.chooseItem = chooseItem;
	}
}
