/*
 * Price filter adapter with single choice. The first price is chosen at construction, and each
 * bind styles a label by whether its text equals the chosen one. A tap replaces the choice with
 * the tapped item and restyles every tracked view.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.adapter.MyViewHolder;

import java.util.List;

public class HotelSreenPriceAdapter extends
		HotelListScreenRootAdapter<String> {

	public HotelSreenPriceAdapter(Context context, List<String> mdata,
			int layoutId) {
		super(context, mdata, layoutId);
		// mData must not be empty, as get(0) would throw.
		chooseList.add(mData.get(0));
	}

	@Override
	public void rootConvert(TextView tv, MyViewHolder holder,
			final String item, int position) {
		tv.setText(item);
		for (int i = 0; i < chooseList.size(); i++) {
			if (chooseList.get(i).equals(item)) {
				updataTextViewStyle(tv, true);
			}else{
				updataTextViewStyle(tv, false);
			}
		}
		tv.setTag(position);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseList.clear();
				chooseList.add(item);
				for (int i = 0; i < views.size(); i++) {
					updataTextViewStyle(views.get(i), false);
				}
				updataTextViewStyle((TextView) v, true);
			}
		});
	}

}
