/*
 * Lets a foster-home owner edit their shop settings: name, head picture, payment account, address
 * and coordinates, pet count, acceptance text, certificate choice, and the priced service items
 * they offer. On start it sends two requests in parallel, one for the shop's own record and one
 * for the catalogue of system service items. Each sets a flag and calls getPetFosterServiceItems,
 * which runs only once both have arrived and then marks the owner's existing services in the
 * catalogue rows. Sub-screens (name, account, address list, map, picture upload, camera, gallery)
 * report back through onActivityResult by request code and fill the form. Saving validates the
 * form, deletes every stored service item, re-adds the checked ones and posts the shop record; the
 * screen finishes only when the delete, add and save flags are all true.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.RequestParams;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.BeanObjectWrapper;
import com.pelvelin.pethotel.bean.PetFosterMessageBean;
import com.pelvelin.pethotel.bean.ServiceItem;
import com.pelvelin.pethotel.bean.SystemPetInfo;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.map.ChooseAddressMapActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.petFoster.bean.HotelSettingMyServiceBean;
import com.pelvelin.pethotel.tools.BitmapUtil;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form views, the loaded shop bean, the catalogue and owned service lists, and the upload ids are
 * kept in fields, which the click handler, the network callbacks and onActivityResult all read and
 * change directly.
 */
public class MyHotelSetingActivity extends RootActivity implements View.OnClickListener {
    /**
     * Request codes for sub-screens. Their results arrive in onActivityResult next to the literal
     * codes 100 (gallery), 101 (camera), 103 (address list) and 104 (map).
     */
    private final int HOTEL_NAME = 0;
    private final int APLAY = 1;
    private final int FORFAMLIYIMAGES = 3;
    private LinearLayout ll1;
    private LinearLayout ll_address;
    private LinearLayout ll_pet_card;
    private LinearLayout ll_hotel_name;
    private LinearLayout service_llt;
    private TextView tv_home_address, hotel_name, zhifubao_edit;
    private Button save_setting;
    private HttpField httpField;
    private ImageLoader imageLoader;
    private ImageView head_image;
    private LinearLayout ll_zhifubao;
    private String loginToken;//用户登录验证码
    /**
     * Id of the shop being edited, read from the launching intent. It is sent with the save
     * request and to the upload screen, and is put into this activity's result as "ID" after a new
     * head picture is chosen.
     */
    private String familytId;
    private FrameLayout addnewPicflt;
    /**
     * Looked up with the same id, R.id.edit7, as the injected edit7 field, so both name one view;
     * ed7 gets the keyboard listener and edit7 is read when saving.
     */
    private EditText ed7;

    @ViewInject(R.id.edit_service_content)
    private EditText edit_service_content;//服务内容
    @ViewInject(R.id.edit7)
    private EditText edit7;//可接收该宠物数量编辑框
    private EditText allow_pet_condition;//接收宠物条件
    private String allow_pet_num;//接收宠物数量

    private ImageView fl_hotel_iv;
    /**
     * Target file for the chosen or captured picture. pickPhoto and toTakePhoto each replace it
     * with a new file in the external cache directory before the picture is saved there and
     * uploaded.
     */
    private File file;
    /**
     * Output location handed to the camera; the 101 result decodes the photo from this Uri.
     */
    private Uri imageUri;
    /**
     * Shared by both popups, so dismissPopupWindow closes whichever one was opened last.
     */
    private PopupWindow menuWindow;
    private TextView pet_card;
    private List<PicDeliveryBean> pictures;
    private BeanObjectWrapper<PetFosterMessageBean> result;
    /**
     * Catalogue rows built by getSystemServiceItems. Each SystemPetInfo keeps its inflated row
     * view, and getChooseServiceList reads that row's toggle and price field back.
     */
    private List<SystemPetInfo> systemServiceItems = new ArrayList<>();
    private List<ServiceItem> serviceItems = new ArrayList<>();
    /**
     * Pages of the picture pager, rebuilt on each shop-info load.
     */
    private List<ImageView> viewpagerImages = new ArrayList<>();
    private ViewPager viewpager;
    private String fileName;//拍照或选图保存的文件名
    /**
     * Service items the owner already has on the server. Saving deletes each of these before
     * re-adding the checked ones.
     */
    private List<HotelSettingMyServiceBean> myServicelist = new ArrayList<>();
    private boolean hasinfo;//是否已获取店铺信息
    /**
     * Set once the catalogue rows are built; together with hasinfo it gates
     * getPetFosterServiceItems.
     */
    private boolean hasSystemService;
    /**
     * Shop record parsed in getJyJTData. Its USER_ID is needed to load and delete the owner's
     * service items.
     */
    PetFosterMessageBean fosterMessageBean;
    /**
     * Comma-joined ids of the shop pictures, sent with the save request and to the upload screen.
     */
    private String famliyIconIds;
    /**
     * Id returned by the file upload after a new head picture is chosen; it stays null until then.
     */
    private String touxiangIconIds;
    private String longitude;//经度
    private String latitude;//纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_hotel_seting);
        initView();
        // Fills the @ViewInject fields edit7 and edit_service_content from the content view added
        // above. edit7 is set only here, so this must run before any load or save reads it.
        ViewUtils.inject(this);
        pictures = new ArrayList<>();
        httpField = new HttpField(this);
        setTitleText("店铺设置");
        loginToken = UserData.getLogin_token(this);
        familytId = getIntent().getStringExtra("familytId");
        // The shop id is required; without it the screen reports no network and finishes.
        if (MyTools.isStringEmpty(familytId)) {
            noNetWork();
            finish();
        }
        imageLoader = ImageLoader.getInstance();
        getHttpData();

    }

    /**
     * Starts both loads without waiting. The responses may arrive in either order, so each one
     * checks the other's flag through getPetFosterServiceItems. It is called again after pictures
     * are uploaded to refresh the form.
     */
    private void getHttpData() {
        getJyJTData();//个人信息
        getSystemServiceItems();

    }

    /**
     * Hides the keyboard and returns false, so the editor action is not consumed and default
     * handling still runs.
     */
    OnEditorActionListener onEditorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hideKeyBoard();
            return false;
        }
    };

    /**
     * Looks up the form views and sends clicks on the rows, the picture view, the head picture and
     * the save button to onClick.
     */
    private void initView() {
        service_llt = (LinearLayout) findViewById(R.id.ll3);

        pet_card = (TextView) findViewById(R.id.pet_card);
        ed7 = (EditText) findViewById(R.id.edit7);
        ed7.setOnEditorActionListener(onEditorActionListener);

        ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        ll_zhifubao.setOnClickListener(this);
        ll_pet_card = (LinearLayout) findViewById(R.id.ll_pet_card);
        ll_pet_card.setOnClickListener(this);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        ll_hotel_name = (LinearLayout) findViewById(R.id.ll_hotel_name);

        hotel_name = (TextView) findViewById(R.id.hotel_name);
        ll_hotel_name.setOnClickListener(this);
        zhifubao_edit = (TextView) findViewById(R.id.zhifubao_edit);
        //添加家庭图片
        fl_hotel_iv = (ImageView) findViewById(R.id.fl_hotel_iv);
        fl_hotel_iv.setOnClickListener(this);

        head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setOnClickListener(this);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tv_home_address = (TextView) findViewById(R.id.tv_home_address);
        ll1.setOnClickListener(this);

        save_setting = (Button) findViewById(R.id.save_setting);
        save_setting.setOnClickListener(this);

        edit_service_content = (EditText) findViewById(R.id.edit_service_content);
        allow_pet_condition = (EditText) findViewById(R.id.allow_pet_condition);
        addnewPicflt = (FrameLayout) findViewById(R.id.pethotelsetting_addnewpic_flt);
        viewpager = (ViewPager) findViewById(R.id.hotel_setting_viewpager);

    }

    /**
     * Builds a fresh popup with camera, gallery and cancel buttons on every call and shows it
     * centred over the R.id.mian view. Each button closes the popup after starting its action.
     */
    public void initSelectPicPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
        Button cancelBtn = (Button) v.findViewById(R.id.cancel);
        Button photoBtn = (Button) v.findViewById(R.id.photo);
        Button picBtn = (Button) v.findViewById(R.id.pick);
        menuWindow = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation((View) findViewById(R.id.mian), Gravity.CENTER, 0, 0);
        menuWindow.update();
        //拍照
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", getPhotoFileName());
                toTakePhoto();
                dismissPopupWindow();
            }
        });
        picBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                dismissPopupWindow();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    /**
     * 使用当前系统时间作为文件名
     */
    protected String getPhotoFileName() {
        // The quoted 'IMG' in the pattern is literal text, so the name is IMG_ followed by the
        // year, month, day and an HHmmss time, with .jpg appended. Two calls in the same second
        // give the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 转到相机
     */
    protected void toTakePhoto() {

        // EXTRA_OUTPUT makes the camera write its picture to imageUri, so case 101 decodes it from
        // there and not from the result data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        final File cacheDir = this.getExternalCacheDir();
        // A millisecond-clock name, for example a clock of 123456 giving "123456.jpg", keeps one
        // capture from overwriting the last unless both fall in the same millisecond.
        fileName = System.currentTimeMillis() + ".jpg";

        // The cache directory is created if missing so the file below has a place to live.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        file = new File(cacheDir, fileName);

        imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 101);
    }

    /**
     * 转到相册
     */
    protected void pickPhoto() {

        // Prepares a new cache file, which the 100 result later fills with the picked bitmap
        // before uploading. The gallery itself returns the chosen picture's Uri in the result
        // data.
        final File cacheDir = this.getExternalCacheDir();
        fileName = System.currentTimeMillis() + ".jpg";

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        file = new File(cacheDir, fileName);

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 100);
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Asks the system crop action for a square crop with 1:1 aspect and 200 by 200 output,
        // with scaling allowed and face detection off. The cropped bitmap comes back in the result
        // data under request code 102.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        startActivityForResult(intent, 102);
    }

    /**
     * menuWindow stays null until a popup is first built, so it is checked before dismissing.
     */
    private void dismissPopupWindow() {
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. Both ll1 and head_image open the same camera/gallery picker for
        // the head picture.
        switch (v.getId()) {
            case R.id.ll1://头像上传
                initSelectPicPopupWindow();
                break;
            case R.id.fl_hotel_iv:
                // Opens the picture upload screen with the current form values. Its result reloads
                // the shop.
                startActivityForResult(getGotoUploadImageIntent(), FORFAMLIYIMAGES);
                break;
            case R.id.head_image://上传头像
                initSelectPicPopupWindow();
                break;
            case R.id.ll_hotel_name:
                Intent intent3 = new Intent(this, HotelNameSettingActivity.class);
                intent3.putExtra("hint", this.getString(R.string.hotel_nick_name_hint));
                // The name screen receives a hint, a length of 16 under the key "inputlenght", and
                // the current name as its default. It returns the new name as "NICKNAME".
                intent3.putExtra("inputlenght", 16);
                intent3.putExtra("default", hotel_name.getText() + "");
                startActivityForResult(intent3, HOTEL_NAME);
                break;
            case R.id.ll_zhifubao:
                Intent intent = new Intent(this, ZfbActivity.class);
                intent.putExtra("hint", this.getString(R.string.zhifubao_hint));
                // The account screen returns the new value as "ACCOUNT".
                startActivityForResult(intent, APLAY);
                break;
            case R.id.ll_pet_card://家中是否要宠物医院病历
                initPetCardSelectPicPopupWindow();
                break;
            case R.id.ll_address://地址名称
                Intent inten2 = new Intent(this, PersonAddressListActivity.class);
                inten2.putExtra("forAddress", "realNameActivity");
                // The chosen address comes back under 103, which then opens the map for
                // coordinates.
                startActivityForResult(inten2, 103);
                break;
            case R.id.save_setting:
                // Reads the form as shown on screen. The pet count and certificate are not
                // required. The other fields are checked below in order, and the first empty one
                // stops the save with a toast.
                String NICK_NAME = hotel_name.getText().toString();
                String ALLOW_ACCEPT_PET_NUMBER = "" + edit7.getText();
                String SERVICE_CONTENT = edit_service_content.getText().toString();
                String ACCEPT_PET_CONDITION = allow_pet_condition.getText().toString();
                String ALIPAY_ACCOUNT = zhifubao_edit.getText().toString();
                String PET_CERTIFICATE = "" + pet_card.getText();


                // Maps the displayed certificate text to a stored code: the R.string.need text
                // gives "1", the R.string.not_need text gives "2", and anything else, including an
                // empty label, gives "0".
                if (!MyTools.isStringEmpty(PET_CERTIFICATE) && PET_CERTIFICATE.equals(this.getString(R.string.need))) {
                    PET_CERTIFICATE = "1";//需要病历
                } else if (!MyTools.isStringEmpty(PET_CERTIFICATE) && PET_CERTIFICATE.equals(this.getString(R.string.not_need))) {
                    PET_CERTIFICATE = "2";//不需要
                } else {
                    PET_CERTIFICATE = "0";//未填写
                }


                String HOME_ADDRESS = tv_home_address.getText().toString();
                final List<HashMap<String, String>> chooseService = getChooseServiceList();
                MyTools.writeLog("chooseService____" + chooseService);
                // At least one service must be toggled on; this is checked before all other
                // fields.
                if (chooseService.size() == 0) {
                    MyTools.showToast(this, "您还未选择寄养服务项目");
                    return;
                }
                if (MyTools.isStringEmpty(NICK_NAME)) {
                    MyTools.showToast(this, this.getString(R.string.please_insert_foster_name));//"昵称不能为空"
                    return;
                }
                if (MyTools.isStringEmpty(SERVICE_CONTENT)) {
                    MyTools.showToast(this, this.getString(R.string.please_insert_service_content));//"服务内容不能为空"
                    return;
                }
                if (MyTools.isStringEmpty(ALIPAY_ACCOUNT)) {
                    MyTools.showToast(this, this.getString(R.string.please_insert_zfb_name));//"支付宝账号不能为空"
                    return;
                }
                if (MyTools.isStringEmpty(HOME_ADDRESS)) {
                    MyTools.showToast(this, this.getString(R.string.please_insert_home_address));//"家庭地址不能为空"
                    return;
                }
                if (MyTools.isStringEmpty(ACCEPT_PET_CONDITION)) {
                    MyTools.showToast(this, this.getString(R.string.please_insert_resute));//"宠物接收条件不能为空"
                    return;
                }
                final String pet_certificate_final = PET_CERTIFICATE;


                // Number of stored services to delete, plus a one-element counter. The array lets
                // each anonymous callback increment a shared count, since locals captured by inner
                // classes must be effectively final.
                final int systemServiceItemsSize = myServicelist.size();
                final int[] systemServiceItemsCount = new int[]{0};
                // With no stored services there is nothing to wait for, so adding starts at once
                // and the delete step counts as done.
                if (systemServiceItemsSize == 0) {//没有需要删除的服务项目，直接添加
                    addService(chooseService);
                    deletesucceed = true;
                }
                // Sends one delete per stored service, all in parallel. Only the response that
                // brings the counter up to the total starts addService; with three stored
                // services, the third success triggers it whatever order they arrive in. A failed
                // delete only shows a toast and leaves the counter short, so adding never starts.
                for (int i = 0; i < myServicelist.size(); i++) {
                    String url = httpField.deleteServiceItem
                            (UserData.getLogin_token(this), fosterMessageBean.getUSER_ID(), myServicelist.get(i).getSERVICE_ITEM_ID());
                    MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
                        @Override
                        public void jsonResponse(JSONArray response) {
                            try {
                                MyTools.writeLog("删除成功" + response.get(1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            systemServiceItemsCount[0]++;
                            if (systemServiceItemsCount[0] == systemServiceItemsSize) {//全部删除完成
                                addService(chooseService);
                                deletesucceed = true;
                                isok();
                            }
                        }

                        @Override
                        public void errorCodeError(int errorCode, String message) {
                            super.errorCodeError(errorCode, message);
                            MyTools.showToast(MyHotelSetingActivity.this, MyHotelSetingActivity.this.getString(R.string.save) + MyHotelSetingActivity.this.getString(R.string.failed));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            MyTools.showToast(MyHotelSetingActivity.this, MyHotelSetingActivity.this.getString(R.string.save) + MyHotelSetingActivity.this.getString(R.string.failed));
                        }
                    };
                    getJsonDataFromPostHttp(url, myResponse);
                }

                // The shop record is posted at the same time as the deletes, not after them. Its
                // success sets saveSucceed and calls isok, which finishes only once the service
                // steps are done too.
                RequestParams strurl = field.getsetPetFoster(familytId, famliyIconIds, touxiangIconIds, NICK_NAME, SERVICE_CONTENT, ALLOW_ACCEPT_PET_NUMBER, ACCEPT_PET_CONDITION, ALIPAY_ACCOUNT, pet_certificate_final, HOME_ADDRESS, longitude, latitude);
                MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
                    @Override
                    public void jsonResponse(JSONArray response) {
                        MyTools.writeLog("savesucceed");
                        saveSucceed = true;
                        isok();
                    }
                };
                getJsonDataFromPostHttp(strurl, myResponse);
                break;
        }
    }

    /**
     * 添加用户选择的服务项目
     */
    private void addService(final List<HashMap<String, String>> chooseService) {
        // Posts one add request per checked service with its id, price and name, using the same
        // counter pattern as the deletes. addsucceed is set only when every add has succeeded; two
        // checked items need two successes. Any failure shows a toast and the screen stays open.
        final int hotelSettingsSize = chooseService.size();
        final int[] hotelSettingsCount = new int[]{0};
        for (int i = 0; i < chooseService.size(); i++) {
            String addurl = httpField.addServiceItem(UserData.getLogin_token(MyHotelSetingActivity.this),
                    chooseService.get(i).get("id"),
                    chooseService.get(i).get("price"),
                    chooseService.get(i).get("name")
            );
            MyTools.writeLog("allurl+++++++++" + addurl);
            getJsonDataFromPostHttp(addurl, new MyHttpSucceedResponse(MyHotelSetingActivity.this) {
                @Override
                public void jsonResponse(JSONArray response) {
                    MyTools.writeLog("++++++succeed");
                    hotelSettingsCount[0]++;
                    if (hotelSettingsSize == hotelSettingsCount[0]) {
                        addsucceed = true;
                        isok();
                    }
                }

                @Override
                public void errorCodeError(int errorCode, String message) {
                    super.errorCodeError(errorCode, message);
                    MyTools.showToast(MyHotelSetingActivity.this, MyHotelSetingActivity.this.getString(R.string.save) + MyHotelSetingActivity.this.getString(R.string.failed));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    MyTools.showToast(MyHotelSetingActivity.this, MyHotelSetingActivity.this.getString(R.string.save) + MyHotelSetingActivity.this.getString(R.string.failed));
                }
            });

        }
    }

    /**
     * Completion flags for the three save steps checked by isok; they start false when the
     * activity is created.
     */
    boolean deletesucceed = false;
    boolean addsucceed = false;
    boolean saveSucceed = false;

    /**
     * Called by the callbacks of the three save steps; whichever finishes last closes the screen.
     */
    private void isok() {
        // The screen closes once the shop and all its services are saved.
        if (deletesucceed && addsucceed && saveSucceed) {
            finish();
        }
    }

    /**
     * 转换URI
     */
    private Uri getDrawableUri(int resId) {
        Resources r = this.getResources();
        Uri uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        r.getResourcePackageName(resId) + "/" +
                        r.getResourceTypeName(resId) + "/" +
                        r.getResourceEntryName(resId));
        return uri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens are ignored, so the fields keep their current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HOTEL_NAME://昵称设置界面
                    String nickName = data.getStringExtra("NICKNAME");
                    hotel_name.setText(nickName);
                    break;
                case APLAY://支付宝界面
                    String accountNumber = data.getStringExtra("ACCOUNT");
                    zhifubao_edit.setText(accountNumber);
                    break;
                case FORFAMLIYIMAGES://寄养家庭图片
                    // Reloads the shop and takes the new picture ids from the "pics" extra. When
                    // the reload arrives and the shop has pictures, getJyJTData rebuilds
                    // famliyIconIds from the server's list.
                    getHttpData();
                    famliyIconIds = data.getStringExtra("pics");

                    break;
                case 100: {
                    // Gallery result: the picture is decoded from the returned Uri, shown as the
                    // head picture, saved into the file prepared by pickPhoto and uploaded. The
                    // first element of the upload response becomes touxiangIconIds. setResult puts
                    // the shop id into the result this activity returns when it finishes.
                    Uri uri = data.getData();
                    Bitmap bitmap1 = MyImageTools.decodeUriAsBitmap(this, uri);
                    head_image.setImageBitmap(bitmap1);
                    Intent intent1 = new Intent();
                    intent1.putExtra("ID", familytId);
                    MyImageTools.bitmaptoString(bitmap1);
                    intent1.putExtra("bitmap1", bitmap1 + "");
                    setResult(RESULT_OK, intent1);
                    BitmapUtil.saveBitmapToFile(bitmap1, file);
                    super.postFile(file, 2097152, new MyHttpPostFileSucceedResponse(this) {

                        @Override
                        public void onSuccessJsonResponse(JSONArray response) {
                            touxiangIconIds = response.optString(0);//头像id
                        }
                    });
                }
                break;
                case 101: {
                    // Camera result: the photo is decoded from imageUri, where the camera wrote
                    // it, then shown, saved to file and uploaded as in the gallery case.
                    Bitmap bitmap = MyImageTools.decodeUriAsBitmap(this, imageUri);
                    head_image.setImageBitmap(bitmap);
                    Intent intent = new Intent();
                    intent.putExtra("ID", familytId);
                    setResult(RESULT_OK, intent);
                    BitmapUtil.saveBitmapToFile(bitmap, file);
                    super.postFile(file, 2097152, new MyHttpPostFileSucceedResponse(this) {

                        @Override
                        public void onSuccessJsonResponse(JSONArray response) {
                            touxiangIconIds = response.optString(0);//头像id
                        }
                    });
                }
                break;
                case 103://获取到选取的地址，从第二个界面回来
                    // The map screen is started before the address is shown; its coordinates come
                    // back later under 104.
                    Intent intent4 = new Intent(MyHotelSetingActivity.this, ChooseAddressMapActivity.class);
                    startActivityForResult(intent4, 104);
                    String contantArress = data.getStringExtra("address");
                    tv_home_address.setText(contantArress);
                    break;
                case 104:
                    // Missing extras default to -1, which concatenation turns into "-1.0"; a value
                    // such as 120.5 becomes "120.5".
                    longitude = data.getDoubleExtra("longitude", -1) + "";
                    latitude = data.getDoubleExtra("latitude", -1) + "";
                    break;
            }
        }
    }

    /**
     * 获取系统服务项目
     */
    public void getSystemServiceItems() {
        // An empty response returns before clearing, so rows already shown stay. Otherwise the
        // list and the row container are rebuilt with one row per item: its name, a toggle, and a
        // price field that the toggle shows or hides.
        String url = httpField.getSystemServiceItemsUrl();
        MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
                if (response.length() == 0) {
                    return;
                }
                systemServiceItems.clear();
                service_llt.removeAllViews();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        SystemPetInfo systemPetInfo = new SystemPetInfo();
                        systemPetInfo.setID(response.getJSONObject(i).getString("ID"));
                        systemPetInfo.setNAME(response.getJSONObject(i).getString("NAME"));
                        systemPetInfo.setPET_TYPE_ID(response.getJSONObject(i).getString("PET_TYPE_ID"));
                        systemPetInfo.setDESCRIPTION(response.getJSONObject(i).getString("DESCRIPTION"));

                        View view = getLayoutInflater().inflate(R.layout.item_foster_famliy_settings, null);
                        final TextView name = (TextView) view.findViewById(R.id.tv_name1);
                        final ToggleButton tbtn = (ToggleButton) view.findViewById(R.id.toggle1);
                        final EditText et = (EditText) view.findViewById(R.id.edti1);
                        tbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    et.setVisibility(View.VISIBLE);
                                } else {
                                    et.setVisibility(View.GONE);
                                }
                            }
                        });
                        et.setOnEditorActionListener(new OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                hideKeyBoard();
                                return false;
                            }
                        });
                        name.setText(systemPetInfo.getNAME());
                        // The row view is kept on the item so getChooseServiceList and
                        // getPetFosterServiceItems can find its toggle and price field later.
                        systemPetInfo.setView(view);
                        service_llt.addView(view);
                        systemServiceItems.add(systemPetInfo);
                    }
                    // Set only after every item has parsed. A JSONException leaves it false, so
                    // the owner's services are not loaded into the rows.
                    hasSystemService = true;
                    getPetFosterServiceItems();
                } catch (JSONException e) {
                    MyTools.writeLog("getSystemServiceItems_JSONException" + e);
                }
            }
        };
        getJsonDataFromGetHttp(url, myResponse);
    }


    /**
     * 获得用户选择的service_item
     */
    private List<HashMap<String, String>> getChooseServiceList() {
        // Collects each toggled row as a map with id, name and the price text as typed; an empty
        // price field gives an empty string. With three rows and only the second on, priced 30,
        // the list holds one map whose price is "30".
        List<HashMap<String, String>> data = new ArrayList<>();
        for (int i = 0; i < systemServiceItems.size(); i++) {
            ToggleButton tbtn = (ToggleButton) systemServiceItems.get(i).getView().findViewById(R.id.toggle1);
            if (tbtn.isChecked()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", systemServiceItems.get(i).getID());
                map.put("name", systemServiceItems.get(i).getNAME());
                map.put("price", ((EditText) systemServiceItems.get(i).getView().findViewById(R.id.edti1)).getText() + "");
                data.add(map);
            }
        }
        return data;
    }


    /**
     * 删除店铺服务项目
     */
    public void deleteServiceTypeItem(String USER_TOKEN, String OWNER_ID, String SERVICE_ITEM_ID) {
        // Sends a single delete as a GET request and ignores the response. The save flow does its
        // own deletes with POST requests and counting.
        String url = httpField.deleteServiceItem(USER_TOKEN, OWNER_ID, SERVICE_ITEM_ID);
        MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
            }
        };
        getJsonDataFromGetHttp(url, myResponse);
    }

    /**
     * The shop arrives through allJsonObjectData, which gets the whole JSON object; its "data"
     * member is parsed with Gson into fosterMessageBean, and jsonResponse is left empty.
     */
    private void getJyJTData() {
        MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                Gson gson = new Gson();
                try {
                    fosterMessageBean = gson.fromJson(response.getJSONObject("data") + "", PetFosterMessageBean.class);
                } catch (JSONException e) {
                    MyTools.writeLog("getJyJTData_JSONException" + e.toString());
                }
                // On a parse error fosterMessageBean keeps its previous value, null on the first
                // load, so the form is filled only when a bean exists.
                if (fosterMessageBean != null) {

                    longitude = fosterMessageBean.getLONGITUDE();
                    latitude = fosterMessageBean.getLATITUDE();

                    MyTools.writeLog("longitude" + longitude);
                    MyTools.writeLog("latitude" + latitude);


                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(fosterMessageBean.getHEAD_PORTRAIT().getSTORE_PATH(), head_image, options);
                    hotel_name.setText(fosterMessageBean.getNICK_NAME());
                    ed7.setText(fosterMessageBean.getALLOW_ACCEPT_PET_NUMBER());
                    edit_service_content.setText(fosterMessageBean.getSERVICE_CONTENT());
                    zhifubao_edit.setText(fosterMessageBean.getALIPAY_ACCOUNT());
                    // The stored address is shown only when both coordinates are present and
                    // neither is the string "0.000000". A shop without located coordinates keeps
                    // the field empty, so an address must be picked before saving.
                    if (!MyTools.isStringEmpty(longitude) && !MyTools.isStringEmpty(latitude) && !longitude.equals("0.000000") && !latitude.equals("0.000000")) {
                        tv_home_address.setText(fosterMessageBean.getHOME_ADDRESS());
                    }
                    // PET_CERTIFICATE must parse as an integer. 1 shows the need text, while 0 and
                    // 2 both show the not-need text, so a shop saved as "not need" ("2") loads
                    // back the same way.
                    if (Integer.valueOf(fosterMessageBean.getPET_CERTIFICATE()) == 1) {//需要病历
                        pet_card.setText(R.string.need);
                    } else {
                        pet_card.setText(R.string.not_need);
                    }


                    edit7.setText(fosterMessageBean.getALLOW_ACCEPT_PET_NUMBER());
                    allow_pet_condition.setText(fosterMessageBean.getACCEPT_PET_CONDITION());
                    //图片
                    List<PetFosterMessageBean.ATTACHMENTSEntity> pics = fosterMessageBean.getATTACHMENTS();

                    // With no pictures only the add-picture frame is shown. Otherwise each picture
                    // gets a full-size ImageView page that opens the upload screen when tapped.
                    if (pics.size() == 0) {
                        addnewPicflt.setVisibility(View.VISIBLE);
                    } else {
                        viewpager.setVisibility(View.VISIBLE);
                        viewpagerImages.clear();
                        // Reset before joining so a reload does not append to the old ids.
                        famliyIconIds = "";
                        for (int i = 0; i < pics.size(); i++) {
                            ImageView imageView = new ImageView(MyHotelSetingActivity.this);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(getGotoUploadImageIntent(), FORFAMLIYIMAGES);
                                }
                            });
                            imageLoader.displayImage(pics.get(i).getSTORE_PATH(), imageView, options);
                            // The ids are joined in order with commas, for example "12,34".
                            famliyIconIds = famliyIconIds + (i == 0 ? "" : ",") + pics.get(i).getID();
                            viewpagerImages.add(imageView);
                        }
                        // The pages are the prebuilt ImageViews. instantiateItem adds the view for
                        // its position and returns that view as the page key, so isViewFromObject
                        // is an identity check and destroyItem removes the key as a view.
                        PagerAdapter pagerAdapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return viewpagerImages.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object o) {
                                return view == o;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                ImageView imageView = viewpagerImages.get(position);
                                container.addView(imageView);
                                return imageView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }
                        };
                        viewpager.setAdapter(pagerAdapter);
                    }
                    hasinfo = true;
                    // Second half of the gate: whichever of this load and getSystemServiceItems
                    // finishes last actually loads the owner's services.
                    getPetFosterServiceItems();
                }
            }
        };
        getJsonDataFromPostHttp(field.getjyjtInfo(), myResponse);
    }

    /**
     * Packs the current, unsaved form values, coordinates, shop id and picture ids into extras for
     * UpLoadHotelImageActivity. It uses the same certificate code mapping as the save path.
     */
    private Intent getGotoUploadImageIntent() {
        String NICK_NAME = hotel_name.getText().toString();
        String ALLOW_ACCEPT_PET_NUMBER = "" + edit7.getText();
        String SERVICE_CONTENT = edit_service_content.getText().toString();
        String ACCEPT_PET_CONDITION = allow_pet_condition.getText().toString();
        String ALIPAY_ACCOUNT = zhifubao_edit.getText().toString();
        String PET_CERTIFICATE = "" + pet_card.getText();


        if (!MyTools.isStringEmpty(PET_CERTIFICATE) && PET_CERTIFICATE.equals(this.getString(R.string.need))) {
            PET_CERTIFICATE = "1";//需要病历
        } else if (!MyTools.isStringEmpty(PET_CERTIFICATE) && PET_CERTIFICATE.equals(this.getString(R.string.not_need))) {
            PET_CERTIFICATE = "2";//不需要
        } else {
            PET_CERTIFICATE = "0";//未填写
        }


        String HOME_ADDRESS = tv_home_address.getText().toString();
        String LONGITUDE = longitude;
        String LATITUDE = latitude;
        Intent intent = new Intent(this, UpLoadHotelImageActivity.class);
        intent.putExtra("NICK_NAME", NICK_NAME);
        intent.putExtra("ALLOW_ACCEPT_PET_NUMBER", ALLOW_ACCEPT_PET_NUMBER);
        intent.putExtra("SERVICE_CONTENT", SERVICE_CONTENT);
        intent.putExtra("ACCEPT_PET_CONDITION", ACCEPT_PET_CONDITION);
        intent.putExtra("ALIPAY_ACCOUNT", ALIPAY_ACCOUNT);
        intent.putExtra("PET_CERTIFICATE", PET_CERTIFICATE);
        intent.putExtra("HOME_ADDRESS", HOME_ADDRESS);
        intent.putExtra("LONGITUDE", LONGITUDE);
        intent.putExtra("LATITUDE", LATITUDE);
        intent.putExtra("familytId", familytId);
        intent.putExtra("famliyIconIds", famliyIconIds);
        intent.putExtra("touxiangIconIds", touxiangIconIds);
        return intent;
    }


    /**
     * 获得用户自己的服务项目
     */

    public void getPetFosterServiceItems() {
        // Sends no request until both hasinfo and hasSystemService are true; by then
        // fosterMessageBean is set and supplies USER_ID.
        MyTools.writeLog("hasinfo" + hasinfo + "hasSystemService" + hasSystemService);
        if (hasinfo && hasSystemService) {
            String url = httpField.getPetFosterServiceItemsUrl(UserData.getLogin_token(this), fosterMessageBean.getUSER_ID());
            MyHttpSucceedResponse myResponse = new MyHttpSucceedResponse(this) {
                @Override
                public void jsonResponse(JSONArray response) {
                    Gson gson = new Gson();
                    // The list is refilled, so a reload does not add the server's services again.
                    myServicelist.clear();
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            HotelSettingMyServiceBean hotelSettingMyServiceBean = gson.fromJson(response.getJSONObject(i) + "", HotelSettingMyServiceBean.class);
                            myServicelist.add(hotelSettingMyServiceBean);
                        } catch (JSONException e) {
                            MyTools.writeLog("getPetFosterServiceItems_JSONException" + e);
                        }
                    }
                    // Matches each catalogue row to the owner's item by service id. A match fills
                    // the price, shows the field, turns the toggle on and tags the row with the
                    // owned item; turning the toggle on also fires its listener, which shows the
                    // same field.
                    for (int j = 0; j < systemServiceItems.size(); j++) {
                        for (int m = 0; m < myServicelist.size(); m++) {
                            if (systemServiceItems.get(j).getID().equals(myServicelist.get(m).getSERVICE_ITEM_ID())) {
                                View view = systemServiceItems.get(j).getView();
                                EditText editText = (EditText) view.findViewById(R.id.edti1);
                                editText.setText(myServicelist.get(m).getPRICE());
                                editText.setVisibility(View.VISIBLE);
                                ((ToggleButton) view.findViewById(R.id.toggle1)).setChecked(true);
                                view.setTag(myServicelist.get(m));
                            }
                        }
                    }
                }
            };
            getJsonDataFromPostHttp(url, myResponse);
        }
    }


    /**
     * Popup with need, no-need and cancel buttons; a choice copies that button's own label into
     * pet_card. The save and upload paths compare the label with R.string.need and
     * R.string.not_need, so the labels must match those strings to give "1" or "2" instead of "0".
     */
    public void initPetCardSelectPicPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.card_pop_item, null);
        Button cancelBtn = (Button) v.findViewById(R.id.cancel);
        final Button noNeedBtn = (Button) v.findViewById(R.id.card_no_need);
        final Button needBtn = (Button) v.findViewById(R.id.card_need);
        menuWindow = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAtLocation((View) findViewById(R.id.mian), Gravity.CENTER, 0, 0);
        menuWindow.update();
        //不需要
        noNeedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pet_card.setText(noNeedBtn.getText().toString());
                dismissPopupWindow();
            }
        });
        //需要
        needBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pet_card.setText(needBtn.getText().toString());
                dismissPopupWindow();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }


}
