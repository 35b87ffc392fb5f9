/*
 * Builds and submits an order for one hotel room type. onCreate reads the hotel id, the ruzhu and
 * lidian dates, gjw and the chosen HotelRoomBean from the intent. It then sends three separate GET
 * requests whose callbacks fill in the hotel name and dates line, the user's pets as tappable
 * avatars, and the guest name and phone. The room stepper stays within 1 and roomCount and
 * reprices on each change. OK validates the form, then re-fetches the hotel's rooms to recheck
 * availability; only when enough rooms remain does creatOrder send the order, and its success
 * opens HotelPayActivity with the returned id and closes this screen.
 */
package com.pelvelin.pethotel.hotel.order;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.bean.HotelRoomBean;
import com.pelvelin.pethotel.bean.PersonBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelInfoResponse;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelRoomDataResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetListResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class InsertOrderActivity extends RootActivity implements View.OnClickListener {
    private HotelRoomBean roomBean;
    private String hotelId;
    private TextView hotelName;
    private TextView hotel_ruzhu_lidian_date;
    private String ruzhu_date;
    private String lidian_date;
    /**
     * Read from the intent as a long with -1 as the missing marker; it multiplies into the total
     * price and is shown in the dates line between the gong and wan strings.
     */
    private long gjw;
    private TextView bedType;
    private TextView roomcount_tv;
    private EditText ruzhuren_et;
    private EditText phonenumber_et;
    private TextView lastTimeToHtole_tv;
    private EditText info_et;
    private TextView roomprice_tv;
    private Dialog roomNotEnough;
    /**
     * Upper bound for nowRoomCount; starts from the intent's room bean and is lowered when the
     * availability recheck returns a smaller count.
     */
    private int roomCount;
    /**
     * Rooms being ordered; the stepper keeps it between 1 and roomCount, and a failed recheck
     * resets it to 1.
     */
    private int nowRoomCount = 1;
    private TimePickerDialog lastTimeToHotel;
    /**
     * Latest arrival time as "H:mm"; onCreate sets "18:00" to match the picker's initial 18:00,
     * and only the picker's listener changes it.
     */
    private String lastTimeToHotel_str;
    private LinearLayout lovepet_llt;
    private ImageLoader imageLoader;
    private DialogTools dialogTools;
    /**
     * Pets toggled on by tapping their avatars; creatOrder joins their ids into the order.
     */
    private List<PersonPetBean> choosePet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_insert_order);
        setTitleText(getString(R.string.insert_order));
        showRightImage();
        hideRightButton();
        hotelId = getIntent().getStringExtra("hotelid");
        ruzhu_date = getIntent().getStringExtra("hotel_ruzhu_date");
        lidian_date = getIntent().getStringExtra("hotel_lidian_date");
        // With no "hotel_gjw" extra the default -1 is returned, which the next check treats as a
        // load failure.
        gjw = getIntent().getLongExtra("hotel_gjw", -1);
        if (gjw == -1) {
            MyTools.showToast(InsertOrderActivity.this, getString(R.string.load_f));
            finish();
        }
        roomBean = (HotelRoomBean) getIntent().getSerializableExtra("roombean");
        // The room count arrives as a string; Integer.valueOf throws NumberFormatException if it
        // is not a plain integer.
        roomCount = Integer.valueOf(roomBean.getRoomCount());
        MyTools.writeLog("roomcount=======" + roomCount);
        imageLoader = ImageLoader.getInstance();
        dialogTools = new DialogTools(InsertOrderActivity.this);
        // initView must run before the requests go out, because every callback writes into views
        // it looks up, and it already needs roomBean for the bed text and starting price.
        initView();
        getHotel();
        getPetList();
        lastTimeToHotel_str = "18:00";
        getPersonData();
    }

    private void initView() {
        hotelName = (TextView) findViewById(R.id.hotel_insertorder_hotelname_tv);
        hotel_ruzhu_lidian_date = (TextView) findViewById(R.id.hotel_insertorder_hotel_ruzhulidian_date_tv);
        bedType = (TextView) findViewById(R.id.hotel_insertorder_hotel_badtype_tv);
        Button addRoomCount = (Button) findViewById(R.id.hotel_insertorder_hotel_add_btn);
        Button jianRoomCount = (Button) findViewById(R.id.hotel_insertorder_hotel_jian_btn);
        roomcount_tv = (TextView) findViewById(R.id.hotel_insertorder_hotel_roomnumber_tv);
        ruzhuren_et = (EditText) findViewById(R.id.hotel_insertorder_hotel_ruzhuren_et);
        phonenumber_et = (EditText) findViewById(R.id.hotel_insertorder_hotel_phonenumber_et);
        initLastTimeToHotelTimePicker();
        LinearLayout chooseTime_llt = (LinearLayout) findViewById(R.id.hotel_insertorder_hotel_lasttohotel_time_llt);
        lastTimeToHtole_tv = (TextView) findViewById(R.id.hotel_insertorder_hotel_lasttohotel_time_tv);
        lovepet_llt = (LinearLayout) findViewById(R.id.hotel_insertorder_hotel_love_pet_llt);
        info_et = (EditText) findViewById(R.id.hotel_insertorder_info_message_et);
        roomprice_tv = (TextView) findViewById(R.id.hotel_insertorder_summoney_tv);
        Button ok_btn = (Button) findViewById(R.id.hotel_insertorder_ok_btn);
        addRoomCount.setOnClickListener(InsertOrderActivity.this);
        jianRoomCount.setOnClickListener(InsertOrderActivity.this);
        ok_btn.setOnClickListener(InsertOrderActivity.this);
        chooseTime_llt.setOnClickListener(InsertOrderActivity.this);
        bedType.setText(roomBean.getRoomName() + "|" + roomBean.getBedTypeName());
        roomcount_tv.setText("" + nowRoomCount);
        // Shows the price for the starting count of one room.
        updataPrice();
    }

    private void getPersonData() {
        getJsonDataFromGetHttp(field.getUserInfo(), userinfoResponse);
    }

    /**
     * Parses each array element into a PersonBean and keeps the last one that parsed, then
     * overwrites the name and phone fields, replacing anything typed before the response arrived.
     */
    MyHttpSucceedResponse userinfoResponse = new MyHttpSucceedResponse(InsertOrderActivity.this) {
        @Override
        public void jsonResponse(JSONArray response) {
            Gson gson = new Gson();
            PersonBean bean = null;
            for (int i = 0; i < response.length(); i++) {
                try {
                    bean = gson.fromJson(response.getString(i), PersonBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ruzhuren_et.setText(bean.getNAME());
            phonenumber_et.setText(bean.getPHONE());
        }
    };

    /**
     * The dialog is built once and reused; the isShowing check stops a second show when both the
     * recheck and the create-order error path ask for it.
     */
    private void showRoomNotEnoughDialog() {
        if (roomNotEnough == null) {
            roomNotEnough = dialogTools.getDefaultDialog(getString(R.string.room_count_notenough));
        }
        if (!roomNotEnough.isShowing()) {
            roomNotEnough.show();
        }
    }

    private void getPetList() {
        getJsonDataFromGetHttp(field.getPetList(UserData.getUserid(InsertOrderActivity.this)), petListResponse);
    }

    /**
     * Appends one avatar per pet to lovepet_llt, each with the width from order_pet_head_width,
     * full height and a 10-pixel left margin, then has ImageLoader load the pet's head image into
     * that view.
     */
    GetPetListResponse petListResponse = new GetPetListResponse(InsertOrderActivity.this) {
        @Override
        public void beanResponse(List<PersonPetBean> data) {
            for (int i = 0; i < data.size(); i++) {
                CircleImageView circleImageView = getPetHeadImageView(data.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)
                        getResources().getDimension(R.dimen.order_pet_head_width), LinearLayout.LayoutParams
                        .MATCH_PARENT);
                layoutParams.setMargins(10, 0, 0, 0);
                lovepet_llt.addView(circleImageView, layoutParams);
                imageLoader.displayImage(data.get(i).getPetHeadImg().getFileURl(), circleImageView, options);
            }
        }
    };

    /**
     * The border color doubles as selection state: a tap on a white border turns it cheng and adds
     * the pet to choosePet, a tap on a cheng border turns it white and removes it; the contains
     * checks keep each pet in the list at most once.
     */
    private CircleImageView getPetHeadImageView(final PersonPetBean data) {
        CircleImageView imageView = new CircleImageView(InsertOrderActivity.this, 4, getResources().getColor(R.color
                .white));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleImageView cView = (CircleImageView) v;
                if (cView.getBorderColor() == getResources().getColor(R.color.cheng)) {
                    cView.setBorderColor(getResources().getColor(R.color.white));
                    if (choosePet.contains(data)) {
                        choosePet.remove(data);
                    }
                } else {
                    cView.setBorderColor(getResources().getColor(R.color.cheng));
                    if (!choosePet.contains(data)) {
                        choosePet.add(data);
                    }
                }

            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * The picker opens at 18:00 in 24-hour mode; minutes are zero-padded and hours are not, so 9
     * and 5 give "9:05".
     */
    private void initLastTimeToHotelTimePicker() {
        lastTimeToHotel = new TimePickerDialog(InsertOrderActivity.this, R.style.MyDatePickerDialog_style,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String min = "";
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = "" + minute;
                        }
                        // seconds are appended when the order is created
                        lastTimeToHotel_str = hourOfDay + ":" + min;
                        // The label shows the same time followed by the zhiqian string.
                        lastTimeToHtole_tv.setText(hourOfDay + ":" + min + getString(R.string.zhiqian));
                    }
                }, 18, 0, true);
    }

    private void getHotel() {
        getJsonDataFromGetHttp(field.getHotel(hotelId), hotelResponse);
    }

    /**
     * Fills the hotel name and the dates line, built as ruzhu:date|lidian:date|gong + gjw + wan
     * from string resources.
     */
    HotelInfoResponse hotelResponse = new HotelInfoResponse(InsertOrderActivity.this) {
        @Override
        public void hotelBeanResponse(HotelBean data) {
            hotelName.setText(data.getOrganizationName());
            hotel_ruzhu_lidian_date.setText(getString(R.string.ruzhu) + ":" + ruzhu_date + "|"
                    + getString(R.string.lidian) + ":" + lidian_date + "|" + getString(R.string.gong) + gjw +
                    getString(R.string
                            .wan));
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Decrements first and undoes it if the count would drop below 1, so the label and
            // price change only on a real step.
            case R.id.hotel_insertorder_hotel_jian_btn:
                nowRoomCount--;
                if (nowRoomCount < 1) {
                    nowRoomCount++;
                } else {
                    roomcount_tv.setText("" + nowRoomCount);
                    updataPrice();
                }
                break;
            // Bounded by roomCount: with roomCount 2 and two rooms chosen, a tap makes 3, which
            // exceeds 2 and is undone, leaving the screen unchanged.
            case R.id.hotel_insertorder_hotel_add_btn:
                nowRoomCount++;
                if (nowRoomCount > roomCount) {
                    nowRoomCount--;
                } else {
                    roomcount_tv.setText("" + nowRoomCount);
                    updataPrice();
                }
                break;
            case R.id.hotel_insertorder_hotel_lasttohotel_time_llt:
                lastTimeToHotel.show();
                break;
            // Checks run in order (name present, name at most 30 chars, phone present, phone
            // matching LoginTools.getPhoneRule()); the first failure shows its toast and breaks,
            // so no request is sent.
            case R.id.hotel_insertorder_ok_btn:
                String ruzhuren = ruzhuren_et.getText().toString();
                String phonenumber = phonenumber_et.getText().toString();
                String info = info_et.getText().toString();
                if (MyTools.isStringEmpty(ruzhuren)) {
                    MyTools.showToast(InsertOrderActivity.this, getString(R.string.please_insert_ruzhuren));
                    break;
                }
                if (ruzhuren.length() > 30) {
                    MyTools.showToast(InsertOrderActivity.this, getString(R.string.insert_order_ruzhuren_toLong));
                    break;
                }
                if (MyTools.isStringEmpty(phonenumber)) {
                    MyTools.showToast(InsertOrderActivity.this, getString(R.string.please_insert_phonenumber));
                    break;
                }
                if (!phonenumber.matches(LoginTools.getPhoneRule())) {
                    MyTools.showToast(InsertOrderActivity.this, getString(R.string.error_format_phonenumber));
                    break;
                }
                // A note over 100 characters is cut in the field itself; creatOrder reads the
                // field later, so the shortened text is what gets sent.
                if (!MyTools.isStringEmpty(info)) {
                    if (info.length() > 100)
                        info_et.setText(info.substring(0, 100));
                }
                //查询房间数
                getHotelRoomData();
                break;
        }
    }

    /**
     * Looks for the entry whose room id equals the ordered room. If it has fewer rooms than
     * requested (say 3 requested, "2" returned), it shows the dialog, resets the count to 1,
     * lowers roomCount to 2 and reprices; otherwise it creates the order. If no entry matches,
     * nothing happens.
     */
    HotelRoomDataResponse roomDataResponse = new HotelRoomDataResponse(InsertOrderActivity.this) {
        @Override
        public void roomDataBeanResPonse(List<HotelRoomBean> data) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getRoomId().equals(roomBean.getRoomId())) {
                    if (Integer.valueOf(data.get(i).getRoomCount()) < nowRoomCount) {
                        showRoomNotEnoughDialog();
                        nowRoomCount = 1;
                        roomCount = Integer.valueOf(data.get(i).getRoomCount());
                        updataPrice();
                        roomcount_tv.setText("" + nowRoomCount);
                    } else {
                        creatOrder();
                    }
                }
            }
        }
    };

    /**
     * Called from the OK button after validation passes; the order itself is only sent from the
     * response callback.
     */
    public void getHotelRoomData() {
        getJsonDataFromGetHttp(field.getHotelRoom(hotelId), roomDataResponse);
    }

    /**
     * Pet ids are joined with commas and the trailing comma is dropped: ids 3 and 7 give "3,7",
     * and no chosen pet gives "". The arrival time is the check-in date, a space and the picked
     * time plus ":00", e.g. "18:00" becomes "<date> 18:00:00". It is URL-encoded because it holds
     * a space and colons, and so are the guest's name and the note.
     */
    private void creatOrder() {
        String pets = "";
        for (int i = 0; i < choosePet.size(); i++) {
            pets += choosePet.get(i).getPetId() + ",";
        }
        if (pets.endsWith(",")) {
            pets = pets.substring(0, pets.length() - 1);
        }
        // By this point nowRoomCount has passed the availability recheck, and the phone has
        // already matched the phone rule.
        getJsonDataFromGetHttp(field.creatHotelOrder(hotelId, nowRoomCount, ruzhu_date, lidian_date, URLEncoder.encode(ruzhuren_et
                .getText().toString()), phonenumber_et.getText().toString(), URLEncoder.encode
                (ruzhu_date + " " +
                        lastTimeToHotel_str + ":00"), roomBean.getRoomId(), pets, URLEncoder.encode(info_et.getText().toString())),
                createOrderResponse);
    }

    /**
     * On success the first array element is passed as "orderid" to HotelPayActivity; finish runs
     * even if reading that element throws.
     */
    private MyHttpSucceedResponse createOrderResponse = new MyHttpSucceedResponse(InsertOrderActivity.this) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                startActivity(new Intent(InsertOrderActivity.this, HotelPayActivity.class).putExtra("orderid",
                        response.getString(0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        }

        // The base handling runs first; error code 50011 shows the room-not-enough dialog, and any
        // other code calls noNetWork.
        @Override
        public void errorCodeError(int errorCode, String message) {
            super.errorCodeError(errorCode, message);
            if (errorCode == 50011) {
                showRoomNotEnoughDialog();
            } else {
                noNetWork();
            }
        }
    };

    /**
     * Total is rooms × unit price × gjw: 2 rooms at "120.5" with gjw 3 gives 723.0, shown as
     * "723.00". The ".00" pattern sets no minimum integer digits, so 0.5 is shown as ".50".
     */
    private void updataPrice() {
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        float roomOnlyPrice = Float.valueOf(roomBean.getPrice());
        String pice = decimalFormat.format(nowRoomCount * roomOnlyPrice * gjw);
        roomprice_tv.setText(pice);
    }
}
