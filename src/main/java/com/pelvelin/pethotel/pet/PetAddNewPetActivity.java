/*
 * Shows a form for creating a pet or editing an existing one. Most rows open a dialog, a date
 * picker or another activity, and the result is written back into a TextView. Those TextViews hold
 * the form's state: on save, uploadPet reads them back, checks that each is filled, maps the
 * display strings to "1"/"0" codes and sends a create or update request. A changed head image is
 * first posted as a file, and the id the server returns is passed on to uploadPet. In edit mode
 * the pet arrives as an intent extra and fills the form, and a separate request loads its
 * certificate record into petzjbean and hasZJ.
 */
package com.pelvelin.pethotel.pet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.pet.bean.PetZJBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetAddNewPetActivity extends RootActivity implements View.OnClickListener {

    /**
     * true 新添加宠物
     * 否则为修改、查看宠物
     */
    private boolean isAddNew ;
    /**
     * Stays true until a cropped picture is placed in headImageView. While it is true, saving
     * reuses the existing image id (or "" for a new pet) instead of uploading the view's drawable.
     */
    private boolean isHeadImageSame = true;
    /**
     * Pet being edited, read from the "petbean" extra. It stays null when adding, which is why the
     * rows that need its id are hidden in that mode.
     */
    private PersonPetBean petBean;
    /**
     * Filled from the first element of the certificate query response and passed as-is to
     * UploadPetZJActivity; it may still be null when that row is clicked if the query has not
     * returned yet.
     */
    private PetZJBean petzjbean;
    /**
     * Type picked in ChoosePetTypeActivity, null until a pick is made. A new pet cannot be saved
     * without it, while an edit falls back to petBean's type id.
     */
    private PetBean choosePetTypeBean;
    //头像
    private CircleImageView headImageView;
    private Button delete;
    private DialogTools dialogTools;
    private Dialog chooseSexDialog,chooseJYDialog,choosePicMethodDialog;
    private TextView name_tv,sex_tv,type_tv,zj_tv,jy_tv,tj_tv,cs_tv,tz_tv;
    /**
     * Set by zjResponse to true when the query returned at least one record; the certificate row
     * then opens its activity with "select" instead of "addnew".
     */
    private boolean hasZJ;
    //介绍
    private EditText petinfo;
    /**
     * Created once, either in initView from the stored birthday or lazily with defaults on first
     * click, and reused afterwards, so it keeps the last picked date.
     */
    private DatePickerDialog csDatePickerDialog;
    private MyDatePickerDialogTools tools;
    /**
     * Request codes must stay distinct because onActivityResult dispatches on them alone.
     */
    private final int UPDATA_NAME_REQUEST_CODE = 10, UPDATA_PZ_REQUEST_CODE = 20,
            UPDATA_ZJ_REQUEST_CODE = 30, UPDATA_TJ_REQUEST_CODE = 40, UPDATA_TZ_REQUEST_CODE = 50;
    /**
     * Gallery and camera results both lead into the crop step, which comes back under
     * GETPIC_CUT_REQUEST_CODE.
     */
    private final int GETPIC_REQUEST_CODE = 60, GETPIC_REQUEST_FROM_CAMERA_CODE = 62;
    //调整图片大小
    private final int GETPIC_CUT_REQUEST_CODE = 61;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pet_add_new_pet);
        setTitleText(getString(R.string.pet_info));
        hideRightImage();
        showRightButton();
        Button title_right = getRighttTitleButton();
        title_right.setText(getString(R.string.save));
        title_right.setOnClickListener(this);
        dialogTools = new DialogTools(this);
        String laiyuan = getIntent().getStringExtra("laiyuan");
        // Any other value, including a missing extra (null), means edit/view mode.
        isAddNew = "addnew".equals(laiyuan);
        if(!isAddNew){
            petBean = (PersonPetBean) getIntent().getSerializableExtra("petbean");
            if(petBean!=null){
                // Started before initView; the response only updates zj_tv, hasZJ and petzjbean.
                getZjDate();
            }
        }
        tools = new MyDatePickerDialogTools(this);
        initView();
    }

    private void initView() {
        LinearLayout head = (LinearLayout) findViewById(R.id.pet_addnew_head_llt);
        head.setOnClickListener(this);
        LinearLayout name = (LinearLayout) findViewById(R.id.pet_addnew_name_llt);
        name.setOnClickListener(this);
        LinearLayout sex = (LinearLayout) findViewById(R.id.pet_addnew_sex_llt);
        sex.setOnClickListener(this);
        LinearLayout type = (LinearLayout) findViewById(R.id.pet_addnew_pz_llt);
        type.setOnClickListener(this);
        LinearLayout zj = (LinearLayout) findViewById(R.id.pet_addnew_zj_llt);
        zj.setOnClickListener(this);
        LinearLayout jy = (LinearLayout) findViewById(R.id.pet_addnew_sfjy_llt);
        jy.setOnClickListener(this);
        LinearLayout tj = (LinearLayout) findViewById(R.id.pet_addnew_tjjl_llt);
        tj.setOnClickListener(this);
        LinearLayout cs = (LinearLayout) findViewById(R.id.pet_addnew_csrq_llt);
        cs.setOnClickListener(this);
        LinearLayout tz = (LinearLayout) findViewById(R.id.pet_addnew_tz_llt);
        tz.setOnClickListener(this);
        delete = (Button) findViewById(R.id.pet_addnew_delete_petinfo_btn);
        delete.setOnClickListener(this);
        petinfo = (EditText) findViewById(R.id.pet_addnew_petintruoduce_et);
        name_tv = (TextView) findViewById(R.id.pet_addnew_name_tv);
        sex_tv = (TextView) findViewById(R.id.pet_addnew_sex_tv);
        type_tv = (TextView) findViewById(R.id.pet_addnew_pz_tv);
        zj_tv = (TextView) findViewById(R.id.pet_addnew_zj_tv);
        jy_tv = (TextView) findViewById(R.id.pet_addnew_sfjy_tv);
        tj_tv = (TextView) findViewById(R.id.pet_addnew_tjjl_tv);
        cs_tv = (TextView) findViewById(R.id.pet_addnew_csrq_tv);
        tz_tv = (TextView) findViewById(R.id.pet_addnew_tz_tv);
        headImageView = (CircleImageView) findViewById(R.id.pet_addnew_head_headimg);
        if(petBean!=null){
            // With no stored URL the default avatar is shown. Otherwise the URL is also placed in
            // the result intent as "URI", so the caller receives it unless a later setResult
            // replaces it.
            if(MyTools.isStringEmpty(petBean.getPetHeadImg().getFileURl())){
                headImageView.setImageResource(R.drawable.wdac_touxiangmoren);
            }else{
                Intent intent = new Intent();
                intent.putExtra("URI",petBean.getPetHeadImg().getFileURl());
                setResult(RESULT_OK, intent);
                ImageLoader.getInstance().displayImage(petBean.getPetHeadImg().getFileURl(),headImageView,options );
            }
            name_tv.setText(petBean.getPetName());
            // Stored sex 1 shows as prince and any other number as princess, matching the "1"/"0"
            // codes uploadPet sends.
            if(Integer.valueOf(petBean.getPetSex()) == 1){
                sex_tv.setText(getString(R.string.prince));
            }else{
                sex_tv.setText(getString(R.string.princess));
            }
            type_tv.setText(petBean.getPetType().getPetName());
            if(petBean.getIsProphylactic()){
                jy_tv.setText(getString(R.string.yes));
            }else{
                jy_tv.setText(getString(R.string.no));
            }
            String birthday = petBean.getPetBirthday();
            // The stored birthday is parsed as yyyy-MM-dd. For example, "2020-03-05" gives month
            // field 2 and is shown as "2020-3-5", the same unpadded form csDateSetListener writes.
            // If parsing fails, cs_tv stays empty and the picker is built later with defaults.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(birthday);
                Calendar  calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (csDatePickerDialog == null) {
                    csDatePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style,
                            csDateSetListener, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    //设置最大日期
                    DatePicker csDatePicker = csDatePickerDialog.getDatePicker();
                    // Limits the picker to dates one second before now or earlier, so a birthday
                    // cannot be in the future.
                    csDatePicker.setMaxDate(System.currentTimeMillis() - 1000);
                }
                cs_tv.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+
                        calendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tz_tv.setText(petBean.getPetWeight());
            petinfo.setText(petBean.getPetInfo());
        }


        // The delete, record and certificate rows all use petBean's id, so they are shown only in
        // edit mode.
        if(isAddNew){
            delete.setVisibility(View.GONE);
            tj.setVisibility(View.GONE);
            zj.setVisibility(View.GONE);
        }else{
            delete.setVisibility(View.VISIBLE);
            tj.setVisibility(View.VISIBLE);
            zj.setVisibility(View.VISIBLE);
        }
    }

    private void showChoosePicMethodDialog() {
        // Built once and given both request codes; whichever source the user picks returns through
        // onActivityResult under its code.
        if(choosePicMethodDialog == null){
            choosePicMethodDialog = dialogTools.getChoosePicMethodDialog(this,GETPIC_REQUEST_FROM_CAMERA_CODE,GETPIC_REQUEST_CODE);
        }
        if(!choosePicMethodDialog.isShowing()){
            choosePicMethodDialog.show();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_right_btn:
//                判断头像是否改变
                if(isHeadImageSame){
                    if(isAddNew){
                        uploadPet("");
                    }else{
                        uploadPet(petBean.getPetHeadImg().getPicId());
                    }

                }else{
                    uploadHeadImag();
                }
                break;
            case R.id.pet_addnew_head_llt:
                showChoosePicMethodDialog();
                break;
            case R.id.pet_addnew_name_llt:
                Intent nameIntent = new Intent(this, UpdataPetNameActivity.class);
                // UpdataPetNameActivity is a shared text editor: "laiyuan" tells it which field it
                // edits, and the value comes back as "petname".
                nameIntent.putExtra("petname",name_tv.getText().toString());
                nameIntent.putExtra("hite",getString(R.string.updata_petname_et_hite));
                nameIntent.putExtra("titlename",getString(R.string.pet_name));
                nameIntent.putExtra("laiyuan","petname");
                startActivityForResult(nameIntent, UPDATA_NAME_REQUEST_CODE);
                break;
            case R.id.pet_addnew_sex_llt:
                showSexDialog();
                break;
            case R.id.pet_addnew_pz_llt:
                startActivityForResult(
                        new Intent(this, ChoosePetTypeActivity.class),
                        UPDATA_PZ_REQUEST_CODE);
                break;
            case R.id.pet_addnew_sfjy_llt:
                showIsJYDialog();
                break;
            case R.id.pet_addnew_csrq_llt:
                //自定义时间选择控件
                if (csDatePickerDialog == null) {
                    // Only reached when no dialog was built from a stored birthday; the date range
                    // comes from MyDatePickerDialogTools with 0 and the current time.
                    csDatePickerDialog = tools.getDatePickerDialog(0,System.currentTimeMillis(), csDateSetListener);
                }
                csDatePickerDialog.show();
                break;
            case R.id.pet_addnew_tz_llt:
                Intent tzIntent = new Intent(this, UpdataPetNameActivity.class);
                // Weight reuses the name editor, so its result also comes back under the "petname"
                // extra.
                tzIntent.putExtra("petname",tz_tv.getText().toString());
                tzIntent.putExtra("hite",getString(R.string.hite_please_inset_pet_tz));
                tzIntent.putExtra("titlename",getString(R.string.pet_weight));
                tzIntent.putExtra("laiyuan","tz");
                startActivityForResult(tzIntent, UPDATA_TZ_REQUEST_CODE);
                break;
            case R.id.pet_addnew_zj_llt:
                Intent zjIntent = new Intent(this, UploadPetZJActivity.class);
                zjIntent.putExtra("petid",petBean.getPetId());
                // The mode depends on hasZJ, so it reflects the latest certificate query.
                zjIntent.putExtra("laiyuan",hasZJ?"select":"addnew");
                zjIntent.putExtra("petzjbean",petzjbean);
                startActivityForResult(zjIntent,UPDATA_ZJ_REQUEST_CODE);
                break;
            case R.id.pet_addnew_tjjl_llt:
                startActivityForResult(new Intent(this,SelectPetTJRecordActivity.class).putExtra("petid",petBean.getPetId()),UPDATA_TJ_REQUEST_CODE);
                break;
            case R.id.pet_addnew_delete_petinfo_btn:
                deletePet();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the certificate query: an empty array marks no certificate uploaded, otherwise only
     * the first record is read into a new PetZJBean.
     */
    private MyHttpSucceedResponse zjResponse = new MyHttpSucceedResponse(this) {

        @Override
        public void jsonResponse(JSONArray response) {
            if(response.length()>0){
                // The label and hasZJ are set before parsing, so a JSONException leaves them set
                // while petzjbean holds only the fields read before the failing key.
                zj_tv.setText(getString(R.string.uploaded));
                hasZJ = true;
                try {
                    JSONObject jsonObject = response.getJSONObject(0);
                    petzjbean = new PetZJBean();
                    petzjbean.setShixdate(jsonObject.getString("EXPIRY_DATE"));
                    petzjbean.setSxdate(jsonObject.getString("EFFECTIVE_DATE"));
                    petzjbean.setInfo(jsonObject.getString("DESCRIPTION"));
                    petzjbean.setPetPicBean(getDataHelper().getPetPicBean(jsonObject.getJSONObject("PET_CERTIFICATE_IMAGE")));
                    petzjbean.setZjid(jsonObject.getString("ID"));
                    petzjbean.setZs_state(jsonObject.getBoolean("CERTIFICATE_STATE"));
                    petzjbean.setIsvalid(jsonObject.getString("IS_VALID"));
                    petzjbean.setPetid(jsonObject.getString("PET_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // petzjbean is not cleared here, so it keeps any record loaded by an earlier
                // query.
                hasZJ = false;
                zj_tv.setText(getString(R.string.not_loaded));
            }
        }
    };

    /**
     * Any successful response counts as deleted; the array's content is not inspected.
     */
    private MyHttpSucceedResponse deleteResponse = new MyHttpSucceedResponse(this) {

        @Override
        public void jsonResponse(JSONArray response) {
            MyTools.showToast(PetAddNewPetActivity.this, getString(R.string.delete_succeed));
            finish();

        }
    };

    /**
     * Issues the certificate query for petBean, with results arriving in zjResponse. It runs at
     * start-up and again after UploadPetZJActivity returns OK.
     */
    private void getZjDate(){
        getJsonDataFromGetHttp(field.getZjdata(petBean.getPetId()),zjResponse);
    }

    /**
     * Sends the delete as a GET request for petBean's id; deleteResponse then closes the screen.
     */
    private void deletePet(){
        getJsonDataFromGetHttp(field.deletePet(petBean.getPetId()),deleteResponse);
    }

    private void uploadHeadImag(){
        // The image is taken from the view, so it is the cropped thumbnail set in
        // onActivityResult.
        Drawable drawable = headImageView.getDrawable();
        Bitmap bitmap= MyImageTools.drawableToBitmap(drawable);
        // Before the upload starts, the image is also returned to the caller as a string under
        // "PETHEADIMAGE".
        String ImageUrl = MyImageTools.bitmaptoString(bitmap);
        Intent intent = new Intent();
        intent.putExtra("PETHEADIMAGE",ImageUrl);
        setResult(RESULT_OK, intent);
        File file = MyImageTools.drawable2File(drawable,this);
        postFile(file, new MyHttpPostFileSucceedResponse(this) {
            @Override
            public void onSuccessJsonResponse(JSONArray response) {
                try {
                    // The first element of the upload response is taken as the new image id and
                    // passed to uploadPet.
                    uploadPet(response.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by create and update, with isAddNew choosing the toast text. setResult(RESULT_OK)
     * with no intent replaces any result data set earlier in this activity.
     */
    private MyHttpSucceedResponse creatPetResponse = new MyHttpSucceedResponse(this) {

        @Override
        public void jsonResponse(JSONArray response) {
            String toast ;
            if(isAddNew){
                toast = getString(R.string.creat_succeed);
            }else{
                toast = getString(R.string.updata_succeed);
            }
            MyTools.showToast(PetAddNewPetActivity.this, toast);
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Checks run in a fixed order: name, sex, birthday, type (new pets only), weight, prophylactic
     * flag, info. The first empty field shows its toast and returns without sending a request.
     * headimg is sent as given.
     */
    private void uploadPet(String headimg) {
        String petname = name_tv.getText()+"";
        if(MyTools.isStringEmpty(petname)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_petname));
            return;
        }
        String petsex = sex_tv.getText()+"";
        if(MyTools.isStringEmpty(petsex)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_petsex));
            return;
        }
        // Display strings become codes: prince gives "1" and anything else "0".
        if(petsex.equals(getString(R.string.prince))){
            petsex = "1";
        }else{
            petsex = "0";
        }
        String petBirthday = cs_tv.getText()+"";
        if(MyTools.isStringEmpty(petBirthday)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_petbirthday));
            return;
        }
        if(choosePetTypeBean == null && isAddNew){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_pettype));
            return;
        }
        String weight = tz_tv.getText()+"";
        if(MyTools.isStringEmpty(weight)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_petweight));
            return;
        }

        String isPhylactic = jy_tv.getText()+"";
        if(MyTools.isStringEmpty(isPhylactic)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_pet_jy));
            return;
        }
        String info = petinfo.getText().toString();
        if(MyTools.isStringEmpty(info)){
            MyTools.showToast(PetAddNewPetActivity.this,getString(R.string.please_inset_pet_info));
            return;
        }
        // "Yes" gives "1" and anything else "0"; for example, "no" becomes "0".
        if(isPhylactic.equals(getString(R.string.yes))){
            isPhylactic = "1";
        }else{
            isPhylactic = "0";
        }

        if(isAddNew){
            getJsonDataFromGetHttp(field.createPetData(petname,petsex,petBirthday,choosePetTypeBean.getPetId(),weight,isPhylactic,"","",headimg,info),
                    creatPetResponse);
        }else{
            String pettypeid;
            // An edit without a new type pick keeps the pet's stored type id.
            if(choosePetTypeBean == null){
                pettypeid = petBean.getPetTypeId();
            }else{
                pettypeid = choosePetTypeBean.getPetId();
            }
            getJsonDataFromGetHttp(field.updataPetData(petBean.getPetId(),petname,petsex,petBirthday,pettypeid,weight,isPhylactic,"","",headimg,info),
                    creatPetResponse);
            MyTools.writeLog("updata");
        }




    }


    /**
     * monthOfYear is zero-based, so picking month index 0, day 9 of 2021 shows "2021-1-9". This
     * text is what uploadPet sends as the birthday.
     */
    DatePickerDialog.OnDateSetListener csDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            cs_tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
        }
    };

    /**
     * Called from the sex dialog's listener, so chooseSexDialog is already built by then; 0 shows
     * princess and any other value prince.
     */
    public void setSexText(int text) {
        String sex_str;
        if (text == 0) {
            sex_str = getString(R.string.princess);
        } else {
            sex_str = getString(R.string.prince);
        }
        sex_tv.setText(sex_str);
        chooseSexDialog.dismiss();
    }
    private void showIsJYDialog() {
        initJYDialog();
        chooseJYDialog.show();

    }
    private void initJYDialog() {
        // The sex-style bottom dialog is reused here with yes/no labels.
        if (chooseJYDialog == null) {
            chooseJYDialog = dialogTools.getBottomChooseSexDialog(getString(R.string.sfjy),getString(R.string.yes), getString(R.string.no), new chooseJYOnClick());
        }
    }
    /**
     * 是否接种onclick
     */
    private class chooseJYOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The woman button calls setJyText(1), which shows no; the man button calls
                // setJyText(0), which shows yes.
                case R.id.pop_choose_sex_woman_btn:
                    setJyText(1);
                    break;
                case R.id.pop_choose_sex_man_btn:
                    setJyText(0);
                    break;
            }
        }
    }
    /**
     * 0 shows yes and any other value no; the dialog is dismissed after the label is set.
     */
    public void setJyText(int text) {
        String jy_str;
        if (text == 0) {
            jy_str = getString(R.string.yes);
        } else {
            jy_str = getString(R.string.no);
        }
        jy_tv.setText(jy_str);
        chooseJYDialog.dismiss();
    }
    private void showSexDialog() {
        initSexDialog();
        if (!chooseSexDialog.isShowing()) {
            chooseSexDialog.show();
        }
    }

    private void initSexDialog() {
        if (chooseSexDialog == null) {
            chooseSexDialog = dialogTools.getBottomChooseSexDialog(getString(R.string.sex),getString(R.string.prince), getString(R.string.princess), new BottomChooseSexDialogOnClickListener());
        }
    }

    private class BottomChooseSexDialogOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The woman button gives 0 (princess) and the man button gives 1 (prince).
                case R.id.pop_choose_sex_woman_btn:
                    setSexText(0);
                    break;
                case R.id.pop_choose_sex_man_btn:
                    setSexText(1);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case UPDATA_NAME_REQUEST_CODE:
                    name_tv.setText(data.getStringExtra("petname"));
                    break;
                case UPDATA_PZ_REQUEST_CODE:
                    // choosePetTypeBean is replaced only on RESULT_OK, so backing out keeps the
                    // previous pick.
                    choosePetTypeBean = (PetBean) data.getSerializableExtra("pettypebean");
                    type_tv.setText(choosePetTypeBean.getPetName());
                    break;
                case UPDATA_TJ_REQUEST_CODE:
                    break;
                case UPDATA_ZJ_REQUEST_CODE :
                    // The certificate is reloaded rather than read from the result, which
                    // refreshes hasZJ and petzjbean.
                    getZjDate();
                    break;
                case UPDATA_TZ_REQUEST_CODE :
                    tz_tv.setText(data.getStringExtra("petname"));
                    break;
                case GETPIC_REQUEST_CODE:
                    Uri uri=data.getData();
                    // 裁剪选中的图片
                    Intent cutpicIntent = MyImageTools.getCutIntent(uri,1,1,100,100);
                    startActivityForResult(cutpicIntent,GETPIC_CUT_REQUEST_CODE);
                    break;
                case GETPIC_CUT_REQUEST_CODE:
                    Bundle bundle = data.getExtras();
                    // The crop result arrives as a Bitmap in the "data" extra and is reduced to a
                    // 100x100 thumbnail for the view. Clearing isHeadImageSame makes the next save
                    // upload it.
                    Bitmap bitmap   = (Bitmap)bundle.get("data");

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);

                    headImageView.setImageBitmap(resizeBmp);
                    isHeadImageSame =false;
                    break;
                case GETPIC_REQUEST_FROM_CAMERA_CODE:
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // The camera's "data" bitmap is turned into a Uri so it can go through the
                    // same crop step as a gallery pick.
                    Uri pic_uri = MyImageTools.bitmap2uri(photo,this);
                    Intent cutpicIntent1 = MyImageTools.getCutIntent(pic_uri,1,1,100,100);
                    startActivityForResult(cutpicIntent1,GETPIC_CUT_REQUEST_CODE);
                    break;
            }
        }
    }
}
