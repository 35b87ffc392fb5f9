/*
 * Callback for a single-choice dialog's result Bundle; the key constant holds "data".
 */
package com.pelvelin.pethotel.myinterface;

import android.os.Bundle;

public interface SingleChooseDialogBackDataListener {
	String SINGLE_CHOOSE_DIALOG_DATA_KEY = "data";
	void dialogDataResult(Bundle data);
}
