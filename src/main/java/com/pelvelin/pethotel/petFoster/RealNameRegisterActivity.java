/*
 * Drives the identity check for registering as a foster family: it gathers a real name, ID number,
 * ID expiry date, contact address and two ID card photos, then posts them as a new registration or
 * as an update to an existing one. onCreate starts two background loads: getUserInfo fills an
 * empty name and phone, and getData fills the form from an existing record and sets state. Photo
 * tiles come from the popup, then the camera or gallery, then onActivityResult, which uploads the
 * image and adds a tile through addPicView. On submit, onClick checks every field, takes the photo
 * ids from the tiles, picks the endpoint by state and hands the reply to uploadResponse, which
 * saves the returned id in preferences and closes the screen. The lists pictures and iconIds and
 * the field state are shared by all of these steps.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.PictureAdapter;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.UserMessageBean;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.petdoctor.DocUtil;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.tools.UpLoadFileUtil;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameRegisterActivity extends RootActivity implements View.OnClickListener {
    TextView real_name_address_tv, reall_name_tv, icard_number_tv, icard_end_time_tv, id_cord_toast_tv;
    private EditText real_name;//真实姓名
    private Button submit_regist;
    private DatePickerDialog csDatePickerDialog;
    EditText real_name_person_numbe;
    TextView real_name_contact_address, real_name_person_number_end_time, real_name_phone;
    private DialogTools dialogTools;
    PopupWindow menuWindow;
    /**
     * Request code for PersonAddressListActivity; onActivityResult reads the chosen address back
     * under this code, while the camera and gallery use 101 and 100.
     */
    public static final int GETADDRESS = 0;
    public static final int GETLATLNG = 123;
    /**
     * Values read from the views at submit time; phone and homeAddress are also set in onCreate,
     * but submit overwrites all six before they are used.
     */
    String name, idCard, address, homeAddress, endTime, phone;
    @ViewInject(R.id.recyclerview_picture)
    private RecyclerView pictureContainer;
    private int crop = 300;
    private UpLoadFileUtil.FileInfo info = new UpLoadFileUtil.FileInfo();
    private File tempFile, sdcardTempFile;
    private File file;
    private String fileName;
    private Uri imageUri;
    private String srcPath;
    private PictureAdapter mAdapter;
    /**
     * Tiles shown in the grid: uploaded or loaded photos first, with the add-photo placeholder
     * (type "drawable") kept as the last item.
     */
    private List<PicDeliveryBean> pictures = new ArrayList<>();
    /**
     * Photo ids sent to the server; onClick clears it and rebuilds it from the tokens stored in
     * the tiles, so only tiles still on screen count.
     */
    private List iconIds = new ArrayList<>();
    private boolean realNameClick = false;
    private List<PicDeliveryBean> upLoadPicture;
    private UserMessageBean userMessageBean = new UserMessageBean();
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    private MyDatePickerDialogTools tools;
    private LinearLayout ll_address, ll_data;
    /**
     * Record status from getData; 2 means an existing record, so submit sends an update. It stays
     * 0 until that response arrives or if it fails, and submit then sends a new registration.
     */
    private int state;

    /**
     * Order matters here: inintView must bind the views before they are filled, and
     * setupRecyclerView must create mAdapter before getData calls setData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_real_name_register);
        setTitleText(getString(R.string.real_name_register_title));
        ViewUtils.inject(this);
        address = getIntent().getStringExtra("address");
        String token = UserData.getLogin_token(this);
        // This request and getData both run asynchronously and both may set the name and phone
        // fields. This request only fills those fields while they are still empty.
        getUserInfo(token);
        inintView();
        tools = new MyDatePickerDialogTools(this);
        SharedPreferences sp = getSp(this);
        // This stored phone is only kept in the field; submit reads the phone view instead.
        phone = sp.getString("PHONE", "");
        real_name_contact_address.setText(address);
        // Without an address in the intent, the saved default address is shown, and getData may
        // overwrite it again.
        if (TextUtils.isEmpty(address)) {
            homeAddress = sp.getString("MORENADDRESS", "");
            real_name_contact_address.setText(homeAddress);
        }
        setupRecyclerView(pictureContainer);
        // The add-photo placeholder goes in before getData, so every photo inserted later at index
        // 0 lands ahead of it.
        pictures.add(new PicDeliveryBean(getResources().getDrawable(R.drawable.shangchuanzhaopian)));
        getData();
    }

    /**
     * Asks for the current foster-family record and, when STATE is 2, copies its name, ID number,
     * expiry date, ID card images, phone and home address into the form.
     */
    private void getData() {
        getJsonDataFromPostHttp(field.getFosterFamilyInfo(), new MyHttpSucceedResponse(RealNameRegisterActivity.this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    String state_str = response.getJSONObject("data").getString("STATE");
                    // Any STATE other than 2 leaves the form as it is; only the value of state is
                    // kept for submit.
                    state = Integer.valueOf(state_str);
                    MyTools.writeLog("state_str" + state_str);
                    MyTools.writeLog("state" + state);
                    if (state == 2) {
                        real_name.setText(response.getJSONObject("data").getString("REAL_NAME"));
                        real_name_person_numbe.setText(response.getJSONObject("data").getString("ID_CARD_NO"));
                        // Only the text before the first space is kept, so a value holding a date
                        // followed by a time shows just the date.
                        real_name_person_number_end_time.setText(response.getJSONObject("data").getString("EXPIRY_DATE").split(" ")[0]);
                        JSONArray idcard_img = response.getJSONObject("data").getJSONArray("ID_CARD_IMAGES");
                        for (int i = 0; i < idcard_img.length(); i++) {
                            // Each server image becomes a "url" tile whose token is its ID, which
                            // is what submit later collects into iconIds.
                            addPicView(new PicDeliveryBean(idcard_img.getJSONObject(i).getString("STORE_PATH"), "url", idcard_img.getJSONObject(i).getString("ID")));
                            iconIds.add(idcard_img.getJSONObject(i).getString("ID"));
                        }
                        real_name_phone.setText(response.getJSONObject("data").getString("PHONE_NUMBER"));
                        real_name_contact_address.setText(response.getJSONObject("data").getString("HOME_ADDRESS"));
                    }
                } catch (JSONException e) {
                    MyTools.writeLog("getData_getFosterFamilyInfo_JSONException" + e.toString());
                }
            }
        });
        // These lines run in getData itself, not in the callback, so the adapter gets the list
        // while it holds only the placeholder; tiles from the response are inserted into this same
        // list later by addPicView.
        mAdapter.setData(pictures);
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        mAdapter = new PictureAdapter(this);
        mAdapter.setCallback(new PictureAdapter.Callback() {

            @Override
            public void onItemClick(final PictureAdapter.PictureViewHolder holder) {
                // The placeholder tile opens the photo source popup, and a photo tile instead gets
                // a delete action.
                if (holder.picture.getType().equals("drawable")) {

                    // The count includes the placeholder, so two photos plus the placeholder gives
                    // a size of 3, and the third photo is refused.
                    if (pictures.size() > 2) {
                        MyTools.showToast(RealNameRegisterActivity.this, "最多只能添加两张");
                        dismissPopupWindow();
                    } else initSelectPicPopupWindow();
                } else {
                    // The listener is only attached here, so a photo tile is removed by a later
                    // tap on holder.node, not by this click itself.
                    holder.node.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePicture(holder.picture);
                        }
                    });
                }
            }

        });
        recyclerView.setAdapter(mAdapter);
        // Three columns, so two photos and the placeholder fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }

    /**
     * Removes the tile at its current index; a tile no longer in the list is ignored, and its id
     * drops out at the next submit because iconIds is rebuilt from the tiles.
     */
    private void deletePicture(PicDeliveryBean info) {
        int position = pictures.indexOf(info);
        if (position >= 0) {
            pictures.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Inserting at index 0 keeps the placeholder last and shows the newest photo first.
     */
    private void addPicView(PicDeliveryBean info) {
        pictures.add(0, info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the form views, the label TextViews that submit colours red or normal, and the click
     * targets for address, date and submit.
     */
    private void inintView() {
        real_name_address_tv = (TextView) findViewById(R.id.real_name_address_tv);
        real_name = (EditText) findViewById(R.id.real_name);
        real_name_person_numbe = (EditText) findViewById(R.id.real_name_person_number);
        real_name_contact_address = (TextView) findViewById(R.id.real_name_contact_address);
        real_name_contact_address.setOnClickListener(this);
        real_name_person_number_end_time = (TextView) findViewById(R.id.real_name_person_number_end_time);
        real_name_phone = (TextView) findViewById(R.id.real_name_phone);
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        reall_name_tv = (TextView) findViewById(R.id.real_name_tv);
        icard_number_tv = (TextView) findViewById(R.id.real_name_icar_number);
        icard_end_time_tv = (TextView) findViewById(R.id.real_name_icard_number_end_time);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        id_cord_toast_tv = (TextView) findViewById(R.id.id_cord_toast_tv);
        submit_regist = (Button) findViewById(R.id.submit_regist);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date; it is built only once, so a second call would reuse
        // it.
        if (csDatePickerDialog == null) {
            csDatePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style,
                    csDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        submit_regist.setOnClickListener(this);
        ll_data.setOnClickListener(this);

    }

    DatePickerDialog.OnDateSetListener csDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // monthOfYear counts from zero, so 1 is added, and nothing is zero-padded: year 2030,
            // month 0, day 5 gives "2030-1-5".
            real_name_person_number_end_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both this row and the address text open the address list under GETADDRESS;
            // onActivityResult writes the chosen address into the text.
            case R.id.ll_address:
                Intent ii = new Intent(this, PersonAddressListActivity.class);
                ii.putExtra("forAddress", "realNameActivity");
                startActivityForResult(ii, GETADDRESS);
                break;
            case R.id.ll_data:
                // inintView has already built the dialog, so this fallback only runs if that did
                // not happen.
                if (csDatePickerDialog == null) {
                    csDatePickerDialog = tools.getDatePickerDialog(0, 0, 0, csDateSetListener);
                }
                csDatePickerDialog.show();
                break;
            case R.id.real_name_contact_address:
                startActivityForResult(new Intent(this, PersonAddressListActivity.class).putExtra("forAddress", "realNameActivity"), GETADDRESS);
                break;
            case R.id.submit_regist:
                // hasError collects every failed check so that all invalid labels turn red before the
                // single early return.
                boolean hasError = false;
                name = real_name.getText().toString();
                idCard = real_name_person_numbe.getText().toString();
                homeAddress = real_name_contact_address.getText().toString();
                endTime = real_name_person_number_end_time.getText().toString();
                phone = real_name_phone.getText().toString();
                // The ids of the photos still shown (a deleted tile takes its id with it).
                iconIds.clear();
                for (PicDeliveryBean p : pictures) if (p.getUrlPicToken() != null) iconIds.add(p.getUrlPicToken());
                // The ID number must be non-empty and match MyTools.getPersonCodeRule(); otherwise
                // its label turns red.
                if (TextUtils.isEmpty(idCard) || !idCard.matches(MyTools.getPersonCodeRule())) {
                    icard_number_tv.setTextColor(getResources().getColor(R.color.red));
                    hasError = true;
                } else {
                    icard_number_tv.setTextColor(getResources().getColor(R.color.username));
                }
                if (TextUtils.isEmpty(real_name_person_number_end_time.getText().toString())) {
                    icard_end_time_tv.setTextColor(getResources().getColor(R.color.red));
                    hasError = true;
                } else {
                    icard_end_time_tv.setTextColor(getResources().getColor(R.color.username));
                }
                if (!(name.matches("^[a-zA-Z]{1,20}$|^[\u4e00-\u9fa5]{1,20}$")) || TextUtils.isEmpty(name)) {
                    reall_name_tv.setTextColor(getResources().getColor(R.color.red));
                    hasError = true;
                } else {
                    reall_name_tv.setTextColor(getResources().getColor(R.color.username));
                }
                if (TextUtils.isEmpty(real_name_contact_address.getText().toString())) {
                    real_name_address_tv.setTextColor(getResources().getColor(R.color.red));
                    hasError = true;
                } else {
                    real_name_address_tv.setTextColor(getResources().getColor(R.color.username));
                }
                // Two ids are needed; more than two pass this check, but only the first two are
                // sent below.
                if (iconIds.size() == 0) {
                    id_cord_toast_tv.setTextColor(getResources().getColor(R.color.red));
                    MyTools.showToast(this, "你还未上传身份证照片");
                    hasError = true;
                } else if (iconIds.size() == 1) {
                    id_cord_toast_tv.setTextColor(getResources().getColor(R.color.red));
                    MyTools.showToast(this, getString(R.string.upload_sfz));
                    hasError = true;
                } else {
                    id_cord_toast_tv.setTextColor(getResources().getColor(R.color.username));
                }
                if (hasError) {
                    MyTools.showToast(this, getString(R.string.please_insert_true_content));
                    return;
                }
                String url = "";
                // The choice depends on the state returned by getData: 2 sends an update, anything
                // else sends a new registration. The first two photo ids are joined with a comma,
                // for example "a1,b2".
                if (state == 2) {
                    url = field.updataRegisterToFosterFamliy(name, idCard, "", endTime, homeAddress, iconIds.get(0) + "," + iconIds.get(1));
                } else {
                    url = field.registerToFosterFamliy(name, idCard, "", endTime, homeAddress, iconIds.get(0) + "," + iconIds.get(1));
                }
                // uploadResponse handles the reply: it finishes the screen on success and calls
                // noNetWork on any failure.
                getJsonDataFromPostHttp(url, new uploadResponse(RealNameRegisterActivity.this));
                break;
        }
    }

    /**
     * Shows a popup, centred over the view with id parent, offering camera, gallery or cancel;
     * each button also closes the popup.
     */
    public void initSelectPicPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
        Button cancelBtn = (Button) v.findViewById(R.id.cancel);
        Button photoBtn = (Button) v.findViewById(R.id.photo);
        Button picBtn = (Button) v.findViewById(R.id.pick);

        //重新设置布局
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        int h = WindowManager.LayoutParams.WRAP_CONTENT;

        //创建
        menuWindow = new PopupWindow(v, w, h);
        //设置背景
        menuWindow.setBackgroundDrawable(new BitmapDrawable());

        menuWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
        menuWindow.update();

        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toTakePhoto replaces this file with one in the app's external cache directory,
                // and that is the file uploaded later.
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
     * 获取Photo文件名
     */
    protected String getPhotoFileName() {
        // Builds "IMG_" followed by the year, month, day and a six-digit time, then ".jpg"; a new
        // name is made on each call, from the current clock.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy_MM_dd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    //拍照
    protected void toTakePhoto() {
        // The camera writes the full image to the file passed in EXTRA_OUTPUT; file and imageUri
        // are kept so that request code 101 in onActivityResult can upload and show it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file1 = getExternalCacheDir();
        fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        // The cache directory is created if it is missing, so the camera has a folder to write
        // into.
        if (!file1.exists()) {
            file1.mkdirs();
        }
        file = new File(file1, fileName);
        Log.e("IMAGE!", "" + fileName);
        imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 101);
    }

    protected void pickPhoto() {
        // Opens a gallery picker under request code 100; the chosen image's uri comes back in
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 100);
    }


    //关闭弹出窗口
    private void dismissPopupWindow() {
        // Can be called safely when no popup was ever created or when it is already closed.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    }


    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择地址返回
                case GETADDRESS:
                    String contantArress = data.getStringExtra("address");
                    real_name_contact_address.setText(contantArress);
                    break;
                // 如果是直接从相册获取
                case 100:
                    try {
                        // The picked uri is turned into a File and uploaded; a tile is added only
                        // after the server returns an id.
                        postFile(MyTools.uri2file(data.getData(), this), 1024 * 1024 * 2, new MyHttpPostFileSucceedResponse(this) {
                            @Override
                            public void onSuccessJsonResponse(JSONArray response) {
                                // The first element of the reply is the stored photo's id; it
                                // becomes the tile's token, which submit later sends.
                                String id = response.optString(0);
                                iconIds.add(id);
                                String uri = data.getData() + "";
                                addPicView(new PicDeliveryBean(uri, "uri", id));
                            }
                        });
                    } catch (Exception e) {
                        // Hides the progress dialog and logs the error, so a failed conversion or
                        // upload call does not leave the screen blocked.
                        MyProgressDialog.hideProgressDialog();
                        MyTools.writeLog("从相册选取" + e);
                    }
                    break;
                // 如果是调用相机拍照时
                case 101:
                    // Uploads the file set by toTakePhoto; the tile shows it through imageUri.
                    postFile(file, 1024 * 1024 * 2, new MyHttpPostFileSucceedResponse(this) {
                        @Override
                        public void onSuccessJsonResponse(JSONArray response) {
                            String id = response.optString(0);
                            iconIds.add(id);
                            addPicView(new PicDeliveryBean(imageUri.toString(), "uri", id));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @param token
     */
    public void getUserInfo(String token) {

        // Loads the account's profile with a GET through xUtils; it runs at the same time as
        // getData.
        HttpField httpField = new HttpField(this);
        String url = httpField.getUserInfoUrl(token);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                BeanArrayWrapper<UserMessageBean> userMessageBeanMessage = gson.fromJson(responseInfo.result, new TypeToken<BeanArrayWrapper<UserMessageBean>>() {
                }.getType());
                // Only a reply with errorCode 0 is used; both empty checks are made once, before
                // the loop, so with several entries the last one's phone and name win.
                if (userMessageBeanMessage.errorCode == 0) {
                    boolean phoneEmpty = TextUtils.isEmpty(real_name_phone.getText());
                    boolean nameEmpty = TextUtils.isEmpty(real_name.getText());
                    for (int i = 0; i < userMessageBeanMessage.data.size(); i++) {
                        if (phoneEmpty) real_name_phone.setText(userMessageBeanMessage.data.get(i).getPHONE());
                        if (nameEmpty) real_name.setText(userMessageBeanMessage.data.get(i).getNAME());
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * Handles the reply to the register or update request that onClick sends.
     */
    class uploadResponse extends MyHttpSucceedResponse {

        public uploadResponse(Context context) {
            super(context);
        }

        @Override
        public void jsonResponse(JSONArray response) {
            try {
                // The first array element is the foster-family id, saved under "familytId" for
                // other screens.
                String familytId = response.getString(0);
                MyTools.showToast(RealNameRegisterActivity.this, "" + RealNameRegisterActivity.this.getString(R.string.doc_apply_success_tip, DocUtil.getFullDate()));
                SharedPreferences sharedPreferences = getSp(RealNameRegisterActivity.this);
                sharedPreferences.edit().putString("familytId", familytId).commit();
                realNameClick = true;
                // realNameClick is saved as true in preferences; the in-memory field is set too,
                // but it is not read again before the activity finishes.
                sharedPreferences.edit().putBoolean("realNameClick", realNameClick).commit();
                // RESULT_OK tells the caller that registration succeeded before this screen
                // closes.
                RealNameRegisterActivity.this.setResult(RESULT_OK);
                RealNameRegisterActivity.this.finish();
            } catch (JSONException e) {
                RealNameRegisterActivity.this.noNetWork();
            }
        }

        @Override
        public void errorCodeError(int errorCode, String message) {
            super.errorCodeError(errorCode, message);
            RealNameRegisterActivity.this.noNetWork();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            RealNameRegisterActivity.this.noNetWork();
        }
    }
}
