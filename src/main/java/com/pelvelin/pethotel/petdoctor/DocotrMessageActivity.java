/*
 * Message detail screen with a cancel and a confirm button: cancel closes the screen and confirm
 * opens the personal doctor registration screen. Views come from ButterKnife field binding.
 * getPush fetches a push message with xUtils and parses the JSON with Gson into a
 * DoctorPushMessage.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.petdoctor.bean.DoctorPushMessage;

public class DocotrMessageActivity extends RootActivity implements View.OnClickListener{
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_left_img)
    ImageView titleLeftImg;
    @Bind(R.id.title_right_btn)
    Button titleRightBtn;
    @Bind(R.id.title_right_img)
    ImageView titleRightImg;
    @Bind(R.id.title_right_view)
    View titleRightView;
    @Bind(R.id.title_rlt)
    RelativeLayout titleRlt;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.cancle_btn)
    Button cancleBtn;
    @Bind(R.id.confirm_button)
    Button confirmButton;
    private HttpField httpField;
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docotr_message);
        // Binding must follow setContentView, because the @Bind fields are looked up in the layout
        // that call installs. initListen comes after it because it uses those fields.
        ButterKnife.bind(this);
        setTitleText("消息详情");
        httpField = new HttpField(this);
        httpUtils = new HttpUtils();
        initListen();


    }
    private void initListen() {
        cancleBtn.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancle_btn:
                // Cancel restyles its button and then finishes, which returns to the previous
                // screen on the back stack.
                cancleBtn.setTextColor(getResources().getColor(R.color.white));

                cancleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_1));
                finish();
                break;
            case R.id.confirm_button:
                // Confirm leaves this activity open under the registration screen, so pressing
                // back there returns here with the confirm button still in its new colours.
                confirmButton.setTextColor(getResources().getColor(R.color.cheng));
                confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_1));
                startActivity(new Intent(this,RegisterPersonalDoctorActivity.class));

                break;

        }
    }

    public void getPush(){
        String url = httpField.getpushUrl();
        // xUtils runs the GET off the main thread and calls these callbacks with the response body
        // as a string. onFailure has no body, so a failed request changes nothing on screen.
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String message = responseInfo.result;
                Gson gson = new Gson();
                // Gson maps the JSON fields onto DoctorPushMessage by name. Malformed JSON makes
                // fromJson throw JsonSyntaxException inside this callback.
                DoctorPushMessage doctorPushMessage = gson.fromJson(message, DoctorPushMessage.class);
                doctorPushMessage.getData();
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

}
