/*
 * Builds DatePickerDialog instances with the app's MyDatePickerDialog_style theme, bound to the
 * Context given at construction. Both shorthand methods go through the year/month/day overload,
 * which puts in today's date when year is 0; the min/max variant then narrows the picker's range.
 */
package com.pelvelin.pethotel.tools;

import android.app.DatePickerDialog;
import android.content.Context;

import com.pelvelin.pethotel.R;

import java.util.Calendar;

/**
 * 日期选择对话框（MyDatePickerDialog_style）
 */
public class MyDatePickerDialogTools {

	private Context context;

	public MyDatePickerDialogTools(Context context) {
		this.context = context;
	}

	/** 打开时显示今天 */
	public DatePickerDialog getNowTimeDatePickerDialog(DatePickerDialog.OnDateSetListener listener) {
		// The 0, 0, 0 literals select the int overload, whose year == 0 branch loads today's date.
		return getDatePickerDialog(0, 0, 0, listener);
	}

	/** 打开时显示今天；minDate、maxDate 为毫秒，0 表示不限 */
	public DatePickerDialog getDatePickerDialog(long minDate, long maxDate,
			DatePickerDialog.OnDateSetListener listener) {
		DatePickerDialog dialog = getNowTimeDatePickerDialog(listener);
		if (minDate != 0) {
			dialog.getDatePicker().setMinDate(minDate);
		}
		if (maxDate != 0) {
			dialog.getDatePicker().setMaxDate(maxDate);
		}
		return dialog;
	}

	/** 打开时显示 year-month(0起)-day；year 为 0 时显示今天 */
	public DatePickerDialog getDatePickerDialog(int year, int month, int day,
			DatePickerDialog.OnDateSetListener listener) {
		// Only year is checked: (0, 5, 10) still opens on today and drops month and day.
		if (year == 0) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		return new DatePickerDialog(context, R.style.MyDatePickerDialog_style, listener, year, month, day);
	}
}
