/*
 * Message-detail screen: it inflates its layout, sets the title to message details, and hides the
 * title bar's right image while keeping its space.
 */
package com.pelvelin.pethotel.petdoctor;

import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

public class DoctorMessageDetailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_message_detail);
        setTitleText("消息详情");
        getRighttTitleImageView().setVisibility(View.INVISIBLE);
    }
}
