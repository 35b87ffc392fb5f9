package com.pelvelin.pethotel.hotel.control;

import android.annotation.SuppressLint;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.fragment.RootFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Base of the hotel and foster order lists that PersonAllOrderActivity pages through: each list
 * filters itself to the status tab chosen (0 all, 1 awaiting payment, 2 awaiting service, 3 done).
 */
@SuppressLint("ValidFragment")
public abstract class OrderRootFragment extends RootFragment {

    public abstract void choose2OtherOrder(int clickItem);

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as month and day, e.g. "3月5日".
     */
    public String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
        }
        return (calendar.get(Calendar.MONTH) + 1) + getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.day);
    }
}
