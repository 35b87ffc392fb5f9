/*
 * Shows one hotel booking, fetched by the order id from the launching intent, and offers the
 * actions its state allows. Each onResume re-requests the order. hotelOrderInfoResponse then fills
 * the text views, keeps the phone number, coordinates and bean for later clicks, starts one pet
 * request per pet id, refreshes the operation history and calls initBottomBtn, which rewires the
 * two bottom buttons for the numeric state. Cancel and delete go through confirmation dialogs to
 * server requests: a successful cancel refetches the order, and a successful delete closes the
 * screen. Bottom-button handlers exist only after a response, because initBottomBtn is what
 * attaches them.
 */
package com.pelvelin.pethotel.hotel.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.bean.HotelOrderOpraionBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelOrderInfoResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.map.MapLocationActivity;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetInfoResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class HotelOrderInfoActivity extends RootActivity implements View.OnClickListener {
    private TextView orderstate_tv;
    private TextView ordernumber_tv;
    private ImageView hotelHead;
    private TextView
            hotel_name,
            price_tv,
            hotel_roomtype,
            hotel_bedtype,
            ruzhu_date,
            gjw_tv,
            roomcount_tv,
            ruzhuren_tv,
            phonenumber_tv,
            lastToHotelDate_tv,
            info_tv;

    /**
     * Order id from the intent's "orderid" extra. Every order request here uses it, and the
     * payment screen receives it.
     */
    private String orderid;

    private LinearLayout lovePet;

    private Button mainbtn, canclebtn;

    private RelativeLayout opration_llt;
    private ScrollviewListview oprationList;
    private List<HotelOrderOpraionBean> oprationBeans = new ArrayList<>();
    private DialogTools dialogTools;
    private MyAdapter<HotelOrderOpraionBean> oprationAdapter;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Latest order from the server. It is null until the first response, which is why
     * orderWaitPay_Pay checks it before opening payment.
     */
    private HotelOrderBean orderBean;
    private int orderState;

    /**
     * These three are copied from each order response and read by onClick. Until a response
     * arrives they stay unset.
     */
    private String hotelPhoneNumber;
    private String latitude;
    private String longitude;
    /**
     * Prefix for both cancel result toasts. Each cancel path sets it just before showing the
     * dialog, so the success or failure toast names the matching action.
     */
    private String cancleToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_order_info);
        setTitleText(getString(R.string.order_info));
        showRightImage();
        orderid = getIntent().getStringExtra("orderid");
        imageLoader = ImageLoader.getInstance();
        options = MyImageTools.getDefaultImageLoaderOprations(R.drawable.wdac_touxiangmoren);
        dialogTools = new DialogTools(this);
        // Set up front so the caller gets RESULT_OK however this screen ends, including when the
        // delete response finishes it.
        setResult(RESULT_OK);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyTools.writeLog("onResume");
        // The order is fetched on every resume, not in onCreate, so returning from the payment or
        // review screens shows the current state and buttons.
        getOrderInfo();
    }

    private void initView() {
        orderstate_tv = findViewById(R.id.hotel_order_info_orderstate_tv);
        ordernumber_tv = findViewById(R.id.hotel_order_info_ordernumber_tv);
        hotelHead = findViewById(R.id.hotel_order_hotelHeader_img);
        hotel_name = findViewById(R.id.hotel_orderinfo_hotelname_tv);
        price_tv = findViewById(R.id.hotel_orderinfo_price_tv);
        hotel_roomtype = findViewById(R.id.hotel_orderinfo_roomtype_name_tv);
        hotel_bedtype = findViewById(R.id.hotel_orderinfo_bedtype_name_tv);
        ruzhu_date = findViewById(R.id.hotel_orderinfo_bedtype_ruzhudate_tv);
        gjw_tv = findViewById(R.id.hotel_orderinfo_bedtype_gjw_tv);
        LinearLayout callhotel = findViewById(R.id.hotel_orderinfo_lianxi_llt);//联系酒店
        LinearLayout tomap = findViewById(R.id.hotel_orderinfo_seemap_llt);//地图页面

        roomcount_tv = findViewById(R.id.hotel_orderinfo_hotel_roomnumber_tv);
        ruzhuren_tv = findViewById(R.id.hotel_orderinfo_hotel_ruzhuren_tv);
        phonenumber_tv = findViewById(R.id.hotel_orderinfo_hotel_phonenumber_tv);
        lastToHotelDate_tv = findViewById(R.id.hotel_orderinfo_hotel_lasttohotel_time_tv);
        lovePet = findViewById(R.id.hotel_orderinfo_hotel_love_pet_llt);

        info_tv = findViewById(R.id.hotel_orderinfo_info_message_tv);
        mainbtn = findViewById(R.id.hotel_info_daifukuan_main_btn);
        canclebtn = findViewById(R.id.hotel_info_daifukuan_cancle_btn);

        oprationList = findViewById(R.id.hotel_orderinfo_caozuo_record_list);
        opration_llt = findViewById(R.id.hotel_orderinfo_caozuo_rlt);

        // Only these two rows go through the activity's onClick. The bottom buttons get their own
        // listeners in initBottomBtn.
        callhotel.setOnClickListener(this);
        tomap.setOnClickListener(this);
    }


    private void getOrderInfo() {
        // Each pet response appends one avatar to this row, so it is emptied before every refetch.
        // Otherwise each resume would add the pets again.
        lovePet.removeAllViews();
        getJsonDataFromGetHttp(field.getOrderById(orderid), hotelOrderInfoResponse);

    }

    /**
     * Shows the order's operation history. The adapter is built once, over oprationBeans, on the
     * first non-empty data; later calls replace that list's contents and notify the adapter.
     */
    private void setOprationListAdapter(List<HotelOrderOpraionBean> data) {
        MyTools.writeLog("setOprationListAdapter__data===" + data);
        // Null or empty data changes nothing, so any history already shown stays.
        if (data != null && data.size() != 0) {
            if (oprationAdapter == null) {
                oprationBeans.addAll(data);
                oprationAdapter = new MyAdapter<HotelOrderOpraionBean>(this, oprationBeans, R.layout.item_hotel_order_opration) {
                    @Override
                    public void convert(MyViewHolder holder, HotelOrderOpraionBean item, int position) {
                        holder.setText(R.id.item_hotelorderopration_name_tv, item.getOp_description());
                        holder.setText(R.id.item_hotelorderopration_values_tv, item.getCreattime());
                    }
                };

                oprationList.setAdapter(oprationAdapter);

            } else {
                // Clearing before adding keeps a refetch from doubling the entries.
                oprationBeans.clear();
                oprationBeans.addAll(data);
                oprationAdapter.notifyDataSetChanged();
            }
        }


    }


    private void getPet(String petId) {
        // The pet request carries the stored login token along with the id. Its result arrives in
        // getPetInfoResponse.
        getJsonDataFromGetHttp(field.getPetInfo(UserData.getLogin_token(this), petId), getPetInfoResponse);
    }

    private String formatDate(String date) {
        // Expects "yyyy-MM-dd HH:mm:ss". If parsing fails, the exception is ignored and the
        // Calendar keeps the current time, so today's month and day are returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
        }
        // MONTH is zero-based, hence the +1. An input in the fifth month on the ninth day gives
        // "5", the month string, "9", then the day string.
        String format_str = calendar.get(Calendar.MONTH) + 1 + getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.day);
        return format_str;

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.hotel_orderinfo_lianxi_llt://联系酒店
                // Without a number, a toast is shown instead of opening the dialer.
                if (!MyTools.isStringEmpty(hotelPhoneNumber)) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotelPhoneNumber));
                    startActivity(intent);
                } else
                    MyTools.showToast(this, getString(R.string.nophone_toast));
                break;
            case R.id.hotel_orderinfo_seemap_llt://地图页面
                if (!MyTools.isStringEmpty(latitude) && !MyTools.isStringEmpty(longitude)) {
                    intent = new Intent(this, MapLocationActivity.class);
                    intent.putExtra("laiyuan", "order");//来源为订单
                    // Double.valueOf needs the stored strings to be numeric; otherwise it throws
                    // NumberFormatException.
                    intent.putExtra("Latitude", Double.valueOf(latitude));//纬度
                    intent.putExtra("Longitude", Double.valueOf(longitude));//经度
                    startActivity(intent);
                } else {
                    MyTools.showToast(this, getString(R.string.no_map_data));
                }
        }
    }

    /**
     * Handles a successful order response and drives the rest of the screen from it. It stores the
     * bean, fills the views, starts the pet requests, refreshes the history and finally sets the
     * bottom buttons for the state.
     */
    HotelOrderInfoResponse hotelOrderInfoResponse = new HotelOrderInfoResponse(this) {
        @Override
        public void hotelOrderResponse(HotelOrderBean data) {
            orderBean = data;
            String headurl = data.getOrganization_head().getFileURl();
            if (!MyTools.isStringEmpty(headurl)) {
                imageLoader.displayImage(headurl, hotelHead, options);
            }
            // The stay is shown as check-in "month/day" then "-" then check-out "month/day", each
            // made by formatDate.
            String ruzhu_tv_str = formatDate(data.getRuzhuTime()) + "-" + formatDate(data.getLidian_time());
            ruzhu_date.setText(getString(R.string.ruzhu_time) + ruzhu_tv_str);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar ruzhu_Calendar = Calendar.getInstance();
            try {
                // A parse failure here only prints the trace and leaves this Calendar at the
                // current time. The same holds for the check-out parse below.
                ruzhu_Calendar.setTime(sdf.parse(data.getRuzhuTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long ruzhu = ruzhu_Calendar.getTimeInMillis();
            Calendar lidian_Calendar = Calendar.getInstance();
            try {
                lidian_Calendar.setTime(sdf.parse(data.getLidian_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long lidian = lidian_Calendar.getTimeInMillis();
            // The night count is getGJW of the two timestamps, wrapped in the "gong" and "wan"
            // strings.
            gjw_tv.setText(getString(R.string.gong) + getGJW(ruzhu, lidian) + getString(R.string.wan));

            roomcount_tv.setText(data.getRoomNumber());
            ruzhuren_tv.setText(data.getPersons());
            phonenumber_tv.setText(data.getPhoneNumber());
            lastToHotelDate_tv.setText(data.getLastest_time());
            info_tv.setText(data.getInfo());
            hotel_name.setText(data.getOrganization_name());
            price_tv.setText(getString(R.string.qian) + data.getPayment_amount());
            // orderstate must be a decimal integer string; Integer.valueOf throws
            // NumberFormatException otherwise.
            orderState = Integer.valueOf(data.getOrderstate());
            // States 1 and 2 show a fixed local string. Every other state shows the label sent by
            // the server.
            if (orderState == 1 || orderState == 2)
                orderstate_tv.setText(getString(R.string.select_person_clz));
            else
                orderstate_tv.setText(data.getState_lable());
            ordernumber_tv.setText(data.getOid());
            hotel_roomtype.setText(getString(R.string.room_type) + data.getHotelRoomBean().getRoomName());
            hotel_bedtype.setText(getString(R.string.bed_type) + data.getHotelRoomBean().getBedTypeName());
            // Kept for the contact and map rows, which read these fields only when clicked.
            hotelPhoneNumber = data.getHotelTelephone();
            latitude = data.getLatitude();
            longitude = data.getLongitude();
            //petIds
            String[] pets = data.getPetIds();
            // Each non-empty pet id starts its own request. Each reply adds one avatar, so the row
            // fills in as replies come back.
            for (int i = 0; i < pets.length; i++) {
                if (!MyTools.isStringEmpty(pets[i]))
                    getPet(pets[i]);
            }

            setOprationListAdapter(data.getOpraionBean());

            // Runs last, after orderBean is assigned, so the handlers it attaches can rely on
            // orderBean.
            initBottomBtn(orderState);
        }
    };

    private GetPetInfoResponse getPetInfoResponse = new GetPetInfoResponse(this) {
        @Override
        public void petBeanResponse(PersonPetBean bean) {
            CircleImageView circleImageView = new CircleImageView(HotelOrderInfoActivity.this, 0, getResources().getColor(R.color.white));
            imageLoader.displayImage(bean.getPetHeadImg().getFileURl(), circleImageView, options);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.order_pet_head_width), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(10, 0, 0, 0);
            lovePet.addView(circleImageView, layoutParams);
        }
    };

    /**
     * Counts whole days between check-in and check-out, truncating any remainder. 36 hours apart
     * gives 1, and a check-out at or before check-in gives 0.
     */
    private long getGJW(long ruzhuMillis, long lidianMillis) {
        if (lidianMillis <= ruzhuMillis)
            return 0;
        else {
            // The difference in milliseconds is divided down through seconds, minutes and hours to
            // days. For example, 172800000 ms becomes 2.
            long day = (lidianMillis - ruzhuMillis) / 1000 / 60 / 60 / 24;
            return day;
        }
    }

    private void deleteOrder() {
        // The response handler finishes the activity, so a delete that succeeds leaves this
        // screen.
        getJsonDataFromGetHttp(field.deleteOrder(orderid), deleteOrderResponse);
    }

    MyHttpSucceedResponse deleteOrderResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            finish();
        }
    };

    private void cancelOrder() {
        getJsonDataFromGetHttp(field.cancleOrer(orderid), cancleResponse);
    }

    /**
     * Shared by both cancel paths. The toast wording comes from cancleToast.
     */
    MyHttpSucceedResponse cancleResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            MyTools.showToast(HotelOrderInfoActivity.this, cancleToast + getString(R.string.succeed));
            // Refetching after a cancel brings the new state, label and bottom buttons from the
            // server.
            getOrderInfo();
        }

        @Override
        public void errorCodeError(int errorCode, String message) {
            // The base handling runs first; then the failure toast is added with the same prefix
            // as the success one.
            super.errorCodeError(errorCode, message);
            MyTools.showToast(HotelOrderInfoActivity.this, cancleToast + getString(R.string.failed));
        }
    };

    private Dialog showCancelOrderDialog;

    private void showCancleOrderDialog(String message) {
        // The dialog is rebuilt whenever it is not showing, so it carries the current message. The
        // isShowing check keeps a second tap from showing it twice.
        if (showCancelOrderDialog == null || !showCancelOrderDialog.isShowing())
            showCancelOrderDialog = dialogTools.getDefaultDialog(getString(R.string.prompt), message, getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelOrder();
                }
            });
        if (!showCancelOrderDialog.isShowing())
            showCancelOrderDialog.show();
    }

    private Dialog deleteOrderDialog;

    private void showDeleteOrderDialog() {
        // Built only once, because its message never changes, unlike the cancel dialog whose text
        // depends on the refund.
        if (deleteOrderDialog == null) {
            deleteOrderDialog = dialogTools.getDefaultDialog(getString(R.string.prompt), getString(R.string.sure_to_delete_order), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteOrder();
                }
            });
        }
        if (!deleteOrderDialog.isShowing()) {
            deleteOrderDialog.show();
        }
    }

    /**
     * 根据订单状态设置底部按钮
     *
     * @param orderstate 订单状态
     */
    private void initBottomBtn(int orderstate) {

        // Each branch sets visibility, text, style and a fresh click listener on the buttons it
        // uses, so a state change after a refetch fully replaces the old actions. States 0 and 1
        // leave opration_llt as it is. States 2, 5 and 7, and any unknown state, hide it, and
        // nothing in this class shows it again.
        if (orderstate == 0) {
            //待付款
            mainbtn.setVisibility(View.VISIBLE);
            mainbtn.setText(getString(R.string.fukuan));
            mainbtn.setTextAppearance(this, R.style.hotel_order_main_btn);
            mainbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderWaitPay_Pay();
                }
            });
            canclebtn.setVisibility(View.VISIBLE);
            canclebtn.setText(getString(R.string.cancle_order));
            canclebtn.setTextAppearance(this, R.style.hotel_order_other_btn);
            canclebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderWaitPay_CancleOrder();
                }
            });
        } else if (orderstate == 1) {
            //入住中
            canclebtn.setVisibility(View.VISIBLE);
            canclebtn.setText(getString(R.string.cancle_order));
            canclebtn.setTextAppearance(this, R.style.hotel_order_other_btn);
            canclebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderGoing_CancleOrder();
                }
            });
            mainbtn.setVisibility(View.GONE);
        } else {
            // State 2 is checked separately; execution still falls into the chain below, where 2
            // matches no later branch and reaches the final else, which hides the same views
            // again.
            if (orderstate == 2) {
                //已离店待评价
                mainbtn.setVisibility(View.GONE);
                canclebtn.setVisibility(View.GONE);
                opration_llt.setVisibility(View.GONE);

            }
            if (orderstate == 3) {
                //订单完成待评价
                mainbtn.setVisibility(View.VISIBLE);
                mainbtn.setText(getString(R.string.pj));
                mainbtn.setTextAppearance(this, R.style.hotel_order_main_btn);
                mainbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderWaitPj_PJ();
                    }
                });
                canclebtn.setVisibility(View.GONE);
            } else if (orderstate == 4) {
                //订单完成已评价
                mainbtn.setVisibility(View.VISIBLE);
                mainbtn.setText(getString(R.string.zaiciyuding));
                mainbtn.setTextAppearance(this, R.style.hotel_order_main_btn);
                mainbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderOver_zcyd(v);
                    }
                });
                canclebtn.setVisibility(View.VISIBLE);
                canclebtn.setText(getString(R.string.delete_order));
                canclebtn.setTextAppearance(this, R.style.hotel_order_other_btn);
                canclebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderOver_deleteOrder(v);
                    }
                });
            } else if (orderstate == 5) {
                //订单创建取消
                mainbtn.setVisibility(View.GONE);
                canclebtn.setVisibility(View.GONE);
                opration_llt.setVisibility(View.GONE);
            } else if (orderstate == 6) {
                //入住中取消
                canclebtn.setVisibility(View.VISIBLE);
                canclebtn.setText(getString(R.string.delete_order));
                canclebtn.setTextAppearance(this, R.style.hotel_order_other_btn);
                canclebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderOver_deleteOrder(v);
                    }
                });
                mainbtn.setVisibility(View.VISIBLE);
                mainbtn.setText(getString(R.string.zaiciyuding));
                mainbtn.setTextAppearance(this, R.style.hotel_order_main_btn);
                mainbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderCancled_zcjy(v);
                    }
                });
            } else if (orderstate == 7) {
                //已退款
                mainbtn.setVisibility(View.GONE);
                canclebtn.setVisibility(View.GONE);
                opration_llt.setVisibility(View.GONE);
            } else {
                mainbtn.setVisibility(View.GONE);
                opration_llt.setVisibility(View.GONE);
                canclebtn.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Opens payment for this order and closes this screen. Payment then starts fresh from the
     * order id rather than returning here.
     */
    private void orderWaitPay_Pay() {
        if (orderBean == null) {
            MyTools.showToast(this, getString(R.string.please_look_network));
        } else {
            startActivity(new Intent(this, HotelPayActivity.class).putExtra("orderid", orderid));
            finish();
        }
    }

    private void orderWaitPay_CancleOrder() {
        // The toast prefix is set before the dialog, so the result toast says "cancel order".
        cancleToast = getString(R.string.cancle_order);
        showCancleOrderDialog(getString(R.string.areyousure_to_cancleorder));
    }

    /**
     * Cancelling a booking in progress builds a refund message. It is reached only through the
     * button wired in initBottomBtn, so orderBean is already set.
     */
    private void orderGoing_CancleOrder() {
        String ruzhutime = orderBean.getRuzhuTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar ruzhuCalendar = Calendar.getInstance();
        try {
            ruzhuCalendar.setTime(sdf.parse(ruzhutime));
        } catch (ParseException e) {
        }
        long ruzhulong = ruzhuCalendar.getTimeInMillis();
        long nowlong = System.currentTimeMillis();
        // Whole days until check-in, truncated toward zero. Check-in 3 days and 5 hours away gives
        // 3; 2 days and 23 hours gives 2; a past check-in gives zero or a negative number.
        long days = (ruzhulong - nowlong) / (1000 * 60 * 60 * 24);
        MyTools.writeLog("days============" + days);
        String dialogMessage = "";
        // Three or more whole days ahead shows the full payment amount as the refund.
        if (days >= 3) {
            //无违约金
            dialogMessage = getString(R.string.are_you_sure_to_cancle_order_out_time_limit) + "\n"
                    + getString(R.string.out_money_amont)
                    + orderBean.getPayment_amount();
        } else {
            //20%违约金
            dialogMessage = getString(R.string.cancle_order_intime_limit) + "\n"
                    + getString(R.string.out_money_amont)
            ;
            // Otherwise the refund shown is 80% of the payment, with two decimals. A payment of
            // "150" becomes 120.0 and is shown as "120.00". The ".00" pattern drops the leading
            // zero below 1, so 0.5 appears as ".50".
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            dialogMessage += (decimalFormat.format(Float.valueOf(orderBean.getPayment_amount()) * 0.8));

        }
        // This path's toast prefix is the refund-request string, not the plain cancel string.
        cancleToast = getString(R.string.commit_tk);
        showCancleOrderDialog(dialogMessage);

    }


    private void orderWaitPj_PJ() {
        Intent intent = new Intent(this, HotelOrderPlActivity.class);
        // Passes the whole order to the review screen, so HotelOrderBean must be Serializable or
        // Parcelable for this putExtra overload.
        intent.putExtra("orderbean", orderBean);
        startActivity(intent);
    }


    private void orderOver_zcyd(View v) {
        gotoHotelInfo();
    }

    private void orderOver_deleteOrder(View v) {
        showDeleteOrderDialog();

    }

    private void orderCancled_zcjy(View v) {
        gotoHotelInfo();
    }

    /**
     * Opens the hotel's page for a new booking with a one-night stay, from today to tomorrow.
     */
    private void gotoHotelInfo() {
        Intent intent = new Intent(this, HotelInfoActivity.class);
        intent.putExtra("hotelid", orderBean.getOrganizationId());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Dates are built as year-month-day with no zero padding: the third day of the fifth month
        // gives "...-5-3". Calendar.add rolls month and year over, so 31 December becomes 1
        // January of the next year.
        String ruzhu = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String lidian = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        intent.putExtra("ruzhu", ruzhu);
        intent.putExtra("lidian", lidian);
        startActivity(intent);
    }


}
