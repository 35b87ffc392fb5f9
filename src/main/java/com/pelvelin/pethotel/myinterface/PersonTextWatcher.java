/*
 * TextWatcher base that ignores the before and after callbacks and forwards each onTextChanged
 * call, with its text, start, before and count, to the one abstract method myOnTextChange.
 */
package com.pelvelin.pethotel.myinterface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 onTextChanged 的 TextWatcher
 */
public abstract class PersonTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		myOnTextChange(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public abstract void myOnTextChange(CharSequence s, int start, int before, int count);
}
