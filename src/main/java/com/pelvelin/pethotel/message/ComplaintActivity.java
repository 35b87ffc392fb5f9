/*
 * Lets the user type text about one order, post it to the server and report the outcome through
 * the activity result. onCreate reads the orderid extra, shows the layout and wires the submit
 * button. The button checks that the text is not empty and calls tousu, which posts it through
 * field.tousu. On a success response tousu shows a toast, sets RESULT_OK and closes the screen. An
 * empty orderid calls noNetWork and finishes the screen.
 */
package com.pelvelin.pethotel.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;

public class ComplaintActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_complaint);
        this.setTitleText(getString(R.string.tousu));
        hideRightButton();
        hideRightImage();
        // Every submit needs this value, since tousu sends it along with the typed text.
        orderid = getIntent().getStringExtra("orderid");
        if (MyTools.isStringEmpty(orderid)) {
            noNetWork();
            finish();
        }
        // The caller sees a cancel unless a submit succeeds.
        setResult(RESULT_CANCELED);
        initView();
    }

    private String orderid;

    private void initView() {
        Button tijiao = (Button) findViewById(R.id.tousu_tijiao_btn);
        final EditText tousuEt = (EditText) findViewById(R.id.tousu_et);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText returns an Editable, so appending an empty string turns it into a String
                // for the empty check and the request.
                String tousu = tousuEt.getText() + "";
                if (MyTools.isStringEmpty(tousu)) {
                    MyTools.showToast(ComplaintActivity.this, ComplaintActivity.this.getString(R.string.qing) +
                            ComplaintActivity.this.getString(R.string.tousu_hint));
                } else {
                    tousu(tousu);
                }

            }
        });
    }

    /**
     * 投诉
     */
    private void tousu(String content) {
        // Only the success callback is overridden, so after an error the screen stays open, the
        // typed text stays in place and the result stays RESULT_CANCELED.
        getJsonDataFromPostHttp(field.tousu(orderid, content), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray jsonArray) {
                MyTools.showToast(ComplaintActivity.this, ComplaintActivity.this.getString(R.string.tousu) + ComplaintActivity.this.getString(R.string.succeed));
                // Tells the caller the complaint was accepted.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
