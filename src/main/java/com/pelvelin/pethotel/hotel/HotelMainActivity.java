/*
 * Loads the list of cities from the server and shows each one as a row with its first picture and
 * its message text. The rows come back as a JSON array of arrays. Each inner array is read by
 * position into a HotelMainListBean, and the result replaces the contents of the shared data list.
 * Tapping a row opens HotelListActivity for that city, and the search box opens the city search
 * screen; both receive the full city list and the list of city ids. Pull-to-refresh fetches the
 * list again, and load-more is turned off.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelMainListBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class HotelMainActivity extends RootActivity implements View.OnClickListener,XListView.IXListViewListener{
	private MyAdapter<HotelMainListBean> adapter;
	private XListView listView;
	/**
	 * Ids of the loaded cities in list order, rebuilt on every response.
	 */
	private List<String> cityIds=new ArrayList<String>();
	/**
	 * The list the adapter shows; it is the same object for the life of the activity, so its
	 * contents are replaced in place.
	 */
	private ArrayList<HotelMainListBean> data = new ArrayList<HotelMainListBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_hotel_main);
		setTitleText(getString(R.string.hotel_main));
		hideRightButton();
		showRightImage();
		initView();
	}
	
	private void initView(){
		LinearLayout search = (LinearLayout) findViewById(R.id.hotel_main_search_llt);
		search.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.hotel_main_listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HotelMainActivity.this, HotelListActivity.class);
				// XListView counts its header rows in the position, so they are subtracted; a tap
				// on a header or footer falls outside the data and is ignored.
				int index = position - listView.getHeaderViewsCount();
				if (index < 0 || index >= data.size()) {
					return;
				}
				intent.putExtra("cityid", data.get(index).getCityId());
				intent.putExtra("citybeans", data);
				intent.putStringArrayListExtra("cityids",(ArrayList<String>) cityIds);
				startActivity(intent);
			}
		});
		getHttpCityInfo();
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_main_search_llt:
			Intent intent = new Intent(this,HotelCitySearchActivity.class);
			intent.putExtra("citybeans",data);//递交城市ID到查询页
			intent.putStringArrayListExtra("cityids", (ArrayList<String>) cityIds);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	private void getHttpCityInfo(){
		getJsonDataFromGetHttp(field.getCityListPath(), mainlistResponse);
	}
	
	MyHttpSucceedResponse mainlistResponse = new MyHttpSucceedResponse(HotelMainActivity.this) {
		
		@Override
		public void jsonResponse(JSONArray response) {
			listView.stopRefresh();
			ArrayList<HotelMainListBean> data = new ArrayList<HotelMainListBean>();
			int i = 0;
			HotelMainListBean bean=null;
			for (i = 0; i < response.length(); i++) {
				try {
					JSONArray array = response.getJSONArray(i);
					bean = new HotelMainListBean();
					bean.setCityId(array.get(0).toString());
					bean.setCityMessage(array.get(1).toString());
					bean.setCitySort(array.get(2).toString());
					bean.setInfo(array.get(3).toString());
					bean.setCityName(array.get(4).toString());
					bean.setPics(getDataHelper().getPicsList(array.getJSONArray(5)));
					data.add(bean);
				} catch (JSONException e) {
				}
				MyTools.writeLog("data.size----"+data.size());
			}
			cityIds.clear();
			for (i = 0; i < data.size(); i++) {
				cityIds.add(data.get(i).getCityId());
			}
			MyTools.writeLog("data.add(bean);----"+data);
			showList(data);
		}
	};
	
	/**
	 * The first call builds the adapter over the field list. Later calls replace that list's
	 * contents and notify, so the adapter never needs a new list.
	 */
	private void showList(ArrayList<HotelMainListBean> beanlist) {
		if (beanlist==null) {
			MyTools.writeLog("HotelMainList,beanlist == null");
		}else {
			if (adapter==null) {
				data.clear();
				data.addAll(beanlist);
				adapter = new MyAdapter<HotelMainListBean>(HotelMainActivity.this, data, R.layout.item_hotel_main) {

					@Override
					public void convert(MyViewHolder holder,final HotelMainListBean item, int position) {
						// A picture is set only when the city has at least one.
						if (item.getPics().size()>0) {
							holder.setImageUrl(R.id.item_hotel_main_img, item.getPics().get(0).getFileURl());
						}
						holder.setText(R.id.item_hotel_main_address_tv, item.getCityMessage());
					}
				};
				listView.setAdapter(adapter);
			}else {
				data.clear();
				data.addAll(beanlist);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onRefresh() {
		getHttpCityInfo();
	}
	@Override
	public void onLoadMore() {
		
	}
}
