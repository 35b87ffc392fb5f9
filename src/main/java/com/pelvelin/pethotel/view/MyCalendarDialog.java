/*
 * Dialog showing a CalendarView, kept as one shared static instance: getDialog reuses it while the
 * same context is passed and builds a new one for any other context. Picking a day shows the year,
 * month and day in a toast and dismisses the shared dialog. The month comes from CalendarView and
 * is zero-based.
 */
package com.pelvelin.pethotel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CalendarView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;

public class MyCalendarDialog extends Dialog{

	/**
	 * 自定义样式的dialog 单例模式
	 */
	public static MyCalendarDialog dialog;
	private Context mContext;

	private MyCalendarDialog(Context context) {
		super(context);
		mContext=context;
	}
	public static MyCalendarDialog getDialog(Context context){
		if(dialog==null||dialog.mContext!=context){
			dialog=new MyCalendarDialog(context);
		}
		return dialog;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_timepicker);
		CalendarView cView=(CalendarView)findViewById(R.id.datepicker_calendar);
		cView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				MyTools.showToast(mContext,"year--"+year+"month--"+month+"dayOfMonth--"+dayOfMonth);
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});//日期选择事件
	}

}
