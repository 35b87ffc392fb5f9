/*
 * Lets the user type a query and posts it to one of two search requests, chosen by the boolean
 * "state" intent extra. The shared response handler parses the returned JSON array into result
 * beans and shows their names in a list. Tapping a row returns that bean to the caller as the
 * "searchReslute" extra with RESULT_OK. The same "state" flag is read again while parsing to pick
 * which JSON field names hold the name and address, so request and parsing always agree.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.petFoster.bean.JYSearchReslutBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetFosterSearchActivity extends RootActivity {

	private ListView listView;
	/**
	 * Backing list handed to the adapter; setAdapter refills this same instance so the adapter
	 * keeps seeing current rows.
	 */
	private List<JYSearchReslutBean> data = new ArrayList<JYSearchReslutBean>();
	private MyAdapter<JYSearchReslutBean> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_search);
		initView();
	}

	private void initView() {
		// Reuses the medical search layout and its ids, only swapping the hint text.
		EditText editText = (EditText) findViewById(R.id.medical_search_et);
		editText.setHint(getString(R.string.search_shangjia));
		TextView cancle = (TextView) findViewById(R.id.medical_search_cancel_tv);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.medical_search_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// position indexes this.data, the adapter's own list, so the tapped row and the
				// returned bean line up.
				Intent intent = new Intent();
				// The cast relies on the bean being Serializable at runtime; otherwise it throws
				// ClassCastException before the result is set.
				intent.putExtra("searchReslute", (Serializable) data
						.get(position));
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Appending "" turns the CharSequence into a String; empty input (per
				// MyTools.isStringEmpty) sends no request.
				String searchstring = v.getText() + "";
				if (!MyTools.isStringEmpty(searchstring)) {
					search(searchstring);
				}
				// Returning false leaves the default handling of the editor action in place.
				return false;
			}
		});
	}

	/**
	 * 搜索请求网络
	 * @param oldsearchstring
	 */
	private void search(String oldsearchstring) {
		RequestParams params=null;
		// Default false, so callers that pass no "state" extra get the plain foster search.
		if (getIntent().getBooleanExtra("state",false)){
				params = field.searchFosterFamily(oldsearchstring);
		}else {
				params = field.searchFoster(oldsearchstring);
		}
		getJsonDataFromPostHttp(params, response);
	}

	/**
	 * Built as a field initializer, so it exists before onCreate and is reused for every search.
	 */
	MyHttpSucceedResponse response = new MyHttpSucceedResponse(this) {
		@Override
		public void jsonResponse(JSONArray response) {
			// Local list shadows the field; setAdapter copies it into the field list.
			List<JYSearchReslutBean> data = new ArrayList<JYSearchReslutBean>();
            JYSearchReslutBean reslutBean;
			try {
				for (int i = 0; i < response.length(); i++) {
					JSONObject catdata = response.getJSONObject(i);
					reslutBean = new JYSearchReslutBean();
					reslutBean.setUserid(catdata.getString("USER_ID"));
					reslutBean.setID(catdata.getString("ID"));
					// With "state" true the records carry NICK_NAME and HOME_ADDRESS, otherwise
					// NAME and DETAIL_ADDRESS.
					if(getIntent().getBooleanExtra("state",false)){
						reslutBean.setNAME(catdata.getString("NICK_NAME"));
						reslutBean.setDETAIL_ADDRESS(catdata.getString("HOME_ADDRESS"));
					}else {
						reslutBean.setNAME(catdata.getString("NAME"));
						reslutBean.setDETAIL_ADDRESS(catdata.getString(""
												+ "DETAIL_ADDRESS"));
					}
					// Only this field may be absent or null; the other getString calls throw
					// JSONException when a key is missing.
					if (!catdata.isNull("GOOD_EVALUATION_NUM"))
						reslutBean.setGOOD_EVALUATION_NUM(catdata
								.getString("GOOD_EVALUATION_NUM"));
					reslutBean.setLATITUDE(catdata
							.getString("LATITUDE"));
					reslutBean.setLONGITUDE(catdata
							.getString("LONGITUDE"));
					data.add(reslutBean);
				}
			} catch (JSONException e) {
				MyTools.writeLog("search_JSONException" + e);
			}
			setAdapter(data);
		}
	};

	private void setAdapter(List<JYSearchReslutBean> data) {
		// Clearing and refilling in place keeps the adapter's list reference valid.
		this.data.clear();
		this.data.addAll(data);
		if (data == null || data.size() == 0) {
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
		}
		// Adapter is created on the first result only; later searches just notify it.
		if (adapter == null) {
			adapter = new MyAdapter<JYSearchReslutBean>(this, this.data,
					R.layout.item_hotel_config) {
				@Override
				public void convert(MyViewHolder vHolder, JYSearchReslutBean item,
									int position) {
					vHolder.setText(R.id.item_hotel_config_tv, item.getNAME());
				}
			};
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
