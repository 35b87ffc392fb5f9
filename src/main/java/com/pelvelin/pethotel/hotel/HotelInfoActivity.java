/*
 * Shows one hotel using an XListView. A HotelInfoHeadView, built from the "hotelid", "ruzhu" and
 * "lidian" extras, is added as the list header, and the room rows come from HotelRoomDataResponse
 * after getHotelRoomData issues a GET. roomData is a single list shared with the adapter and is
 * refilled in place on every response. Pull-to-refresh is handed to the head view, and load-more
 * is switched off.
 */
package com.pelvelin.pethotel.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelRoomBean;
import com.pelvelin.pethotel.hotel.control.HotelInfoHeadView;
import com.pelvelin.pethotel.hotel.control.HotelRoomListAdapter;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelRoomDataResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 民宿信息页面
 * (headview 是民宿信息，listview包含房间信息。)
 */
public class HotelInfoActivity extends RootActivity implements XListView.IXListViewListener  {
    private XListView listView;
    private HotelInfoHeadView headView;
    private List<HotelRoomBean> roomData = new ArrayList<>();

    private String hotelId;
    private String ruzhu_def;
    private String lidian_def;
    private Dialog noRoomDialog;

    private HotelRoomListAdapter adapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_info);

        if (getIntent() == null) {
            MyTools.showToast(this, getResources().getString(R.string.load_f));
            finish();
        }
        hotelId = getIntent().getStringExtra("hotelid");
        ruzhu_def = getIntent().getStringExtra("ruzhu");
        lidian_def = getIntent().getStringExtra("lidian");
        initView(hotelId);
        //显示自定义的右上角按钮
        hideRightButton();
        showRightImage();
    }

    public void getHotelRoomData(String organizatinoId) {//获取房间列表数据
        // The request address comes from field.getHotelRoom. The parsed rooms arrive in
        // roomDataResponse, not as a return value.
        getJsonDataFromGetHttp(field.getHotelRoom(organizatinoId), roomDataResponse);
    }

    /**
     * Both branches clear and then add, so the list always holds only the latest response and
     * never appends to it. The first response also creates the adapter and gives it the head view.
     */
    HotelRoomDataResponse roomDataResponse = new HotelRoomDataResponse(this) {
        @Override
        public void roomDataBeanResPonse(List<HotelRoomBean> data) {
            if (adapter == null) {
                roomData.clear();
                roomData.addAll(data);
                adapter = new HotelRoomListAdapter(HotelInfoActivity.this, roomData, R.layout.item_hotel_info_list, headView);
                listView.setAdapter(adapter);
            } else {
                roomData.clear();
                roomData.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void showNoRoomDialog() {
        // The dialog is built lazily once and then reused. The isShowing check keeps repeated
        // calls from showing it twice.
        if (noRoomDialog == null) {
            DialogTools tools = new DialogTools(this);
            noRoomDialog = tools.getDefaultDialog(getString(R.string.noroom_dialog));
        }
        if (!noRoomDialog.isShowing()) {
            noRoomDialog.show();
        }
    }

    private void initView(String hotelId) {
        // headview 是民宿信息，listview包含房间信息。
        headView = new HotelInfoHeadView(this,hotelId,ruzhu_def,lidian_def);
        View view = headView.getHotelHeadView();
        listView = (XListView) findViewById(R.id.hotel_info_xlistviwe);
        listView.setPullLoadEnable(false);// 设置是否允许上拉加载
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The header is added here, before roomDataResponse sets any adapter, which ListView
        // requires on older Android versions.
        listView.addHeaderView(view);
        headView.setListview(listView);
    }



    @Override
    public void onRefresh() {//headview实现刷新功能
        // Refresh is handed to the head view's getHotelInfo. Nothing in this method calls
        // getHotelRoomData directly.
        headView.getHotelInfo();
    }

    @Override
    public void onLoadMore() {
    }
}
