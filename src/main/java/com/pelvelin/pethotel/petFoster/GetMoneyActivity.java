/*
 * Lets the user request a withdrawal. onCreate builds the view, then sends two requests: getjyinfo
 * fills the account field from data.ALIPAY_ACCOUNT, and getPersonData stores the balance from
 * USER_MONEY. A click checks the account and amount against those two values and opens
 * TiXianNextActivity for result. When that screen returns RESULT_OK, this one closes too.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyActivity extends RootActivity implements View.OnClickListener {
	private TextView account_edit;
	private Button txnext;
	private EditText money_et;
	/**
	 * Balance parsed from USER_MONEY. It stays 0.0 until getPersonData's reply arrives, so a click
	 * before then rejects every valid amount as above the balance.
	 */
	private double money_count;
	HttpField httpField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_get_money);
		setTitleText(getString(R.string.tixian));
		httpField = new HttpField(this);
		initView();
		getjyinfo();
		// Each request fills a different field from its own reply, so the order of these two calls
		// does not matter.
		getPersonData();
	}

	public void initView() {
		account_edit = (TextView) findViewById(R.id.account_edit);
		money_et = (EditText) findViewById(R.id.jey_edit);
		txnext = (Button) findViewById(R.id.txnext);
		txnext.setOnClickListener(this);
	}

	private void getPersonData() {
		getJsonDataFromGetHttp(super.field.getUserInfo(),
				new MyHttpSucceedResponse(this) {
					@Override
					public void jsonResponse(JSONArray response) {
						try {
							// The balance is read from the first element of the reply array.
							String USER_MONEY = response.getJSONObject(0)
									.getString("USER_MONEY");
							money_count = Double.valueOf(USER_MONEY);
						} catch (JSONException e) {
							MyTools.writeLog("getPersonData_JSONException"
									+ e.toString());
						}

					}

				});
	}

	private void getjyinfo() {
		getJsonDataFromPostHttp(field.getjyjtInfo(), new MyHttpSucceedResponse(this) {

			// Left empty because this reply is read whole in allJsonObjectData, where the account
			// sits under data.ALIPAY_ACCOUNT.
			@Override
			public void jsonResponse(JSONArray response) {

			}

			@Override
			public void allJsonObjectData(JSONObject response) {
				super.allJsonObjectData(response);
				try {
					String ALIPAY_ACCOUNT = response.getJSONObject("data")
							.getString("ALIPAY_ACCOUNT");
					account_edit.setText(ALIPAY_ACCOUNT);
				} catch (JSONException e) {
					MyTools.writeLog(e.toString());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		String zfb_username = "" + account_edit.getText();
		// With no account to pay into, nothing is sent and the base class's noNetWork() feedback
		// is shown instead.
		if (MyTools.isStringEmpty(zfb_username)) {
			noNetWork();
		} else {
			String money = "" + money_et.getText();
			// Accepts a positive amount with at most two decimals and no leading zero. "12",
			// "12.5", "0.5", "0.05" and "0.50" pass, while "0", "0.00", "012", "1." and "12.345"
			// fail.
			String rule = "^(0(?:[.](?:[1-9]\\d?|0[1-9]))|[1-9]\\d*(?:[.]\\d{1,2}|$))$";
			if (MyTools.isStringEmpty(money)) {
				MyTools.showToast(this, getString(R.string.money_null));
			} else if (!money.matches(rule)) {
				MyTools.showToast(this, getString(R.string.money_format_error));
			} else {
				// An amount equal to the balance passes; only a strictly larger one is refused.
				if (Double.valueOf(money) > money_count) {
					MyTools.showToast(this, getString(R.string.tixian_dy_ye));
				} else {
					Intent intent = new Intent(this, TiXianNextActivity.class);
					// The next screen gets the account under "afb_user" and the amount as the
					// validated string, not as a number.
					intent.putExtra("afb_user", zfb_username);
					intent.putExtra("money", money);
					startActivityForResult(intent, 10);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK closes this screen, whatever the requestCode.
		if (RESULT_OK == resultCode) {
			finish();
		}
	}

}
