/*
 * Lets the user type a hotel keyword for the city given in "cityid", pre-filled from "keyword".
 * The field takes focus and the soft keyboard opens after a short timer. Any editor action sends a
 * search request when the network is available. An empty result shows the no-result panel and
 * stays open; otherwise the screen returns the keyword as the "data" extra with RESULT_OK and
 * closes, leaving the caller to load the results.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class HotelSearchActivity extends RootActivity implements TextView.OnEditorActionListener{

	private EditText editText;
	private String cityId;
	private String keyWords = "";
	private LinearLayout noResult_llt;//无结果界面
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search);
		if(getIntent() == null){
			MyTools.writeLog(getString(R.string.load_f));
			finish();
		}else{
			cityId = getIntent().getStringExtra("cityid");
			keyWords = getIntent().getStringExtra("keyword");
			initView();
		}
	}
	private void initView(){
		editText = (EditText) findViewById(R.id.hotel_hotel_search_et);
		if(!(MyTools.isStringEmpty(keyWords))){
			editText.setText(keyWords);
		}
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setOnEditorActionListener(this);
		//延迟弹出软键盘
		timer = new Timer();
		// The timer task runs off the main thread after 998 ms; onDestroy cancels the timer so it
		// never fires after the screen is gone.
		timer.schedule(new TimerTask() {  
            @Override  
            public void run() {  
                      InputMethodManager inputManager = (InputMethodManager) editText  
                            .getContext().getSystemService(  
                                    Context.INPUT_METHOD_SERVICE);  
                inputManager.showSoftInput(editText, 0);  
            }  
        }, 998);
		
		TextView cancel = (TextView) findViewById(R.id.hotel_hotel_search_cancel_tv);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		noResult_llt = (LinearLayout) findViewById(R.id.hotel_hotel_search_noresult_llt);
	}

	@Override
	protected void onDestroy() {
		if(timer != null){
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		keyWords  = editText.getText().toString();
		getHotelListData(keyWords);
		// Returning false lets the platform still run its default handling for the action.
		return false;
	}
	private void getHotelListData(String keywords){
		// Without a network nothing is sent and no message is shown.
		if(MyTools.isNetworkAvailable(this)){
			getJsonDataFromGetHttp(field.getOrganizationPath(cityId, 1, 10, 1, null, null, null, null, keywords, null, null), hotellistResponse);
		}
	}
	MyHttpSucceedResponse hotellistResponse = new MyHttpSucceedResponse(this){
		@Override
		public void jsonResponse(JSONArray response) {
			// Only the keyword is passed back, not the rows received.
			if(response.length() == 0){
				noResult_llt.setVisibility(View.VISIBLE);
			}else{
				Intent data = new Intent();
				data.putExtra("data", keyWords);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	};
}
