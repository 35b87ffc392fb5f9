/*
 * Lets a user apply to become a doctor and shows the state of that application. Each onResume
 * posts a request for the applicant's info and reads data.STATE. A state of 0 opens the doctor
 * home screen and closes this one; 1 shows the submit time and hides the apply button; 2 asks for
 * a new application by relabeling the button. The apply button opens the real-name registration
 * screen.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPersonalDoctorActivity extends DoctorActivity {

    @Bind(R.id.DocWanNenTISHI)
    TextView TiShi;
    @Bind(R.id.regist_pet_foster_button)
    Button registbutton;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_personal_doctor);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.peson_main_imdoctor));
        TiShi.setText("点击申请，立刻认证");
        getRighttTitleButton().setVisibility(View.VISIBLE);
        showRightImage();
        // Clicks on the left title icon reach onClick below, which closes the screen.
        getLeftTitleButton().setOnClickListener(this);
    }

    private void getData() {
        // Runs on every onResume, so coming back from the registration screen refreshes the state
        // shown.
        getJsonDataFromPostHttp(field.getFosterDoctorInfo(), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {

                    // A missing data object or STATE key raises JSONException, which is logged
                    // below. STATE has to be a decimal integer string for Integer.valueOf.
                    String state_str = response.getJSONObject("data").getString("STATE");
                    int state = Integer.valueOf(state_str);
                    MyTools.writeLog("state_str" + state_str);
                    MyTools.writeLog("state" + state);
                    // Any STATE other than 0, 1 or 2 leaves the text and the button unchanged.
                    if (state == 0) {
                        TiShi.setText("审核通过");
                        Intent it = new Intent(RegisterPersonalDoctorActivity.this,DoctorHomeActi.class);
                        RegisterPersonalDoctorActivity.this.startActivity(it);
                        RegisterPersonalDoctorActivity.this.finish();
                    } else if (state == 1) {
                        String creat_time = response.getJSONObject("data").getString("CREATE_TIME");
                        TiShi.setText("您的申请信息已提交，提交时间为" + creat_time + "，我们会尽快审核完成，请耐心等待。");
                        // INVISIBLE hides the button and stops its clicks while keeping its space
                        // in the layout.
                        registbutton.setVisibility(View.INVISIBLE);
                    } else if (state == 2) {
                        TiShi.setText("你的申请未通过审核，请点击“重新认证”进入申请页，查看失败原因并重新上传信息进行认证。");
                        registbutton.setText("重新认证");
                    }

                } catch (
                        JSONException e
                                )

                {
                    MyTools.writeLog("getData_getFosterFamilyInfo_JSONException" + e.toString());
                }

            }

        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void setListener() {
        // Only the apply button is registered here; the left icon was registered in initView.
        registbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch acts on the two ids this screen
        // owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.regist_pet_foster_button:
                DocUtil.launchActivity(this,DoctorRealNameRegisterActivity.class);
                break;
        }
    }


}
