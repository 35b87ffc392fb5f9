/*
 * Login screen: the login button is enabled only while both the phone and password fields hold
 * text, and tapping it validates both before calling the inherited login. The title's right button
 * opens registration for a result, another button opens password recovery, and an eye icon toggles
 * password visibility. The inherited loginSucceed and loginError callbacks either close the screen
 * or show prompts for specific error codes. A "laiyuan" extra of "updatapass" blocks back
 * navigation until the user is logged in.
 */
package com.pelvelin.pethotel.personcenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

/**
 * Description: 登陆
 */

public class LoginActivity extends RootActivity implements View.OnClickListener {

    //view
    private EditText phone_et;
    private EditText pass_et;
    private Button login;
    //data or other
    private boolean hasUsername;
    private boolean hasPass;
    private LoginTools loginTools;//手机输入验证和密码验证
    private ImageView showPass;
    private boolean isHide = true;//运用推翻法，记录是隐藏还是显示密码。默认是隐藏
    private Dialog notRegisterDialog;//提示未注册的对话框
    private DialogTools dialogTools;
    /**
     * Stays null unless the launching intent carries a non-empty "laiyuan" extra; only the value
     * "updatapass" changes back-press behaviour.
     */
    private String laiyuan;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_login);
        setTitleText(getResources().getString(R.string.login_title));
        initView();
        loginTools = new LoginTools();
        showRightButton();
        hideRightImage();
        // Set up front, so whoever started this screen receives RESULT_OK however it finishes,
        // unless a later call changes it.
        setResult(RESULT_OK);
        dialogTools = new DialogTools(this);
        // This local variable shadows the field; the field is assigned only when the extra is
        // non-empty.
        String laiyuan = getIntent().getStringExtra("laiyuan");
        if (!MyTools.isStringEmpty(laiyuan)) {
            this.laiyuan = laiyuan;
        }
    }

    /**
     * Description:如果来源是“updatapass”，未登录时不允许返回
     */
    @Override
    public void onBackPressed() {
        MyTools.writeLog("laiyuan===" + laiyuan);
        MyTools.writeLog("UserData.isLogin(this)===" + UserData.isLogin(this));
        // With source "updatapass" and no login, the toast is shown and the back press is
        // swallowed; in every other case the screen closes and "backtomainaction" is broadcast.
        if (!MyTools.isStringEmpty(laiyuan) && laiyuan.equals("updatapass")) {
            if (!UserData.isLogin(this)) {
                MyTools.showToast(this, getString(R.string.please_login_first));
                return;
            } else {
                super.onBackPressed();
                sendBroadcast(new Intent("backtomainaction"));
                return;
            }
        } else {
            super.onBackPressed();
            sendBroadcast(new Intent("backtomainaction"));
        }
    }

    private void initView() {
        login = (Button) findViewById(R.id.login_login_btn);
        // Starts disabled; setLoginButtonBackguroud enables it once both text watchers report
        // non-empty input.
        login.setEnabled(false);
        // The inherited right title button is reused as the register button; onClick matches it by
        // R.id.title_right_btn.
        Button register = getRighttTitleButton();
        register.setText(getResources().getString(R.string.register));
        Button forgetPass = (Button) findViewById(R.id.login_forgetpass_btn);
        showPass = (ImageView) findViewById(R.id.login_seepass_btn);
        phone_et = (EditText) findViewById(R.id.login_phonenumber_et);
        pass_et = (EditText) findViewById(R.id.login_password_et);

        phone_et.addTextChangedListener(new PersonTextWatcher() {

            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                if (!MyTools.isStringEmpty(s + "")) {
                    hasUsername = true;
                } else {
                    hasUsername = false;
                }
                setLoginButtonBackguroud();
            }
        });
        pass_et.addTextChangedListener(new PersonTextWatcher() {

            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                if (!MyTools.isStringEmpty(s + "")) {
                    hasPass = true;
                } else {
                    hasPass = false;
                }
                setLoginButtonBackguroud();
            }
        });

        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPass.setOnClickListener(this);
        showPass.setOnClickListener(this);
    }

    private void setLoginButtonBackguroud() {
        if (hasPass && hasUsername) {
            login.setBackgroundResource(R.drawable.selector_login_btn);
            login.setEnabled(true);
        } else {
            login.setBackgroundResource(R.drawable.d_2);
            login.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 0; onActivityResult ignores the code and closes this screen on any
            // RESULT_OK.
            case R.id.title_right_btn://注册
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            case R.id.login_login_btn:
                //点击登陆后，隐藏键盘
                hideKeyBoard();
                //获取手机号和密码
                String name = phone_et.getText().toString();
                String passString = pass_et.getText().toString();
                //验证用户名和密码
                boolean phone_ok = false;
                boolean pass_ok = false;
                // Both checks run before deciding, and login starts only when the phone number and
                // the password are both valid.
                if (loginTools.isPhoneNumber(this, phone_et, name)) {
                    phone_ok = true;
                }
                if (loginTools.isPassWord(this, pass_et, passString)) {
                    pass_ok = true;
                }
                if (pass_ok && phone_ok) {
                    login(name, passString);
                }
                break;
            case R.id.login_forgetpass_btn:
                // Started without a result, so a successful password reset does not close this
                // screen through onActivityResult.
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.login_seepass_btn:
                String str = pass_et.getText().toString();
                // isHide starts true, so the first tap shows the password as plain text with the
                // yj_1 icon, and the next tap masks it again with yj.
                if (isHide) {
                    pass_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass.setImageResource(R.drawable.yj_1);
                } else {
                    pass_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass.setImageResource(R.drawable.yj);
                }
                pass_et.setInputType(6);
                isHide = !isHide;
                // The text is read before the transformation changes, and the cursor is put back
                // at its end afterwards.
                pass_et.setSelection(str.length());
                pass_et.postInvalidate();
                break;
        }
    }

    /**
     * 显示账号未注册的对话框
     */
    private void showNotRegisterDialog() {
        // Created once on first use and reused afterwards; it is shown only when it is not already
        // visible.
        if (notRegisterDialog == null) {
            notRegisterDialog = dialogTools
                    .getDefaultDialog(getString(R.string.prompt), getString(R.string.error_no_user), getString(R.string.register),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Unlike the title button, this starts RegisterActivity
                                    // without a result, so a registration begun here does not
                                    // close this screen through onActivityResult.
                                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                                    dialog.dismiss();
                                }
                            });
        }
        if (!notRegisterDialog.isShowing()) {
            notRegisterDialog.show();
        }
    }

    public void loginError(int errorcode, String message) {
        // Runs the inherited error handling first, then adds the not-registered dialog for 30032
        // and the user-or-password toast for 1039; other codes get only the inherited handling.
        super.loginError(errorcode, message);

        //30032 账号未注册
        if (errorcode == 30032) {
            showNotRegisterDialog();
        }
        if (errorcode == 1039) {
            MyTools.writeLog("kk");
            MyTools.showToast(this, getString(R.string.user_or_pass_error));
        }
    }

    public void loginSucceed() {
        super.loginSucceed();
        sendBroadcast(new Intent("backtomainaction"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK, such as RegisterActivity started from the title
        // button, closes this screen after the broadcast.
        if (resultCode == RESULT_OK) {
            sendBroadcast(new Intent("backtomainaction"));
            finish();
        }
    }
}
