/*
 * PopupWindow whose content holds a list backed by a HotelPopListAdapter. Each showAsDropDown
 * pushes the stored chooseItem ("0" until setChooseItem is called) to that adapter and refreshes
 * it. The content view must be set before showing, because the list is looked up in it.
 */
package com.pelvelin.pethotel.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.hotel.control.HotelPopListAdapter;

public class MyPopUpWindow extends PopupWindow {

	private String chooseItem="0";
	private HotelPopListAdapter adapter;
	public MyPopUpWindow(Context context) {
		super(context);
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		ListView listview=(ListView)getContentView().findViewById(R.id.pop_hotel_list_address_listview);
		adapter=(HotelPopListAdapter) listview.getAdapter();
		adapter.setItem(chooseItem);
		adapter.notifyDataSetChanged();
	}


	public String getChooseItem() {
		return chooseItem;
	}

	public void setChooseItem(String item) {
		this.chooseItem = item;
	}
}
