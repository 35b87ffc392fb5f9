/*
 * Button that requests a phone verification code, then counts down before it can be pressed again.
 * initCodeBtn must run before any click: it stores the activity, the input field and the callback,
 * and registers the countdown handler with RegisterGetCodeService. A click checks the typed number
 * and asks the server through phoneVerify whether it can be used. On success the button is
 * disabled, the countdown service is started and the code is fetched, then passed to
 * GetCodeBtnResponse. The handler shows each remaining count, and at 0 it re-enables the button
 * and stops the service.
 */
package com.pelvelin.pethotel.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.service.RegisterGetCodeService;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;

public class GetCodeButton extends Button implements View.OnClickListener {

    private RootActivity activity;
    private EditText editText;
    private LoginTools loginTools;
    private String username;
    private GetCodeBtnResponse codeBtnResponse;
    /**
     * The last count received from the service through the handler.
     */
    private int Progress;
    public GetCodeButton(Context context) {
        super(context);
        initBtnSytle(context);

    }
    public GetCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBtnSytle(context);
    }
    public GetCodeButton(Context context, AttributeSet attrs){
        super(context, attrs);
        initBtnSytle(context);
    }
    private void initBtnSytle(Context context){
        setBackgroundResource(R.drawable.a_1);
        setGravity(Gravity.CENTER);
        setPadding(10,0,10,0);
        setText(context.getString(R.string.register_getcode));
        setTextColor(context.getResources().getColor(R.color.cheng));
    }
    public void initCodeBtn(RootActivity activity,EditText editText,GetCodeBtnResponse codeBtnResponse){
        this.activity=activity;
        this.editText=editText;
        this.codeBtnResponse=codeBtnResponse;
        loginTools=new LoginTools();
        RegisterGetCodeService.setHandle(handler);
        this.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Kept in a field because the asynchronous verify response later reuses it for the code
        // request.
        username=editText.getText().toString();
        if(!MyTools.isStringEmpty(username)){
            if(loginTools.isPhoneNumber(activity,editText,username)){
                phoneVerify(username);
            }else{
                MyTools.showToast(activity, getResources().getString(R.string.username_format_error));
            }
        }else{
            MyTools.showToast(activity, getResources().getString(R.string.login_inset_username));
        }
    }
    private void phoneVerify(String phoneNum){
        MyTools.writeLog("phoneVerify");
        activity.getJsonDataFromGetHttp(activity.field.getPhoneVerify(phoneNum),phoneVerifyResponse);
    }
    MyHttpSucceedResponse phoneVerifyResponse =new MyHttpSucceedResponse(getContext()) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                // The first element of the reply is read as an integer. 0 means the number is
                // already bound, so no code is requested; any other value starts the countdown. A
                // reply that is not a number is only logged, and the button is left unchanged.
                int data=Integer.valueOf(response.getString(0));
                if(data==0){
                    MyTools.showToast(activity, activity.getString(R.string.user_had_band));
                }else{
                    updataGetCodeSyle(true);
                    activity.startService(new Intent(activity,RegisterGetCodeService.class));//开启倒计时服务
                    getCodeHttp(username);//获取返回的验证码
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the remaining count. With 59 the text reads the sended string
            // followed by (59), and the button stays disabled.
            Progress=msg.what;
            setText(activity.getString(R.string.sended) + "(" + Progress + ")");
            updataGetCodeSyle((Progress==0) ? false : true);
            invalidate();
            // At 0, updataGetCodeSyle(false) has already restored the original text and enabled
            // the button; stopping the service ends the countdown.
            if (Progress == 0) {
                activity.stopService(new Intent(activity, RegisterGetCodeService.class));
            }
        }
    };
    private void updataGetCodeSyle(boolean isDaoJiShiEnable){
        if(isDaoJiShiEnable){
            this.setEnabled(false);
            setBackgroundResource(R.drawable.d_3);
            setTextColor(getResources().getColor(R.color.white));
        }
        else{
            this.setEnabled(true);
            setBackgroundResource(R.drawable.a_1);
            setTextColor(getResources().getColor(R.color.cheng));
            setText(getResources().getString(R.string.register_getcode));
        }
    }
    private void getCodeHttp(String username){
        activity.getJsonDataFromGetHttp(activity.field.getPersonPathCode(username),getCodeResponse);
    }
    MyHttpSucceedResponse getCodeResponse=new MyHttpSucceedResponse(getContext()) {
        @Override
        public void jsonResponse(JSONArray response) {
            try {
                // Element 0 is passed as the token and element 1 as the code; optString gives an
                // empty string when the second element is absent.
                codeBtnResponse.codeResponse(response.get(0).toString(),response.optString(1));
            } catch (JSONException e) {
                e.printStackTrace();
                // On a malformed reply the countdown is undone, so the user can try again at once.
                activity.stopService(new Intent(activity, RegisterGetCodeService.class));
                updataGetCodeSyle(false);
                activity.noNetWork();
            }
        }
    };
    public interface GetCodeBtnResponse{
        public void codeResponse(String token,String code);
    }
}
