/*
 * An Android screen for booking a pet stay with one foster family. The family ID comes from the
 * launching intent. Each resume fetches the family record, the user's pets and the family's
 * service items. Tapping a pet avatar pairs the pet with a matching service and adds or removes
 * that pair in serviceAndPet. After each change the price rows and the total are rebuilt from that
 * list. The two date pickers set the day count. Submitting checks the input, posts the order as
 * JSON and opens the payment screen with the returned order ID.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.ServiceItem;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.bean.GetOrderFosterMessageBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PetInfo;
import com.pelvelin.pethotel.hotel.order.HotelPayActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.RegisterXYActivity;
import com.pelvelin.pethotel.pet.PetAddNewPetActivity;
import com.pelvelin.pethotel.petdoctor.param.RegisterPetDoctor;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单界面
 */
public class GetOrderActivity extends RootActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; nothing in this class starts an activity for a
     * result with it.
     */
    private static final int GETPETHEANIAMGE = 0x00;
    @ViewInject(R.id.strat)
    private LinearLayout strat;
    @ViewInject(R.id.end)
    private LinearLayout end;
    @ViewInject(R.id.tv)
    private TextView tv;
    private MyDatePickerDialogTools myDatePickerDialogTools;
    private DatePickerDialog csDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;
    /**
     * Listeners for the start picker (MyDataPicClick) and the end picker (MyDataPicClick2); both
     * write the chosen date into a text view and recompute the days.
     */
    private MyDataPicClick myDataPicClick;
    private MyDataPicClick2 myDataPicClick2;
    private TextView days_tv;
    /**
     * Day count shown in days_tv; addOrderList multiplies it by each service price, so it must be
     * current before the rows are rebuilt.
     */
    private long fosterDays;
    /**
     * Foster family ID from the intent; it is the key for the family-data request and is sent as
     * ORDER_USER_ID.
     */
    private String fosterid;
    private Gson gson;
    private EditText info_et;
    private CheckBox xy_cbtn;
    private int btnClickCount;
    /**
     * Running order total; addPetOrderBeans zeroes it and each addOrderList call adds one row's
     * amount.
     */
    private double sumPrice;
    private TextView sumPrice_tv;
    private Dialog xyDialog;
    private Dialog chooseTimeDialog;
    private RegisterPetDoctor mParam;
    private HttpField httpField;
    private HttpUtils httpUtils;
    private String loginToken;
    /**
     * Services offered by the family, filled by getPetFosterServiceItems; iniOrdertData matches
     * pets against this list, so it is empty until that response arrives.
     */
    private List<ServiceItem> serviceItems = new ArrayList<ServiceItem>();

    @ViewInject(R.id.foster_start_time)
    private TextView foster_start_time;
    @ViewInject(R.id.foster_end_time)
    private TextView foster_end_time;
    @ViewInject(R.id.getorder_heanimages)
    private LinearLayout add_pet_recyclerview_picture;
    private DialogTools dialogTools;

    /**
     * Replaced by the parsed family data on every getJyFamilyData response; its USER_ID keys the
     * service-item request.
     */
    GetOrderFosterMessageBean fosterMessageBean = new GetOrderFosterMessageBean();
    @ViewInject(R.id.service_list)
    private LinearLayout service_list;
    // 订单总列表
    List<Map<String, Object>> serviceAndPet = new ArrayList<Map<String, Object>>();
    // 原始宠物列表数据
    List<PetInfo> petInfos = new ArrayList<>();
    // 选择后的宠物列表数据
    List<PetInfo> choosePetInfos = new ArrayList<PetInfo>();

    /**
     * Injects the annotated views before initView and initClick, because initClick sets listeners
     * on the injected strat, end and tv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_get_order);
        ViewUtils.inject(this);
        setTitleText("寄养信息");
        showRightImage();
        gson = new Gson();
        httpField = new HttpField(this);
        httpUtils = new HttpUtils();
        loginToken = UserData.getLogin_token(this);
        fosterid = getIntent().getStringExtra("fosterid");
        if (MyTools.isStringEmpty(fosterid)) {
            noNetWork();
            finish();
        }
        initView();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means returning from the add-pet screen reloads the pet avatars and
        // the service list.
        getJyFamilyData();
    }

    /**
     * Looks up the views that are not injected by annotation and makes the agreement label open
     * the bundled agreement page.
     */
    private void initView() {
        info_et = (EditText) findViewById(R.id.content_edit);
        days_tv = (TextView) findViewById(R.id.get_order_days_tv);
        sumPrice_tv = (TextView) findViewById(R.id.tv5);
        xy_cbtn = (CheckBox) findViewById(R.id.jy_xy_cbox);
        findViewById(R.id.jy_xy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 用户协议
                Intent intent = new Intent(GetOrderActivity.this, RegisterXYActivity.class);
                intent.putExtra("title", getString(R.string.foster_xy));
                intent.putExtra("path", "file:///android_asset/pet_foster_xy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds every price row from serviceAndPet. The total is zeroed first because addOrderList
     * only adds to it.
     */
    public void addPetOrderBeans() {
        sumPrice = 0;
        // Clearing the container first stops rows from an earlier rebuild being listed twice.
        service_list.removeAllViews();
        for (int j = 0; j < serviceAndPet.size(); j++) {
            addOrderList(serviceAndPet.get(j));
        }
    }

    /**
     * The date picker dialogs are built lazily on first tap, so only the listeners and the dialog
     * helper are made here.
     */
    private void initClick() {
        strat.setOnClickListener(this);
        end.setOnClickListener(this);
        tv.setOnClickListener(this);
        myDataPicClick = new MyDataPicClick();
        myDataPicClick2 = new MyDataPicClick2();
        myDatePickerDialogTools = new MyDatePickerDialogTools(this);

    }

    /**
     * Handles taps on the start-date area, the end-date area and the submit text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end:
                if (endDatePickerDialog == null) {
                    endDatePickerDialog = myDatePickerDialogTools.
                            getDatePickerDialog(0, 0, myDataPicClick2);
                    //取消选择一天前天日期
                    DatePicker datePicker = endDatePickerDialog.getDatePicker();
                    // Minimum is now plus one day minus one second, so the earliest end date
                    // offered is tomorrow.
                    datePicker.setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 - 1000);
                }
                // Each dialog is built once and reused; the isShowing check stops a second tap
                // from showing it again while it is open.
                if (!endDatePickerDialog.isShowing()) {
                    endDatePickerDialog.show();
                }

                break;
            case R.id.tv:
                creatJYORder();
                break;
            case R.id.strat:
                if (csDatePickerDialog == null) {
                    csDatePickerDialog = myDatePickerDialogTools.
                            getDatePickerDialog(0, 0, myDataPicClick);
                    //取消选择一天前天日期
                    DatePicker datePicker = csDatePickerDialog.getDatePicker();
                    // Minimum is now minus one second, so today stays selectable as the start
                    // date.
                    datePicker.setMinDate(System.currentTimeMillis() - 1000);
                }
                if (!csDatePickerDialog.isShowing()) {
                    csDatePickerDialog.show();
                }
                break;
        }
    }

    /**
     * 改天数
     */
    private void updataDays() {
        // Both dates come from the text views that the picker listeners fill; the days are
        // recomputed only when both are set.
        String starttime = foster_start_time.getText() + "";
        String endtime = foster_end_time.getText() + "";
        if (!MyTools.isStringEmpty(starttime) && !MyTools.isStringEmpty(endtime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The pickers write dates without zero padding, for example a single-digit month.
                // SimpleDateFormat still parses these with the "yyyy-MM-dd" pattern, because digit
                // counts are ignored when parsing numbers. If parsing fails, fosterDays keeps its
                // previous value.
                fosterDays = MyTools.getGJW(sdf.parse(starttime).getTime(),
                        sdf.parse(endtime).getTime());
            } catch (ParseException e) {
                MyTools.writeLog("ParseException" + e.toString());
            }
            // An end date before the start date gives a negative count. It is reset to 0, the user
            // is warned and the end date is cleared so it must be chosen again.
            if (fosterDays < 0) {
                fosterDays = 0;
                showChooseTimeDialog();
                foster_end_time.setText("");
            }
            days_tv.setText(fosterDays + getString(R.string.tian));

            // The rows are rebuilt so each line amount uses the new day count; after a reset
            // above, every line shows 0.
            addPetOrderBeans();
        } else {
            // With either date missing the count is shown as 0 and the rows are left unchanged.
            fosterDays = 0;
            days_tv.setText(fosterDays + getString(R.string.tian));
        }


    }

    /**
     * The dialog helper and the warning dialog are created on first use and kept in fields for
     * reuse.
     */
    private void showChooseTimeDialog() {
        if (dialogTools == null) {
            dialogTools = new DialogTools(this);
        }
        if (chooseTimeDialog == null) {
            chooseTimeDialog = dialogTools.getDefaultDialog(
                    getString(R.string.end_dayu_start));
        }
        if (!chooseTimeDialog.isShowing()) {
            chooseTimeDialog.show();
        }

    }

    /**
     * 创建寄养服务的订单
     */
    private void creatJYORder() {
        // Checks run in a fixed order: start date, end date, a positive day count, at least one
        // pet-service pair, then the agreement box. The first failure shows a message and stops
        // the submit.
        JSONObject jsonObject = new JSONObject();
        String starttime = foster_start_time.getText() + "";
        if (MyTools.isStringEmpty(starttime)) {
            MyTools.showToast(this, getString(R.string.start_time));
            return;
        }
        String endtime = foster_end_time.getText() + "";
        if (MyTools.isStringEmpty(endtime)) {
            MyTools.showToast(this, getString(R.string.end_time));
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long gjw = 0;
        try {
            gjw = MyTools.getGJW(sdf.parse(starttime).getTime(),
                    sdf.parse(endtime).getTime());
        } catch (ParseException e) {
            MyTools.writeLog("ParseException" + e.toString());
        }
        // Unlike updataDays this rejects 0 too, so the start and end must be different days.
        if (gjw <= 0) {
            MyTools.showToast(this, getString(R.string.end_dayu_start));
            return;
        }
        if (serviceAndPet.size() == 0) {
            MyTools.showToast(this, getString(R.string.choose_pet));
            return;
        }
        // The agreement dialog is created once and reused; the order is not sent until the box is
        // ticked.
        if (!xy_cbtn.isChecked()) {
            if (xyDialog == null) {
                DialogTools dialogTools = new DialogTools(this);
                xyDialog = dialogTools.getDefaultDialog(getString(R.string.not_agree_jy_xy));
            }
            if (!xyDialog.isShowing()) {
                xyDialog.show();
            }
            return;
        }

        String info_str = info_et.getText() + "";
//后台需要数据：
//        保姆用户ID：ORDER_USER_ID
//        开始时间：FOSTER_START_TIME
//        结束时间：FOSTER_END_TIME
//        总天数：DAYS
//        描述：DESCRIPTION
//        宠物详细列表：ORDER_DETAIL_ITEMS
//        宠物ID：PET_ID
//        宠物详情描述：DESCRIPTION
//        服务详细列表：SERVICE_ITEMS
        try {
            // The DAYS field carries the count computed here, not fosterDays, so it always matches
            // the dates being sent.
            jsonObject.put("ORDER_USER_ID", fosterid);
            jsonObject.put("FOSTER_START_TIME", starttime);
            jsonObject.put("FOSTER_END_TIME", endtime);
            jsonObject.put("DAYS", gjw);
            jsonObject.put("DESCRIPTION", info_str);

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < serviceAndPet.size(); i++) {
                JSONObject petjson = new JSONObject();
                // One entry per serviceAndPet pair; the pet's DESCRIPTION is included only when it
                // is not empty.
                petjson.put("PET_ID", ((PetInfo) serviceAndPet.get(i).get("pet")).getID());
                if (!MyTools.isStringEmpty(((PetInfo) serviceAndPet.get(i).get("pet")).getDESCRIPTION()))
                    petjson.put("DESCRIPTION", ((PetInfo) serviceAndPet.get(i).get("pet")).getDESCRIPTION());
                JSONArray service_arr = new JSONArray();
                // SERVICE_ITEMS is an array but holds the single service that iniOrdertData
                // matched to this pet.
                service_arr.put(((ServiceItem) serviceAndPet.get(i).get("service")).ID);
                petjson.put("SERVICE_ITEMS", service_arr);
                jsonArray.put(petjson);
            }

            jsonObject.put("ORDER_DETAIL_ITEMS", jsonArray);

        } catch (JSONException e) {
            MyTools.writeLog("creatJYORderJSONException" + e.toString());
        }
        // If a put above throws, the partly built object is still sent, since the catch only logs.
        String json_str = jsonObject.toString();
        try {
            MyTools.writeLog("sb====" + URLEncoder.encode(json_str, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // On success the first element of the response array is read as the new order ID and
        // passed to the payment screen with source tag "jy".
        getJsonDataFromPostHttp(field.creatJYOrder(json_str),
                new MyHttpSucceedResponse(this) {
                    @Override
                    public void jsonResponse(JSONArray response) {
                        Intent intent = new Intent(GetOrderActivity.this, HotelPayActivity.class);
                        intent.putExtra("laiyuan", "jy");
                        try {
                            // If the response has no first element the user gets the no-network
                            // notice and stays on this screen.
                            intent.putExtra("orderid", response.getString(0));
                        } catch (JSONException e) {
                            MyTools.writeLog("getJsonDataFromTrueGetHttp===" + e.toString());
                            noNetWork();
                            return;
                        }
                        startActivity(intent);

                    }
                });

    }

    /**
     * The family data is read in allJsonObjectData from the response's "data" object; the
     * jsonResponse override is empty.
     */
    public void getJyFamilyData() {
        String uri = httpField.getJYFamilyMessageByid(fosterid);
        getJsonDataFromPostHttp(uri, new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                Gson gson = new Gson();
                try {
                    JSONObject data = response.getJSONObject("data");
                    // The pets and the service items are requested only after this parse succeeds,
                    // because the service request needs the family's USER_ID.
                    fosterMessageBean = gson.fromJson("" + data, GetOrderFosterMessageBean.class);
                    String user_id = fosterMessageBean.getUSER_ID();
                    // The two requests run independently, so the avatars can appear before
                    // serviceItems is filled.
                    getPets();
                    getPetFosterServiceItems(loginToken, user_id);
                } catch (JSONException e) {
                    MyTools.writeLog("getJyFamilyData_JSONException" + e);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the pet-image request code the returned image URL is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GETPETHEANIAMGE:
                    String imageUrl = data.getStringExtra("PETHEADIMAGE");
                    Log.e("PETHEADIMAGE", imageUrl);
                    break;

            }
        }
    }

    /**
     * Adds one round pet avatar to the avatar row. Only petinfo is used; name, petInfos and i are
     * ignored.
     */
    public void addView(final PetInfo petinfo, String name, final List<PetInfo> petInfos, final int i) {
        if (petinfo != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    MyTools.dip2px(this, 45), MyTools.dip2px(this, 45));
            lp.setMargins(MyTools.dip2px(this, 15), 0, 0, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            // CircleImageView is built with a border width of 5 and a grey border that marks a pet
            // as not chosen.
            final CircleImageView circleImageView = new CircleImageView(this, 5, getResources().getColor(R.color.mygray));
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(petinfo.getHEAD_PORTRAIT().getSTORE_PATH(),
                    circleImageView, options);
            // After the row is rebuilt on resume, pets still in choosePetInfos get the selected
            // border again; this lookup uses PetInfo.equals.
            if (choosePetInfos.contains(petinfo)) {
                circleImageView.setBorderColor(getResources().getColor(R.color.cheng));
            } else {
                circleImageView.setBorderColor(getResources().getColor(R.color.mygray));
            }
            circleImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // iniOrdertData does the real toggle in serviceAndPet and returns false when
                    // no service fits the pet. Only on true do the border colour and
                    // choosePetInfos flip, so the two lists stay in step.
                    boolean b = iniOrdertData(petinfo);
                    if (b) {
                        if (choosePetInfos.contains(petinfo)) {
                            circleImageView.setBorderColor(getResources().getColor(R.color.mygray));
                            choosePetInfos.remove(petinfo);
                        } else {
                            circleImageView.setBorderColor(getResources().getColor(R.color.cheng));
                            choosePetInfos.add(petinfo);
                        }
                    } else {
                        MyTools.showToast(GetOrderActivity.this, getString(R.string.cant_foster_pet));
                    }
                }

            });
            add_pet_recyclerview_picture.addView(circleImageView, lp);
        }
    }

    /**
     * Inflates one order row: pet name, unit price, days and line amount. It adds the line amount
     * to sumPrice and shows the new total.
     */
    public void addOrderList(Map<String, Object> map) {
        if (map != null) {
            LinearLayout view = (LinearLayout) View.inflate(this, R.layout.order_listview_item, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView account = (TextView) view.findViewById(R.id.order_listview_account);
            TextView money = (TextView) view.findViewById(R.id.money);
            TextView day = (TextView) view.findViewById(R.id.day_nu);
            // PRICE is parsed with Double.valueOf, so a non-numeric price throws a
            // NumberFormatException.
            double price = Double.valueOf(((ServiceItem) map.get("service")).PRICE);
            name.setText(((PetInfo) map.get("pet")).getNAME());
            money.setText(String.valueOf(price));
            day.setText(String.valueOf(fosterDays));
            account.setText(String.valueOf(fosterDays * price));
            // Example: fosterDays 3 and PRICE "50" give a line amount of 150.0. With one more row
            // of 2 days at "30" the total becomes 210.0.
            sumPrice = sumPrice + (fosterDays * price);
            sumPrice_tv.setText(sumPrice + "");
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            linearLayout.setMargins(0, MyTools.dip2px(this, 11), 0, 0);
            service_list.addView(view, linearLayout);
        }
    }

    /**
     * Services are checked in list order and the first one matching the pet is toggled: the pair
     * is added if absent and removed if present. The rows are then rebuilt and true is returned;
     * with no match nothing changes and false is returned.
     */
    private boolean iniOrdertData(PetInfo petinfo) {
        MyTools.writeLog("petinfo----" + petinfo);
        for (int i = 0; i < serviceItems.size(); i++) {
            MyTools.writeLog("petinfo.getWEIGHT()___" + petinfo.getWEIGHT());
            MyTools.writeLog("petinfo.petttype___" + petinfo.getPET_TYPE().getNAME());
            // Pets whose type parent ID is "1" are placed by weight into size bands, matched by
            // the service config name against string resources. The large band is weight 20 or
            // more, for example a weight of "25" matches here. The weight must be an integer
            // string, otherwise Integer.valueOf throws.
            if (serviceItems.get(i).SYSTEM_CONFIG.NAME.equals(getString(R.string.bigdog))
                    && Integer.valueOf(petinfo.getWEIGHT()) >= 20
                    && petinfo.getPET_TYPE().getPARENT_ID().equals("1")) {
                Map<String, Object> map = new HashMap<>();
                map.put("service", serviceItems.get(i));
                map.put("pet", petinfo);
                // HashMap equality compares the entries, so a new map with the same service and
                // pet equals the stored one. That lets a second tap on the same pet remove its
                // pair.
                if (serviceAndPet.contains(map)) {
                    serviceAndPet.remove(map);
                } else {
                    serviceAndPet.add(map);
                }
                addPetOrderBeans();
                return true;
            }
            // Middle band: weight from 6 up to but not including 20, so "6" lands here and "20"
            // does not.
            if (serviceItems.get(i).SYSTEM_CONFIG.NAME.equals(getString(R.string.centerdog))
                    && Integer.valueOf(petinfo.getWEIGHT()) >= 6
                    && Integer.valueOf(petinfo.getWEIGHT()) < 20
                    && petinfo.getPET_TYPE().getPARENT_ID().equals("1")) {
                Map<String, Object> map = new HashMap<>();
                map.put("service", serviceItems.get(i));
                map.put("pet", petinfo);
                if (serviceAndPet.contains(map)) {
                    serviceAndPet.remove(map);
                } else {
                    serviceAndPet.add(map);
                }
                addPetOrderBeans();
                return true;
            }

            // Small band: weight below 6, for example "5".
            if (serviceItems.get(i).SYSTEM_CONFIG.NAME.equals(getString(R.string.smaildog))
                    && Integer.valueOf(petinfo.getWEIGHT()) < 6
                    && petinfo.getPET_TYPE().getPARENT_ID().equals("1")) {
                Map<String, Object> map = new HashMap<>();
                map.put("service", serviceItems.get(i));
                map.put("pet", petinfo);
                if (serviceAndPet.contains(map)) {
                    serviceAndPet.remove(map);
                } else {
                    serviceAndPet.add(map);
                }
                addPetOrderBeans();
                return true;
            }

            // Any other pet matches a service whose config PET_TYPE_ID equals either the pet's
            // parent type ID or its own type ID.
            if (serviceItems.get(i).SYSTEM_CONFIG.PET_TYPE_ID.equals(petinfo.getPET_TYPE().getPARENT_ID())
                    || serviceItems.get(i).SYSTEM_CONFIG.PET_TYPE_ID.equals(petinfo.getPET_TYPE_ID())) {
                // Parent-"1" pets are kept out of this branch so they are placed only by the
                // weight bands above.
                if (!petinfo.getPET_TYPE().getPARENT_ID().equals("1")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("service", serviceItems.get(i));
                    map.put("pet", petinfo);
                    if (serviceAndPet.contains(map)) {
                        serviceAndPet.remove(map);
                    } else {
                        serviceAndPet.add(map);
                    }
                    addPetOrderBeans();
                    return true;

                }
            }
        }
        // Reached when no service matches, including while serviceItems is still empty.
        return false;
    }

    /**
     * Fetches the services of the given user and replaces serviceItems with the parsed array.
     */
    public void getPetFosterServiceItems(String loginToken, String ID) {
        String url = httpField.getPetFosterServiceItemsUrl(loginToken, ID);
        getJsonDataFromPostHttp(url, new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
                // Clearing first stops repeated resumes from adding the services again.
                serviceItems.clear();
                Gson gson = new Gson();
                ServiceItem serviceItem;
                try {
                    for (int i = 0; i < response.length(); i++) {
                        serviceItem = gson.fromJson(response.get(i) + "", ServiceItem.class);
                        serviceItems.add(serviceItem);
                    }
                } catch (JSONException e) {
                    MyTools.writeLog("getPetFosterServiceItems_JSONException__" + e);
                }

            }
        });

    }

    /**
     * Loads the logged-in user's pets with a blocking progress dialog, which both the success and
     * failure callbacks hide.
     */
    public void getPets() {
        MyProgressDialog.showDefaultDialog(this, "");
        String url = field.getPetList(UserData.getUserid(this));
        MyTools.writeLog("getPets__url====" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new
                RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        MyProgressDialog.hideProgressDialog();
                        String json = responseInfo.result;
                        BeanArrayWrapper<PetInfo> arraryWarry = gson.fromJson(json,
                                new TypeToken<BeanArrayWrapper<PetInfo>>() {
                                }.getType());
                        // The avatar row is rebuilt only when errorCode is 0; otherwise the
                        // current avatars stay.
                        if (arraryWarry.errorCode == 0) {
                            // The list is replaced by the response; choosePetInfos is kept, so
                            // selections made before a resume still apply.
                            petInfos = arraryWarry.data;
                            // 清空外边界的 原始布局 ,再次做添加
                            add_pet_recyclerview_picture.removeAllViews();
                            for (int i = 0; i < petInfos.size(); i++) {
                                Log.e("petInfos", "" + petInfos.size());
                                Log.e("imageriiii", petInfos.get(i).getHEAD_PORTRAIT().getSTORE_PATH());
                                addView(petInfos.get(i), petInfos.get(i).getNAME(), petInfos, i);
                            }
                            // An add-pet button always goes last in the row, with the same size
                            // and margins as the avatars. It opens the new-pet screen, and
                            // returning from there runs onResume and reloads this row.
                            ImageView imageView = new ImageView(GetOrderActivity.this);
                            imageView.setImageResource(R.drawable.jiyangxinxi_tianjiachongwu);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(GetOrderActivity.this, PetAddNewPetActivity.class).putExtra("laiyuan", "addnew"));
                                }
                            });
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    MyTools.dip2px(GetOrderActivity.this, 45), MyTools.dip2px(GetOrderActivity.this, 45));
                            lp.setMargins(MyTools.dip2px(GetOrderActivity.this, 15), 0, 0, 0);
                            lp.gravity = Gravity.CENTER_VERTICAL;
                            add_pet_recyclerview_picture.addView(imageView, lp);
                        }
                    }

                    // On failure only the progress dialog is hidden; the avatar row is left as it
                    // was.
                    @Override
                    public void onFailure(HttpException e, String s) {
                        MyProgressDialog.hideProgressDialog();
                    }
                });
    }

    /**
     * End-date listener. DatePicker months are zero-based, hence the +1.
     */
    class MyDataPicClick2 implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Stored as year-month-day without zero padding, the format that updataDays and
            // creatJYORder parse.
            foster_end_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            updataDays();
        }
    }

    /**
     * Start-date listener; same format as the end date, then the days are recomputed.
     */
    class MyDataPicClick implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            foster_start_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            updataDays();
        }

    }
}
