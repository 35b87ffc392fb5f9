/*
 * Shows one foster-family store, looked up by the "fosterhotelid" intent extra, and routes the
 * user to its reviews, its past boarders' photo books, its own pets, a phone call or a new order.
 * onCreate builds the views, helpers and the token, then getPetFoster fetches the store record.
 * When that record arrives, it fills the header, the counters and the image pager, and starts two
 * further requests: one collects the IDs of pets the store has cared for, and one loads its
 * service price list. The somefamily, zggdd_pet_ids and phonenumber fields written by those
 * callbacks decide what the click handlers do, so taps made before the record arrives fall back to
 * noNetWork() or to a toast.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.adapter.ViewPagerAdapter;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.BeanObjectWrapper;
import com.pelvelin.pethotel.bean.PetFosterMessageBean;
import com.pelvelin.pethotel.bean.PetInfo;
import com.pelvelin.pethotel.bean.SystemPetInfo;
import com.pelvelin.pethotel.bean.UserMessageBean;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.bean.PetCenterServiceBean;
import com.pelvelin.pethotel.fosterfamliy.bean.SomeFamilyBean;
import com.pelvelin.pethotel.hotel.HotelPLActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.httptools.MyField;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.MyLovePetActivity;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FostreFamliyMainActivity extends RootActivity implements View.OnClickListener {

    private ImageView headimg;
    private TextView nick_name;
    private ViewPager family_viewpager;
    private TextView foster_detail;
    private TextView accpect_condition;
    private TextView address_descripe;
    private ScrollviewListview servicelist;
    private TextView my_poster;
    private TextView make_call;
    /**
     * Store ID received from the launching screen; it is the only input getPetFoster needs, and it
     * is also passed on as the "userid" extra when the store's own pets are opened.
     */
    private String fosterhotelid;
    private HttpUtils httpUtils;
    private Dialog takePhoneDialog;
    /**
     * Copied from the store record; the call dialog captures it at build time, which is why
     * getPetFoster resets takePhoneDialog after updating it.
     */
    String phonenumber;
    private String user_id;
    private ViewPagerAdapter adapter;
    /**
     * Carousel image URLs, appended from the record's attachments and handed to ViewPagerAdapter.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Created in onCreate and used by getFamilyImages and getgetPetFosterServiceItems;
     * getPetFoster, getZggdPet and getPetFosterServiceItems use super.field instead, the
     * RootActivity member that this private field hides.
     */
    private HttpField field;
    private ImageLoader imageLoader;
    Gson gson;
    private String login_token;
    private com.pelvelin.pethotel.adapter.MyAdapter<PetCenterServiceBean> serviceAdapter;
    /**
     * Service list shown by serviceAdapter; it is refilled in place on each load rather than
     * replaced.
     */
    List<PetCenterServiceBean> serviceBeans = new ArrayList<>();
    List<SystemPetInfo> systemServiceItems = new ArrayList<>();
    private TextView care_number;
    private TextView feed_number;
    private TextView petcenter_info;
    private TextView comment_number;
    private String phone;
    BeanArrayWrapper<PetInfo> result;
    /**
     * Parsed store record; it stays null until getPetFoster succeeds, and the review and order
     * click paths test it for null before using it.
     */
    SomeFamilyBean somefamily;
    /**
     * Comma-joined pet IDs built by getZggdPet; it starts as null, so the first Java string
     * concatenation prefixes the literal text "null".
     */
    private String zggdd_pet_ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fostre_famliy_main);
        getTitleTextView().setText("我的寄养店铺");
        showRightImage();
        // Read before initData, because getPetFoster sends this value as its only parameter.
        fosterhotelid = getIntent().getStringExtra("fosterhotelid");
        imageLoader = ImageLoader.getInstance();
        // Views must be bound before initData, because the store callback writes straight into
        // them.
        initView();
        httpUtils = new HttpUtils();
        // gson is created before initData because getPetFoster's callback and getUserInfo parse
        // with this instance.
        gson = new Gson();
        field = new HttpField(this);
        login_token = UserData.getLogin_token(this);
        initData();

    }

    private void initView() {
        care_number = (TextView) findViewById(R.id.care_number);
        feed_number = (TextView) findViewById(R.id.feed_number);
        my_poster = (TextView) findViewById(R.id.my_poster);
        my_poster.setOnClickListener(this);
        make_call = (TextView) findViewById(R.id.make_call);
        accpect_condition = (TextView) findViewById(R.id.accpect_condition);
        address_descripe = (TextView) findViewById(R.id.address_descripe);
        make_call.setOnClickListener(this);
        nick_name = (TextView) findViewById(R.id.nick_name);
        family_viewpager = (ViewPager) findViewById(R.id.family_viewpager);
        comment_number = (TextView) findViewById(R.id.comment_number);
        foster_detail = (TextView) findViewById(R.id.foster_detail);
        LinearLayout pl_llt = (LinearLayout) findViewById(R.id.l1);
        LinearLayout zggd = (LinearLayout) findViewById(R.id.foster_famliy_main_zggd_llt);
        LinearLayout ownpet_llt = (LinearLayout) findViewById(R.id.foster_famliy_main_ownpet_llt);
        headimg = (ImageView) findViewById(R.id.family_icon);
        servicelist = (ScrollviewListview) findViewById(R.id.foster_famliy_main_service_listview);
        petcenter_info = (TextView) findViewById(R.id.cwzxjs);
        ownpet_llt.setOnClickListener(this);
        zggd.setOnClickListener(this);
        pl_llt.setOnClickListener(this);
    }

    public void initData() {
        getPetFoster();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l1:
                // Uses the store owner's USER_ID from the fetched record, not fosterhotelid; with
                // no record yet, userid is null and the empty check routes to noNetWork().
                String userid = somefamily == null ? null : somefamily.getUSER_ID();

                if (!MyTools.isStringEmpty(userid)) {
                    Intent plintent = new Intent(FostreFamliyMainActivity.this, HotelPLActivity.class);
                    plintent.putExtra("laiyuan", "jy_famliy");
                    plintent.putExtra("userid", userid);
                    startActivity(plintent);
                } else {
                    noNetWork();
                }
                break;
            case R.id.foster_famliy_main_zggd_llt:

                // Empty until getZggdPet has received at least one PET_ID, so a tap before that
                // shows the "no fostered pet" toast.
                if (MyTools.isStringEmpty(zggdd_pet_ids)) {
                    MyTools.showToast(FostreFamliyMainActivity.this, getString(R.string.no_fosterd_pet));
                    return;
                }
                // Cleans the accumulated string in place. Example: IDs 12 and 34 give
                // "null12,34,"; removing the trailing comma leaves "null12,34", and removing the
                // 4-character "null" prefix leaves "12,34". The field keeps the cleaned value, so
                // a second tap finds nothing to strip.
                if (zggdd_pet_ids.endsWith(",")) {
                    zggdd_pet_ids = zggdd_pet_ids.substring(0, zggdd_pet_ids.length() - 1);
                }
                if (zggdd_pet_ids.startsWith("null")) {
                    zggdd_pet_ids = zggdd_pet_ids.substring(4, zggdd_pet_ids.length());
                }
                Intent zggdintent = new Intent(FostreFamliyMainActivity.this, JYOrderSeePhotoBookActivity.class);
                zggdintent.putExtra("petids", zggdd_pet_ids);
                startActivity(zggdintent);

                break;

            case R.id.foster_famliy_main_ownpet_llt:
                Intent wintent = new Intent(FostreFamliyMainActivity.this, MyLovePetActivity.class);
                wintent.putExtra("laiyuan", "shangjia");
                wintent.putExtra("userid", fosterhotelid);
                startActivity(wintent);
                break;
            case R.id.make_call:
                // The dialog is built on the first tap and again after the family record arrives,
                // so it keeps whatever phonenumber held when it was built.
                if (takePhoneDialog == null) {
                    DialogTools dialogTools = new DialogTools(FostreFamliyMainActivity.this);
                    takePhoneDialog = dialogTools.getTakePhoneDialog(FostreFamliyMainActivity.this, "是否要拨打电话" + phonenumber, phonenumber);
                }
                if (!takePhoneDialog.isShowing()) {
                    takePhoneDialog.show();
                }
                break;
            case R.id.my_poster:

                if (somefamily == null) {
                    noNetWork();
                } else if (somefamily != null && somefamily.getUSER_ID().equals(UserData.getUserid(this))) {
                    MyTools.showToast(this, getString(R.string.not_creat_order_to_myself));
                } else {
                    Intent intent = new Intent(FostreFamliyMainActivity.this, GetOrderActivity.class);
                    intent.putExtra("fosterid", somefamily.getUSER_ID());
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 查询照顾过的宠物
     */
    private void getZggdPet() {
        // Must run after somefamily is assigned, since it reads the owner's USER_ID; each returned
        // element adds its PET_ID plus a trailing comma to zggdd_pet_ids.
        getJsonDataFromPostHttp(super.field.getFosterFamliy_zggdpet_photo(somefamily.getUSER_ID(), null), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    try {
                        // A failed element is logged and skipped, so the remaining IDs are still
                        // appended.
                        zggdd_pet_ids = zggdd_pet_ids + response.getJSONObject(i).getString("PET_ID") + ",";
                    } catch (JSONException e) {
                        MyTools.writeLog("getZggdPet"+e.toString());
                    }
                }
            }
        });
    }

    /**
     * 获取相册接口
     *
     * @param login_token
     */
    public void getFamilyImages(String login_token) {
        // Chained from getgetPetFosterServiceItems; on success it stores the owner's user_id and
        // uses it to load the service items.
        String url = field.getJYFamilyMessage(login_token);
        Log.e("getFamilyImages", url);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(
                HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String json = responseInfo.result;
                        if (json != null) {
                            Gson gson = new Gson();
                            BeanObjectWrapper<PetFosterMessageBean> result = gson.fromJson(json, new TypeToken<BeanObjectWrapper<PetFosterMessageBean>>() {
                            }.getType());
                            // errorCode 0 is the only case handled; any other code, or a null
                            // body, leaves user_id unchanged and loads no services.
                            if (result.errorCode == 0) {
                                PetFosterMessageBean info = result.data;
                                user_id = info.getUSER_ID();
                                getPetFosterServiceItems(user_id);
                                info.getATTACHMENTS();

                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        MyTools.writeLog("GGGGG" + s);
                    }
                });
    }

    /**
     * 获取宠物服务类型项目
     */
    public void getgetPetFosterServiceItems() {
        // First step of a chain: system service items, then getFamilyImages, then
        // getPetFosterServiceItems. A failed request stops the chain silently, because onFailure
        // is empty.
        String url = field.getSystemServiceItemsUrl();
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                Gson gson = new Gson();
                BeanArrayWrapper<SystemPetInfo> data = gson.fromJson(json, new TypeToken<BeanArrayWrapper<SystemPetInfo>>() {
                }.getType());
                if (data.errorCode == 0) {
                    // Replaces the list reference outright with the server's array.
                    systemServiceItems = data.data;
                    getFamilyImages(login_token);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 获取服务项目
     *
     * @param ID 传进user_id
     */
    public void getPetFosterServiceItems(String ID) {
        getJsonDataFromPostHttp(super.field.getFosterServiceItems(ID), new MyHttpSucceedResponse(this) {

            @Override
            public void jsonResponse(JSONArray response) {
                // Clears and refills the same list object that was given to the adapter when it
                // was created, then setServceAdapter asks for a redraw.
                serviceBeans.clear();
                Gson gson = new Gson();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Each array element is re-serialized to text and parsed into a bean;
                        // duplicates are dropped according to the bean's equals, through contains.
                        PetCenterServiceBean bean = gson.fromJson("" + response.getJSONObject(i), PetCenterServiceBean.class);
                        if (!serviceBeans.contains(bean)) {
                            serviceBeans.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    MyTools.writeLog("getPetFosterServiceItems_JSONException"+e.toString());
                }
                setServceAdapter();
            }
        });
    }

    /**
     * 设置服务adapter
     */
    private void setServceAdapter() {
        // The adapter is built on the first load only; later loads just notify it that the shared
        // list has changed.
        if (serviceAdapter == null) {
            serviceAdapter = new com.pelvelin.pethotel.adapter.MyAdapter<PetCenterServiceBean>(FostreFamliyMainActivity.this, serviceBeans, R.layout.jyfu_item) {
                @Override
                public void convert(MyViewHolder holder, PetCenterServiceBean item, int position) {
                    // Row label is the configured service name followed by "/" and the per-day
                    // unit string.
                    holder.setText(R.id.jyfu_service_name, item.getSYSTEM_CONFIG().getNAME() + "/" + FostreFamliyMainActivity.this.getString(R.string.tian));
                    holder.setText(R.id.jyfu_service_peice, item.getPRICE());
                }
            };
            servicelist.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    public void getUserInfo() {

        MyField myField = new MyField(FostreFamliyMainActivity.this);
        String url = myField.getUserInfo();
        // A null URL from MyField skips the request entirely.
        if (url != null) {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    BeanArrayWrapper<UserMessageBean> userMessageBean = gson.fromJson(result, new TypeToken<BeanArrayWrapper<UserMessageBean>>() {
                    }.getType());
                    // Loops over every entry, so phone ends up holding the last entry's PHONE; the
                    // nickname is read but not kept.
                    for (int i = 0; i < userMessageBean.data.size(); i++) {
                        phone = userMessageBean.data.get(i).getPHONE();
                        String nickName = userMessageBean.data.get(i).getNICK_NAME();

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }
    }

    /**
     * 获取某个家庭寄养店铺
     */
    public void getPetFoster() {
        // The store data is handled in allJsonObjectData rather than jsonResponse, because the
        // record arrives as the "data" object and not as an array.
        getJsonDataFromPostHttp(super.field.getFosterFamilyinfo(fosterhotelid), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    JSONObject data = response.getJSONObject("data");
                    // Assigned before anything else so that getZggdPet and the later steps can
                    // read it.
                    somefamily = gson.fromJson("" + data, SomeFamilyBean.class);
                    getZggdPet();
                    String own_pet_num = somefamily.getOWN_PET_NUM();
                    phonenumber = somefamily.getPHONE_NUMBER();
                    // Discards any dialog built earlier so that the next call tap rebuilds it with
                    // the phone number just received.
                    takePhoneDialog = null;
                    // Counters are shown in parentheses; for example, an OWN_PET_NUM of 3 is shown
                    // as "(3)".
                    feed_number.setText("(" + own_pet_num + ")");
                    care_number.setText("(" + somefamily.getFOSTER_PET_NUM() + ")");
                    String nickName = somefamily.getNICK_NAME();
                    nick_name.setText(nickName);
                    setTitleText(nickName);
                    foster_detail.setText(somefamily.getSERVICE_CONTENT());
                    accpect_condition.setText(somefamily.getACCEPT_PET_CONDITION());
                    address_descripe.setText(somefamily.getHOME_ADDRESS());
                    comment_number.setText("(" + somefamily.getTOTAL_EVALUATION_NUM() + ")");
                    imageLoader.displayImage(somefamily.getHEAD_PORTRAIT(), headimg, options);

                    List<SomeFamilyBean.ATTACHMENTSEntity> attacemensFosterBean = somefamily.getATTACHMENTS();
                    // The pager adapter is set only when there is at least one attachment; URLs
                    // are appended to imageUrls without clearing it first.
                    if (attacemensFosterBean != null && attacemensFosterBean.size() != 0) {
                        for (int i = 0; i < attacemensFosterBean.size(); i++) {
                            imageUrls.add(attacemensFosterBean.get(i).getSTORE_PATH());
                        }
                        //设置图片轮播adapter
                        family_viewpager.setAdapter(new ViewPagerAdapter(FostreFamliyMainActivity.this, imageUrls));
                    }
                    // Loads the price list by owner USER_ID once the record is in place; a
                    // JSONException raised earlier in this block skips this call and the remaining
                    // view updates.
                    getPetFosterServiceItems(somefamily.getUSER_ID());
                } catch (JSONException e) {
                    MyTools.writeLog("getPetFoster_JSONException"+e.toString());
                }
            }
        });
    }
}
