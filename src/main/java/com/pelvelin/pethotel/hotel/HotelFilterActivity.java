/*
 * Collects hotel search conditions on one screen. The destination comes back as a result from
 * ChooseAdrActivity, and the check-in and check-out dates come from two date picker dialogs. Each
 * choice is written into its own TextView as display text. Both dialogs are built once in
 * initView, before any click can reach onClick, and are then reused on every button press.
 */
package com.pelvelin.pethotel.hotel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;

/**
 * 民宿选择条件页面
 */
public class HotelFilterActivity extends RootActivity implements View.OnClickListener{

    private TextView mudidi_tv; //目的地地址
    private TextView ruzhu_tv;  //入住时间
    private TextView lidian_tv; //离店时间

    DatePickerDialog ruzhuDialog;
    DatePickerDialog lidianDialog;
    /**
     * This request code tags the address-picker launch so onActivityResult can tell its result
     * apart from any other. It is public and static but not final.
     */
    public static int CHOOSEADDRESS_REQUESTS_CODE = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        initView();
    }

    private void initView() {
        Button mudidiButton = (Button) findViewById(R.id.hotel_mudidi_btn);
        Button ruzhuButton = (Button) findViewById(R.id.hotel_ruzhu_btn);
        Button lidianButton = (Button) findViewById(R.id.hotel_lidian_btn);
        Button gcjButton = (Button) findViewById(R.id.hotel_gjz_btn);
        Button xingjiButton = (Button) findViewById(R.id.hotel_jiage_btn);
        Button searchButton = (Button) findViewById(R.id.hotel_search_btn);
        mudidi_tv = (TextView) findViewById(R.id.hotel_mudidi_tv);
        ruzhu_tv = (TextView) findViewById(R.id.hotel_ruzhu_time_tv);
        lidian_tv = (TextView) findViewById(R.id.hotel_lidian_time_tv);
        mudidiButton.setOnClickListener(this);
        ruzhuButton.setOnClickListener(this);
        lidianButton.setOnClickListener(this);
        gcjButton.setOnClickListener(this);
        xingjiButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Both dialogs come from the same helper but get separate listeners, so each picked date
        // lands in a different text view.
        MyDatePickerDialogTools dialogTools = new MyDatePickerDialogTools(this);
        ruzhuDialog = dialogTools.getNowTimeDatePickerDialog(ruzhuDateSetListener);
        lidianDialog = dialogTools.getNowTimeDatePickerDialog(lidianDateSetListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hotel_mudidi_btn:
                Intent intent_mudidi = new Intent(this, ChooseAdrActivity.class);
                // The address picker is started for a result, and its answer arrives in
                // onActivityResult under CHOOSEADDRESS_REQUESTS_CODE.
                startActivityForResult(intent_mudidi, CHOOSEADDRESS_REQUESTS_CODE);
                break;
            case R.id.hotel_ruzhu_btn:
                // These dialogs were created in initView. Calling show() reopens the same instance
                // each time instead of building a new one.
                ruzhuDialog.show();
                break;
            case R.id.hotel_lidian_btn:
                lidianDialog.show();
                break;
            case R.id.hotel_gjz_btn:
                break;
        }
    }

    // DatePicker 的月份从 0 开始，显示时加 1
    private DatePickerDialog.OnDateSetListener ruzhuDateSetListener =  new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // For example, monthOfYear 2 and dayOfMonth 5 produce text ending in "-3-5". There is
            // no zero padding, so months and days can be one or two digits.
            ruzhu_tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
        }
    };
    private DatePickerDialog.OnDateSetListener lidianDateSetListener =  new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            lidian_tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the previous destination text
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSEADDRESS_REQUESTS_CODE) {
                // The chosen destination is expected in the result intent's "address" extra.
                mudidi_tv.setText(data.getStringExtra("address"));
            }
        }
    }
}
