/*
 * Lets the user pick a province, city and district by walking down a tree of regions, and hands
 * the choice back as an activity result. The tree is loaded once from the cache, and its first
 * node is the root. The ids list records the path taken, while headViews holds one header row per
 * level entered, so while browsing headViews has one entry fewer than ids. Tapping a node with
 * children goes one level down, back goes one level up, and tapping a leaf sends the result and
 * closes the screen.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.AddressBean;
import com.pelvelin.pethotel.personcenter.settings.httpresponse.AddressHttpResonpse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称：PetHotel
 * 类描述： 选择地址
 */
public class PersonChooseAddressActivity extends RootActivity {

	private MyAdapter<AddressBean> adapter;
	
	private ListView listView;
	
	private List<AddressBean> data = new ArrayList<AddressBean>();
	
	private List<AddressBean> allData = new ArrayList<AddressBean>();
	
	private List<View> headViews = new ArrayList<View>();
	
	/**
	 * Path from the root to the level being shown: index 0 is the root, then province, city and
	 * district.
	 */
	private List<AddressBean> ids = new ArrayList<AddressBean>();
	
	private Handler handler = new Handler();
	
	/**
	 * Set once a result is chosen, so that onBackPressed closes the screen instead of stepping up
	 * a level.
	 */
	private boolean isOk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_person_choose_address);
		setTitleText(getString(R.string.address_manager));
		
		listView = (ListView) findViewById(R.id.person_chooseaddress_list);
		
		getAddress(null, null);
	}

	@Override
	public void onBackPressed() {
		if (isOk) {
			super.onBackPressed();
		}else {
			// No header means the top level is showing, so back leaves the screen.
			if (listView.getHeaderViewsCount() == 0) {
				super.onBackPressed();
			}else {
				// Step back one level: drop the last header and the last chosen entry
				final int count = headViews.size() - 1;
				MyTools.writeLog("count===" + count);
				listView.removeHeaderView(headViews.get(count));
				headViews.remove(count);
				ids.remove(ids.size() - 1);
				// Example: while viewing a city's districts, ids is [root, province, city]; back
				// removes the city header and the city, then lists the province's cities.
				setAdapter(ids.get(ids.size() - 1).getChildAddressBeans());
			}
		}
	}
	
	private void getAddress(String parentId, String id){
		getJsonDataFromCache(field.getAddress(parentId, id), addressResponse);
	}
	
	AddressHttpResonpse addressResponse = new AddressHttpResonpse(this) {
		
		@Override
		public void addressBeanResponse(List<AddressBean> beanResponse) {
			MyTools.writeLog("addressBeanResponse====" + beanResponse);
			allData = beanResponse;
			// The response's first bean becomes the root; only its children are listed, so the
			// root itself is never a row.
			ids.add(beanResponse.get(0));
			setAdapter(beanResponse.get(0).getChildAddressBeans());
		}
	};
	
	private void setAdapter(final List<AddressBean> data){
		// An empty or missing child list leaves the current rows in place.
		if (data == null || data.size() == 0) {
			return;
		}
		this.data.clear();
		this.data.addAll(data);
		if (adapter == null) {
			adapter = new MyAdapter<AddressBean>(this, this.data, R.layout.item_address_layout) {

				@Override
				public void convert(MyViewHolder holder, final AddressBean item, int position) {
					holder.setText(R.id.item_address_tv, item.getName());
					holder.getContentView().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A leaf ends the walk; reading indexes 1 to 3 needs ids to hold root,
							// province, city and district, so the leaf must sit three levels below
							// the root.
							if ((item.getChildAddressBeans() == null || item.getChildAddressBeans().size() == 0)) {
								ids.add(item);
								Intent intent = new Intent();
								intent.putExtra("provinceid", ids.get(1).getId());
								intent.putExtra("cityid", ids.get(2).getId());
								intent.putExtra("districtid", ids.get(3).getId());
								intent.putExtra("provincename", ids.get(1).getName());
								intent.putExtra("cityname", ids.get(2).getName());
								intent.putExtra("districtname", ids.get(3).getName());
								setResult(RESULT_OK, intent);
								isOk = true;
								onBackPressed();
							}else {
								// Going down: the header is added first, then the new rows, then
								// the item is pushed, which keeps headViews and ids in step for
								// onBackPressed.
								TextView textView = getHeadView(item.getName());
								listView.addHeaderView(textView);
								headViews.add(textView);
								
								setAdapter(item.getChildAddressBeans());
								
								ids.add(item);
							}
						}
					});
				}
			};
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}
	
	
	private TextView getHeadView(String text){
		TextView textView = new TextView(this);
		// The header row is 44dp tall with 15dp left padding; setTextSize(15) is in scaled pixels.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MyTools.dip2px(this, 44));
		textView.setLayoutParams(lp);
		textView.setPadding(MyTools.dip2px(this, 15), 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(getResources().getColor(R.color.myblack));
		textView.setTextSize(15);
		textView.setBackgroundColor(getResources().getColor(R.color.tj_record_item_selector));
		textView.setText(text);
		return textView;
	}
}
