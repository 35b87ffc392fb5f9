/*
 * Shows one rating row per pet id passed in the launching intent, and lets the user pick one of
 * three grades and type text for each row before posting every row's rating for the order.
 * onCreate splits the comma-separated ids and builds the rows. Each row then fetches its pet's
 * picture and name asynchronously into that row's view. Each row's choices live in a map kept as
 * the view's tag, and sendPJ reads that map back. Replies to the posts are tallied in two
 * counters, and created() reports once every row has answered.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄养评价界面
 *
 */
public class LookUpAppraiseActivity extends RootActivity {

	private LinearLayout pjLayout;
	private List<String> pet_ids;
	private int faild_count;// 评价失败次数
	private String orderid;// 订单ID
	private int succeed_count;// 评价成功次数
	private int petsize;// 选择评价的宠物数
	/**
	 * Set to the number of rows built, one per id; created() waits until this many replies have
	 * been counted.
	 */
	private int petMax;// 选择评价的宠物最大数量

	private ImageLoader imageLoader;

	/**
	 * Row views in the same order as pet_ids; sendPJ walks this list to read each row's text and
	 * tag map.
	 */
	private List<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_look_up_appraise);
		setTitleText(getString(R.string.pj));
		showRightImage();
		hideRightButton();
		imageLoader = ImageLoader.getInstance();
		String petids = getIntent().getStringExtra("petids");
		orderid = getIntent().getStringExtra("orderid");
		// Both extras are required, so without either the screen closes at once and no rows are
		// built.
		if (MyTools.isStringEmpty(petids) || MyTools.isStringEmpty(orderid)) {
			finish();
		} else {
			// 分割字符串并生成集合
			if (petids.endsWith(",")) {
				// 去掉最后一个逗号
				petids = petids.substring(0, petids.length() - 1);
			}
			// For example "3,5," becomes the ids ["3","5"], so two rows are built and petMax is 2.
			pet_ids = Arrays.asList(petids.split(","));
			if (petids == null || petids.length() == 0) {
				noNetWork();
				finish();
				return;
			}
			initView();
			petMax = pet_ids.size();
		}
	}

	private void initView() {
		pjLayout = (LinearLayout) findViewById(R.id.foster_pj_llt);
		for (int i = 0; i < pet_ids.size(); i++) {
			// Per-row rating state: pltype starts at "0" until a grade image is tapped, and sendPJ
			// adds "content" later. The click listeners and the view tag share this same map
			// instance.
			final Map<String, String> map = new HashMap<String, String>();
			map.put("pltype", "0");
			map.put("petid", pet_ids.get(i));
			final View view = getLayoutInflater().inflate(
					R.layout.foster_pj_layout, null);
			views.add(view);
			final ImageView goodpl = (ImageView) view
					.findViewById(R.id.hotel_orderpl_goodpl_img);
			final ImageView centerpl = (ImageView) view
					.findViewById(R.id.hotel_orderpl_nomalpl_img);
			final ImageView bedpl = (ImageView) view
					.findViewById(R.id.hotel_orderpl_bedpl_img);

			// The three images act as one exclusive choice: a tap gives the tapped image its
			// pressed drawable, resets the other two, and writes pltype 0, 1 or 2.
			goodpl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goodpl.setImageResource(R.drawable.haoping_anxia);
					centerpl.setImageResource(R.drawable.zhongping_moren);
					bedpl.setImageResource(R.drawable.chaping_moren);
					map.put("pltype", "0");
				}
			});

			centerpl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goodpl.setImageResource(R.drawable.haoping_moren);
					centerpl.setImageResource(R.drawable.zhongping_anxia);
					bedpl.setImageResource(R.drawable.chaping_moren);
					map.put("pltype", "1");
				}
			});

			bedpl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goodpl.setImageResource(R.drawable.haoping_moren);
					centerpl.setImageResource(R.drawable.zhongping_moren);
					bedpl.setImageResource(R.drawable.chaping_anxia);
					map.put("pltype", "2");
				}
			});
			// 获取宠物信息
			getPetInfo(pet_ids.get(i), view);
			// The tag is how sendPJ later finds this row's map.
			view.setTag(map);
			pjLayout.addView(view);
		}

	}

	/**
	 * @Discription:获取宠物信息
	 * @param petid
	 * @param view
	 */
	private void getPetInfo(String petid, final View view) {
		MyTools.writeLog("getPetInfo");
		// The reply handler keeps this row's view, so the async result fills the right row however
		// many requests are in flight.
		getJsonDataFromPostHttp(field.getPetInfo(UserData.getLogin_token(this),
				petid), new HttpSucceedResponse(this, view));
	}

	/**
	 * @Discription:进行评价
	 * @param view
	 */
	public void sendPJ(View view) {
		// One request is sent per row. Each reply, success or error code, bumps exactly one
		// counter and calls created(); the counters start again on each tap (a retry).
		succeed_count = faild_count = 0;
		// Every row is posted again on each tap, including rows that an earlier tap already
		// posted.
		for (int i = 0; i < views.size(); i++) {
			final EditText editText = (EditText) views.get(i).findViewById(
					R.id.hotel_orderpl_et);// 评价内容
			// Concatenating with "" turns the Editable into a String.
			final String ed_str = editText.getText() + "";
			Map<String, String> map = (Map<String, String>) views.get(i)
					.getTag();
			// Typed text wins; an empty box falls back to the stock text for the chosen grade,
			// e.g. pltype "1" sends the R.string.zp text.
			if (!MyTools.isStringEmpty(ed_str)) {
				map.put("content", ed_str);
			} else {
				if (map.get("pltype").equals("0")) {
					map.put("content", getString(R.string.hp));
				}
				if (map.get("pltype").equals("1")) {
					map.put("content", getString(R.string.zp));
				}
				if (map.get("pltype").equals("2")) {
					map.put("content", getString(R.string.cp));
				}
			}
			// Each post carries the order id and this row's petid, pltype and content from the tag
			// map.
			getJsonDataFromPostHttp(field.creatFosterPJUser(orderid,
					map.get("petid"), map.get("pltype"), map.get("content")),
					new MyHttpSucceedResponse(LookUpAppraiseActivity.this) {

						@Override
						public void jsonResponse(JSONArray response) {
							succeed_count++;
							created();
						}

						@Override
						public void errorCodeError(int errorCode,
								String message) {
							super.errorCodeError(errorCode, message);
							faild_count++;
							created();
						}

					});
		}
	}

	/**
	 * @Discription:完成操作后
	 */
	private void created() {
		// Runs after every reply but acts only when the replies add up to petMax. For example,
		// with 3 pets, 2 successes and 1 error, the third reply shows the failure toast and the
		// screen stays open for another try.
		if (succeed_count + faild_count == petMax) {
			if (faild_count > 0) {
				MyTools.showToast(LookUpAppraiseActivity.this,
						getString(R.string.pj) + getString(R.string.failed));
			} else {
				MyTools.showToast(LookUpAppraiseActivity.this,
						getString(R.string.pj) + getString(R.string.succeed));
				// Only the all-success path closes the screen.
				finish();
			}
		}
	}

	/**
	 * Reply handler bound to one row's view; jsonResponse is empty because the pet fields are read
	 * from the whole reply object.
	 */
	class HttpSucceedResponse extends MyHttpSucceedResponse {

		private View view;

		public HttpSucceedResponse(Context context, View view) {
			super(context);
			this.view = view;
		}

		@Override
		public void jsonResponse(JSONArray response) {
		}

		@Override
		public void allJsonObjectData(JSONObject response) {
			super.allJsonObjectData(response);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.hotel_orderpl_head_img);
			// Both fields come from the "data" object, and any missing key jumps to the catch, so
			// a missing picture path also leaves the name unset.
			try {
				String imagepath = response.getJSONObject("data").getJSONObject(
						"HEAD_PORTRAIT").getString("STORE_PATH");
				imageLoader.displayImage(imagepath, imageView, options);
				TextView name = (TextView) view
						.findViewById(R.id.hotel_orderpl_hotelname_tv);
				name.setText(response.getJSONObject("data").getString("NAME"));
			} catch (JSONException e) {
				MyTools.writeLog("JSONException=====JSONException"
						+ e.toString());
			}
		}
	}

}
