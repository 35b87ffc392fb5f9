/*
 * Shows one order's details, looked up by the "orderid" intent extra, and offers actions that
 * depend on the order's numeric status. getPetFosterOrderList posts a request and, on success,
 * parses the "data" object with Gson into infoBean. It then fills the text views, rebuilds the row
 * of pet avatars and the two list adapters, and calls initOprationButton to set up the two bottom
 * buttons. The button handlers either open a confirmation dialog built lazily through DialogTools
 * or post a request directly, and most successful requests reload the order so the status and
 * buttons refresh. infoBean, phonenumber and petids_str are written by the load and read by the
 * handlers, so the handlers rely on at least one successful load.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.fosterfamliy.bean.FamilyMyOrderInfoBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.LowPetMainActivity;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMyOrderDetialActivity extends RootActivity {

    private TextView hotel_jy_order_info_orderstate_tv;
    private TextView hotel_jy_order_info_ordernumber_tv;
    private ImageView hotel_jy_order_Header_img;
    private TextView hotel_jy_orderinfo_hotelname_tv;
    private TextView hotel_jy_orderinfo_address_tv;

    private ScrollviewListview hotel_jy_orderinfo_opration_list;
    private Button hotel_jy_orderinfo_seephoto_btn;

    private LinearLayout hotel_jy_order_info_petlist_llt;
    private ScrollviewListview hotel_jy_order_info_petinfo_list;
    private TextView hotel_jy_order_info_info_tv;
    private TextView hotel_jy_order_info_orderdate_tv;
    private TextView hotel_jy_order_info_sum_tv;
    private TextView hotel_jy_order_info_howmatchpet_tv;

    private ScrollviewListview oprationNoteList;
    private LinearLayout pets;
    private ScrollviewListview serviceListview;

    private Button opration_main_btn;
    private Button opration_cancle_btn;
    /**
     * Set only by the load callback and null until the first successful response, which is why
     * initOprationButton checks it before configuring buttons.
     */
    private FamilyMyOrderInfoBean infoBean;

    private Dialog waitpay_cancleOrderDialog;
    private DialogTools dialogTools;
    private Dialog goingCancleDialog;
    private TextView pet_count_tv;
    private String phonenumber;
    private Dialog okruzhu_dialog;
    private String orderid;
    private TextView call_to_user;
    private Dialog deleteOrderDialog;
    /**
     * Comma-terminated list of the order's pet IDs, rebuilt on every load and sent to
     * LookUpAppraiseActivity by the state 3 button.
     */
    private String petids_str;
    /**
     * Number of detail items from the last load; the count shown on screen is read from the avatar
     * row instead.
     */
    private int petCount;
    private Dialog sure_over_dialog;
    /**
     * One row per service item of each pet; the list object is kept for the activity's life
     * because serviceAdapter holds it, so reloads clear and refill it instead of replacing it.
     */
    private List<Map<String, String>> serviceListData = new ArrayList<Map<String, String>>();
    private SimpleAdapter serviceAdapter;
    /**
     * Operation log rows, kept as one list instance for the same reason as serviceListData, since
     * oprationNoteAdapter holds it.
     */
    private List<Map<String, String>> oprationNoteDate = new ArrayList<Map<String, String>>();
    private SimpleAdapter oprationNoteAdapter;
    private ImageLoader imageLoader;
    private Button delete_order;

    /**
     * The load is requested before orderid is checked; finish() only schedules closing, so
     * initView still runs after an empty orderid.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_jyorder_info);
        setTitleText(getString(R.string.order_info));
        // This ID is passed to every request URL builder used in this class: load, cancel,
        // confirm, end and delete.
        orderid = getIntent().getStringExtra("orderid");
        getPetFosterOrderList();
        if (MyTools.isStringEmpty(orderid)) {
            noNetWork();
            finish();
        }
        imageLoader = ImageLoader.getInstance();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPetFosterOrderList();
    }

    /**
     * Several fields are bound to the same view IDs: pets and hotel_jy_order_info_petlist_llt,
     * pet_count_tv and hotel_jy_order_info_howmatchpet_tv, oprationNoteList and
     * hotel_jy_orderinfo_opration_list, serviceListview and hotel_jy_order_info_petinfo_list, so
     * the load writes through whichever alias it uses.
     */
    private void initView() {
        hotel_jy_order_info_orderstate_tv = (TextView)findViewById(R.id.hotel_jy_order_info_orderstate_tv);
        hotel_jy_order_info_ordernumber_tv = (TextView)findViewById(R.id.hotel_jy_order_info_ordernumber_tv);
        hotel_jy_order_info_orderdate_tv = (TextView)findViewById(R.id.hotel_jy_order_info_orderdate_tv);
        hotel_jy_order_info_petlist_llt = (LinearLayout)findViewById(R.id.hotel_jy_order_info_petlist_llt);
        hotel_jy_order_info_petinfo_list = (ScrollviewListview)findViewById(R.id.hotel_jy_order_info_petinfo_list);
        hotel_jy_order_info_info_tv = (TextView)findViewById(R.id.hotel_jy_order_info_info_tv);
        hotel_jy_order_info_sum_tv = (TextView)findViewById(R.id.hotel_jy_order_info_sum_tv);
        hotel_jy_order_info_howmatchpet_tv = (TextView)findViewById(R.id.hotel_jy_order_info_howmatchpet_tv);

        hotel_jy_order_Header_img = (ImageView) findViewById(R.id.hotel_jy_order_Header_img);
        hotel_jy_orderinfo_hotelname_tv = (TextView)findViewById(R.id.hotel_jy_orderinfo_hotelname_tv);
        hotel_jy_orderinfo_address_tv = (TextView)findViewById(R.id.hotel_jy_orderinfo_address_tv);

        hotel_jy_orderinfo_opration_list = (ScrollviewListview)findViewById(R.id.hotel_jy_orderinfo_opration_list);
        hotel_jy_orderinfo_seephoto_btn = (Button)findViewById(R.id.hotel_jy_orderinfo_seephoto_btn);
        // The map row is hidden on every open, whatever the order data.
        findViewById(R.id.hotel_jy_orderinfo_seemap_llt).setVisibility(View.GONE);

        pets = (LinearLayout)findViewById(R.id.hotel_jy_order_info_petlist_llt);
        pet_count_tv = (TextView)findViewById(R.id.hotel_jy_order_info_howmatchpet_tv);
        oprationNoteList = (ScrollviewListview)findViewById(R.id.hotel_jy_orderinfo_opration_list);
        serviceListview = (ScrollviewListview)findViewById(R.id.hotel_jy_order_info_petinfo_list);

        opration_main_btn = (Button) findViewById(R.id.hotel_jy_orderinfo_opration_main_btn);
        opration_cancle_btn = (Button)findViewById(R.id.hotel_jy_orderinfo_opration_cancle_btn);

        // The text of this reused view is replaced here, so it shows the call_to_user string
        // regardless of what the layout sets.
        call_to_user  = (TextView) findViewById(R.id.myaskanswer_iask_tv);
        call_to_user.setText(getString(R.string.call_to_user));

    }

    /**
     * Posts the order lookup and fills the screen from the response; it runs on create, on every
     * resume and after a successful cancel, check-in confirmation or end confirmation.
     */
    public void getPetFosterOrderList(){
        getJsonDataFromPostHttp(field.getBHotelJYOrderInfo(orderid), new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
            }

            // The work happens here because this override receives the whole response object,
            // while jsonResponse above does nothing for this request.
            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    Gson gson = new Gson();
                    // A response without a "data" object throws JSONException, which is caught
                    // below and logged, leaving the views as they were.
                    JSONObject jsonObject = response.getJSONObject("data");
                    MyTools.writeLog("allJsonObjectData------------" + jsonObject);
                    infoBean = gson.fromJson(jsonObject + "", FamilyMyOrderInfoBean.class);
                    // STATUS arrives as a string and is converted to an int before mapping it to a
                    // label.
                    hotel_jy_order_info_orderstate_tv.setText(getBJYOrderStateLable(Integer.valueOf(infoBean
                            .getSTATUS()), FamilyMyOrderDetialActivity.this));
                    hotel_jy_order_info_ordernumber_tv.setText(infoBean.getOID());
                    imageLoader.displayImage(infoBean.getUSER_HEAD_PORTRAIT(), hotel_jy_order_Header_img, options);
                    hotel_jy_order_info_info_tv.setText(infoBean.getDESCRIPTION());
                    // Each time keeps only the text before its first space, so a "yyyy-MM-dd
                    // HH:mm:ss" value shows just its date part; start and end are joined by the
                    // zhi_ string.
                    hotel_jy_order_info_orderdate_tv.setText(infoBean.getFOSTER_START_TIME().split(" ")[0] + getString(R.string.zhi_)
                    + infoBean.getFOSTER_END_TIME().split(" ")[0]);
                    hotel_jy_order_info_sum_tv.setText(infoBean.getPAYMENT_AMOUNT());
                    hotel_jy_orderinfo_hotelname_tv.setText(infoBean.getUSER_NICK_NAME());
                    phonenumber = infoBean.getUSER_PHONE();

                    serviceListData.clear();
                    // Each avatar is 50dp square with a 10dp left margin; dip2px converts those
                    // values to pixels for the screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MyTools.dip2px(FamilyMyOrderDetialActivity.this, 50), MyTools.dip2px(FamilyMyOrderDetialActivity.this, 50));
                    lp.setMargins(MyTools.dip2px(FamilyMyOrderDetialActivity.this, 10), 0, 0, 0);
                    // Old avatars are removed first so a reload does not append a second set.
                    pets.removeAllViews();
                    // 循环解析pets
                    petCount = infoBean.getORDER_DETAIL_ITEMS().size();
                    petids_str = null;
                    // For two pets with three and one service items this produces four rows; every
                    // row of the order shows the same order-level DAYS value.
                    for (int i = 0; i < infoBean.getORDER_DETAIL_ITEMS().size(); i++) {
                        /**
                         * name:宠物名字
                         * danjia:服务单价
                         * days:天数
                         * sumprice:价格
                         */
                        for (int j = 0; j < infoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().size(); j++) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("name", infoBean.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getNAME());
                            map.put("danjia", infoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().get(j).getUNIT_PRICE());
                            map.put("days", infoBean.getDAYS());
                            map.put("sumprice", infoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().get(j).getPRICE());
                            serviceListData.add(map);
                        }
                        // petids_str is reset above each load; a null start becomes the text
                        // "null", so the first pet yields "null7," and its prefix is removed. Each
                        // pet adds its ID once with a comma, so pets 7 and 8 give "7,8,".
                        petids_str = petids_str + (infoBean.getORDER_DETAIL_ITEMS().get(i).getPET_ID() + ",");
                        if (petids_str.startsWith("null")){
                            petids_str = petids_str.substring(4,petids_str.length());
                        }
                        // Each avatar carries its pet's ID so a tap can open that pet.
                        pets.addView(getPetsHead(infoBean.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getHEAD_PORTRAIT().getSTORE_PATH(), infoBean.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getID()), lp);
                    }

                    setServiceAdapter();
                    // The count comes from the avatar row, which after the loop holds one child
                    // per detail item.
                    pet_count_tv.setText(getString(R.string.gong) + pets.getChildCount() + getString(R.string.zhi) + getString(R.string.pet));
                    // 显示底部按钮
                    initOprationButton(Integer.valueOf(infoBean.getSTATUS()));
                    // 操作记录
                    oprationNoteDate.clear();
                    // Each log entry becomes a row of its description under "name" and its
                    // creation time under "values".
                    for (int i = 0; i < infoBean.getOP_LOG().size(); i++) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("name", infoBean.getOP_LOG().get(i).getOP_DESCRIPTION());
                        map.put("values", infoBean.getOP_LOG().get(i).getCREATE_TIME());
                        oprationNoteDate.add(map);
                    }
                    setOprationNoteAdapter();


                } catch (JSONException e) {
                    // Only JSON errors are caught here; the screen keeps whatever the last
                    // successful load showed.
                    MyTools.writeLog("getPetFosterOrderList JSONException" + e.toString());
                }

            }
        });


    }

    /**
     * The adapter is created once and bound to oprationNoteList; later loads only notify it,
     * because it still reads the same list that was just cleared and refilled.
     */
    private void setOprationNoteAdapter() {
        if (oprationNoteAdapter == null){
            oprationNoteAdapter = new SimpleAdapter(this, oprationNoteDate , R.layout.item_hotel_order_opration, new String[]{"name", "values"},
                    new int[]{R.id.item_hotelorderopration_name_tv, R.id.item_hotelorderopration_values_tv});
            oprationNoteList.setAdapter(oprationNoteAdapter);
        }else {
            oprationNoteAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Same create-once pattern as the log adapter; the four map keys written in the load loop are
     * mapped in order to the four row text views.
     */
    private void setServiceAdapter() {
        if (serviceAdapter == null){
            serviceAdapter = new SimpleAdapter(this, serviceListData , R.layout.item_jyorderinfo_services_list,
                    new String[]{"name", "danjia" , "days", "sumprice"},
                    new int[]{R.id.item_jyorderinfo_services_petname_tv, R.id.item_jyorderinfo_services_danjia_tv,
                            R.id.item_jyorderinfo_services_days_tv, R.id.item_jyorderinfo_services_payment_tv});
            serviceListview.setAdapter(serviceAdapter);
        }else {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dials the number taken from USER_PHONE by the most recent load.
     */
    public void callToFoster(View view){
        // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phonenumber)); // 直接拨打下单用户电话
        startActivity(intent);
    }

    /**
     * Builds a circular avatar for one pet; petid is final so the click listener can capture it
     * and open LowPetMainActivity for that pet.
     */
    private CircleImageView getPetsHead(String path , final String petid){
        CircleImageView civ = new CircleImageView(this, 1, getResources().getColor(R.color.clickEnable));
        civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyMyOrderDetialActivity.this, LowPetMainActivity.class);
                intent.putExtra("petid",petid);
                startActivity(intent);
            }
        });
        imageLoader.displayImage(path, civ, options);
        return civ;
    }



    /**
     * Maps the order status to the bottom buttons: 0 shows a cancel button, 1 a main and a cancel
     * button, 2 and 3 a main button, 4 and 6 a delete button, and anything else hides both. Each
     * branch only changes the buttons it touches, so a button a branch leaves alone keeps its
     * previous visibility and listener.
     */
    private void initOprationButton(int state) {
        // A null infoBean means no load has succeeded yet, so there is no status to act on.
        if (infoBean == null) {
            noNetWork();
        } else {
            if (state == 0) {// 待付款
                showCancleOprationBtn(getString(R.string.cancle_order), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消订单
                        waitPay_CancleOrder();
                        // The main button is hidden as soon as the dialog opens, before the user
                        // confirms or dismisses it.
                        hideMainOpraionBtn();
                    }
                });

            } else if (state == 1) {// 待确认入住
                showMainOpraionBtn(getString(R.string.queren_ruzhu), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认入住
                        ok_ruzhu_http();
                    }
                });
                showCancleOprationBtn(getString(R.string.cancle_order), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling at status 1 goes through the time check in
                        // waitok_cnacle_order, unlike status 0, which uses a fixed message.
                        waitok_cnacle_order();
                    }
                });
            }else if (state == 2){// 进行中
                hideCancleOprationBtn();
                showMainOpraionBtn(getString(R.string.queren_over), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认结束
                        queren_over();
                        hideCancleOprationBtn();
                    }
                });
            }else if(state == 3){// 评价
                showMainOpraionBtn(getString(R.string.pj), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看评价
                        Intent intent = new Intent(FamilyMyOrderDetialActivity.this, LookUpAppraiseActivity.class);
                        // The review screen receives every pet ID of the order plus the order ID.
                        intent.putExtra("petids",petids_str);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                        hideCancleOprationBtn();
                    }
                });
            }else if(state == 6 || state == 4){// 已取消/已完成
                hideMainOpraionBtn();
                showCancleOprationBtn(getString(R.string.delete_order), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancled_deleteorder();
                        hideMainOpraionBtn();
                    }
                });
            }else if(state == 8){// 确认关闭详情没有操作

                hideCancleOprationBtn();
                hideMainOpraionBtn();
            }else{//没有操作
                hideCancleOprationBtn();
                hideMainOpraionBtn();
            }
        }

    }

    /**
     * The delete confirmation is built once and reused; its positive action posts the deletion.
     */
    private void cancled_deleteorder() {
        if (deleteOrderDialog == null){
            if (dialogTools == null){
                dialogTools = new DialogTools(FamilyMyOrderDetialActivity.this);
            }
            deleteOrderDialog = dialogTools.getDefaultDialog(getString(R.string.prompt), getString(R.string.sure_to_delete_order),getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteOrderHttp();
                }
            });
        }
        if (!deleteOrderDialog.isShowing()){
            deleteOrderDialog.show();
        }
    }

    /**
     * A successful delete closes this screen instead of reloading it, because the order no longer
     * exists.
     */
    private void deleteOrderHttp() {
        getJsonDataFromPostHttp(field.deleeteJYOrder(orderid), new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
                FamilyMyOrderDetialActivity.this.finish();
            }
        });
    }

    /**
     * On success this shows a dialog that is created once and reused, then reloads so the status
     * and buttons change; a server error code shows the no-network prompt.
     */
    private void queren_over() {
        getJsonDataFromPostHttp(field.fosterorder_over(orderid), new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
                if (dialogTools == null) {
                    dialogTools = new DialogTools(FamilyMyOrderDetialActivity.this);
                }
                if (sure_over_dialog == null){
                    sure_over_dialog = dialogTools.getDefaultDialog(getString(R.string.queren_over) + getString(R.string.succeed));
                }
                if (!sure_over_dialog.isShowing()){
                    sure_over_dialog.show();
                }
                getPetFosterOrderList();
            }

            @Override
            public void errorCodeError(int errorCode, String message) {
                super.errorCodeError(errorCode, message);
                noNetWork();
            }
        });

    }

    /**
     * Computes how many whole days remain until the start time and picks the cancel message from
     * that. Integer division truncates, so a start 2.9 days away gives 2, and a start already
     * passed gives zero or less; both fall in the under-3-days branch.
     */
    private void waitok_cnacle_order() {
        String ruzhutime = infoBean.getFOSTER_START_TIME();//入住时间
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar ruzhuCalendar = Calendar.getInstance();
        try {
            // If parsing fails the calendar keeps the current time, so days becomes 0 and the
            // under-3-days message is used.
            ruzhuCalendar.setTime(format.parse(ruzhutime));
        } catch (ParseException e) {
        }
        long ruzhulong = ruzhuCalendar.getTimeInMillis();
        long nowlong = System.currentTimeMillis();
        // 1000*3600*24 is 86,400,000 ms per day, which fits in an int.
        long days = (ruzhulong - nowlong) / (1000*3600*24);
        MyTools.writeLog("days============"+days);
        // 判断日期是否超过3天
        String dialogMessage ;
        if (days >=3){
            dialogMessage = getString(R.string.are_you_sure_to_cancle_jyorder_out_time_limit);
        }else {
            dialogMessage = getString(R.string.are_you_sure_to_cancle_jyorder_int_time_limit) + "\n"
                    + getString(R.string.out_money_amont);
            // The amount shown is 80% of PAYMENT_AMOUNT, so "150" appends 120.0 to the message.
            float money = (float) (Float.valueOf(infoBean.getPAYMENT_AMOUNT()) * 0.8);
            dialogMessage = dialogMessage + money ;
        }

        // The dialog is rebuilt whenever it is not showing, so it carries the current message.
        if (goingCancleDialog == null || !goingCancleDialog.isShowing()) {
            if (dialogTools == null) {
                dialogTools = new DialogTools(FamilyMyOrderDetialActivity.this);
            }
            // The positive action calls the same cancel request used at status 0.
            goingCancleDialog = dialogTools.getDefaultDialog(dialogMessage, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 调取取消订单接口

                    CancleOrderHttp();
                }
            });
        }
        if (!goingCancleDialog.isShowing()) {
            goingCancleDialog.show();
        }
    }

    /**
     * On success this shows a dialog that is created once and reused, then reloads the order so
     * the status 1 buttons are replaced.
     */
    private void ok_ruzhu_http() {
        getJsonDataFromPostHttp(field.qr_fosterorder(orderid),new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
                if (dialogTools == null){
                    dialogTools=new DialogTools(FamilyMyOrderDetialActivity.this);
                }
                if (okruzhu_dialog == null) {
                    okruzhu_dialog = dialogTools.getDefaultDialog(getString(R.string.queren_ruzhu) + getString(R.string.succeed));
                }
                if (!okruzhu_dialog.isShowing()) {
                    okruzhu_dialog.show();
                }
                getPetFosterOrderList();
            }
        });
    }


    /**
     * Unlike the status 1 path, this confirmation has a fixed message, so it is built once and
     * reused.
     */
    private void waitPay_CancleOrder() {

        if (waitpay_cancleOrderDialog == null) {
            if (dialogTools == null) {
                dialogTools = new DialogTools(FamilyMyOrderDetialActivity.this);
            }
            waitpay_cancleOrderDialog = dialogTools.getDefaultDialog(getString(R.string.issuretocancleorder), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 调取取消订单接口
                    CancleOrderHttp();
                }
            });
        }
        if (!waitpay_cancleOrderDialog.isShowing()) {
            waitpay_cancleOrderDialog.show();
        }
    }

    /**
     * Shared by both cancel paths: success shows a toast and reloads, while a server error code
     * shows a failure toast and leaves the screen unchanged.
     */
    private void CancleOrderHttp() {
        getJsonDataFromPostHttp(field.cancelJYOrder(orderid), new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
                MyTools.showToast(FamilyMyOrderDetialActivity.this, getString(R.string.cancle_order) + getString(R.string.succeed));
                getPetFosterOrderList();
            }

            @Override
            public void errorCodeError(int errorCode, String message) {
                super.errorCodeError(errorCode, message);
                MyTools.showToast(FamilyMyOrderDetialActivity.this, getString(R.string.cancle_order) + getString(R.string.failed));
            }
        });
    }

    /**
     * Replaces the button's listener, so only the handler from the latest initOprationButton call
     * runs.
     */
    private void showMainOpraionBtn(String text, View.OnClickListener listener) {
        opration_main_btn.setVisibility(View.VISIBLE);
        opration_main_btn.setText(text);
        opration_main_btn.setTextAppearance(this,R.style.hotel_order_main_btn);
        opration_main_btn.setOnClickListener(listener);
    }

    /**
     * Uses a different text style from the main button and likewise replaces the previous
     * listener.
     */
    private void showCancleOprationBtn(String text, View.OnClickListener listener) {
        opration_cancle_btn.setVisibility(View.VISIBLE);
        opration_cancle_btn.setText(text);
        opration_cancle_btn.setTextAppearance(this,R.style.hotel_order_other_btn);
        opration_cancle_btn.setOnClickListener(listener);
    }

    private void hideMainOpraionBtn(){
        opration_main_btn.setVisibility(View.GONE);
    }

    private void hideCancleOprationBtn(){
        opration_cancle_btn.setVisibility(View.GONE);
    }

    /**
     * Static, so other screens can turn a status into its label without an instance; codes 0 to 8
     * each have a label, and any other value, negatives included, falls back to the same label as
     * status 2.
     */
    public static String getBJYOrderStateLable(int state, Context context) {
        if (state == 0) {
            return context.getString(R.string.daifukuan);
        } else if (state == 2) {
            return context.getString(R.string.jinxingzhong);
        } else if (state == 1) {
            return context.getString(R.string.daiqueren);
        } else if (state == 8) {
            return context.getString(R.string.daiquerenmanyi);//待确认满意
        } else if (state == 3) {
            return context.getString(R.string.daipingjia);
        } else if (state == 4) {
            return context.getString(R.string.overed);
        } else if (state == 5) {
            return context.getString(R.string.outmoneying);
        } else if (state == 6) {
            return context.getString(R.string.canceled);
        }else if (state == 7) {
            return context.getString(R.string.tousuing);
        }
        return context.getString(R.string.jinxingzhong);
    }
}
