/*
 * Shows one hospital's invitation to the doctor and lets the doctor accept or decline it. The
 * hospital picture URL, name and id come from the Intent that launched the screen. Declining just
 * closes the screen. Accepting sends a GET request built from the hospital id, and the shared
 * response handler closes the screen after both success and error replies.
 */
package com.pelvelin.pethotel.petdoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import org.json.JSONArray;

public class InvationDoctohospActivity extends RootActivity implements View.OnClickListener {
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private CircleImageView InvationDocToHospHead;
    private TextView InvationHospName;
    private TextView InvationMessage;
    /**
     * Read from the "hospital_id" extra in init and used later by acceptInvitation, so init has to
     * run before the accept button can be clicked.
     */
    private String hospital_id;
    private Button AcceptInavation;
    private Button CancelInavation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invationdoctohosp);
        setTitleText("消息详情");
        hideRightButton();
        hideRightImage();
        init();
    }

    private void init() {
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        String InvationDocToHospHead_ = getIntent().getStringExtra("hospital_url");
        String InvationHospName_ = getIntent().getStringExtra("hospital_name");
        hospital_id = getIntent().getStringExtra("hospital_id");
        InvationDocToHospHead = (CircleImageView) findViewById(R.id.InvationDocToHospHead);
        InvationHospName = (TextView) findViewById(R.id.InvationHospName);
        InvationMessage = (TextView) findViewById(R.id.InvationMessage);

        // The image loader fetches the URL asynchronously into the round view, using the app's
        // default display options.
        imageLoader.displayImage(InvationDocToHospHead_, InvationDocToHospHead, MyImageTools.getDefaultImageLoaderOprations());
        InvationHospName.setText(InvationHospName_);
        InvationMessage.setText("邀请您成为该医院的医生，您是否接受邀请，确认您是该医院的医生");

        CancelInavation = (Button) findViewById(R.id.CancelInavation);
        CancelInavation.setOnClickListener(this);
        AcceptInavation = (Button) findViewById(R.id.AcceptInavation);
        AcceptInavation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CancelInavation:
                finish();
                break;
            case R.id.AcceptInavation:
                acceptInvitation();
                break;
        }
    }

       /**
        * Created by a field initializer along with the activity, so this one handler instance
        * serves every accept click.
        */
       MyHttpSucceedResponse acceptInvitationResponse = new MyHttpSucceedResponse(this) {

            @Override
            public void jsonResponse(JSONArray response) {
                MyTools.showToast(InvationDoctohospActivity.this, "接收成功");
                InvationDoctohospActivity.this.finish();
            }

            @Override
            public void errorCodeError(int errorCode, String message) {
                // Only error code 10037 gets a toast, but every error code, including that one,
                // still finishes the activity.
                if (errorCode == 10037) {
                    MyTools.showToast(InvationDoctohospActivity.this, "您已经接受邀请");
                }
                InvationDoctohospActivity.this.finish();
            }
        };

    /**
     * Builds the request URL from hospital_id through field and passes it, with the shared
     * handler, to the base class GET helper.
     */
    public void acceptInvitation() {
        getJsonDataFromGetHttp(field.getDoctorInToHosptial(hospital_id), acceptInvitationResponse);
    }
}
