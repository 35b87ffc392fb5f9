/*
 * Drives phone-number registration. Tapping the code button checks the number with the server,
 * then starts RegisterGetCodeService and requests a code whose reply fills token. Tapping register
 * sends number, password, code and token; on success it logs in with the same credentials and
 * finishes with RESULT_OK. The handler given to the service receives countdown values in msg.what
 * and redraws the code button from them. The static progress keeps the last value so onResume can
 * redraw it, and three has* flags enable the register button only when all fields hold text.
 */
package com.pelvelin.pethotel.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.service.RegisterGetCodeService;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;

public class RegisterActivity extends RootActivity implements View.OnClickListener{

    /**
     * Set when a code is requested and again in register; phoneVerify, getCodeHttp and the login
     * after registering all read it.
     */
    private String username;
    private String password;//用于注册和登陆

    private Button getCode;
    /**
     * Filled only by getCodeResponse; register is never sent while it is empty, so a code must be
     * requested in this activity first.
     */
    private String token = "";
    /**
     * Static, so the last countdown value is shared by every instance and outlives the activity;
     * it starts at 0.
     */
    private static int progress;

    private Button registerBtn;
    private EditText username_et;
    private EditText pass_et;
    private EditText code_et;

    private LoginTools loginTools;
    /**
     * Each flag is true while its field is non-empty by MyTools.isStringEmpty;
     * updataRegisterBtnStyle reads all three.
     */
    private boolean hasUsername;
    private boolean hasPass;
    private boolean hasCode;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register);
        setTitleText(getResources().getString(R.string.register_title));
        loginTools = new LoginTools();
        initView();
        // The handler is handed to the service before any countdown can start, so every tick
        // reaches this screen.
        RegisterGetCodeService.setHandle(handler);
        // The default result is cancel; only loginSucceed switches it to RESULT_OK, so leaving
        // early or the user-exists finish reports a cancel.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the stored countdown value. With progress 0 the button ends up enabled with the
        // get-code label and the service is stopped.
        handler.sendEmptyMessage(progress);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown service stops whenever the screen leaves the foreground, and progress
        // keeps its last value.
        stopService(new Intent(RegisterActivity.this, RegisterGetCodeService.class));
    }

    private void initView(){
        getCode = (Button) findViewById(R.id.register_yanzheng_btn);
        getCode.setOnClickListener(this);

        registerBtn = (Button) findViewById(R.id.register_register_btn);
        registerBtn.setOnClickListener(this);
        // Stays disabled until all three fields hold text.
        registerBtn.setEnabled(false);

        username_et = (EditText) findViewById(R.id.register_phonenumber_et);
        pass_et = (EditText) findViewById(R.id.register_pass_et);
        code_et = (EditText) findViewById(R.id.register_yanzheng_et);

        username_et.addTextChangedListener(new PersonTextWatcher() {
            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                hasUsername = !MyTools.isStringEmpty(""+s);
                updataRegisterBtnStyle();
            }
        });

        pass_et.addTextChangedListener(new PersonTextWatcher() {
            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                hasPass = !MyTools.isStringEmpty(""+s);
                updataRegisterBtnStyle();
            }
        });

        code_et.addTextChangedListener(new PersonTextWatcher() {
            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                hasCode = !MyTools.isStringEmpty(""+s);
                updataRegisterBtnStyle();
            }
        });

        TextView xy  = (TextView) findViewById(R.id.register_xieyi_tv);
        xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  =  new Intent(RegisterActivity.this,RegisterXYActivity.class);
                intent.putExtra(RegisterXYActivity.TITLE_KEY,getString(R.string.fuwuxieyi));
                // Opens the agreement page bundled in the app assets, titled with the agreement
                // string.
                intent.putExtra(RegisterXYActivity.PATH_KEY,"file:///android_asset/a.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.register_yanzheng_btn:
            // Stored before validation because phoneVerify and getCodeHttp read the field, not a
            // parameter.
            String user_str = username_et.getText().toString();
            this.username = user_str;
            // A malformed number shows a toast and makes no network call.
            if(!loginTools.isPhoneNumber(RegisterActivity.this,username_et,user_str)){
                MyTools.showToast(RegisterActivity.this,getResources().getString(R.string.username_format_error));
                return;
            }
            phoneVerify();
            break;
        case R.id.register_register_btn:
            hideKeyBoard();
            boolean isUsername=false;
            boolean isPassWord=false;
            boolean isCode=false;
            String user = username_et.getText().toString();
            String pass = pass_et.getText().toString();
            String code = code_et.getText().toString();
            // All three checks run even when an earlier one fails, so each field is validated on
            // its own before the combined test.
            if(loginTools.isPhoneNumber(RegisterActivity.this,username_et, user))
                isUsername=true;
            if(loginTools.isPassWord(RegisterActivity.this,pass_et, pass))
                isPassWord=true;
            if(loginTools.isCode(RegisterActivity.this,code_et, code))
                isCode=true;
            if(isUsername&&isPassWord&&isCode&&!MyTools.isStringEmpty(token))
                register(user, pass, code);
            break;
        }
    }

    private void phoneVerify(){
        MyTools.writeLog("phoneVerify");
        getJsonDataFromGetHttp(field.getPhoneVerify(username),phoneVerifyResponse);
    }

    MyHttpSucceedResponse phoneVerifyResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                // The first array element is read as an int. 0 means the number is already
                // registered, so a toast shows and the screen closes; any other value starts the
                // countdown and asks for a code. A non-numeric reply is only logged.
                int data = Integer.valueOf(response.getString(0));
                if(data==0) {
                    MyTools.showToast(RegisterActivity.this, getString(R.string.register_user_exists));
                    finish();
                }
                else{
                    // The button is disabled before the service starts, so it cannot send a second
                    // request during the countdown.
                    updataGetCodeSyle(true);
                    //开始倒计时
                    startService(new Intent(RegisterActivity.this, RegisterGetCodeService.class));
                    getCodeHttp(username);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    private void getCodeHttp(String phone) {
        getJsonDataFromGetHttp(field.getPersonPathCode(phone),getCodeResponse );
    }

    MyHttpSucceedResponse getCodeResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response)  {
            try {
                // The first array element becomes the token. If it is missing, the countdown is
                // stopped, the button is re-enabled and the no-network handling runs.
                token = response.get(0).toString();
                MyTools.writeLog("token received");
            } catch (JSONException e) {
                e.printStackTrace();
                stopService(new Intent(RegisterActivity.this, RegisterGetCodeService.class));
                updataGetCodeSyle(false);
                noNetWork();
            }
        }
    };


    private void register(final String username, String pass, String code) {
        // The token comes from the field, not a parameter; the fields set next keep the
        // credentials that registerResponse uses to log in.
        getJsonDataFromGetHttp(field.getPersonPathRegister(username,pass, token,code,0,0,0), registerResponse);
        this.username = username;
        this.password = pass;
    }

    MyHttpSucceedResponse registerResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            // After success it logs in with the stored credentials, and loginSucceed then closes
            // the screen.
            MyTools.showToast(RegisterActivity.this, getString(R.string.register_succeed));
            login(username, password);
        }

        @Override
        public void errorCodeError(int errorcode, String message) {
            super.errorCodeError(errorcode, message);
            // 30022 shows the user-exists toast and closes the screen; 30030 shows the
            // verification-code error and stays; any other code shows the generic failure.
            if (errorcode == 30022) {
                MyTools.showToast(RegisterActivity.this, getString(R.string.register_user_exists));
                finish();
            } else if (errorcode == 30030) {
                MyTools.showToast(RegisterActivity.this, getString(R.string.error_yanzheng));
            } else {
                MyTools.showToast(RegisterActivity.this, getString(R.string.register_f));
            }
        }
    };

    MyHttpSucceedResponse loginResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            login(username, password);
        }
    };

    @Override
    public void loginSucceed() {
        super.loginSucceed();
        MyTools.writeLog(getString(R.string.register_succeed));
        setResult(RESULT_OK);
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: what=5 sets the text to the sent label with "(5)" and disables the button.
            // what=0 makes updataGetCodeSyle(false) replace the text with the get-code label,
            // re-enables it and stops the service.
            progress = msg.what;
            getCode.setText(getString(R.string.sended) + "(" + progress + ")");
            updataGetCodeSyle(progress != 0);
            getCode.invalidate();
            if (progress == 0) {
                stopService(new Intent(RegisterActivity.this, RegisterGetCodeService.class));
            }
        }
    };

    private void updataRegisterBtnStyle(){
        // Enabled only when all three flags are true; any empty field greys it out again.
        if(hasCode&&hasPass&&hasUsername){
            registerBtn.setEnabled(true);
            registerBtn.setBackgroundResource(R.drawable.selector_login_btn);
        }
        else{
            registerBtn.setEnabled(false);
            registerBtn.setBackgroundResource(R.drawable.d_2);
        }
    }

    /**
     * true greys and disables the code button while a countdown runs; false re-enables it and
     * restores the get-code label.
     */
    private void updataGetCodeSyle(boolean coding){
        if(coding){
            //正在发送中

            //置灰
            getCode.setEnabled(false);
            //设置背景
            getCode.setBackgroundResource(R.drawable.d_3);
            getCode.setTextColor(getResources().getColor(R.color.white));
        }
        else{
            //发送完毕，激活
            getCode.setEnabled(true);
            //设置背景
            getCode.setBackgroundResource(R.drawable.a_1);
            getCode.setTextColor(getResources().getColor(R.color.cheng));
            getCode.setText(getResources().getString(R.string.register_getcode));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
