/*
 * Edits a pet's zj record, which holds an sx start date, a shix end date and one picture, then
 * sends it to the server and returns RESULT_OK. The "laiyuan" extra chooses the mode: "addnew"
 * starts both date dialogs at today. Any other value reads a PetZJBean from "petzjbean" and
 * prefills the dates and picture in initView. On confirm, uploadimg validates the dates and
 * picture and posts the first picture with postFile. The success callback passes the returned
 * value to creatZJ, which sends a create or update request answered by zjResponse.
 */
package com.pelvelin.pethotel.pet;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PetZJBean;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.tools.UploadPicAdapter;
import com.pelvelin.pethotel.view.ScrollviewGridview;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UploadPetZJActivity extends RootActivity implements View.OnClickListener {

    private TextView sx_tv, shix_tv;
    private DatePickerDialog sx_DatePickerDialog, shix_DatePickerDialog;
    private ScrollviewGridview gridView;
    /**
     * Picture items for the grid. The list starts with one "add" placeholder, and a list holding
     * only that placeholder counts as no picture chosen.
     */
    private List<PicDeliveryBean> data = new ArrayList<>();
    private UploadPicAdapter adapter;
    private PetZJBean zjBean;
    private String petid;
    /**
     * Filled by uploadimg from the date text views and read later by creatZJ once the upload
     * returns. creatZJ therefore depends on uploadimg running first.
     */
    String startdate;
    String enddate;
    private int i;
    private String imgs_str = "";
    private boolean isaddnew;
    private MyDatePickerDialogTools datePickerDialogTools;


    /**
     * Final step of a save. The toast wording follows the mode, then the screen closes with
     * RESULT_OK so the caller can refresh.
     */
    MyHttpSucceedResponse zjResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            if (isaddnew) {
                MyTools.showToast(UploadPetZJActivity.this, getString(R.string.upload_succeed));
            } else {
                MyTools.showToast(UploadPetZJActivity.this, getString(R.string.updata_succeed));
            }
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_upload_pet_zj);
        setTitleText(getString(R.string.pet_zj));
        hideRightImage();
        showRightButton();
        data.add(new PicDeliveryBean("", "add"));
        // The caller must supply "laiyuan", since equals is called on the extra directly.
        isaddnew = getIntent().getStringExtra("laiyuan").equals("addnew");
        if (isaddnew) {
            datePickerDialogTools = new MyDatePickerDialogTools(this);
            sx_DatePickerDialog = datePickerDialogTools.getNowTimeDatePickerDialog(new sxDatePickerOnDateSetListener());
            shix_DatePickerDialog = datePickerDialogTools.getNowTimeDatePickerDialog(new shixDatePickerOnDateSetListener());
        } else {
            // In edit mode both dialogs stay null here and are built in initView from the bean's
            // dates.
            zjBean = (PetZJBean) getIntent().getSerializableExtra("petzjbean");
        }
        initView();
        setTitleText(getString(R.string.pet_zj));
        petid = getIntent().getStringExtra("petid");
    }

    private void initView() {
        LinearLayout sx_date = (LinearLayout) findViewById(R.id.pet_updata_pet_zj_ssdate_llt);
        sx_date.setOnClickListener(this);
        LinearLayout shix_date = (LinearLayout) findViewById(R.id.pet_updata_pet_zj_shixdate_llt);
        shix_date.setOnClickListener(this);
        sx_tv = (TextView) findViewById(R.id.pet_updata_pet_zj_ssdate_tv);
        shix_tv = (TextView) findViewById(R.id.pet_updata_pet_zj_shixdate_tv);
        gridView = (ScrollviewGridview) findViewById(R.id.pet_updata_pet_zj_gridview);
        adapter = new UploadPicAdapter(this, data, R.layout.item_pet_updata_zj, 1, "zj");
        gridView.setAdapter(adapter);
        Button ok = (Button) findViewById(R.id.pet_updata_zj_ok_btn);
        ok.setOnClickListener(this);

        if (zjBean != null) {
            String sx_str = zjBean.getSxdate();
            // Stored dates are parsed as yyyy-MM-dd. If either date fails to parse, control goes
            // to the catch block.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date sx_time = sdf.parse(sx_str);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sx_time);
                // Always null in edit mode. The check keeps any dialog that was already created.
                if (sx_DatePickerDialog == null) {
                    sx_DatePickerDialog = new DatePickerDialog(this,
                            R.style.MyDatePickerDialog_style,
                            new sxDatePickerOnDateSetListener(),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                // Calendar months are zero based, hence the + 1. Parts are not zero padded, so
                // month index 2 and day 5 end the text in "-3-5".
                sx_tv.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));

                String shix_str = zjBean.getShixdate();
                Date shix_time = sdf.parse(shix_str);
                Calendar shix_calendar = Calendar.getInstance();
                shix_calendar.setTime(shix_time);
                MyTools.writeLog("shixiaodatae =====" + shix_calendar.getTime());

                shix_DatePickerDialog = new DatePickerDialog(this,
                        R.style.MyDatePickerDialog_style,
                        new shixDatePickerOnDateSetListener(),
                        shix_calendar.get(Calendar.YEAR),
                        shix_calendar.get(Calendar.MONTH),
                        shix_calendar.get(Calendar.DAY_OF_MONTH));

                shix_tv.setText(shix_calendar.get(Calendar.YEAR) + "-" + (shix_calendar.get(Calendar.MONTH) + 1) + "-" + shix_calendar.get(Calendar.DAY_OF_MONTH));

            } catch (ParseException e) {
                e.printStackTrace();
                // The fallback fills only the dialogs that are still null. If the sx date parsed
                // but the shix date did not, sx keeps its stored date and shix starts at today.
                MyDatePickerDialogTools tools = new MyDatePickerDialogTools(this);
                if (sx_DatePickerDialog == null) {
                    sx_DatePickerDialog = tools.getNowTimeDatePickerDialog(new sxDatePickerOnDateSetListener());
                }
                if (shix_DatePickerDialog == null) {
                    shix_DatePickerDialog = tools.getNowTimeDatePickerDialog(new shixDatePickerOnDateSetListener());
                }
            }
            // A stored picture path replaces the placeholder with a "url" item that carries the
            // picture id.
            if (!MyTools.isStringEmpty(zjBean.getPetPicBean().getStore_path())) {
                data.clear();
                data.add(new PicDeliveryBean(zjBean.getPetPicBean().getStore_path(), "url", zjBean.getPetPicBean().getId()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pet_updata_pet_zj_ssdate_llt:
                sx_DatePickerDialog.show();
                break;
            case R.id.pet_updata_pet_zj_shixdate_llt:
                shix_DatePickerDialog.show();
                break;
            case R.id.pet_updata_zj_ok_btn:
                uploadimg();
                break;
        }
    }

    private void uploadimg() {
        // Checks run in order and stop at the first failure: sx date set, shix date set,
        // compare_date below zero, then a picture chosen.
        startdate = sx_tv.getText() + "";
        if (MyTools.isStringEmpty(startdate)) {
            MyTools.showToast(this, getString(R.string.please_inset_sxdate));
        } else {
            enddate = shix_tv.getText() + "";
            if (MyTools.isStringEmpty(enddate)) {
                MyTools.showToast(this, getString(R.string.please_inset_shixdate));
            } else {
                // A compare_date result of zero or more is rejected with the sx_day_shix message.
                int date_int = MyTools.compare_date(startdate, enddate);
                if (date_int >= 0) {
                    MyTools.showToast(this, getString(R.string.sx_day_shix));
                } else {
                    MyTools.writeLog("adapter.getdata=====" + adapter.getData());
                    if (adapter.getData().size() == 1 && adapter.getData().get(0).getType().equals("add")) {
                        MyTools.showToast(this, getString(R.string.please_inset_zjpic));
                    } else {
                        try {
                            // Only the first item in data is uploaded.
                            postFile(data.get(0), new MyHttpPostFileSucceedResponse(this) {
                                @Override
                                public void onSuccessJsonResponse(JSONArray response) {
                                    MyTools.writeLog("i===============" + i);
                                    try {
                                        // A comma is appended and then stripped again, so the
                                        // result equals the first element of the response. For
                                        // example, "p1" becomes "p1," and then "p1".
                                        imgs_str = response.getString(0) + ",";
                                        if (imgs_str.endsWith(",")) {
                                            imgs_str = imgs_str.substring(0, imgs_str.length() - 1);
                                            MyTools.writeLog("imgs_str=====" + imgs_str);
                                        }
                                        creatZJ(imgs_str);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorCodeError(int errorCode, String message) {
                                    // On a failed upload, the item that was being sent is removed
                                    // from the grid if the adapter still holds it, and the grid is
                                    // redrawn.
                                    PicDeliveryBean errorCodeBean = (PicDeliveryBean) getUploadData();
                                    MyTools.showToast(UploadPetZJActivity.this, getString(R.string.upload_faild));
                                    if (errorCodeBean != null && adapter.getData().contains(errorCodeBean)) {
                                        adapter.getData().remove(errorCodeBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    private void creatZJ(String imgs) {
        // Add mode creates a record. Edit mode updates the bean's record by its zj id. Both use
        // the dates captured in uploadimg.
        if (isaddnew) {
            getJsonDataFromGetHttp(field.creatZj(petid, startdate, enddate, imgs), zjResponse);
        } else {
            getJsonDataFromGetHttp(field.updataPetZJ(petid, zjBean.getZjid(), startdate, enddate, imgs), zjResponse);
        }
    }

    /**
     * Moves the shix date to the day after the chosen sx date and raises the shix picker's lower
     * bound to match.
     */
    private void updataShix(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        // Calendar is lenient, so day + 1 rolls into the next month or year. Day 31 of month index
        // 0 becomes day 1 of month index 1, shown as "-2-1".
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        shix_tv.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        // The min date is set before the dialog's date is moved.
        setShixDialogMinDate(year, month, day);
        shix_DatePickerDialog.updateDate(year, month, day + 1);
    }

    private void setShixDialogMinDate(int year, int month, int day) {
        DatePicker shixDatePicker = shix_DatePickerDialog.getDatePicker();
        Calendar calendar = Calendar.getInstance();
        // The bound is midnight of the day after sx, so the shix picker cannot offer the sx day or
        // any earlier day.
        calendar.set(year, month, day + 1, 0, 0, 0);
        shixDatePicker.setMinDate(calendar.getTimeInMillis());
    }


    private class sxDatePickerOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            sx_tv.setText(year + "-" + (month + 1) + "-" + day);
            String shix_str = shix_tv.getText() + "";
            if (!MyTools.isStringEmpty(shix_str)) {
                int date_int = MyTools.compare_date(sx_tv.getText().toString(), shix_str);
                if (date_int >= 0) {
                    updataShix(year, month, day);
                } else {
                    setShixDialogMinDate(year, month, day);
                }
            } else {
                updataShix(year, month, day);
            }


        }
    }

    private class shixDatePickerOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        /**
         * Only shows the chosen date. Order against sx is held by the min date set from the sx
         * listener and checked again in uploadimg.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            shix_tv.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the picture adapter.
        adapter.adapterOnactivityResult(requestCode, resultCode, data);

    }
}
