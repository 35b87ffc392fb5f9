/*
 * Handles a tap on a popup list row: the tapped string becomes the chosen item and is shown in one
 * TextView. That view and a second one are recolored, the choice is stored on the popup, then the
 * popup closes and the listener is told. Until the first tap, the chosen item is the value given
 * to the constructor.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyPopUpWindow;

import java.util.List;

public class HotelPopListOnItemClick implements AdapterView.OnItemClickListener {
	private String chooseItem;
	private List<String> data;
	private MyPopUpWindow pop;
	private TextView tv;
	private TextView anothertv;
	private Context context;
	private MyHotelPopListOnItemListener myOnItemClick;

	public HotelPopListOnItemClick(Context context, String item,
			List<String> data, MyPopUpWindow pop, TextView tv,TextView anothertv,
			MyHotelPopListOnItemListener myOnItemClick) {

		this.chooseItem = item;
		this.data = data;
		this.pop = pop;
		this.tv = tv;
		this.anothertv=anothertv;
		this.context = context;
		this.myOnItemClick = myOnItemClick;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly, so the list's adapter must show data in the same order.
		chooseItem = data.get(position);
		MyTools.writeLog("onItemClick,chooseitem====" + chooseItem);
		tv.setText(chooseItem);
		tv.setTextColor(context.getResources().getColor(R.color.cheng));
		anothertv.setTextColor(context.getResources().getColor(R.color.myblack));
		pop.setChooseItem(chooseItem);
		pop.dismiss();
		// Called after dismiss, so the listener runs with the popup already closed.
		myOnItemClick.choosed(chooseItem);

	}

	/** 被点击后的结果 */
	public interface MyHotelPopListOnItemListener {
		public void choosed(String chooseResult);
	}

	public String getChooseItem() {
		return chooseItem;
	}

}
