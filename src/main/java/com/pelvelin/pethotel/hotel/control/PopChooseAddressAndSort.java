/*
 * Builds the popup lists used to pick an address or sort option. getChoosePop takes the first
 * entry as the initial choice and inflates a ListView filled by HotelPopListAdapter. It attaches a
 * HotelPopListOnItemClick that writes the tapped entry into the given TextViews, records it on the
 * popup and forwards it to the listener passed to this constructor. The popup is returned without
 * being shown, so the caller decides where to show it.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.view.MyPopUpWindow;

import java.util.List;

public class PopChooseAddressAndSort {

	public static String ChooseaddressItem;
	private Context context;
	private HotelPopListOnItemClick.MyHotelPopListOnItemListener myOnItemClick;
	public static String ChooseSortItem;

	public PopChooseAddressAndSort(Context context,
			HotelPopListOnItemClick.MyHotelPopListOnItemListener myOnItemClick) {
		this.context = context;
		this.myOnItemClick = myOnItemClick;
	}

	// 选择具体地址的pop
	public MyPopUpWindow getChoosePop(List<String> data, TextView addressPOP,TextView anothertv,
			PopupWindow.OnDismissListener dismissListener) {
		// data must hold at least one entry; an empty list makes get(0) throw.
		String chooseItem = data.get(0);
		MyPopUpWindow chooseSortPop = getPopWindow(chooseItem, data,
				addressPOP, anothertv,dismissListener);
		return chooseSortPop;
	}

	private MyPopUpWindow getPopWindow(String chooseItem, List<String> data,
			TextView addressPOP,TextView anotherTextview,
			PopupWindow.OnDismissListener dismissListener) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_hotel_list_address, null);
		ListView listview = (ListView) view
				.findViewById(R.id.pop_hotel_list_address_listview);
		// The same popup instance goes to the click handler, so a tap can record the choice on it
		// and dismiss it.
		MyPopUpWindow popupWindow = new MyPopUpWindow(context);
		HotelPopListAdapter adapter = new HotelPopListAdapter(
				chooseItem,
				context, data, R.layout.item_pop_hotel_list_address);
		listview.setAdapter(adapter);
		HotelPopListOnItemClick itemClick = new HotelPopListOnItemClick(
				context,chooseItem, data, popupWindow, addressPOP,anotherTextview,
				myOnItemClick);
		listview.setOnItemClickListener(itemClick);
		initPopWindow(view, popupWindow, dismissListener);
		return popupWindow;
	}

	private void initPopWindow(View view, PopupWindow pop,
			PopupWindow.OnDismissListener dismissListener) {
		// Full width and as tall as its content, with a transparent color drawable as background.
		pop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setContentView(view);
		pop.setOnDismissListener(dismissListener);
	}

}
