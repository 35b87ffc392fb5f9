/*
 * Converts a JSON array of hotel reviews, each given as a positional array, into HotelPLBean
 * objects and passes the list to the subclass's beanResponse.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelPLBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HotelPlResponse extends MyHttpSucceedResponse {


    public HotelPlResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray response) {

        List<HotelPLBean>beans=new ArrayList<>();
        for (int i=0;i<response.length();i++){
            try {
                HotelPLBean bean=new HotelPLBean();
                // Each row is read by position, indices 0 to 9 in the order of the setters below.
                // A row with fewer than ten entries, or with any entry getString cannot read,
                // throws, and the whole row is dropped: a nine-entry row fails at index 9 and adds
                // nothing.
                JSONArray arr=response.getJSONArray(i);

                    bean.setPlId(arr.getString(0));
                    bean.setOrganizationId(arr.getString(1));
                    bean.setOrganizationName(arr.getString(2));
                    bean.setOrderId(arr.getString(3));
                    bean.setUserId(arr.getString(4));
                    bean.setUserName(arr.getString(5));
                    bean.setUserHeadPath(arr.getString(6));
                    bean.setPlLevel(arr.getString(7));
                    bean.setPlcontext(arr.getString(8));
                    bean.setPlTime(arr.getString(9));

                beans.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        beanResponse(beans);

    }

    public abstract void beanResponse(List<HotelPLBean> beans);
}
