/*
 * Base for single-field profile editors: it stores the other profile fields from the launching
 * intent for subclasses to use, and on a successful request it returns the edited text. Subclasses
 * supply the title-button action.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;

public abstract class UpdataPersonInfoEditTextActivity extends EditTextActivity{
	public String head;
	public String sex;
	public String birthday;
	public String phone;
	public String name;
	public String nikename;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head = getIntent().getStringExtra("head");
		sex = getIntent().getStringExtra("sex");
		birthday = getIntent().getStringExtra("birthday");
		phone = getIntent().getStringExtra("phone");
		// Fields the caller did not send stay null. PersonInfoActivity sends "name" only to the
		// nickname editor and "nikename" only to the name editor.
		name = getIntent().getStringExtra("name");
		nikename = getIntent().getStringExtra("nikename");
		// The sex label becomes "1" only for the man string. Null, empty or any other text becomes
		// "0".
		if(!MyTools.isStringEmpty(sex)&&sex.equals(getString(R.string.man))){
			sex = "1";
		}else{
			sex = "0";
		}
	}
	
	public MyHttpSucceedResponse response = new MyHttpSucceedResponse(this) {
		@Override
		public void jsonResponse(JSONArray response) {
			MyTools.showToast(UpdataPersonInfoEditTextActivity.this, getString(R.string.updata_succeed));
			Intent intent = new Intent();
			// The result always uses the "name" key, whichever field was edited.
			// PersonInfoActivity picks the target view by request code.
			intent.putExtra("name", "" + editText.getText());
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	@Override
	public abstract void titleRightOnclick(View v);
}
