/*
 * Shows the user's JY orders in a pull-to-refresh list and filters them by state tab. getJYOrder
 * posts a request when the tab becomes visible, when the list is pulled, or when a detail screen
 * returns; its callback replaces allOrderData and calls setadapter. setadapter copies that into
 * orderData, the list the adapter displays, and re-applies the last tab chosen through
 * choose2OtherOrder, whose index is kept in currtItem. Tapping a row opens that order's detail
 * screen.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.hotel.control.OrderRootFragment;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class HotelJYListFragment extends OrderRootFragment {

    /**
     * State codes that each order's STATUS is parsed and compared against, both for tab filtering
     * and for the row label.
     */
    public static  final int JYORDER_STATE_WAITPAY = 0;
    public static  final int JYORDER_STATE_WAITOK = 1;
    public static  final int JYORDER_STATE_GOING = 2;
    public static  final int JYORDER_STATE_WAITPJ = 3;
    public static  final int JYORDER_STATE_OVERED = 4;

    public static  final int JYORDER_STATE_OUTMONEYING = 5;//退款中
    public static  final int JYORDER_STATE_CANCLEED = 6;//订单已取消
    public static  final int JYORDER_STATE_TOUSU = 7;//投诉中

    public static  final int JYORDER_STATE_SATISFACTION = 8;//待客户确认达到效果

    private XListView listView;
    /**
     * Every order from the last response; filters rebuild orderData from this list.
     */
    private List<HotelJYOrderBean>allOrderData=new ArrayList<>();
    /**
     * The orders currently shown. The adapter is built over this list, so it is refilled in place
     * rather than replaced.
     */
    private List<HotelJYOrderBean>orderData=new ArrayList<>();
    private MyAdapter<HotelJYOrderBean>adapter;
    /**
     * The last tab index passed to choose2OtherOrder, with 0 meaning all orders; it starts at 0.
     */
    private int currtItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.hotel_order_list_layout,container,false);
        listView=(XListView)view.findViewById(R.id.fragment_person_allorder_list);
        listView.setPullRefreshEnable(true);
        // Loading more is off, so onLoadMore is left empty; refreshing reloads every order.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getJYOrder();
            }
            @Override
            public void onLoadMore() {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position counts the XListView header row, so position - 1 indexes orderData.
            // Returning from the detail screen lands in onActivityResult, which reloads.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //寄养订单详情界面


                startActivityForResult(new Intent(getActivity(),HotelJYOrderInfoActivity.class).putExtra("orderid", orderData.get(position - 1).getID()), 1);

            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Orders are fetched each time the tab becomes visible, so switching back to this tab
        // reloads them.
        if(isVisibleToUser){
            getJYOrder();
        }
    }
    private void getJYOrder(){
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.getJYOrders(), new HotelJYOrderResponse(getActivity()) {
            @Override
            public void jYOrderBeanResponse(List<HotelJYOrderBean> response) {
                // allOrderData is replaced rather than appended, so a refresh does not duplicate
                // orders; setadapter then copies it into orderData.
                listView.stopRefresh();
                allOrderData.clear();
                allOrderData.addAll(response);
                setadapter(allOrderData);
            }
        });

    }
    private void setadapter(List<HotelJYOrderBean>data){
        listView.stopRefresh();
        // Null data, or empty data before the first load, returns early. Empty data later clears the
        // displayed orders.
        if (data!=null&&(data.size()!=0||adapter!=null)){
            // The first non-empty load builds the adapter. Later loads, including empty ones,
            // refill orderData and notify.
            if(adapter==null){
                orderData.clear();
                orderData.addAll(data);
                adapter=new MyAdapter<HotelJYOrderBean>(getActivity(),orderData,R.layout.item_hotel_allorder) {
                    @Override
                    public void convert(MyViewHolder holder, HotelJYOrderBean item,int position) {
                        holder.setImageResource(R.id.item_personorderlist_ordertype_img,R.drawable.wodedingdan_jiyang);
                        holder.setText(R.id.item_personorderlist_ordertype_tv,getString(R.string.jiyang));
                        holder.setImageUrl(R.id.item_personorderlist_head_img,item.getPET_FOSTER_HEAD_PORTRAIT());

                        holder.setText(R.id.item_personorderlist_hotel_name_tv, item.getPET_FOSTER_NICK_NAME() );
                        holder.setText(R.id.item_personorderlist_ruzhudate_tv, formatDate(item.getFOSTER_START_TIME())+"-"+formatDate(item.getFOSTER_END_TIME()));
                        holder.setText(R.id.item_personorderlist_price_tv,item.getPAYMENT_AMOUNT());
                        // STATUS is parsed as an integer to pick the label; for example, "1" and
                        // "2" both show the jinxingzhong string.
                        holder.setText(R.id.item_personorderlist_orderstate_tv, getJYOrderStateLable(Integer.valueOf(item.getSTATUS()),getActivity()));

                    }
                };
                listView.setAdapter(adapter);
            }else{
             orderData.clear();
                orderData.addAll(data);
                adapter.notifyDataSetChanged();
            }

            // At this point orderData holds every order, so a chosen tab is re-applied. With
            // currtItem 2 and statuses 0, 1, 2, 3, it is cut back to the orders in states 1 and 2;
            // tab 0 needs nothing further.
            if (currtItem!=0){
                if (currtItem==1){
                    choose2OtherOrder(1);
                }if(currtItem==2){
                    choose2OtherOrder(2);
                }
                if(currtItem==3){
                    choose2OtherOrder(3);
                }
            }
        }

    }
    @Override
    public void choose2OtherOrder(int clickItem) {
        // orderData is cleared first and rebuilt from allOrderData: 0 keeps all, 1 keeps WAITPAY,
        // 2 keeps WAITOK or GOING, and 3 keeps WAITPJ. Any other index leaves it empty.
        orderData.clear();
        if(clickItem==0){
            orderData.addAll(allOrderData);
        }
        if(clickItem==1){

            for (int i = 0; i < allOrderData.size(); i++) {
                if (Integer.valueOf(allOrderData.get(i).getSTATUS())==JYORDER_STATE_WAITPAY){
                  orderData.add(allOrderData.get(i));
                }

            }
        }if(clickItem==2){
            for (int i = 0; i < allOrderData.size(); i++) {
                int orderstate=Integer.valueOf(allOrderData.get(i).getSTATUS());
                if (orderstate==JYORDER_STATE_GOING||orderstate==JYORDER_STATE_WAITOK){
                    orderData.add(allOrderData.get(i));
                }

            }

        }
        if(clickItem==3){

            for (int i = 0; i < allOrderData.size(); i++) {
                if (Integer.valueOf(allOrderData.get(i).getSTATUS())==JYORDER_STATE_WAITPJ){
                    orderData.add(allOrderData.get(i));
                }

            }
        }
       MyTools.writeLog("orderdate===="+orderData);
        // Before the adapter exists, only the list and currtItem change. setadapter re-applies the
        // filter once it builds the adapter.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        currtItem=clickItem;
    }

    /**
     * WAITOK and GOING share one label, and any unknown state falls back to that same label.
     */
    public static String getJYOrderStateLable(int state,Context context) {
        String orderStateLable = "";
        if (state == JYORDER_STATE_WAITPAY) {
            orderStateLable = context.getString(R.string.daifukuan);
        } else if (state == HotelJYListFragment.JYORDER_STATE_GOING||state==HotelJYListFragment.JYORDER_STATE_WAITOK) {
            orderStateLable =context.getString( R.string.jinxingzhong);
        }else if(state==HotelJYListFragment.JYORDER_STATE_SATISFACTION){
            orderStateLable =context.getString( R.string.daiquerenmanyi);
        } else if (state ==HotelJYListFragment.JYORDER_STATE_WAITPJ) {
            orderStateLable = context.getString(R.string.daipingjia);
        } else if (state == HotelJYListFragment.JYORDER_STATE_OVERED) {
            orderStateLable = context.getString(R.string.overed);
        }else if (state == HotelJYListFragment.JYORDER_STATE_OUTMONEYING) {
            orderStateLable = context.getString(R.string.outmoneying);
        }else if (state == HotelJYListFragment.JYORDER_STATE_CANCLEED) {
            orderStateLable = context.getString(R.string.canceled);
        }else if (state == HotelJYListFragment.JYORDER_STATE_TOUSU) {
            orderStateLable = context.getString(R.string.tousuing);
        }else {
            orderStateLable = context.getString(R.string.jinxingzhong);
        }
        return orderStateLable;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads after any return from the detail screen, whatever the request or result
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        getJYOrder();
    }
}
