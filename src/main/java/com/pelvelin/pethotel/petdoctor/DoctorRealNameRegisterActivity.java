/*
 * Runs the screen where a user enters or edits the real-name and qualification details of a
 * pet-doctor registration and submits them. onCreate binds the views, sets up two picture grids
 * (ID card and qualification certificate, each starting with an add tile) and asks the server for
 * an existing record through getData. A STATE of 2 fills the form, and later makes the submit call
 * changePetDoctor instead of registerPetDoctor. Single fields are edited in other activities
 * started for result, and onActivityResult writes their answers back into the views. It also
 * uploads chosen or captured photos and adds tiles carrying the server ids they return.
 * submitRegist validates the views and picture lists, getMesage copies them into mParam, and
 * mEngine sends it.
 */
package com.pelvelin.pethotel.petdoctor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.squareup.okhttp.Request;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.PictureAdapter;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.RealnameXYActivity;
import com.pelvelin.pethotel.personcenter.settings.MyUpdataUserIdentyActivity;
import com.pelvelin.pethotel.personcenter.settings.MyUpdataUserNameActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.petdoctor.bean.DoctorCategory;
import com.pelvelin.pethotel.petdoctor.okhttp.OkHttpClientManager;
import com.pelvelin.pethotel.petdoctor.param.RegisterPetDoctor;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:宠物医生注册页 认证页面
 */

public class DoctorRealNameRegisterActivity extends RootActivity implements View.OnClickListener {
    /**
     * Engine taken from HttpEngine.getEngine() in onCreate; submitRegist uses it to send mParam.
     */
    protected HttpEngine mEngine;
    private static final int REQUEST_CAMERA = 2;//相机
    private static final int REQUEST_GALLERY = 1;//相册

    private final int GETHEAD_FROM_CAMERA = 30;
    private final int GETHEAD_REQUEST_CODE = 100;
    private final int GETPIC_CUT_REQUEST_CODE = 20;

    private static final int GALLERY = 3;
    private static final int CAPTURE = 4;

    private String head;

    private String fileName;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private Context mContext;
    private File file;
    private DialogTools dialogTools;
    private MyDatePickerDialogTools tools;
    private DatePickerDialog datePickerDialog;
    /**
     * File uri the camera writes to, set by toTakePhoto; the camera result shows this uri in the
     * new tile.
     */
    private Uri imageUri;
    Uri uri;
    private Dialog chooseHeadPicDialog;

    public static final int GETADDRESS = 34230;
    /**
     * Record state parsed from getData's reply. It stays 0 until that reply arrives, and stays 0
     * if the reply never comes or cannot be read. submitRegist calls changePetDoctor only when it
     * is 2.
     */
    private int state;

    /**
     * Picks the grid the next uploaded photo joins: true for the ID-card grid, false for the
     * qualification grid. Each grid's add tile sets it when the chooser opens, and the upload
     * callbacks read it only when the server answers.
     */
    private boolean is_id_card = true;
    private int isIdCard1 = 10086, isIdCard2 = 10087, isProCard = 10088;

    private RecyclerView recyclerview_picture_idcard, recyclerview_picture_doctor_id;
    private PictureAdapter mAdapter_idcard, mAdapter_doctor_id;
    private String loginToken;
    /**
     * Request body built in two places. GOOD_AT_CATEGORY is set when categories come back, and
     * every other field is set by getMesage just before sending. Created at the end of onCreate,
     * so it exists before any result can arrive.
     */
    private RegisterPetDoctor mParam;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on these together with
     * GETADDRESS, 100, 101 and 1536, so each must stay distinct from all the others.
     */
    private final int WORKATADDESS = 0;//获取工作所在地址
    private final int DOCTORZC = 1;//获取医生职称
    private final int REANMAME = 3;//获取姓名
    private final int IDNUM = 4;

    private final int PHONENUM = 5;//获取手机号
    /**
     * Tiles shown by the two grids, newest first. onCreate puts an add tile in each list;
     * addPicView inserts at index 0, so the add tile stays last.
     */
    private List<PicDeliveryBean> pictures_idcard = new ArrayList<>();
    private List<PicDeliveryBean> pictures_doctor_id = new ArrayList<>();

    /**
     * Server IDs of uploaded or loaded images. submitRegist refills them from the tiles still
     * shown, then counts them; getMesage sends them.
     */
    private List iconIds_doctor_id = new ArrayList();
    private List iconIds_idcard = new ArrayList();
    // 选择相片的类型
    private ActionSheet.Builder idBuilder;
    /**
     * Categories chosen in DoctorProfileActivity. Null until the first result, and passed back to
     * that activity on the next selection.
     */
    ArrayList<DoctorCategory> categories;
    int i = 0;
    /**
     * Bind view
     */
    @Bind(R.id.ShowDocRealName)           //真实姓名
            TextView ShowDocRealName;
    @Bind(R.id.real_name_tv)
    TextView real_name_tv;          //真实姓名在左边部分的标题
    @Bind(R.id.real_name_person_number)   //真实号码
            TextView real_name_person_number;
    @Bind(R.id.rl_id_num)
    RelativeLayout rl_id_num;
    @Bind(R.id.real_name_icar_number)
            TextView real_name_icar_number;
    @Bind(R.id.IdCardQiSHITxtv)     //身份证期识
            TextView IdCardQiSHITxtv;
    @Bind(R.id.IdCardJIEZHITxtv)     //身份证截止
            TextView IdCardJIEZHITxtv;
    @Bind(R.id.real_name_icard_number_end_time)   //证件到期时间
            TextView real_name_icard_number_end_time;
    @Bind(R.id.IdCard_txtv)     //身份证图片上传的标题
            TextView IdCard_txtv;
    @Bind(R.id.DocZIGEZheng)     //医生资格证
            TextView DocZIGEZheng;
    @Bind(R.id.et_profession_input)   //  职称
            TextView et_profession_input;
    @Bind(R.id.tv_zhicheng_tit)   //  职称标题
            TextView tv_zhicheng_tit;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.et_work_input)   // 就职即位
            TextView et_work_input;
    @Bind(R.id.tv_address)   //联系地址
            TextView tvAddress;
    @Bind(R.id.LianXiDiZhi_txtv1)   //联系地址
            TextView LianXiDiZhi_txtv1;
    @Bind(R.id.tv_phone)   //手机号码
            TextView tvPhone;
    @Bind(R.id.tv_receive_agree)
            TextView tv_receive_agree;

    @Bind(R.id.btn_receive)   //接受前台消息
            CheckBox btnReceive;
    @Bind(R.id.btn_receive_agree)
            CheckBox btn_receive_agree;
    @Bind(R.id.register_xieyi_tv)
    TextView register_xieyi_tv;
    @Bind(R.id.submit_regist_2)
    Button submitRegist;             //提交注册按钮
    @Bind(R.id.AcceptMsgll)
    LinearLayout AcceptMsgll;   //可接收消息部局文件
    @Bind(R.id.select_class)
    RelativeLayout selectClass;   //从麻醉科学门诊到妇产科出来的rl
    @Bind(R.id.shanChangKeShi_txtv2)
    TextView shanChangKeShi_txtv2;   //从麻醉科学门诊到妇产科出来的文字

    @Bind(R.id.jzdw_rl)
    RelativeLayout jzdw_rl;         //就职单位
    @Bind(R.id.JiuZhiDanWei_txtv1)
    TextView JiuZhiDanWei_txtv1;
    @Bind(R.id.sjhm_rl)
    RelativeLayout sjhm_rl;
    @Bind(R.id.lxdz_rl)
    RelativeLayout lxdz_rl;         //联系地址
    @Bind(R.id.doctor_zc_rl)
    RelativeLayout doctor_zc_rl;

    @Bind(R.id.rl_real_name)
    RelativeLayout rl_real_name;

    @Bind(R.id.rel_data)
    RelativeLayout rel_data;
    private DatePickerDialog csDatePickerDialog;
    DatePickerDialog.OnDateSetListener csDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            IdCardQiSHITxtv.setText(year + "." + (monthOfYear + 1) + "." + dayOfMonth + "-");
        }
    };

    MyHttpPostFileSucceedResponse headResponse = new MyHttpPostFileSucceedResponse(this) {
        @Override
        public void onSuccessJsonResponse(JSONArray response) {


            try {
                head = response.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //set listener
    protected void setListener() {
        // Every listener is this activity, and onClick tells the sources apart by view id. This
        // must run after ButterKnife.bind, because the bound fields are null before it.
        getLeftTitleButton().setOnClickListener(this);
        submitRegist.setOnClickListener(this);
        btnReceive.setOnClickListener(this);
        selectClass.setOnClickListener(this);
        jzdw_rl.setOnClickListener(this);
        doctor_zc_rl.setOnClickListener(this);
        rl_real_name.setOnClickListener(this);
        rl_id_num.setOnClickListener(this);
        AcceptMsgll.setOnClickListener(this);
        rel_data.setOnClickListener(this);
        lxdz_rl.setOnClickListener(this);
        sjhm_rl.setOnClickListener(this);
        btn_receive_agree.setOnClickListener(this);
        register_xieyi_tv.setOnClickListener(this);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

    }

    PopupWindow menuWindow;

    /**
     * 设置身份证图片列表
     */
    private void setupRecyclerView_id(RecyclerView recyclerView) {
        // What a tap does depends on the tile's type. The add tile ("drawable") opens the photo
        // chooser, an uploaded photo ("uri") opens ImageShowerActivity with its data, and any
        // other type, such as the "url" tiles loaded from the server, gets a delete handler.
        mAdapter_idcard = new PictureAdapter(this);
        mAdapter_idcard.setCallback(new PictureAdapter.Callback() {
            @Override
            public void onItemClick(final PictureAdapter.PictureViewHolder holder) {
                if (holder.picture.getType().equals("drawable")) {
                    // The count includes the add tile. With the add tile and two photos (size 3) a
                    // further photo is refused, while at size 2 one more may be added.
                    if (pictures_idcard.size() > 2) {
                        MyTools.showToast(DoctorRealNameRegisterActivity.this, "最多只能添加两张");
                    } else {
                        initSelectPicPopupWindow();
                        // showAtLocation returns at once, so this flag is set before the user can
                        // choose a photo; the later upload therefore lands in the ID-card list.
                        is_id_card = true;
                    }
                } else if (holder.picture.getType().equals("uri")) {
                    Intent it = new Intent(DoctorRealNameRegisterActivity.this, ImageShowerActivity.class);
                    it.putExtra("url", holder.picture.getData());
                    startActivity(it);
                } else {
                    // The first tap only attaches a listener to holder.node. The picture is
                    // removed when that node is tapped afterwards.
                    holder.node.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePicture_idcard(holder.picture);
                        }
                    });

                }
            }
        });
        // Three columns, filled row by row from the top.
        recyclerView.setAdapter(mAdapter_idcard);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
    }

    // 获取信息
    private void getData() {
        // The request is asynchronous. Its reply fills the form later, so the adapter calls at the
        // end of this method run before any server data reaches the lists.
        getJsonDataFromPostHttp(field.getFosterDoctorInfo(), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    // STATE arrives as text and is parsed. Only 2 fills the form from the stored
                    // record; any other value leaves the form empty and later leads to a new
                    // registration.
                    String state_str = response.getJSONObject("data").getString("STATE");
                    state = Integer.valueOf(state_str);
                    MyTools.writeLog("state_str" + state_str);
                    MyTools.writeLog("state" + state);
                    if (state == 2) {
                        ShowDocRealName.setText(response.getJSONObject("data").getString("REAL_NAME"));
                        real_name_person_number.setText(response.getJSONObject("data").getString("ID_CARD_NO"));

                        // Only the text before the first space of EXPIRY_DATE is shown.
                        IdCardQiSHITxtv.setText(response.getJSONObject("data").getString("EXPIRY_DATE").split(" ")[0]);

                        JSONArray idcard_img = response.getJSONObject("data").getJSONArray("ID_CARD_IMAGES");
                        // Each stored ID-card image becomes a "url" tile whose token is the image
                        // ID. The ID is also added to iconIds_idcard, though submitRegist rebuilds
                        // that list from the tiles anyway.
                        for (int index = 0; index < idcard_img.length(); index++) {
                            addPicView_idcard(new PicDeliveryBean(idcard_img.getJSONObject(index).getString("STORE_PATH"), "url", idcard_img.getJSONObject(index).getString("ID")));
                            iconIds_idcard.add(idcard_img.getJSONObject(index).getString("ID"));

                        }
                        // The record carries a single qualification image, so exactly one "url"
                        // tile is added to that grid.
                        addPicView_doctor_id(new PicDeliveryBean(response.getJSONObject("data").getString("QUALIFICATION_IMAGE"), "url", response.getJSONObject("data").getString("QUALIFICATION_IMAGE_ID")));
                        iconIds_doctor_id.add(response.getJSONObject("data").getString("QUALIFICATION_IMAGE_ID"));

                        et_profession_input.setText(response.getJSONObject("data").getString("POSITIONAL_TITLE"));
                        et_work_input.setText(response.getJSONObject("data").getString("INAUGURATION_UNIT"));
                        tvAddress.setText(response.getJSONObject("data").getString("HOME_ADDRESS"));
                        String is_receive = response.getJSONObject("data").getString("IS_RECEIVE_CONSULT_MSG");
                        // 0 leaves the consult-message box unchecked; any other number checks it.
                        if (Integer.parseInt(is_receive) == 0)
                            btnReceive.setChecked(false);
                        else
                            btnReceive.setChecked(true);


                    }
                } catch (JSONException e) {
                    // A missing key stops the filling at that point, and views already set keep
                    // their new values.
                    MyTools.writeLog("getData_getFosterFamilyInfo_JSONException" + e.toString());
                }

            }
        });
        // Each adapter gets its list right after the request starts, so both add tiles show before
        // any reply.
        mAdapter_idcard.setData(pictures_idcard);
        mAdapter_idcard.notifyDataSetChanged();
        mAdapter_doctor_id.setData(pictures_doctor_id);
        mAdapter_doctor_id.notifyDataSetChanged();
    }

    private void setupRecyclerView_doctor(RecyclerView recyclerView) {
        mAdapter_doctor_id = new PictureAdapter(this);
        mAdapter_doctor_id.setCallback(new PictureAdapter.Callback() {
            @Override
            public void onItemClick(final PictureAdapter.PictureViewHolder holder) {
                if (holder.picture.getType().equals("drawable")) {
                    // The add tile is counted, so size 2 means one certificate is already there
                    // and a second is refused.
                    if (pictures_doctor_id.size() > 1) {
                        MyTools.showToast(DoctorRealNameRegisterActivity.this, "最多只能添加1张");
                    } else {
                        initSelectPicPopupWindow();
                        // Routes the next upload to the qualification list.
                        is_id_card = false;
                    }


                } else if (holder.picture.getType().equals("uri")) {
                    Intent it = new Intent(DoctorRealNameRegisterActivity.this, ImageShowerActivity.class);
                    it.putExtra("url", holder.picture.getData());
                    startActivity(it);
                } else {
                    holder.node.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePicture_doctor_id(holder.picture);
                        }
                    });

                }
            }
        });
        recyclerView.setAdapter(mAdapter_doctor_id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 在列表开头添加图片item
     */
    private void addPicView_doctor_id(PicDeliveryBean info) {
        // Inserting at index 0 shows the newest photo first and keeps the add tile last; the whole
        // grid is redrawn.
        pictures_doctor_id.add(0, info);
        mAdapter_doctor_id.notifyDataSetChanged();
    }

    private void addPicView_idcard(PicDeliveryBean info) {
        pictures_idcard.add(0, info);
        mAdapter_idcard.notifyDataSetChanged();
    }

    /**
     * 删除指定的图片item
     */
    private void deletePicture_doctor_id(PicDeliveryBean info) {
        // The tile is looked up by equality. A tile no longer in the list is ignored, so a second
        // delete of the same tile changes nothing.
        int position = pictures_doctor_id.indexOf(info);
        if (position >= 0) {
            pictures_doctor_id.remove(position);
            mAdapter_doctor_id.notifyItemRemoved(position);
        }
    }

    private void deletePicture_idcard(PicDeliveryBean info) {
        int position = pictures_idcard.indexOf(info);
        if (position >= 0) {
            pictures_idcard.remove(position);
            mAdapter_idcard.notifyItemRemoved(position);
        }
    }

    @Override
    public void onClick(View v) {
        Intent nameIntent;
        // Each editable row opens its own editor with its own request code, and onActivityResult
        // writes the answer back into the view.
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.rl_real_name://真实姓名
                nameIntent = new Intent(DoctorRealNameRegisterActivity.this, MyUpdataUserNameActivity.class);
                // The current text goes along as the default value, with a hint and an input
                // length of 20.
                nameIntent.putExtra("default", ShowDocRealName.getText().toString() + "");
                nameIntent.putExtra("hint", getString(R.string.hint_true_name));
                nameIntent.putExtra("inputlenght", 20);
                startActivityForResult(nameIntent, REANMAME);
                break;
            case R.id.rl_id_num://证件号
                nameIntent = new Intent(DoctorRealNameRegisterActivity.this, MyUpdataUserIdentyActivity.class);
                nameIntent.putExtra("default", real_name_person_number.getText().toString() + "");
                nameIntent.putExtra("hint", getString(R.string.hint_person_number));
                nameIntent.putExtra("inputlenght", 20);
                startActivityForResult(nameIntent, IDNUM);
                break;

            case R.id.rel_data://证件到期日时间选择
                // The dialog is built once and reused on later taps. It starts at the year, month
                // index and day given below; month indices count from 0.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // Written as year.month.day with the month made 1-based, so index 0
                            // shows as 1. submitRegist and getMesage both read this view.
                            IdCardQiSHITxtv.setText(year + "." + (monthOfYear + 1) + "." + dayOfMonth);

                        }
                    }, 2015, 1, 1);
                }
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
            case R.id.doctor_zc_rl://判断医生职称
                nameIntent = new Intent(DoctorRealNameRegisterActivity.this, DoctorZcActivity.class);
                nameIntent.putExtra("default", et_profession_input.getText().toString() + "");
                nameIntent.putExtra("hint", "请输入职称");
                nameIntent.putExtra("inputlenght", 20);
                startActivityForResult(nameIntent, DOCTORZC);
                break;
            case R.id.select_class://临床科室
                nameIntent = new Intent(DoctorRealNameRegisterActivity.this, DoctorProfileActivity.class);
                // Passes the last chosen categories (null before the first choice). The answer
                // comes back under request code 1536.
                nameIntent.putParcelableArrayListExtra("RESULT_CATEGORY_DATA", categories);
                startActivityForResult(nameIntent, 1536);
                break;
            case R.id.jzdw_rl://判断医生就职单位
                nameIntent = new Intent(DoctorRealNameRegisterActivity.this, workAtActivityActivity.class);
                nameIntent.putExtra("default", et_work_input.getText().toString() + "");
                nameIntent.putExtra("hint", "请输入就职单位");
                nameIntent.putExtra("inputlenght", 20);
                startActivityForResult(nameIntent, WORKATADDESS);
                break;
            case R.id.lxdz_rl:
                Intent intent = new Intent(DoctorRealNameRegisterActivity.this, PersonAddressListActivity.class);
                intent.putExtra("forAddress", "realNameActivity");
                // The address list is told which screen asked, and it answers under GETADDRESS.
                startActivityForResult(intent, GETADDRESS);
                break;
            case R.id.AcceptMsgll: // (a tap on the box itself has toggled it already)
                if (btnReceive.isChecked()) {
                    btnReceive.setChecked(false);
                } else {
                    btnReceive.setChecked(true);
                }
                break;
            case R.id.btn_receive_agree:
                // The box has already toggled when this click arrives, so the label follows its
                // new state.
                if (btn_receive_agree.isChecked()) {
                    tv_receive_agree.setText("我已阅读并同意");
                } else {
                    tv_receive_agree.setText("请认真阅读并同意");
                }
                break;
            case R.id.register_xieyi_tv:
                Intent it = new Intent(DoctorRealNameRegisterActivity.this, RealnameXYActivity.class);
                startActivity(it);
                break;
            case R.id.submit_regist_2:
                submitRegist();
                break;
            default:
                break;

        }
    }

    /**
     * Shows a full-width popup centred over the view with id parent, offering camera, gallery or
     * cancel; each button also closes it.
     */
    public void initSelectPicPopupWindow() {
        View v = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
        Button cancelBtn = (Button) v.findViewById(R.id.cancel);
        final Button photoBtn = (Button) v.findViewById(R.id.photo);
        Button picBtn = (Button) v.findViewById(R.id.pick);
        menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //监听选择哪张图片而不点击其他地方隐藏popWindow
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加到parent布局中，位置居中
        menuWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
        menuWindow.update();
        //监听分别响应相机还是相册还是隐藏该布局
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toTakePhoto assigns file again with its own cache path, and that path is the one
                // the camera writes to and the upload reads.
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

    //调用相册
    protected void pickPhoto() {
        // Asks any app that can return an image; the answer arrives under GETHEAD_REQUEST_CODE
        // (100).
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GETHEAD_REQUEST_CODE);
    }

    private void dismissPopupWindow() {
        // Does nothing when no popup was ever made or it is already closed.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    }

    //相机拍摄
    protected void toTakePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //得到外部存储设备的缓存目录(这个缓存目录包含一个安卓的应用包名的目录在下面)
        File cacheDir = getExternalCacheDir();

        // Named by the current time in milliseconds, so each capture gets a new file name.
        fileName = System.currentTimeMillis() + ".jpg";

        // Creates the cache directory if it is absent, so the camera has somewhere to write.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        file = new File(cacheDir, fileName);

        Log.e("IMAGE!", fileName + "");

        imageUri = Uri.fromFile(file);
        // With EXTRA_OUTPUT the camera saves the full image to this file instead of returning it
        // in the intent. That is why the camera result uploads file and never reads the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // 101 is the request code that onActivityResult matches for the camera.
        startActivityForResult(intent, 101);
    }

    protected String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy_MM_dd_HHmmss");
        // Yields IMG_ followed by year_month_day_ and hours, minutes and seconds run together,
        // then .jpg; the quotes keep IMG literal.
        return dateFormat.format(date) + ".jpg";
    }

    private void submitRegist() {
        // Every check runs even after one fails, so all wrong fields turn red together, and a
        // passing field is set back to the normal colour.
        boolean hasError = false;
        String name = ShowDocRealName.getText().toString();
        String idCard = real_name_person_number.getText().toString();
        String endTime = IdCardQiSHITxtv.getText().toString();
        String zhicheng = et_profession_input.getText().toString();
        String shanchangkeshi = tvClass.getText().toString();
        String jiuzhidanwei = et_work_input.getText().toString();
        String homeAddress = tvAddress.getText().toString();
        // The ids of the photos still shown, oldest first (a deleted tile takes its id with it).
        iconIds_idcard.clear();
        iconIds_doctor_id.clear();
        // Walking from the end gives the oldest photo first, and tiles with no token add nothing.
        // For example, tiles [B, A, add tile] with tokens b and a give ids [a, b], provided the
        // add tile has no token. Deleted tiles are gone from the lists, so their ids drop out too.
        for (int i = pictures_idcard.size() - 1; i >= 0; i--) if (pictures_idcard.get(i).getUrlPicToken() != null) iconIds_idcard.add(pictures_idcard.get(i).getUrlPicToken());
        for (int i = pictures_doctor_id.size() - 1; i >= 0; i--) if (pictures_doctor_id.get(i).getUrlPicToken() != null) iconIds_doctor_id.add(pictures_doctor_id.get(i).getUrlPicToken());

        // Accepts 1 to 20 Latin letters or 1 to 20 characters in the range 4E00–9FA5, but not a
        // mix. "Li" passes; "Li" followed by a Chinese character fails, and so does an empty name.
        if (name.matches("^[a-zA-Z]{1,20}$|^[\\u4E00-\\u9FA5]{1,20}$") && !TextUtils.isEmpty(name)) {
            real_name_tv.setTextColor(getResources().getColor(R.color.username));
        } else {
            real_name_tv.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        }
//验证身份证号是否正确
        if (TextUtils.isEmpty(idCard) || (!idCard.matches(MyTools.getPersonCodeRule()))) {  //如果不是身份证号或者是空的话
            // The accepted pattern comes from MyTools; an empty number is refused before the
            // pattern is tried.
            real_name_icar_number.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            real_name_icar_number.setTextColor(getResources().getColor(R.color.username));
        }


//验证身份证到期日
        if (TextUtils.isEmpty(endTime)) {
            // The date is read from IdCardQiSHITxtv, which the date picker fills, while the red
            // colour goes on the expiry-date label.
            real_name_icard_number_end_time.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            real_name_icard_number_end_time.setTextColor(getResources().getColor(R.color.username));
        }

        //验证身份证上传

        if (iconIds_idcard.size() == 0) {
            // Two ID-card photos are expected: none and one each show their own message. Two or
            // more pass, and getMesage sends only the first two.
            IdCard_txtv.setTextColor(getResources().getColor(R.color.red));
            MyTools.showToast(this, "你还未上传身份证照片");
            hasError = true;
        } else if (iconIds_idcard.size() == 1) {
            IdCard_txtv.setTextColor(getResources().getColor(R.color.red));
            MyTools.showToast(this, getString(R.string.upload_sfz));
            hasError = true;
        } else {
            IdCard_txtv.setTextColor(getResources().getColor(R.color.username));
        }

//验证 宠物医生资格证图片上传是否为空
        if (iconIds_doctor_id.size() == 0) {
            // At least one certificate id is needed; getMesage sends the first.
            DocZIGEZheng.setTextColor(getResources().getColor(R.color.red));
            MyTools.showToast(this, "你还未上传医师资格证");
            hasError = true;
        } else {
            DocZIGEZheng.setTextColor(getResources().getColor(R.color.username));
        }

   //验证职称
        if (TextUtils.isEmpty(zhicheng)) {
            tv_zhicheng_tit.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            tv_zhicheng_tit.setTextColor(getResources().getColor(R.color.username));
        }

        // tvClass is filled only by the category result, so this check fails until categories have
        // been chosen.
        if (TextUtils.isEmpty(shanchangkeshi)) {
            shanChangKeShi_txtv2.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            shanChangKeShi_txtv2.setTextColor(getResources().getColor(R.color.username));
        }

        if (TextUtils.isEmpty(jiuzhidanwei)) {
            JiuZhiDanWei_txtv1.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            JiuZhiDanWei_txtv1.setTextColor(getResources().getColor(R.color.username));
        }

        if (TextUtils.isEmpty(homeAddress)) {
            LianXiDiZhi_txtv1.setTextColor(getResources().getColor(R.color.red));
            hasError = true;
        } else {
            LianXiDiZhi_txtv1.setTextColor(getResources().getColor(R.color.username));
        }

        // The agreement box is looked at only when every field passed, and nothing is sent unless
        // it is ticked.
        if (hasError) {
            MyTools.showToast(DoctorRealNameRegisterActivity.this, getString(R.string.please_insert_true_content));
        } else {
            if (!btn_receive_agree.isChecked()) {
                MyTools.showToast(this, "请认真阅读并同意《668服务协议》");


            } else {
                //提交注册
                getMesage();
                // State 2 means getData found an existing record, so that record is changed;
                // otherwise a new registration is sent. Both callbacks close the progress dialog.
                // Success shows a toast and closes the screen, while a rejection shows the
                // server's message and keeps the form open.
                if (state == 2) {
                    mEngine.changePetDoctor(mParam, new OkHttpClientManager.ResultCallback<BeanArrayWrapper<Integer>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            MyProgressDialog.hideProgressDialog();
                        }

                        @Override
                        public void onResponse(BeanArrayWrapper<Integer> response) {
                            if (response.onSuccess()) {
                                MyProgressDialog.hideProgressDialog();
                                MyTools.showToast(DoctorRealNameRegisterActivity.this, "上传成功！");
                                finish();
                            } else {
                                MyTools.showToast(DoctorRealNameRegisterActivity.this, "认证失败" + response.message);
                                MyProgressDialog.hideProgressDialog();
                            }

                        }
                    });
                } else {
                    mEngine.registerPetDoctor(mParam, new OkHttpClientManager.ResultCallback<BeanArrayWrapper<Integer>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            MyProgressDialog.hideProgressDialog();
                        }

                        @Override
                        public void onResponse(BeanArrayWrapper<Integer> response) {
                            if (response.onSuccess()) {
                                MyProgressDialog.hideProgressDialog();
                                MyTools.showToast(DoctorRealNameRegisterActivity.this, "上传成功！");
                                finish();
                            } else {
                                MyTools.showToast(DoctorRealNameRegisterActivity.this, "认证失败" + response.message);
                                MyProgressDialog.hideProgressDialog();
                            }

                        }
                    });
                }

            }
        }
    }

    private void getMesage() {
        // Fills mParam from the views and the id lists. submitRegist calls it only after ensuring
        // at least two ID-card ids and one certificate id, because get(0) and get(1) would throw
        // on shorter lists.
        loginToken = UserData.getLogin_token(this);
        mParam.USER_TOKEN = loginToken;
        mParam.REAL_NAME = ShowDocRealName.getText().toString();
        mParam.ID_CARD_NO = real_name_person_number.getText().toString();
        mParam.ISSUE_DATE = IdCardQiSHITxtv.getText().toString();
        mParam.EXPIRY_DATE = IdCardQiSHITxtv.getText().toString();
        mParam.POSITIONAL_TITLE = et_profession_input.getText().toString();
        mParam.INAUGURATION_UNIT = et_work_input.getText().toString();
        mParam.HOME_ADDRESS = tvAddress.getText().toString();
        // The first two ids joined by a comma: ids a and b give "a,b".
        mParam.ID_CARD_IMAGE = iconIds_idcard.get(0) + "," + iconIds_idcard.get(1);
        mParam.QUALIFICATION_IMAGE = iconIds_doctor_id.get(0) + "";
        if (btnReceive.isChecked()) {
            mParam.IS_RECEIVE_CONSULT_MSG = "1";
        } else {
            mParam.IS_RECEIVE_CONSULT_MSG = "0";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so data is read only after a success.
        if (resultCode == RESULT_OK) {
            // Each editor returns its value under its own extra key, and that value replaces the
            // text shown.
            switch (requestCode) {
                case WORKATADDESS:
                    String workAddress = data.getStringExtra("WORKADDRESS");
                    et_work_input.setText(workAddress);
                    break;
                case DOCTORZC://获取职称
                    String profession = data.getStringExtra("DoctorZC");
                    et_profession_input.setText(profession);
                    break;
                case REANMAME:
                    String name = data.getExtras().getString("name");
                    ShowDocRealName.setText(name);
                    break;
                case IDNUM:
                    String idnum = data.getExtras().getString("idnum");
                    real_name_person_number.setText(idnum);
                    break;
                case GETADDRESS:
                    String contantArress = data.getStringExtra("address");
                    tvAddress.setText(contantArress);
                    break;

                case PHONENUM:
                    String phonenum = data.getStringExtra("phone");
                    tvPhone.setText(phonenum);
                    break;
                case GETHEAD_REQUEST_CODE://相册

                    try {
                        // Uploads the chosen file. The first element of the server's array is the
                        // new image id. When the reply arrives, the id and the content uri are
                        // added to the list picked by is_id_card, and the tile is typed "uri" so a
                        // tap opens the viewer.
                        postFile(MyTools.uri2file(data.getData(), DoctorRealNameRegisterActivity.this), 2 * 1024 * 1024, new MyHttpPostFileSucceedResponse(DoctorRealNameRegisterActivity.this) {
                            @Override
                            public void onSuccessJsonResponse(JSONArray response) {
                                String id = response.optString(0);
                                String uri = data.getData() + "";
                                if (is_id_card) {
                                    iconIds_idcard.add(id);
                                    addPicView_idcard(new PicDeliveryBean(uri.toString(), "uri", id));
                                } else {
                                    iconIds_doctor_id.add(id);
                                    addPicView_doctor_id(new PicDeliveryBean(uri.toString(), "uri", id));
                                }
                            }
                        });

                    } catch (Exception e) {
                        // An exception thrown here, for instance while turning the uri into a
                        // file, is logged and the progress dialog is closed; no tile is added.
                        MyProgressDialog.hideProgressDialog();
                        MyTools.writeLog("从相册选取" + e);
                    }
                    break;
                case 101://相机
                    // The upload of the captured file starts 2000 ms after the result arrives,
                    // posted to the queue of the thread handling this result.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            postFile(file, 2 * 1024 * 1024, new MyHttpPostFileSucceedResponse(DoctorRealNameRegisterActivity.this) {
                                @Override
                                public void onSuccessJsonResponse(JSONArray response) {
                                    String id = response.optString(0);
                                    if (is_id_card) {
                                        iconIds_idcard.add(id);
                                        // The tile shows imageUri, the file uri set by
                                        // toTakePhoto, with the returned id as its token.
                                        addPicView_idcard(new PicDeliveryBean(imageUri.toString(), "uri", id));
                                    } else {
                                        iconIds_doctor_id.add(id);
                                        addPicView_doctor_id(new PicDeliveryBean(imageUri.toString(), "uri", id));
                                    }
                                }
                            });

                        }
                    }, 2000);


                    break;
                case 1536:
                    // The categories are shown joined by commas using their toString. Their IDs
                    // are stored comma-joined in mParam, so IDs 3 and 7 give "3,7", with no comma
                    // after the last.
                    categories = data.getParcelableArrayListExtra("RESULT_CATEGORY_DATA");
                    String result = TextUtils.join(",", categories);
                    tvClass.setText(result);
                    StringBuilder builder=new StringBuilder();
                    for (DoctorCategory category:categories){
                        if (categories.indexOf(category)!=categories.size()-1){
                            builder.append(category.ID).append(",");
                        }else{
                            builder.append(category.ID);
                        }
                    }
                    mParam.GOOD_AT_CATEGORY=builder.toString();
                    break;

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which fills the @Bind fields through the
        // view binder; every later use of those fields relies on this order.
        setContentView(R.layout.activity_doctor_real_name_register2);

        //绑定
        ButterKnife.bind(this);

        setTitleText(getString(R.string.real_name_register_title));

        getRighttTitleButton().setVisibility(View.VISIBLE);
        getRighttTitleImageView().setVisibility(View.GONE);

        dialogTools = new DialogTools(this);

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();



        mEngine = HttpEngine.getEngine();


        mContext = DoctorRealNameRegisterActivity.this;

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        final Calendar calendar = Calendar.getInstance();

        csDatePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style, csDateSetListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        DatePicker csDatePicker = csDatePickerDialog.getDatePicker();
        csDatePicker.setMaxDate(System.currentTimeMillis() - 1000);
        // The phone row shows the stored number; neither submitRegist nor getMesage reads it.
        tvPhone.setText(UserData.getPhonenum(this));
        recyclerview_picture_idcard = (RecyclerView) findViewById(R.id.recyclerview_picture_idcard);
        recyclerview_picture_doctor_id = (RecyclerView) findViewById(R.id.recyclerview_picture_doctor_id);
        // Both adapters must exist before getData, which hands them their lists, and before any
        // reply adds tiles.
        setupRecyclerView_id(recyclerview_picture_idcard);
        setupRecyclerView_doctor(recyclerview_picture_doctor_id);
        // Each grid starts with one add tile built from a drawable, and the size limits in the tap
        // callbacks count it.
        pictures_idcard.add(new PicDeliveryBean(getResources().getDrawable(R.drawable.shangchuanzhaopian)));
        pictures_doctor_id.add(new PicDeliveryBean(getResources().getDrawable(R.drawable.shangchuanzhaopian)));

        setListener();
        getData();
        // Created after the request starts. The reply does not touch mParam, but the category
        // result and getMesage need it.
        mParam = new RegisterPetDoctor();
    }
}
