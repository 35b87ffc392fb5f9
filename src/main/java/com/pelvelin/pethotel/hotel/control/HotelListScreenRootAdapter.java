/*
 * Base adapter for a grid of selectable text items. Subclasses style each TextView in rootConvert,
 * and every bound TextView is collected so resetAdapter can restyle all of them. The chosen items
 * are kept in chooseList, which subclasses and callers read and change.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

public abstract class HotelListScreenRootAdapter<T> extends MyAdapter<T> {
	
	/**
	 * Grows by one on every bind, so a view bound again is added again.
	 */
	public List<TextView> views = new ArrayList<TextView>();
	
	public List<T> chooseList= new ArrayList<T>();
	
	
	public HotelListScreenRootAdapter(Context context, List<T> mdata, int layoutId) {
		super(context, mdata, layoutId);
	}

	@Override
	public void convert(MyViewHolder holder, T item,int position) {
		TextView tv = (TextView) holder.getView(R.id.item_hotel_list_screen_gview_tv);
		rootConvert(tv,holder,item,position);
		views.add(tv);
	}

	public abstract void rootConvert(TextView tv,MyViewHolder holder, T item,int position);

	public void resetAdapter() {
		// Needs at least one data item; an empty list throws here. After a reset, chooseList holds
		// only the first item.
		T first = mData.get(0);
		chooseList.clear();
		for (int i = 0; i < views.size(); i++) {
			updataTextViewStyle(views.get(i),false);
		}
		chooseList.add(first);
		MyTools.writeLog("chooselist"+chooseList);
		notifyDataSetChanged();
	}
	
	public List<T> getChooseList() {
		return chooseList;
	}
	
	/**
	 * true gives white text on d_3; false gives myblack text on btn_1.
	 */
	public void updataTextViewStyle(TextView tv, boolean isChoose) {
		if (isChoose) {
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.d_3));
		}
		else {
			tv.setTextColor(context.getResources().getColor(R.color.myblack));
			tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_1));
		}
	}
}
