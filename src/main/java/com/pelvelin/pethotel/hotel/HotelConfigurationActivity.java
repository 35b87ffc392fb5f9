/*
 * Shows one hotel's phone number, description text and a grid of strings, all read from the
 * launching intent's extras "hotelphone", "info" and "configdata". The call button hands the
 * number to the dialer. If the intent is null, onCreate sets no title, no text and no grid.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.ScrollviewGridview;

import java.util.List;

/**
 * 民宿信息页面。
 */
public class HotelConfigurationActivity extends RootActivity implements View.OnClickListener {
    private TextView phoneNumber_tv;
    /**
     * Kept as a field because onClick needs the same number later to build the dial URI.
     */
    private String phoneNumber;
    private TextView info_tv;
    List<String> configData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_configuration);
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("hotelphone");
            // This list backs the grid adapter created in initView, so it must be read before
            // initView runs.
            configData = getIntent().getStringArrayListExtra("configdata");
            MyTools.writeLog("configData"+configData);
            setTitleText(getString(R.string.hotel_info));
            // The description is read straight from the intent and passed in instead of being
            // stored in a field.
            initView(intent.getStringExtra("info"));
        }
    }

    private void initView(String info) {
        phoneNumber_tv = (TextView) findViewById(R.id.hotel_config_phonenumber_tv);
        phoneNumber_tv.setText(phoneNumber);
        info_tv = (TextView) findViewById(R.id.hotel_config_detail_tv);
        info_tv.setText(info);
        Button callPhone = (Button) findViewById(R.id.hotel_config_callpone_btn);
        callPhone.setOnClickListener(this);
        ScrollviewGridview gridView = (ScrollviewGridview)findViewById(R.id.hotel_config_gridview);
        // Each string fills the single text view of item_hotel_config, the same row layout that
        // the city search list uses.
        MyAdapter<String> adapter = new MyAdapter<String>(this,configData,R.layout.item_hotel_config) {
            @Override
            public void convert(MyViewHolder holder, String item, int position) {
                holder.setText(R.id.item_hotel_config_tv,item);
            }
        };
        gridView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hotel_config_callpone_btn:
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
                // The number is the "hotelphone" extra after "tel:".
                Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
                startActivity(intent);
                break;
        }
    }
}
