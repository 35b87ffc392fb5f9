/*
 * Shows a hotel's orders in a pull-to-refresh list and filters them by order state. A refresh (on
 * becoming visible, on pull-down, or on return from the detail screen) asks rootActivity for the
 * orders URL and hands allOrdersResponse as the callback. Its beanResponse stores the full result
 * in allOrderData and passes it to setadapter. setadapter copies the result into orderData and
 * then reapplies the current tab filter through choose2OtherOrder. allOrderData is the master
 * copy, and orderData is the adapter's backing list, rebuilt from it in place.
 */
package com.pelvelin.pethotel.hotel.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.hotel.control.OrderRootFragment;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelAllOrdersResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

@SuppressLint("ValidFragment")
public class HotelOrderFragment extends OrderRootFragment {

	private XListView listView;
	/**
	 * The adapter is built on this exact list object, so it is cleared and refilled rather than
	 * reassigned; a new list would leave the adapter showing stale rows.
	 */
	private List<HotelOrderBean> orderData = new ArrayList<HotelOrderBean>();
	/**
	 * Holds every order from the last response; each filter in choose2OtherOrder reads from here,
	 * so switching tabs needs no new request.
	 */
	private List<HotelOrderBean> allOrderData = new ArrayList<HotelOrderBean>();
	private MyAdapter<HotelOrderBean> adapter ;
	/**
	 * Selected tab: 0 all, 1 state 0, 2 states 1 and 2, 3 state 3. It is reapplied after each
	 * load.
	 */
	private int currtItem ;
	
	
	
	public HotelOrderFragment() {
		super();
	}

	/**
	 * A fragment recreated by the system goes through the no-argument constructor, so in that case
	 * currtItem starts at 0 and the full list is shown.
	 */
	public HotelOrderFragment(int currtItem) {
		super();
		this.currtItem = currtItem;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_list_layout, container, false);
		// The response object is built in a field initializer, before the fragment is attached, so
		// its context is set here instead.
		allOrdersResponse.myhttpContext = getActivity();
		listView = (XListView) view.findViewById(R.id.fragment_person_allorder_list);
		// Load-more stays off because one request returns the whole order list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				refreshHotelOrder();
			}
			
			@Override
			public void onLoadMore() {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is offset by the list header
				startActivityForResult(new Intent(getActivity(), HotelOrderInfoActivity.class).putExtra("orderid", orderData.get(position - 1).getOrderId()), 2);
			}
		});
		// The pager makes this page visible before it is attached; its first load waits for the view.
		if (getUserVisibleHint()) refreshHotelOrder();
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before onCreateView; listView is then null, and the load is left to
		// onCreateView's visibility check.
		if(isVisibleToUser && listView != null){
			refreshHotelOrder();
		}
	}
	
	private void refreshHotelOrder(){
		getHotelOrders();
	}

	private void setadapter(List<HotelOrderBean> data) {
		listView.stopRefresh();
		// On null or empty data, orderData is emptied and the adapter shows no rows.
		if (data == null || data.size() == 0) {
			orderData.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			
		} else {
			if (adapter == null) {
				orderData.clear();
				orderData.addAll(data);
				adapter = new MyAdapter<HotelOrderBean>(getActivity(), orderData, R.layout.item_hotel_allorder) {
					@Override
					public void convert(MyViewHolder holder, final HotelOrderBean item, int position) {
						holder.setImageResource(R.id.item_personorderlist_ordertype_img, R.drawable.wodedingdan_kezhan);
						holder.setText(R.id.item_personorderlist_ordertype_tv, getString(R.string.hotel));
						MyTools.writeLog("headimg===========" + item.getOrganization_head().getFileURl());
						holder.setImageUrl(R.id.item_personorderlist_head_img, item.getOrganization_head().getFileURl());
						holder.setText(R.id.item_personorderlist_hotel_name_tv, item.getOrganization_name());
						holder.setText(R.id.item_personorderlist_ruzhudate_tv, getString(R.string.ruzhu) + ":" + formatDate(item.getRuzhuTime()) + "-" + formatDate(item.getLidian_time()));
						holder.setText(R.id.item_personorderlist_price_tv, getString(R.string.qian) + item.getPayment_amount());
						// The state arrives as a string and is parsed per row. States 1 and 2
						// share one label from resources, while the rest use the server's
						// state_lable.
						int orderstate = Integer.valueOf(item.getOrderstate());
						if(orderstate == ORDER_STATE_WAIT_OK||ORDER_STATE_GOING == orderstate){
							holder.setText(R.id.item_personorderlist_orderstate_tv, getString(R.string.select_person_clz));
						}else{
							holder.setText(R.id.item_personorderlist_orderstate_tv, item.getState_lable());
						}
					}
				};
				listView.setAdapter(adapter);
			} else {
				orderData.clear();
				orderData.addAll(data);
				adapter.notifyDataSetChanged();
			}
			// Reapplies the saved filter to the fresh data. For example, with currtItem 2, a
			// response of states 0, 1 and 2 shrinks orderData to the orders in states 1 and 2.
			// With currtItem 0, the full copy made above stays.
			if(currtItem != 0){
				if(currtItem == 1){
					choose2OtherOrder(1);
				}
				if(currtItem == 2){
					choose2OtherOrder(2);
				}
				if(currtItem == 3){
					choose2OtherOrder(3);
				}
			}
		}
	}

	/**
	 * The callback first replaces the master list, then lets setadapter rebuild the visible list
	 * and filter from the same data.
	 */
	HotelAllOrdersResponse allOrdersResponse = new HotelAllOrdersResponse(getActivity()) {
		@Override
		public void beanResponse(List<HotelOrderBean> beanData) {
			MyTools.writeLog("beanResponse====" + beanData);
			listView.stopRefresh();
			allOrderData.clear();
			allOrderData.addAll(beanData);
			setadapter(beanData);
		}
	};
	
	private void getHotelOrders() {
		rootActivity.getJsonDataFromGetHttp(rootActivity.field.getOrders(), allOrdersResponse);
	}
	
	@Override
	public void choose2OtherOrder(int clickItem) {
		MyTools.writeLog("HotelOrderFragment______chooser2otherorder");
		orderData.clear();
		if (clickItem == 0) {// 全部订单
			orderData.addAll(allOrderData);
		}
		if (clickItem == 1) {// 待付款
			for (int i = 0; i < allOrderData.size(); i++) {
				if (Integer.valueOf(allOrderData.get(i).getOrderstate()) == ORDER_STATE_WAIT_PAY) {
					orderData.add(allOrderData.get(i));
				}
			}
		}
		if (clickItem == 2) {// 待服务
			for (int i = 0; i < allOrderData.size(); i++) {
				int orderstate = Integer.valueOf(allOrderData.get(i).getOrderstate());
				if(orderstate == ORDER_STATE_GOING||orderstate == ORDER_STATE_WAIT_OK){
					orderData.add(allOrderData.get(i));
				}
			}
		}
		if (clickItem == 3) {// 已完成
			for (int i = 0; i < allOrderData.size(); i++) {
				if (Integer.valueOf(allOrderData.get(i).getOrderstate()) == ORDER_STATE_WAIT_PJ) {
					orderData.add(allOrderData.get(i));
				}
			}
		}
		MyTools.writeLog("orderdate====" + orderData);
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		// Saving the tab lets the next refresh, through setadapter, keep the same filter.
		currtItem = clickItem;
	}
	

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on every return from the detail screen, whatever the request or result code, so
		// state changes made there show up in the list.
		refreshHotelOrder();
	}
	
	/**待支付*/
	public static final int ORDER_STATE_WAIT_PAY= 0;
	/**待服务*/
	public static final int ORDER_STATE_WAIT_OK =1;
	/**服务中*/
	public static final int ORDER_STATE_GOING = 2;
	/**待评价*/
	public static final int ORDER_STATE_WAIT_PJ = 3;
	/**已完成*/
	public static final int ORDER_STATE_OVER = 4;
	/**退款*/
	public static final int ORDER_STATE_REFUND = 5;
	/**已取消*/
	public static final int ORDER_STATE_CANCLED =6;
	/**冻结*/
	public static final int ORDER_STATE_FREEZE =7;

	

}
