/*
 * Screen that creates a new delivery address or edits an existing one, chosen by the laiyuan
 * intent extra. In edit mode the passed PersonAddressBean fills the form, and its province, city
 * and district IDs are resolved to names from the cached region tree. In either mode the region
 * picker, opened with request code 10, returns fresh IDs and names. Save validates the fields and
 * then sends an add or an update request. A new address may be followed by a set-default request
 * that uses the ID the add call returns, and the flags isMoren and clickMoren decide which
 * requests go out and when the screen finishes.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.PersonAddressBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或者新建收获地址
 */
public class AddNewPersonAddressActivity extends RootActivity implements View.OnClickListener {
    /**
     * True only when the caller passed "new" as laiyuan. It selects add versus update in save,
     * hides the delete button, and decides whether a successful set-default closes the screen.
     */
    private boolean isnew;
    private Button chooseaddress;

    //新建收货地址时，如果之前没有收获地址，则默认该地址为默认地址；如果之前有，则不默认，默认选项采用按钮选择
    private EditText lianxiren_et, phone_et, detail_address_et;
    private boolean clickMoren;//是否点击了默认，用于标记新建的地址是否按照默认地址来创建

    //修改收获地址时，如果之前不是默认地址则可以设置为默认；如果之前就是默认地址的话，不再改变默认地址
    private boolean isMoren;//设为默认地址的标记
    private ImageView moren_img;
    private PersonAddressBean addressBean;
    /**
     * Number of addresses the caller already has, or -1 when the extra is missing. Only an
     * explicit 0 makes a newly added address the default without the user ticking it.
     */
    private int datacount;
    /**
     * Region IDs sent with the add and update requests. They are seeded from the bean when editing
     * and replaced by the picker result, and save refuses to run while any of them is empty.
     */
    private String province, city, district;

    MyHttpSucceedResponse addressResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            MyProgressDialog.hideProgressDialog();

            String province_str = null, city_str = null, district_str = null;
            MyTools.writeLog("addressBean____" + String.valueOf(addressBean));
            try {
                for (int i = 0; i < response.getJSONObject(0).getJSONArray("children").length(); i++) {
                    JSONObject provinceObject = response.getJSONObject(0).getJSONArray("children").getJSONObject(i);
                    if (provinceObject.getString("ID").equals(addressBean.getPROVINCE_ID())) {
                        province_str = provinceObject.getString("NAME");
                        for (int j = 0; j < provinceObject.getJSONArray("children").length(); j++) {
                            JSONObject cityJsonObject = provinceObject.getJSONArray("children").getJSONObject(j);
                            if (cityJsonObject.getString("ID").equals(addressBean.getCITY_ID())) {
                                city_str = cityJsonObject.getString("NAME");
                                for (int k = 0; k < cityJsonObject.getJSONArray("children").length(); k++) {
                                    JSONObject districtObject = cityJsonObject.getJSONArray("children").getJSONObject(k);
                                    if (districtObject.getString("ID").equals(addressBean.getDISTRICT_ID())) {
                                        district_str = districtObject.getString("NAME");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Concatenation turns an unmatched name into the text null. For example, if the
            // province and city match but the district does not, the label reads
            // label:ProvinceName,CityName,null.
            String str = getString(R.string.shengshiqu) + ":" + province_str + "," + city_str + "," + district_str;
            MyTools.writeLog("str=======" + str);
            chooseaddress.setText(str);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_new_person_address);
        hideRightButton();
        showRightImage();

        // The laiyuan extra must be present. Any value other than "new" means edit mode, and edit
        // mode requires a serializable bean under the key "bean".
        isnew = getIntent().getStringExtra("laiyuan").equals("new");
        String title;
        if (isnew) {//新建
            title = getString(R.string.addnewaddress);
        } else {
            title = getString(R.string.updata_address);
        }
        setTitleText(title);

        if (!isnew) {
            addressBean = (PersonAddressBean) getIntent().getSerializableExtra("bean");
            province = addressBean.getPROVINCE_ID();
            city = addressBean.getCITY_ID();
            district = addressBean.getDISTRICT_ID();
        }
        datacount = getIntent().getIntExtra("datacount", -1);
        initView();
    }

    private void initView() {
        lianxiren_et = (EditText) findViewById(R.id.person_addnewaddress_name_et);
        phone_et = (EditText) findViewById(R.id.person_addnewaddress_phone_et);
        detail_address_et = (EditText) findViewById(R.id.person_addnewaddress_addressinfo_et);
        Button deleteAddress = (Button) findViewById(R.id.person_addnewaddress_delete_address_btn);
        Button save = (Button) findViewById(R.id.person_addnewaddress_save_btn);
        chooseaddress = (Button) findViewById(R.id.person_addnewaddress_chooseaddress_btn);
        moren_img = (ImageView) findViewById(R.id.person_addnewaddress_settodefault_img);
        RelativeLayout setrumoren = (RelativeLayout) findViewById(R.id.person_addnewaddress_settodefault_rlt);
        setrumoren.setOnClickListener(this);
        chooseaddress.setOnClickListener(this);
        save.setOnClickListener(this);
        deleteAddress.setOnClickListener(this);


        if (isnew) {
            deleteAddress.setVisibility(View.GONE);
        } else {
            deleteAddress.setVisibility(View.VISIBLE);
        }

        // Name and phone come from separate extras rather than from the bean, so the caller must
        // supply them in edit mode too.
        lianxiren_et.setText(getIntent().getStringExtra("name"));
        phone_et.setText(getIntent().getStringExtra("phone"));

        if (addressBean != null && !isnew) {//修改
            MyTools.writeLog("addressBean====" + addressBean);

            // Null parent and null ID fetch the whole region tree from the cache. addressResponse
            // then writes the resolved names onto the region button when the data arrives.
            getAddress(null, null);
            detail_address_et.setText(addressBean.getDETAIL_ADDRESS());
            // Boolean.valueOf(String) is true only for "true", ignoring case. A default address
            // cannot be deleted here, and because isMoren is set, its default toggle is locked.
            if (Boolean.valueOf(addressBean.getIS_DEFAULT())) {//是默认地址
                moren_img.setImageResource(R.drawable.dizhixiugai_anxia);
                isMoren = true;
                deleteAddress.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_addnewaddress_chooseaddress_btn://选择地址
                Intent it = new Intent(this, PersonChooseAddressActivity.class);
                // Request code 10 must match the check in onActivityResult.
                startActivityForResult(it, 10);
                break;
            case R.id.person_addnewaddress_settodefault_rlt://设为默认点击
                // The toggle works only when the address is not already the default. clickMoren
                // flips on each tap and the image mirrors its new value.
                if (!isMoren) {
                    clickMoren = !clickMoren;
                    if (clickMoren) {
                        moren_img.setImageResource(R.drawable.dizhixiugai_anxia);
                    } else {
                        moren_img.setImageResource(R.drawable.dizhixiugai_moren);
                    }
                }
                break;
            case R.id.person_addnewaddress_delete_address_btn:
                deleteAddress();
                break;
            case R.id.person_addnewaddress_save_btn:
                save();
                break;
        }
    }

    /**
     * 获取省市区数据并显示
     */
    private void getAddress(String parentId, String id) {
        getJsonDataFromCache(field.getAddress(parentId, id), addressResponse);
    }


    MyHttpSucceedResponse userSetToDefaultAddressResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {

            // For a new address this runs only after saveResponse saw datacount 0 or clickMoren,
            // so the first branch always applies and closes the screen. When editing, the screen
            // stays open and isMoren becomes true, which locks the toggle.
            if ((isnew && datacount == 0) || (isnew && clickMoren)) {//新建收货地址时，既是从没有收货地址满满页跳过来，又是添加第一收货地址时，要退出当前页面
                MyTools.showToast(AddNewPersonAddressActivity.this, getString(R.string.creat_succeed));
                finish();
            } else {//设为默认地址;需要修改默认地址
                MyTools.showToast(AddNewPersonAddressActivity.this, getString(R.string.set_to_default_address) + getString(R.string.succeed));
                isMoren = true;
            }
        }
    };
    //将此收货地址设置为默认收货地址
    private void setToDefault(String addressid) {
        getJsonDataFromGetHttp(field.userSetToDefaultAddress(addressid), userSetToDefaultAddressResponse);
    }

    MyHttpSucceedResponse deleteResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            MyTools.showToast(AddNewPersonAddressActivity.this, getString(R.string.delete_succeed));
            finish();
        }
    };

    private void deleteAddress() {
        // Relies on addressBean, which is set only in edit mode; the delete button is hidden for
        // new addresses.
        getJsonDataFromGetHttp(field.deleteUserAddress(addressBean.getID()), deleteResponse);
    }

    MyHttpSucceedResponse saveResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            // The add request returns the new address ID as element 0 of the array. That ID is
            // then made the default, and in that case the screen closes in
            // userSetToDefaultAddressResponse rather than here.
            if (datacount == 0 || clickMoren) {//新建收获地址时，如果之前没有收获地址，那么默认该收获地址为默认地址；如果之前有收获地址，要看有没有勾选设为默认地址
                try {
                    setToDefault(response.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                MyTools.showToast(AddNewPersonAddressActivity.this, getString(R.string.creat_succeed));
                finish();
            }

        }
    };
    MyHttpSucceedResponse updataResponse = new MyHttpSucceedResponse(this) {

        @Override
        public void jsonResponse(JSONArray response) {
            MyTools.showToast(AddNewPersonAddressActivity.this, getString(R.string.updata_succeed));
            finish();
        }
    };

    private void save() {
        String lianxiren = lianxiren_et.getText() + "";
        // Checks run in order and stop at the first failure: contact, then phone, then detail,
        // then region.
        if (MyTools.isStringEmpty(lianxiren)) {
            MyTools.showToast(this, getString(R.string.please_insert_person));
            return;
        }
        String phone = phone_et.getText() + "";
        if (MyTools.isStringEmpty(phone)) {
            MyTools.showToast(this, getString(R.string.please_insert_phonenumber));
            return;
        }
        String info = detail_address_et.getText() + "";
        if (MyTools.isStringEmpty(info)) {
            MyTools.showToast(this, getString(R.string.please_insert_detiladdress));
            return;
        }
        if (MyTools.isStringEmpty(province) || MyTools.isStringEmpty(city) || MyTools.isStringEmpty(district)) {
            MyTools.showToast(this, getString(R.string.please_insert_ssq));
            return;
        }
        // The whole detail text must consist of CJK ideographs from U+4E00 to U+9FA5, ASCII
        // letters or digits. Any space or punctuation fails, so "Room 5" is rejected.
        if (!info.matches("[\\u4E00-\\u9FA5a-zA-Z0-9]+$")) {
            MyTools.showToast(this, getString(R.string.error_format_detail_address));
        } else {
            if (isnew) {
                getJsonDataFromGetHttp(field.addNewUserAddress(province, city, district, lianxiren, phone, info), saveResponse);
            } else {

                // In edit mode, set-default and update go out as two separate requests, and
                // neither waits for the other. The update response closes the screen, and the
                // set-default response shows its own toast.
                if (clickMoren) {
                    setToDefault(addressBean.getID());
                }
                getJsonDataFromGetHttp(field.updataUserAddress(addressBean.getID(), province, city, district, lianxiren, phone, info), updataResponse);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the region picker with code 10 replaces the IDs.
        // Cancelling keeps the previous region and label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                province = data.getStringExtra("provinceid");
                city = data.getStringExtra("cityid");
                district = data.getStringExtra("districtid");
                // The label uses the names returned by the picker directly, with no cache lookup.
                String str = getString(R.string.shengshiqu) + ":" + data.getStringExtra("provincename") + "," + data.getStringExtra("cityname") + "," + data.getStringExtra("districtname");
                MyTools.writeLog("str===" + str);
                chooseaddress.setText(str);
            }
        }
    }
}
