/*
 * Binds one review bean to a reused row view for the review list, filling the head image and three
 * text fields; the level is not shown in the row.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Context;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelPLBean;

import java.util.List;

public class HotelPLAdapter extends MyAdapter<HotelPLBean> {

	public HotelPLAdapter(Context context, List<HotelPLBean> mdata,
			int layoutId) {
		super(context, mdata, layoutId);
	}

	@Override
	public void convert(MyViewHolder holder, HotelPLBean item, int position) {
		// Each field is set on every bind, so a recycled row never keeps text from an earlier
		// item.
		holder.setImageUrl(R.id.item_hotel_pl_head, item.getUserHeadPath());
		holder.setText(R.id.item_hotel_pl_username_tv, item.getUserName());
		holder.setText(R.id.item_hotel_pl_time_tv, item.getPlTime());
		holder.setText(R.id.item_hotel_pl_context_tv, item.getPlcontext());
	}

}
