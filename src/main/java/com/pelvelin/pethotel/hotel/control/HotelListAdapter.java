/*
 * Binds one HotelBean per list row: head image, first picture as background, lowest price, name,
 * and a line joining the review count, two string resources and the address. Clicks on the address
 * area and on the whole row go to the abstract methods, with the row position, for subclasses to
 * handle.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelBean;

import java.util.List;

public abstract class HotelListAdapter extends MyAdapter<HotelBean>{

	public HotelListAdapter(Context context, List<HotelBean> mdata, int layoutId) {
		super(context, mdata, layoutId);
	}

	@Override
	public void convert(MyViewHolder holder, HotelBean item,final int position) {
		
		holder.setImageUrl(R.id.item_hotel_list_head_img,item.getHeadPath().getSTORE_PATH());
		// Only the first picture is used as the background. With no pictures, that image view is
		// cleared.
		if (item.getPics().size()>0) {
			holder.setImageUrl(R.id.item_hotel_list_bg_img,item.getPics().get(0).getFileURl());
		} else {
			holder.setImageUrl(R.id.item_hotel_list_bg_img, null);
		}
		holder.setText(R.id.item_hotel_list_qianshu_tv,item.getLowPrice());
		holder.setText(R.id.item_hotel_list_name_tv,item.getOrganizationName());
		// Order is review count, the tpl text, the dot text, then the full address.
		holder.setText(R.id.item_hotel_list_address_tv,item.getPlData().getPlCount()+context.getResources().getString(R.string.tpl)+context.getResources().getString(R.string.dot)+item.getFullAddress());
		LinearLayout address_llt = (LinearLayout)holder.getView(R.id.item_hotel_list_address_llt);
		address_llt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addressOnclick(v, position);
			}
		});
		holder.getContentView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contentViewOnclick(v, position);
			}
		});
	}
	
	public abstract void addressOnclick(View v, int position);
	public abstract void contentViewOnclick(View v, int position);
}
