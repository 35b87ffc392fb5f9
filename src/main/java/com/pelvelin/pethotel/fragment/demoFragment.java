/*
 * Builds a plain ListView in code with twenty identical text rows, each bound through MyAdapter to
 * the item_hotel_config layout.
 */
package com.pelvelin.pethotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class demoFragment extends RootFragment{
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());

		List<String> data=new ArrayList<>();
		for (int i=0;i<20;i++){
			data.add("asdfadf");
		}
		MyAdapter myAdapter = new MyAdapter(getActivity(), data, R.layout.item_hotel_config) {
			@Override
			public void convert(MyViewHolder holder, Object item, int position) {
				// convert writes each item's text into item_hotel_config_tv; the string
				// concatenation turns a null item into "null" rather than throwing.
				holder.setText(R.id.item_hotel_config_tv,""+item);
			}
		};
		listView.setAdapter(myAdapter);

		return listView;
	}
}
