/*
 * Message list screen. onCreate sets the layout and title and creates the request helpers. getList
 * then sends a GET to the list URL from HttpField with xUtils and parses the reply with Gson into
 * a MessageBean.
 */
package com.pelvelin.pethotel.petdoctor;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.petdoctor.bean.MessageBean;

public class DoctorGetMessageActivity extends RootActivity{
    private HttpField httpField;
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_get_message);
        TextView title = getTitleTextView();
        title.setText("消息列表");
        httpField = new HttpField(this);
        httpUtils = new HttpUtils();
    }

    public void getList(){
        String url = httpField.get_listUrl();
        // The callbacks run after the request completes. onFailure is empty, so a failed request
        // leaves the screen as it was, and a malformed reply makes fromJson throw inside
        // onSuccess.
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String message = responseInfo.result;
                Gson gson = new Gson();
                MessageBean messageBean = gson.fromJson(message, MessageBean.class);


            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
