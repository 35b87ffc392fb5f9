/*
 * Shows one pet's profile, identified by the "petid" extra, above two lists: a photo book and the
 * pet's foster reviews. onCreate builds the views and then sends three requests: profile, photo
 * records and the first review page. Each callback fills its own data list, then creates that
 * list's adapter on first use or only notifies it afterward. The two tab labels in the shared
 * header switch which list is visible and slide an indicator view between two 70dp slots, with
 * currtItem tracking the current slot. The static parsing and adapter helpers take their target
 * list as a parameter and touch no instance state.
 */
package com.pelvelin.pethotel.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetInfoResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.pet.bean.PetmainJYPJBean;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LowPetMainActivity extends RootActivity implements View.OnClickListener{
	private XListView jypj_list;
	private XListView photoListview;
	private ImageView renzheng_img;
	private CircleImageView headView;
	private TextView name_tv;
	private TextView petType_tv;
	private TextView info_tv;
	private TextView isjy_tv;
	private ImageView sex_img;
	
	private MyAdapter<Map<String,String>> photoadapter;
	/**
	 * Backing list handed to the photo adapter; it is cleared and refilled in place, never
	 * replaced, so the adapter keeps seeing the current rows.
	 */
	private List<Map<String,String>> petphotosData = new ArrayList<Map<String,String>>();
	private MyAdapter<PetmainJYPJBean> jypjadapter;
	private List<PetmainJYPJBean> jypjData = new ArrayList<PetmainJYPJBean>();
	private View translateView;
	/**
	 * Slot the tab indicator sits under: 0 for photos, 1 for reviews; updataParentRedLine reads it
	 * as the animation start and then overwrites it.
	 */
	private int currtItem;
	
	private ImageLoader imageLoader;
	
	/**
	 * Review paging: pagesize records per request, and jypageIndex is 1-based and goes back to 1
	 * on pull-to-refresh.
	 */
	private int pagesize = 10;
	private int jypageIndex = 1;
	private String petid; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.low_petmain_layout);
		setTitleText(getString(R.string.pet_main));
		hideRightButton();
		hideRightImage();
		this.petid = getIntent().getStringExtra("petid");
		// Without an id none of the three requests can be built, so the screen reports the problem
		// and closes; the return stops the rest of onCreate from running after finish.
		if (MyTools.isStringEmpty(this.petid)) {
			noNetWork();
			finish();
			return;
		}
		imageLoader = ImageLoader.getInstance();
		// Views must be bound before the requests go out, because every callback writes into
		// fields that initView sets.
		initView();
		getPetInfo();
		getPetPhotoList();
		getJYPJ();
		
	}

	private void initView() {
		// One inflated header holds the profile views and both tab labels; the two lists
		// themselves come from the activity layout, not from this header.
		View view = getLayoutInflater().inflate(R.layout.low_petmain_petinfo_fragment, null);
		LinearLayout translateLayout = (LinearLayout) findViewById(R.id.pet_main_xuanfu_llt);
		TextView pics_tv = (TextView) view.findViewById(R.id.pet_main_pics_tv);
		TextView jypj  = (TextView) view.findViewById(R.id.pet_main_jypj_tv);
		jypj.setOnClickListener(this);
		RelativeLayout picpj = (RelativeLayout) view.findViewById(R.id.pet_main_picpj_rlt);
		 headView = (CircleImageView) view.findViewById(R.id.pet_main_pethead_img);
		 renzheng_img = (ImageView) view.findViewById(R.id.pet_main_renzheng_img);
		 name_tv = (TextView) view.findViewById(R.id.pet_main_name_tv);
		 isjy_tv  = (TextView) view.findViewById(R.id.pet_main_isjy_tv);
		 petType_tv = (TextView) view.findViewById(R.id.pet_main_pzandage_tv);
		 info_tv = (TextView) view.findViewById(R.id.pet_main_info_tv);
		 sex_img  = (ImageView) view.findViewById(R.id.pet_main_sex_img);
		 translateView = view.findViewById(R.id.pet_main_redling_view);
		jypj_list = (XListView) findViewById(R.id.pet_main_jypj_list);
		photoListview = (XListView) findViewById(R.id.pet_main_photo_list);
		// Pull-up loading is switched off on both lists, so only pull-to-refresh is offered here.
		jypj_list.setPullLoadEnable(false);
		photoListview.setPullLoadEnable(false);
		jypj_list.addHeaderView(view);
		photoListview.addHeaderView(view);
		
		pics_tv.setOnClickListener(this);
		jypj_list.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// Refresh restarts paging with page 1 and an emptied list, and notifies at once so
				// old rows vanish before the new page arrives, since getJYPJ appends rather than
				// replaces.
				jypageIndex=1;
				jypjData.clear();
				if (jypjadapter != null) {
					jypjadapter.notifyDataSetChanged();
				}
				getJYPJ();
			}
			
			@Override
			public void onLoadMore() {
				// The next page is requested with the raised index, and readJYPJ appends its
				// records after the ones already shown.
				jypageIndex ++;
				getJYPJ();
			}
		});
		
	}
	private void getPetPhotoList(){
		getJsonDataFromPostHttp(field.getPetPhotoList(petid), new MyHttpSucceedResponse(this) {
			
			@Override
			public void jsonResponse(JSONArray response) {
				// Both stop calls end any spinner; unlike the review list, the photo list is fully
				// replaced on every response.
				photoListview.stopRefresh();
				photoListview.stopLoadMore();
				petphotosData.clear();
				readPhotoBook(response, petphotosData);
				setPhotoGridviewAdapter();
			}
		});
	}
	private void getPetInfo() {

		getJsonDataFromGetHttp(field.getPetInfo(UserData
				.getLogin_token(LowPetMainActivity.this), petid),
				new GetPetInfoResponse(LowPetMainActivity.this) {

					@Override
					public void petBeanResponse(PersonPetBean bean) {
						ImageLoader imageLoader = ImageLoader.getInstance();
						imageLoader.displayImage(bean.getPetHeadImg().getFileURl(), headView, options);
						name_tv.setText(bean.getPetName());
						// Only "1" selects tubiao_nansheng; any other value, or one
						// MyTools.isStringEmpty calls empty, gets tubia_nvhai.
						String sex = bean.getPetSex();
							if (!MyTools.isStringEmpty(sex)) {
								if ("1".equals(sex)) {
									sex_img.setImageResource(R.drawable.tubiao_nansheng);
								} else {
									sex_img.setImageResource(R.drawable.tubia_nvhai);
								}
							} else {
								sex_img.setImageResource(R.drawable.tubia_nvhai);
							}
						if (bean.getIsProphylactic()) {
							isjy_tv.setText(getString(R.string.jyed));
						} else {
							isjy_tv.setText(getString(R.string.not_jy));
						}
						
						// Builds the type name followed by the getAge text in parentheses, e.g.
						// type X and age text Y give "X(Y)".
						petType_tv.setText(bean.getPetType().getPetName()+"("+MyTools.getAge(LowPetMainActivity.this, bean.getPetBirthday())+")");
						info_tv.setText(getString(R.string.jianjie)+bean.getPetInfo());
					}
				});
		
	}
	@Override
	public void onClick(View v) {
		// The photo label shows the photo list and moves the indicator to slot 0; the review label
		// shows the review list and moves it to slot 1.
		switch(v.getId()){
		case R.id.pet_main_pics_tv:
			photoListview.setVisibility(View.VISIBLE);
			jypj_list.setVisibility(View.GONE);
			updataParentRedLine(0);
			break;
		case R.id.pet_main_jypj_tv:
			photoListview.setVisibility(View.GONE);
			jypj_list.setVisibility(View.VISIBLE);
			updataParentRedLine(1);
			break;
		}
	}
	
	private void updataParentRedLine(int parent){
		// Offsets are slot index times 70dp in pixels, e.g. moving from reviews to photos where
		// 70dp is 140px animates from 140 to 0.
		int currtOffset = currtItem*MyTools.dip2px(this,70);
		int partentOffset = parent*MyTools.dip2px(this,70);
		TranslateAnimation ta = new TranslateAnimation(currtOffset, partentOffset, 0, 0);
		ta.setDuration(300);
		// Fill-after keeps the indicator at its end position once the 300 ms run ends, instead of
		// snapping back to its layout position.
		ta.setFillAfter(true);
		translateView.startAnimation(ta);
		// Recorded so the next animation starts where this one ended.
		currtItem=parent;
	}

	private void setPhotoGridviewAdapter() {
		MyTools.writeLog("petphotosData"+petphotosData.size());
		// Created once around petphotosData; later calls only notify, which works because that
		// list object is refilled, not swapped.
		if (photoadapter == null) {
			photoadapter = newPhotoBookAdapter(this, petphotosData, options);
			photoListview.setAdapter(photoadapter);
		} else {
			photoadapter.notifyDataSetChanged();
		}
	}

	private void getJYPJ(){
		getJsonDataFromPostHttp(field.getJYPJ(petid, pagesize, jypageIndex), new MyHttpSucceedResponse(this) {
			
			@Override
			public void jsonResponse(JSONArray response) {
				jypj_list.stopLoadMore();
				jypj_list.stopRefresh();
				// readJYPJ appends, so pages build up until a refresh clears jypjData.
				readJYPJ(response, jypjData);
				setJypjListAdapter();
			}
		});
		
	}
	
	
	private void setJypjListAdapter() {
		if (jypjadapter == null) {
			jypjadapter = newJYPJAdapter(this, jypjData, options);
			jypj_list.setAdapter(jypjadapter);
		} else {
			jypjadapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads getSchedule records into photo-book rows; PetMainPhotoBookFragment shares it.
	 */
	public static void readPhotoBook(JSONArray response, List<Map<String,String>> petphotosData) {
		// Each list row holds two entries, so records are read in pairs
		for(int i=0;i<response.length();i=i+2){
			Map<String, String> map = new HashMap<String, String>();
			// Marks that the even-index record was read in full, so a failure in its partner still
			// keeps a one-entry row.
			boolean firstRead = false;
			try {JSONObject jsonObject = response.getJSONObject(i);
			map.put("date", jsonObject.getString("SERVICE_TIME"));
			map.put("name", jsonObject.getJSONObject("PET_INFO").getString("NAME"));
			// ATTACHMENTS is read only when it is a JSON object; a null or array value leaves
			// "allpic" and "image" unset, and the adapter then gets null for them.
			if(!jsonObject.isNull("ATTACHMENTS")){
				if(!jsonObject.get("ATTACHMENTS").toString().startsWith("[")){
					JSONObject picsObject = jsonObject.getJSONObject("ATTACHMENTS");
					// The whole attachments object is kept as JSON text so the timeline screen can
					// receive every picture group.
					map.put("allpic", ""+picsObject);
					String url = null; 
					// The cover is the STORE_PATH of the first picture under the first key the
					// iterator yields; an empty object or empty array leaves "image" null.
					if(picsObject.keys().hasNext()){
						JSONArray pics = picsObject.getJSONArray(picsObject.keys().next());
						if (pics.length() > 0) {
							url = pics.getJSONObject(0).getString("STORE_PATH");
						}
					}
					map.put("image", url);
				}
			}
			firstRead = true;
			// An odd count leaves the last row with one record.
			if (i + 1 == response.length()) {
				petphotosData.add(map);
				break;
			}
			// The partner record fills the same map under keys ending in 1, e.g. five records give
			// rows (0,1), (2,3) and (4).
			JSONObject jsonObject1 = response.getJSONObject(i+1);
			map.put("date1", jsonObject1.getString("SERVICE_TIME"));
			map.put("name1", jsonObject1.getJSONObject("PET_INFO").getString("NAME"));
			if(!jsonObject1.isNull("ATTACHMENTS")){
				if(!jsonObject1.get("ATTACHMENTS").toString().startsWith("[")){
					JSONObject picsObject1 = jsonObject1.getJSONObject("ATTACHMENTS");
					map.put("allpic1", ""+picsObject1);
					String url1 = null; 
					if(picsObject1.keys().hasNext()){
						JSONArray pics1 = picsObject1.getJSONArray(picsObject1.keys().next());
						if (pics1.length() > 0) {
							url1 = pics1.getJSONObject(0).getString("STORE_PATH");
						}
					}
					map.put("image1", url1);
				}
			}
			petphotosData.add(map);
			} catch (JSONException e) {
				MyTools.writeLog("getPetMainPhotoList===JSONException"+e.toString());
				if (firstRead) {
					map.remove("date1");
					map.remove("name1");
					map.remove("allpic1");
					map.remove("image1");
					petphotosData.add(map);
				}
			}
		}
	}

	/**
	 * Photo-book rows: two covers a row, each opening its day's pictures; PetMainPhotoBookFragment shares it.
	 */
	public static MyAdapter<Map<String,String>> newPhotoBookAdapter(final Activity activity, List<Map<String,String>> petphotosData, final DisplayImageOptions options) {
		return new MyAdapter<Map<String,String>>(activity, petphotosData, R.layout.item_pet_main_photobook) {
			@Override
			public void convert(MyViewHolder holder,  Map<String,String> item, int position) {
				ImageView imageView = (ImageView) holder.getView(R.id.item_petmain_photobook_bk_img);
				ImageLoader.getInstance().displayImage(item.get("image"), imageView, options);
				holder.setText(R.id.item_petmain_photobook_name_tv, item.get("name"));
				holder.setText(R.id.item_petmain_photobook_date_tv, item.get("date"));
				RelativeLayout one_rlt = (RelativeLayout) holder.getView(R.id.petmain_photobook_one_rlt);
				one_rlt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent  = new Intent(activity, TimelineActivityNoUpLoadActivity.class);
						// The pet id is read from the hosting activity's intent, not from the row,
						// so the host must carry a "petid" extra.
						intent.putExtra("petid", activity.getIntent().getStringExtra("petid"));
						// Without "allpic" the timeline opens with only the pet id.
						if (item.containsKey("allpic")){
							intent.putExtra("allpic",item.get("allpic"));
						}
						activity.startActivity(intent); 
					}
				});
				ImageView imageView1 = (ImageView) holder.getView(R.id.item_petmain_photobook_bk_img_two);
				ImageLoader.getInstance().displayImage(item.get("image1"), imageView1, options);
				holder.setText(R.id.item_petmain_photobook_name_two, item.get("name1"));
				holder.setText(R.id.item_petmain_photobook_date_tv_two, item.get("date1"));
				RelativeLayout tow_rel = (RelativeLayout) holder.getView(R.id.petmain_photobook_two_rlt);
				// The second cell is hidden but keeps its space when the row holds one record,
				// judged by whether "date1" is present.
				tow_rel.setVisibility(item.containsKey("date1") ? View.VISIBLE : View.INVISIBLE);
				tow_rel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent  = new Intent(activity, TimelineActivityNoUpLoadActivity.class);
						intent.putExtra("petid", activity.getIntent().getStringExtra("petid"));
						if (item.containsKey("allpic1")){
							intent.putExtra("allpic",item.get("allpic1"));
						} 
						activity.startActivity(intent); 
					}
				});
			}
		};
	}

	/**
	 * Adds the foster reviews of a getJYPJ page that are not listed yet; PetMainJYPJFragment shares it.
	 */
	public static void readJYPJ(JSONArray response, List<PetmainJYPJBean> jypjData) {
		Gson gson = new Gson();
		for(int i=0;i<response.length();i++){
			try {
				// Each record is turned back into text for Gson; a record that fails to read is
				// logged and skipped without stopping the loop.
				PetmainJYPJBean jypjBean = gson.fromJson(""+response.getJSONObject(i), PetmainJYPJBean.class);
				// Duplicates are judged with List.contains, which relies on
				// PetmainJYPJBean.equals.
				if (!jypjData.contains(jypjBean)) {
					jypjData.add(jypjBean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Foster review rows; PetMainJYPJFragment shares it.
	 */
	public static MyAdapter<PetmainJYPJBean> newJYPJAdapter(final Activity activity, List<PetmainJYPJBean> jypjData, final DisplayImageOptions options) {
		return new MyAdapter<PetmainJYPJBean>(activity, jypjData, R.layout.item_pet_main_jypj) {
			@Override
			public void convert(MyViewHolder holder,  PetmainJYPJBean item, int position) {
				ImageView head = (ImageView) holder.getView(R.id.item_petmain_jypj_head_img);
				ImageLoader.getInstance().displayImage(item.getHEAD_PORTRAIT(), head, options);
				holder.setText(R.id.item_petmain_jypj_name_tv, item.getNAME());
				holder.setText(R.id.item_petmain_jypj_date_tv, item.getCREATE_TIME());
				holder.setText(R.id.item_petmain_jypj_content_tv, item.getEVALUATION_CONTENT());
				// Level 0 shows R.string.hp, 1 shows R.string.zp, and any other number shows
				// R.string.cp.
				int pjlevel = Integer.valueOf(item.getEVALUATION_LEVEL());
				if (pjlevel==0) {
					holder.setText(R.id.item_petmain_jypj_pltype_tv, activity.getString(R.string.hp));
				}else if (pjlevel==1) {
					holder.setText(R.id.item_petmain_jypj_pltype_tv, activity.getString(R.string.zp));
				}else{
					holder.setText(R.id.item_petmain_jypj_pltype_tv, activity.getString(R.string.cp));
				}
			}
		};
	}
}
