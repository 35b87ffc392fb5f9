/*
 * Loads the user's foster photo records once at creation, keeps them all in alldata, and filters
 * them into nowdata by order status for the selected tab. The grid adapter is bound to nowdata, so
 * each filter pass is followed by a notify. Two tabs each span half the screen width, and a red
 * line animates between them. Tapping a grid cell opens one of two timeline screens depending on
 * the current tab.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.petFoster.bean.MyTimelineBean;
import com.pelvelin.pethotel.timeline.TimeLineActivity;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetIconsActivity extends RootActivity implements View.OnClickListener {
	private ImageLoader imageLoader;

	private View pet_main_redling_view;
	private GridView gv_icons;
	private MyAdapter<MyTimelineBean> adapter;
	/**
	 * Tab index under the red line, 0 or 1; the start point of the next slide animation.
	 */
	private int currtItem;
	/**
	 * True selects status 1 or 2 (in service), false every other status; read by switchPhoto and
	 * by cell clicks.
	 */
	private boolean isFosting = true;
	/**
	 * alldata holds every parsed record; nowdata is the filtered subset the adapter shows.
	 */
	private List<MyTimelineBean> alldata = new ArrayList<MyTimelineBean>();
	private List<MyTimelineBean> nowdata = new ArrayList<MyTimelineBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pet_icons);
		setTitleText(getResources().getString(R.string.petxc));
		imageLoader = ImageLoader.getInstance();
	    showRightImage();
	    hideRightButton();
		initView();
		// Called after initView so gv_icons exists when the response creates the adapter.
		getPetFosterTaskSchedule();
	}

	public void initView() {
		pet_main_redling_view = findViewById(R.id.pet_main_redling_view);
		gv_icons = (GridView) findViewById(R.id.gv_icons);
		findViewById(R.id.servicing_tv).setOnClickListener(this);
		findViewById(R.id.serviced_tv).setOnClickListener(this);

		ViewGroup.LayoutParams layoutParams = pet_main_redling_view
				.getLayoutParams();
		// Red line is one tab wide: a 1080-pixel-wide display gives 540.
		layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		pet_main_redling_view.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.servicing_tv:
			updataParentRedLine(0);
			// Flag is set before switchPhoto, which filters by it.
			isFosting = true;
			switchPhoto();
			break;
		case R.id.serviced_tv:
			updataParentRedLine(1);
			isFosting = false;
			switchPhoto();
			break;
		}
	}

	public void getPetFosterTaskSchedule() {
		getJsonDataFromPostHttp(field.getFosterFamliy_zggdpet_photo(
				UserData.getUserid(this), null), new MyHttpSucceedResponse(
				this) {
			@Override
			public void jsonResponse(JSONArray response) {
				// Cleared first so a reload replaces rather than appends.
				alldata.clear();
				MyTimelineBean data;
				Gson gson = new Gson();
				try {
					for (int i = 0; i < response.length(); i++) {
						// Gson maps the record; ATTACHMENTS is then stored separately as its raw
						// JSON text.
						data = gson.fromJson("" + response.getJSONObject(i),
								MyTimelineBean.class);
						data.setPictures(response.getJSONObject(i)
								.getString("ATTACHMENTS"));
						alldata.add(data);
					}
				} catch (JSONException e) {
					MyTools.writeLog("getPetFosterTaskSchedule_JSONException"
							+ e.toString());
				}
				// On first load adapter is still null, so switchPhoto skips its notify and
				// setadapter builds the adapter over the already filtered nowdata.
				switchPhoto();
				setadapter();
			}
		});
	}

	private void setadapter() {
		if (adapter == null) {
			adapter = new MyAdapter<MyTimelineBean>(this, nowdata,
					R.layout.item_layout_seephoto_grid_layout) {
				@Override
				public void convert(MyViewHolder vHolder,
						final MyTimelineBean item, int position) {
					final String pics_str = item.getPictures();
					// Only object-shaped attachment text is parsed; the cover is STORE_PATH of
					// element 0 in the array under the first key the iterator yields.
					if (!MyTools.isStringEmpty(pics_str)
							&& pics_str.startsWith("{")) {
						try {
							JSONObject picsdata = new JSONObject(pics_str);
							ImageView bk = ((ImageView) vHolder
									.getView(R.id.item_petmain_photobook_bk_img));
							imageLoader
									.displayImage(picsdata
											.getJSONArray(
													picsdata.keys()
															.next())
											.getJSONObject(0)
											.getString("STORE_PATH"), bk,options);
						} catch (JSONException e) {
							MyTools.writeLog("setadapter-JSONException-"
									+ e.toString());
						}
					}
					vHolder.setText(R.id.item_petmain_photobook_name_tv,
							item.getPET_INFO().getNAME());
					// split(" ")[0] keeps the text before the first space of each time, dropping
					// any time-of-day part.
					vHolder.setText(R.id.item_petmain_photobook_date_tv,
							item.getORDER_START_TIME().split(" ")[0] + "~"
									+ item.getORDER_END_TIME().split(" ")[0]);
					vHolder.getView(R.id.item_petmain_photobook_root_rlt)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									// In-service cells open TimeLineActivity with PET_ID and
									// photoid; others open the no-upload timeline with petid and
									// the whole attachment text.
									if (isFosting) {
										intent.setClass(context,
												TimeLineActivity.class);

										intent.putExtra("PET_ID", item
												.getPET_INFO().getID());
										intent.putExtra("photoid", item.getID());
									} else {
										intent.setClass(context,
												TimelineActivityNoUpLoadActivity.class);

										intent.putExtra("petid", item
												.getPET_INFO().getID());
										intent.putExtra("allpic", pics_str);
									}
									context.startActivity(intent);
								}
							});
				}
			};
			gv_icons.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each status must parse as an integer or Integer.valueOf throws; status "3" lands only in the
	 * second tab.
	 */
	private void switchPhoto() {
		nowdata.clear();
		for (int i = 0; i < alldata.size(); i++) {
			String status = "";

			if (isFosting) {
				status = alldata.get(i).getORDER_STATUS();
				if (Integer.valueOf(status) == 2
						|| Integer.valueOf(status) == 1) {
					nowdata.add(alldata.get(i));
				}
			} else {
				status = alldata.get(i).getORDER_STATUS();
				if (Integer.valueOf(status) != 2
						&& Integer.valueOf(status) != 1) {
					nowdata.add(alldata.get(i));
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void updataParentRedLine(int parent) {
		// Offsets are tab index times half width: from tab 0 to 1 on a 1080-pixel display slides 0
		// to 540.
		int currtOffset = currtItem
				* (getWindowManager().getDefaultDisplay().getWidth() / 2);
		int partentOffset = parent
				* (getWindowManager().getDefaultDisplay().getWidth() / 2);
		TranslateAnimation ta = new TranslateAnimation(currtOffset,
				partentOffset, 0, 0);
		ta.setDuration(300);
		// Keeps the line at its end position; currtItem is then updated so the next slide starts
		// there.
		ta.setFillAfter(true);
		pet_main_redling_view.startAnimation(ta);
		currtItem = parent;
	}

}
