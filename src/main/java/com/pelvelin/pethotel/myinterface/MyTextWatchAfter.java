/*
 * TextWatcher base whose before- and on-change callbacks do nothing; a subclass implements only
 * myAfterTextChanged, which receives the Editable from afterTextChanged.
 */
package com.pelvelin.pethotel.myinterface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 afterTextChanged 的 TextWatcher
 */
public abstract class MyTextWatchAfter implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		myAfterTextChanged(s);
	}

	public abstract void myAfterTextChanged(Editable s);
}
