/*
 * Runs the second withdrawal screen. It loads the user's phone number, sends a verification code
 * to it, and then submits the withdrawal with that code. onCreate injects the views, gives the
 * handler to RegisterGetCodeService and requests user info, and userinfoResponse stores the phone
 * and shows it masked. The send-code button starts the service and requests a code token. The
 * handler turns each message into a countdown on that button. The next button posts the money
 * extra, the token and the typed code, and on success it returns RESULT_OK and opens the detail
 * screen.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.service.RegisterGetCodeService;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiXianNextActivity extends RootActivity implements View.OnClickListener {

    private EditText code_et;
    /**
     * Filled from the first element of the send-code response and sent with the typed code in tx,
     * so the server can match the two. It stays null until a code request has succeeded.
     */
    private String code_token;
    /**
     * Set only by userinfoResponse, and getCodeHttp refuses to run while it is empty.
     */
    private String phone;
    /**
     * Remaining count from the latest handler message; zero means the countdown is over.
     */
    private int progress;
    private TextView textView;

    @ViewInject(R.id.tixian_next_btn)
    private Button tixian_next_btn;
    /**
     * Bound to the button by ViewUtils.inject, and it reads the money extra again on every click.
     */
    @OnClick(R.id.tixian_next_btn) public void next(View v){
        tx(getIntent().getStringExtra("money"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ti_xian_next);
        setTitleText(getString(R.string.tixian));
        hideRightButton();
        hideRightImage();
        // Must run before send_code is used two lines down, because send_code and tixian_next_btn
        // are only filled by this injection.
        ViewUtils.inject(this);
        // handler is a field initializer and exists from construction, so it is already non-null
        // here.
        RegisterGetCodeService.setHandle(handler);
        textView=(TextView)findViewById(R.id.tv);
        code_et=(EditText) findViewById(R.id.indify_code);
        send_code.setOnClickListener(this);
        // Loads user info on open so that phone is known before the user can ask for a code.
        getPersonData();
    }

    private void tx(String money){
        // Without an amount there is nothing to withdraw, so the screen shows a toast and closes
        // instead of waiting for input.
        if(MyTools.isStringEmpty(money)){
            MyTools.showToast(this,getString(R.string.money_null));
            finish();
        }else {
            // Appending "" turns the Editable into a String.
            String code = code_et.getText()+"";
            if (MyTools.isStringEmpty(code)) {
                MyTools.showToast(this, getString(R.string.inset_code));
            } else {

                getJsonDataFromPostHttp(field.tx(money, code_token, code), new MyHttpSucceedResponse(this) {
                    @Override
                    public void jsonResponse(JSONArray response) {
                        MyTools.showToast(TiXianNextActivity.this,getString(R.string.tx_succeed));
                        Intent intent = new Intent(TiXianNextActivity.this,TiXiandeyailMessageActivity.class);
                        intent.putExtra("afb_user",getIntent().getStringExtra("afb_user"));
                        intent.putExtra("money",money);
                        // The result is set before finish so the caller receives RESULT_OK, and
                        // the detail screen is then started with afb_user and money.
                        setResult(RESULT_OK);
                        finish();
                        startActivity(intent);
                    }

                    @Override
                    public void errorCodeError(int errorcode, String errormessage) {
                        // The base handling runs first, and only error code 30030 adds the
                        // code-error toast on top of it.
                        super.errorCodeError(errorcode, errormessage);
                        if (errorcode == 30030) {
                            MyTools.showToast(TiXianNextActivity.this, getString(R.string.code_error));
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the service started in getCodeHttp each time the screen is paused.
        stopService(new Intent(this, RegisterGetCodeService.class));
    }

    @ViewInject(R.id.send_code)
    private Button send_code;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_code:
                getCodeHttp(phone);
                break;
        }
    }



    private void getCodeHttp(final String phone){
        // An empty phone means user info has not arrived, so no service is started and no request
        // is sent.
        if (MyTools.isStringEmpty(phone)) {
            noNetWork();
            return;
        }
        // The service starts before the request, so the countdown runs while the request is
        // pending, and a failed parse in getCodeResponse stops it again.
        startService(new Intent(this, RegisterGetCodeService.class));
        getJsonDataFromGetHttp(field.getPersonPathCode(phone), getCodeResponse);
    }

    /**
     * true disables the button and greys it. false re-enables it, restores the orange text and
     * puts back the get-code label.
     */
    private void updataGetCodeSyle(boolean coding) {
        if (coding) {
            send_code.setEnabled(false);
            send_code.setBackgroundResource(R.drawable.d_3);
            send_code.setTextColor(getResources().getColor(R.color.white));
        } else {
            send_code.setEnabled(true);
            send_code.setBackgroundResource(R.drawable.a_1);
            send_code.setTextColor(getResources().getColor(R.color.cheng));
            send_code.setText(getResources().getString(R.string.register_getcode));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the remaining count. For example, 5 gives the sended text with "(5)" on
            // a disabled button. At 0 the label is reset by updataGetCodeSyle(false) and the
            // service is stopped.
            progress = msg.what;
            send_code.setText(getString(R.string.sended) + "(" + progress + ")");
            updataGetCodeSyle(progress != 0);
            send_code.invalidate();
            if (progress == 0) {
                stopService(new Intent(TiXianNextActivity.this, RegisterGetCodeService.class));
            }
        }
    };

    MyHttpSucceedResponse getCodeResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                code_token=response.get(0).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // A bad response ends the countdown and re-enables the button, so the user can
                // request another code.
                stopService(new Intent(TiXianNextActivity.this, RegisterGetCodeService.class));
                updataGetCodeSyle(false);
                noNetWork();
            }
        }
    };

    MyHttpSucceedResponse userinfoResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                JSONObject jObject=response.getJSONObject(0);
                phone=jObject.getString("PHONE");
                // The first three and the characters from index 7 on are kept, so "12345678901"
                // becomes "123****8901".
                String tou = phone.substring(0, 3);
                String wei=phone.substring(7);
                String phone_str=tou+"****"+wei;
                String str=String.format(getString(R.string.shurushoujiyanzhengma), phone_str);
                textView.setText(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void getPersonData() {
        //获取用户信息；
        getJsonDataFromGetHttp(field.getUserInfo(), userinfoResponse);
    }
}
