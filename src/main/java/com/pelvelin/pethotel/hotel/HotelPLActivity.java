/*
 * Shows a paged list of reviews with three level tabs (levels 0, 1 and 2), fed from one of two
 * sources chosen by the "laiyuan" extra. With LAIYUAN_VALUES_JY it pages a user's reviews and
 * filters them by level on the client, deriving tab counts and the title total itself. Otherwise
 * it takes the counts and total from intent extras and asks the hotel endpoint for one level at a
 * time. Both paths end in setAdapter, which appends each page to mData. Tab clicks,
 * pull-to-refresh and load-more change plLevel and pageIndex and then request again.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelPLBean;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelPlResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class HotelPLActivity extends RootActivity implements View.OnClickListener, XListView.IXListViewListener{
	
	private HotelPLAdapter adapter;
	private XListView listView;
	/**
	 * Backing list owned by the adapter; pages are appended here and cleared on tab change or
	 * refresh.
	 */
	private List<HotelPLBean> mData = new ArrayList<HotelPLBean>();
	private TextView hp_tv,zp_tv,cp_tv;
	/**
	 * Current tab level, 0, 1 or 2; compared as a string against each bean's level.
	 */
	private int plLevel = 0;
	private int pageSize = 10;
	private int pageIndex = 1;
	private String organization_id;
	/**
	 * Every row received on the LAIYUAN_VALUES_JY path since the last reset, across pages; its
	 * size is the title total.
	 */
	private List<HotelPLBean> jy_all_data = new ArrayList<HotelPLBean>();
	/**
	 * Rows of the latest response that match plLevel; rebuilt on each response.
	 */
	private List<HotelPLBean> jy_now_data = new ArrayList<HotelPLBean>();
	/**
	 * 来源标识
	 */
	public static final String LAIYUAN_KEY = "laiyuan";
	public static final String LAIYUAN_VALUES_JY = "jy_famliy";
	public static final String LAIYUAN_VALUES_JY_CENTER = "jy_center";
	/**
	 * 家园来源时传入的用户id
	 */
	public static final String LAIYUAN_KEY_JY_USERID = "userid";
	private String laiyuan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_hotel_pl);
		Intent intent = getIntent();
		if(intent == null){
			MyTools.showToast(this, getResources().getString(R.string.load_f));
			finish();
		}else{
			hideRightButton();
			showRightImage();
			initView();
			// Any value other than LAIYUAN_VALUES_JY, including LAIYUAN_VALUES_JY_CENTER, or no
			// value at all, takes the hotel path.
			laiyuan = getIntent().getStringExtra(LAIYUAN_KEY);
			if(!MyTools.isStringEmpty(laiyuan)){//家园来源
				if(laiyuan.equals(LAIYUAN_VALUES_JY)){
					getJYData();
				}else{
					hotelInitData();//初始化数据
				}
			}else{//宾馆评论
				hotelInitData();//初始化数据
			}
		}
	}
	private void getJYData(){
		getJsonDataFromPostHttp(field.getUserPLJY(null, null, getIntent().getStringExtra(LAIYUAN_KEY_JY_USERID), pageSize, pageIndex), new MyHttpSucceedResponse(this){
			@Override
			public void jsonResponse(JSONArray response) {
				listView.stopLoadMore();
				listView.stopRefresh();
				// Counters are local, so tab counts reflect only this response, while the title
				// uses the running total.
				int jy_hp_count = 0,jy_zp_count = 0,jy_cp_count= 0;
				// Marks where this response's rows start, so filtering below skips earlier pages.
				int jy_start = jy_all_data.size();
				for (int i = 0; i < response.length(); i++) {
					HotelPLBean hotelPLBean = new HotelPLBean();
					// A row with a missing field is logged and skipped, but it may already have
					// been counted.
					try {
						hotelPLBean.setUserId(response.getJSONObject(i).getString("USER_ID"));
						hotelPLBean.setUserHeadPath(response.getJSONObject(i).getString("HEAD_PORTRAIT"));
						hotelPLBean.setUserName(response.getJSONObject(i).getString("USER_NAME"));
						hotelPLBean.setPlLevel(response.getJSONObject(i).getString("EVALUATION_LEVEL"));
						hotelPLBean.setPlcontext(response.getJSONObject(i).getString("EVALUATION_CONTENT"));
						hotelPLBean.setPlTime(response.getJSONObject(i).getString("CREATE_TIME"));
						jy_all_data.add(hotelPLBean);//数据
						if(hotelPLBean.getPlLevel().equals("0")){
							jy_hp_count += 1;
						}
						if(hotelPLBean.getPlLevel().equals("1")){
							jy_zp_count += 1;
						}
						if(hotelPLBean.getPlLevel().equals("2")){
							jy_cp_count += 1;
						}
					} catch (JSONException e) {
						MyTools.writeLog("getJYData_JSONException"+e.toString());
					}
				}
				setPLCountData(jy_hp_count+"", jy_zp_count+"", jy_cp_count+"");//赋值评论数据
				setTitleSmallText(jy_all_data.size());//设置头部标题数据
				//选择当前的好评  中评  差评 
				jy_now_data.clear();
				// jy_now_data was emptied first, so only rows of this response at the current level remain.
				for (int i = jy_start; i < jy_all_data.size(); i++) {
					// Example: on page two jy_start is 10, and of rows 10 to 13 only those whose
					// level equals plLevel are kept.
					if(jy_all_data.get(i).getPlLevel().equals(plLevel+"")){
						jy_now_data.add(jy_all_data.get(i));
					}
				}
				setAdapter(jy_now_data);//设置适配器数据
			}
		});
	}
	private void hotelInitData(){
		// Integer.valueOf throws NumberFormatException if "allplcount" is missing or not a number.
		setTitleSmallText(Integer.valueOf(getIntent().getStringExtra("allplcount")));//头部标题
		String hpcount = getIntent().getStringExtra("hpcount");
		String zpcount = getIntent().getStringExtra("zpcount");
		String cpcount = getIntent().getStringExtra("cpcount");
		setPLCountData(hpcount, zpcount, cpcount);
		getHotelPLHttpData();//请求评论数据
	}
	//评论数目  三个
	private void setPLCountData(String hp,String zp,String cp){
		hp_tv.setText(getString(R.string.hp)+"("+hp+")");
		zp_tv.setText(getString(R.string.zp)+"("+zp+")");
		cp_tv.setText(getString(R.string.cp)+"("+cp+")");
	}
	private void setTitleSmallText(int count){
		String allplcount = getString(R.string.pl)+"("+count+")";
		SpannableString spannableString = new SpannableString(allplcount);  
		// The first two characters keep normal size, and the rest, including the bracketed count,
		// is small.
		spannableString.setSpan(new TextAppearanceSpan(this, R.style.title_textsize_nomal), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		spannableString.setSpan(new TextAppearanceSpan(this, R.style.title_textsize_small), 2, allplcount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Reads the hotel id here, so hotelInitData must call this before getHotelPLHttpData
		// builds its request.
		organization_id = getIntent().getStringExtra("oid");
		TextView title_tv = getTitleTextView();
		title_tv.setText(spannableString, TextView.BufferType.SPANNABLE);
	}
	private void getHotelPLHttpData(){
		// The server filters by plLevel; each page comes back through plResponse.
		getJsonDataFromGetHttp(field.getHotelPLListData(organization_id, plLevel,pageSize,pageIndex), plResponse);
	}
	HotelPlResponse plResponse = new HotelPlResponse(this){
		@Override
		public void beanResponse(List<HotelPLBean> data) {
			listView.stopLoadMore();
			listView.stopRefresh();
			setAdapter(data);
		}
	};
	private void initView(){
		listView = (XListView) findViewById(R.id.hotel_pl_list);
		listView.setXListViewListener(this);
		// Load-more starts enabled; setAdapter turns it off after a short page and tab clicks turn
		// it back on.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		hp_tv = (TextView) findViewById(R.id.hotel_pl_hp_tv);
		zp_tv = (TextView) findViewById(R.id.hotel_pl_zp_tv);
		cp_tv = (TextView) findViewById(R.id.hotel_pl_cp_tv);
		hp_tv.setOnClickListener(this);
		zp_tv.setOnClickListener(this);
		cp_tv.setOnClickListener(this);
	}
	private void setAdapter(List<HotelPLBean> data){
		if(data == null){
			return;
		}
		// Compares the rows passed in with pageSize; on the LAIYUAN_VALUES_JY path that is the
		// filtered list, so a full page of 10 with 3 at this level also ends load-more.
		if(data.size()<pageSize){
			listView.setPullLoadEnable(false);
		}
		// The first non-null page creates the adapter over mData; later pages are added to the
		// same list.
		if(adapter == null){
			mData.addAll(data);
			adapter = new HotelPLAdapter(this, mData, R.layout.item_hotel_pl);
			listView.setAdapter(adapter);
		}else{
			// Appends unless the incoming list equals mData's current contents, while an empty
			// mData always takes the rows.
			if(!(mData.equals(data)) || mData.size() == 0){
				mData.addAll(data);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// A new tab starts again from its first page.
		pageIndex = 1;
		listView.setPullLoadEnable(true);
		switch (v.getId()) {
		case R.id.hotel_pl_hp_tv:
			plLevel = 0;
			if(!MyTools.isStringEmpty(laiyuan)){
				if(laiyuan.equals(LAIYUAN_VALUES_JY)){
					getJYData();
				}else{
					hotelInitData();
				}
			}else{
				hotelInitData();
			}
			// These lists are cleared after the request is started, so the reply fills empty
			// lists.
			mData.clear();
			jy_all_data.clear();
			break;
		case R.id.hotel_pl_zp_tv:
			plLevel = 1;
			if(!MyTools.isStringEmpty(laiyuan)){
				if(laiyuan.equals(LAIYUAN_VALUES_JY)){
					getJYData();
				}else{
					hotelInitData();
				}
			}else{
				hotelInitData();
			}
			mData.clear();
			jy_all_data.clear();
			break;
		case R.id.hotel_pl_cp_tv:
			plLevel = 2;
			if(!MyTools.isStringEmpty(laiyuan)){
				if(laiyuan.equals(LAIYUAN_VALUES_JY)){
					getJYData();
				}else{
					hotelInitData();
				}
			}else{
				hotelInitData();
			}
			mData.clear();
			jy_all_data.clear();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		pageIndex = 1;
		// Clears before notifying so the old rows vanish while page one loads; on the hotel path
		// the counts and title are kept.
		mData.clear();
		jy_all_data.clear();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		if(!MyTools.isStringEmpty(laiyuan)){
			if(laiyuan.equals(LAIYUAN_VALUES_JY)){
				getJYData();
			}else{
				getHotelPLHttpData();
			}
		}else{
			getHotelPLHttpData();
		}
	}
	@Override
	public void onLoadMore() {
		// The page number rises before the request, and the reply is appended by setAdapter.
		pageIndex++;
		if(!MyTools.isStringEmpty(laiyuan)){
			if(laiyuan.equals(LAIYUAN_VALUES_JY)){
				getJYData();
			}else{
				getHotelPLHttpData();
			}
		}else{
			getHotelPLHttpData();
		}
	}
}
