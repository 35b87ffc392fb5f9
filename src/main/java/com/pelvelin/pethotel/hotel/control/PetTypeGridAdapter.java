/*
 * Pet type filter adapter with multiple choice, where the first pet acts apart from the rest.
 * Tapping it clears every other choice, while tapping another pet toggles that pet and drops the
 * first. If a toggle leaves nothing chosen, the first pet is chosen again, so the choice list is
 * never left empty by a tap.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.List;

public class PetTypeGridAdapter extends
		HotelListScreenRootAdapter<PetBean> {

	public PetTypeGridAdapter(Context context, List<PetBean> mdata,
			int layoutId) {
		super(context, mdata, layoutId);
		chooseList.add(mdata.get(0));
	}

	@Override
	public void rootConvert(TextView tv, MyViewHolder holder, final PetBean item,
			final int position) {
		tv.setText(item.getPetName());
		for (int i = 0; i < chooseList.size(); i++) {
			// Matches by pet name, not by object, so a different bean with the same name counts as
			// chosen.
			if (chooseList.get(i).getPetName().equals(item.getPetName())) {
				updataTextViewStyle(tv, true);
			}
		}
		if (position == 0) {
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					chooseList.clear();
					chooseList.add(mData.get(position));
					for (int i = 0; i < views.size(); i++) {
						updataTextViewStyle(views.get(i), false);
					}
					updataTextViewStyle((TextView) v, true);

				}
			});
		} else {
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MyTools.writeLog("views.size()---" + views.size());
					// E.g. with the first pet chosen, tapping pet 2 removes and unstyles the
					// first, then adds and styles pet 2. Tapping pet 2 again empties the list, so
					// the first is added back and styled.
					chooseList.remove(mData.get(0));
					updataTextViewStyle(views.get(0), false);

					boolean ishave = chooseList.contains(mData.get(position));
					if (ishave) {
						chooseList.remove(mData.get(position));
						if (chooseList.size() == 0) {
							chooseList.add(mData.get(0));
							updataTextViewStyle(views.get(0),
									true);
						}
					} else {
						chooseList.add(mData.get(position));
					}
					updataTextViewStyle((TextView) v,
							!ishave);
				}
			});
		}
	}

}
