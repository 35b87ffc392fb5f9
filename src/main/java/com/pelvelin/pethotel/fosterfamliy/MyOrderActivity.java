/*
 * Lists the user's foster orders under five tabs: one for all orders, and four that each keep the
 * orders of one status from 0 to 3. getAllOrder fetches every order into allData.
 * choose2OtherOrder then refills data with the tab's subset, and the adapter, bound once to data,
 * redraws. The chosen tab is tracked in currtItem, highlighted by text color, and marked by a red
 * bar one fifth of the screen wide that slides between tabs. Pull-to-refresh repeats the fetch and
 * keeps the current tab.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.fosterfamliy.bean.FosterFamilyOrderListBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderActivity extends RootActivity implements View.OnClickListener {

	/**
	 * Tab indexes double as the red bar's slot: the bar sits at the index times one fifth of the
	 * screen width.
	 */
	private final int INDEX_ALL_ORDER = 0;
	private final int INDEX_WAIT_PAY = 1;
	private final int INDEX_WAIT_OK = 2;
	private final int INDEX_GOING = 3;
	private final int INDEX_WAITPJ = 4;
	private TextView allorder_tv;// 全部订单TV
	private TextView wait_pay_tv;// 待付款TV
	private TextView wait_ok_tv;// 待确认TV
	private TextView wait_pj_tv;// 待评价TV
	private TextView going_tv;// 寄养中TV
	private View redLine;// 红杠
	private XListView listView;
	private int currtItem;// 当前选中的TextView对应索引

	private ImageLoader imageLoader;
	/**
	 * allData holds every order from the last fetch, while data holds only the shown subset and is
	 * the list the adapter draws. Both are cleared and refilled, never reassigned.
	 */
	private List<FosterFamilyOrderListBean> allData = new ArrayList<FosterFamilyOrderListBean>();// 所有订单集合
	private List<FosterFamilyOrderListBean> data = new ArrayList<FosterFamilyOrderListBean>();
	private com.pelvelin.pethotel.adapter.MyAdapter<FosterFamilyOrderListBean> adapter;
	private TextView currtTextview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_order);
		setTitleText(getString(R.string.my_order));
		imageLoader = ImageLoader.getInstance();
		initView();
		// Tab to open comes from the intent and defaults to all orders; it is applied when the
		// first reply calls choose2OtherOrder.
		currtItem = getIntent().getIntExtra("currtitem", 0);
		getAllOrder();
	}

	private void initView() {
		allorder_tv = (TextView) findViewById(R.id.person_allorder_allorder_tv);
		wait_pay_tv = (TextView) findViewById(R.id.person_allorder_daifukuan_tv);
		wait_ok_tv = (TextView) findViewById(R.id.person_allorder_waitok_tv);
		going_tv = (TextView) findViewById(R.id.person_allorder_going_tv);
		wait_pj_tv = (TextView) findViewById(R.id.person_allorder_waitpj_tv);
		redLine = findViewById(R.id.person_allorder_redline_view);
		listView = (XListView) findViewById(R.id.person_order_listview);
		// Only pull-to-refresh is enabled, so onLoadMore is left empty.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				getAllOrder();
			}

			@Override
			public void onLoadMore() {

			}
		});
		// 默认选中全部订单
		currtTextview = allorder_tv;
		ViewGroup.LayoutParams redlp = redLine.getLayoutParams();
		// One slot per tab, e.g. a 1080-pixel-wide screen gives a 216-pixel bar.
		redlp.width = getWindowManager().getDefaultDisplay().getWidth() / 5;
		redLine.setLayoutParams(redlp);
		allorder_tv.setOnClickListener(this);
		wait_pay_tv.setOnClickListener(this);
		wait_ok_tv.setOnClickListener(this);
		going_tv.setOnClickListener(this);
		wait_pj_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_allorder_allorder_tv:
			choose2OtherOrder(INDEX_ALL_ORDER);// 全部
			break;
		case R.id.person_allorder_daifukuan_tv:
			choose2OtherOrder(INDEX_WAIT_PAY);// 待付款
			break;
		case R.id.person_allorder_waitok_tv:
			choose2OtherOrder(INDEX_WAIT_OK);// 待确认
			break;
		case R.id.person_allorder_going_tv:
			choose2OtherOrder(INDEX_GOING);// 寄养中
			break;
		case R.id.person_allorder_waitpj_tv:
			choose2OtherOrder(INDEX_WAITPJ);// 待评价
			break;
		default:
			break;
		}
	}

	/**
	 * @Discription:请求获得订单
	 */
	private void getAllOrder() {
		getJsonDataFromPostHttp(field.getFosterAllOrder(),
				new MyHttpSucceedResponse(this) {
					@Override
					public void jsonResponse(JSONArray response) {
						// Ends the pull-refresh spinner when the reply arrives.
						listView.stopRefresh();
						Gson gson = new Gson();
						// data is refilled by choose2OtherOrder below; allData is refilled here, so a
						// refresh shows the orders' new statuses.
						data.clear();
						allData.clear();
						for (int i = 0; i < response.length(); i++) {
							try {
								FosterFamilyOrderListBean bean = gson
										.fromJson(response.getJSONObject(i)
												+ "",
												FosterFamilyOrderListBean.class);
								// Skips a bean that is equal, by its equals method, to one already
								// kept.
								if (!allData.contains(bean)) {
									allData.add(bean);
								}
							} catch (JSONException e) {
								MyTools.writeLog("getAllOrder" + e.toString());
							}
						}
						// Re-applies the current tab so data is rebuilt from the fresh allData
						// before the adapter is created or notified.
						choose2OtherOrder(currtItem);
						setAdapter();
					}
				});
	}

	/**
	 * @Discription: 设置ADAPTER
	 */
	private void setAdapter() {
		// The adapter is made once over the data list and later calls only notify it. This works
		// because data is the same list object, mutated in place.
		if (adapter == null) {
			adapter = new com.pelvelin.pethotel.adapter.MyAdapter<FosterFamilyOrderListBean>(this, data,
					R.layout.item_jyorderlist_layout) {

				@Override
				public void convert(MyViewHolder holder,
						final FosterFamilyOrderListBean item, int position) {
					ImageView imageView = (ImageView) holder
							.getView(R.id.item_jyorderlist_userhead_img);
					imageLoader.displayImage(item.getUSER_HEAD_PORTRAIT(),
							imageView, options);
					holder.setText(R.id.item_jyorderlist_username_tv,
							item.getUSER_NICK_NAME());
					LinearLayout pets = (LinearLayout) holder
							.getView(R.id.item_jyorderlist_pets_head_llt);
					// Rows are recycled, so old pet heads are removed before one circular image is
					// added per order detail item.
					pets.removeAllViews();
					for (int i = 0; i < item.getORDER_DETAIL_ITEMS().size(); i++) {
						pets.addView(
								getCircleImageView(item.getORDER_DETAIL_ITEMS()
										.get(i).getPET_INFO().getHEAD_PORTRAIT()
										.getSTORE_PATH()), getPetslp());
					}
					// STATUS is a string parsed to an int, both here and in the tab filter.
					holder.setText(
							R.id.item_jyorderlist_orderstate_tv,
							FamilyMyOrderDetialActivity
									.getBJYOrderStateLable(
											Integer.valueOf(item.getSTATUS()),
											MyOrderActivity.this));
					holder.setText(R.id.item_jyorderlist_date_tv,
							item.getCREATE_TIME());
					LinearLayout llt = (LinearLayout) holder
							.getView(R.id.item_jyorderilist_llt);
					llt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyOrderActivity.this,
									FamilyMyOrderDetialActivity.class);
							// The detail screen receives the order's ID under the key orderid.
							intent.putExtra("orderid", item.getID());
							startActivity(intent);
						}
					});
				}
			};
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private LinearLayout.LayoutParams petslp;

	/**
	 * One params object, 35dp square with a 5-pixel left margin, is shared by every pet head
	 * across all rows.
	 */
	private LinearLayout.LayoutParams getPetslp() {
		if (petslp == null) {
			petslp = new LinearLayout.LayoutParams(MyTools.dip2px(this, 35),
					MyTools.dip2px(this, 35));
			petslp.setMargins(5, 0, 0, 0);
		}
		return petslp;
	}

	private CircleImageView getCircleImageView(String path) {
		CircleImageView circleImageView = new CircleImageView(this, 0,
				getResources().getColor(R.color.transparency));
		imageLoader.displayImage(path, circleImageView, options);
		return circleImageView;
	}

	/**
	 * 选中不同的ITEM显示不同的订单
	 * 
	 * @param clickItem
	 */
	private void choose2OtherOrder(int clickItem) {
		data.clear();
		// Resets the previous tab's color before highlighting the new one; an index outside 0 to 4
		// highlights no tab.
		if (currtTextview != null) {
			currtTextview.setTextColor(getResources().getColor(R.color.myblack));
		}
		if (clickItem == INDEX_ALL_ORDER) {
			allorder_tv.setTextColor(getResources().getColor(R.color.cheng));
			currtTextview = allorder_tv;
		}
		if (clickItem == INDEX_WAIT_PAY) {
			wait_pay_tv.setTextColor(getResources().getColor(R.color.cheng));
			currtTextview = wait_pay_tv;
		}
		if (clickItem == INDEX_WAIT_OK) {
			wait_ok_tv.setTextColor(getResources().getColor(R.color.cheng));
			currtTextview = wait_ok_tv;
		}
		if (clickItem == INDEX_GOING) {
			going_tv.setTextColor(getResources().getColor(R.color.cheng));
			currtTextview = going_tv;
		}
		if (clickItem == INDEX_WAITPJ) {
			wait_pj_tv.setTextColor(getResources().getColor(R.color.cheng));
			currtTextview = wait_pj_tv;
		}
		// updataRedLine stores clickItem into currtItem, so it must run before the filter below,
		// which reads currtItem to choose the status.
		updataRedLine(clickItem);
		// 所有人状态
		if (currtItem == INDEX_ALL_ORDER) {
			data.addAll(allData);
		} else {
			// 状态循环
			for (int i = 0; i < allData.size(); i++) {
				// INDEX_WAIT_PAY keeps status 0, INDEX_WAIT_OK keeps 1, INDEX_GOING keeps 2 and
				// INDEX_WAITPJ keeps 3; e.g. the INDEX_GOING tab keeps orders whose STATUS is 2.
				int state = 0;
				// 待付款
				if (currtItem == INDEX_WAIT_PAY) {
					state = 0;
				}
				// 待寄养
				if (currtItem == INDEX_WAIT_OK) {
					state = 1;
				}
				// 寄养中
				if (currtItem == INDEX_GOING) {
					state = 2;
				}
				// 待评价
				if (currtItem == INDEX_WAITPJ) {
					state = 3;
				}
				// 相等添加
				if (Integer.valueOf(allData.get(i).getSTATUS()) == state) {
					data.add(allData.get(i));
				}
			}
		}
		// adapter is null until the first reply reaches setAdapter, so the first call only fills
		// data.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新redLine的位置
	 * 
	 * @param clickItem
	 */
	private void updataRedLine(int clickItem) {
		// The bar slides from the old tab's slot to the new one. For example, going from tab 1 to
		// tab 3 on a 1080-pixel screen moves it from 216 to 648 pixels, and the same index gives
		// no movement.
		int currtOffset = currtItem
				* (getWindowManager().getDefaultDisplay().getWidth() / 5);
		int partentOffset = clickItem
				* (getWindowManager().getDefaultDisplay().getWidth() / 5);
		// 构建动画过程
		TranslateAnimation ta = new TranslateAnimation(currtOffset,
				partentOffset, 0, 0);
		ta.setDuration(300);
		// fillAfter keeps the bar drawn at the end position, since the animation does not move the
		// view's layout.
		ta.setFillAfter(true);
		redLine.startAnimation(ta);

		currtItem = clickItem;
	}
}
