/*
 * Shows the user's saved addresses in a pull-to-refresh list and either returns one to the caller
 * or opens it for editing. onResume reloads the list every time the screen comes back, so changes
 * made on the add or edit screen show up. The HTTP response parses each JSON entry, replaces the
 * shared data list through setAdapter and then stores the default address in shared preferences.
 * The isrealName flag, set in onResume from the launching intent, decides what a tap on a row
 * does.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.PersonAddressBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.petFoster.RealNameRegisterActivity;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 项目名称：PetHotel
 * 类描述： 地址管理页面
 */
public class PersonAddressListActivity extends RootActivity {

	/**
	 * Selects the tap behaviour: pick-and-return when true, open-for-edit when false.
	 */
	private boolean isrealName;
	
	private XListView listView;
	
	private MyAdapter<PersonAddressBean> adapter;
	
	/**
	 * The one list the adapter is built on; setAdapter refills it in place rather than replacing
	 * it, so the adapter always sees the current rows.
	 */
	private List<PersonAddressBean> data = new ArrayList<PersonAddressBean>();
	
	/**
	 * Scratch holder for saveDefaultAddress; after a run it refers to the last entry of data,
	 * which is not necessarily the default one.
	 */
	private PersonAddressBean personAddressBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_person_address_list);
		setTitleText(getString(R.string.address_manager));
		hideRightButton();
		hideRightImage();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read here rather than in onCreate, so the mode is set again on every return to the
		// screen; a missing extra gives null and so the edit mode.
		String forAddress = getIntent().getStringExtra("forAddress");
		isrealName = "realNameActivity".equals(forAddress);
		getAddresslist();
	}

	/** Keeps the default address for the real-name forms (read back as "MORENADDRESS"). */
	private void saveDefaultAddress() {
		// Scans every entry without stopping: if several are marked default, the last one's
		// address is written, and if none is, the stored value stays as it was. IS_DEFAULT counts
		// as default only when it reads "true", ignoring case; null or any other text is false.
		for(int i = 0 ; i < data.size() ; i++){
			  personAddressBean = data.get(i);
			  String isdefault = personAddressBean.getIS_DEFAULT();
			  boolean isdefailtAddress = Boolean.parseBoolean(isdefault);
				if (isdefailtAddress) {
					SharedPreferences sp = RootActivity.getSp(PersonAddressListActivity.this);
					sp.edit().putString("MORENADDRESS", personAddressBean.getDETAIL_ADDRESS()).commit();
				}
		}
			  
	}
	
	private void initView() {
		listView = (XListView) findViewById(R.id.person_addresslist_list);
		listView.setPullRefreshEnable(true);
		// Only pull-to-refresh is on, and a refresh reruns the same request that onResume sends.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				getAddresslist();
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The code treats the row position as one ahead of the data index, hence position
				// - 1 in every lookup.
				if (isrealName) {
					Intent intent = new Intent(PersonAddressListActivity.this, RealNameRegisterActivity.class);
					intent.putExtra("address", data.get(position - 1).getDETAIL_ADDRESS());
					// The caller receives the chosen DETAIL_ADDRESS under "address".
					setResult(RESULT_OK, intent);
					finish();
				}else {
					Intent intent = new Intent(PersonAddressListActivity.this, AddNewPersonAddressActivity.class);
					// Existing address: the editor gets the bean itself plus the current entry
					// count.
					intent.putExtra("laiyuan", "nnew");
					intent.putExtra("name", data.get(position - 1).getCONTACT());
					intent.putExtra("phone", data.get(position - 1).getPHONE());
					intent.putExtra("bean", (Serializable)data.get(position - 1));
					intent.putExtra("datacount", data.size());
					startActivity(intent);
				}
						
			}
		});
		
		Button addnew  = (Button) findViewById(R.id.person_addresslist_addnew_btn);
		addnew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonAddressListActivity.this, AddNewPersonAddressActivity.class);
				// New address: the contact name and phone are passed on from this screen's own
				// launching intent, so they are null unless that caller supplied them.
				intent.putExtra("laiyuan", "new");
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("phone", getIntent().getStringExtra("phone"));
				intent.putExtra("datacount", data.size());
				startActivity(intent);
			}
		});
	}
	
	
	private void setAdapter(List<PersonAddressBean> data){
		this.data.clear();
		this.data.addAll(data);
		// The first load builds the adapter and attaches it; later loads only notify, because the
		// adapter already holds this.data.
		if (adapter == null) {
			adapter = new MyAdapter<PersonAddressBean>(this, this.data, R.layout.item_personaddresslist) {
				
				@Override
				public void convert(MyViewHolder holder, PersonAddressBean item, int position) {
					holder.setText(R.id.item_personaddresslist_name_tv, item.getCONTACT());
					holder.setText(R.id.item_personaddresslist_phone_tv, item.getPHONE());
					holder.setText(R.id.item_personaddresslist_address_tv, item.getDETAIL_ADDRESS());
					ImageView imageView = (ImageView) holder.getView(R.id.item_personaddresslist_isdefault_img);
					// The else branch clears the image so that a non-default row shows no icon
					// even if its view was bound to a default entry before.
					if (Boolean.valueOf(item.getIS_DEFAULT())) {
						imageView.setImageResource(R.drawable.shezhi_dizhiguanli);
					}else {
						imageView.setImageDrawable(null);
					}
				}
			};
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}
	
	
	MyHttpSucceedResponse addresslistResponse = new MyHttpSucceedResponse(this) {
		
		@Override
		public void jsonResponse(JSONArray response) {
			// Ends the refresh animation whether the load came from a pull or from onResume.
			listView.stopRefresh();
			listView.stopLoadMore();
			Gson gson = new Gson();
			List<PersonAddressBean> data = new ArrayList<PersonAddressBean>();
			// An entry that fails to parse is logged and skipped, so the list can hold fewer rows
			// than the response.
			for (int i = 0; i < response.length(); i++) {
				try {
					PersonAddressBean bean = gson.fromJson(response.get(i).toString(), PersonAddressBean.class);
					data.add(bean);
				} catch (JsonSyntaxException e) {
					MyTools.writeLog("addresslistResponse_JsonSyntaxException" + e.toString());
				} catch (JSONException e) {
					MyTools.writeLog("addresslistResponse_JSONException" + e.toString());
				}
			}
			
			// The default is saved only after the list is replaced, so it is read from the fresh
			// data.
			setAdapter(data);
			saveDefaultAddress();
		}
	};
	
	private void getAddresslist(){
		getJsonDataFromGetHttp(field.getPersonAddressList(), addresslistResponse);
	}
	
}
