/*
 * Parses a successful HTTP reply's "data" object into a MedicalInfoBean with Gson, logs it and
 * passes it to beanResponse. Array replies are ignored.
 */
package com.pelvelin.pethotel.medical.medicalhttpresponse;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalInfoBean;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MedicalInfoHttpResponse extends MyHttpSucceedResponse
{
    public MedicalInfoHttpResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray jsonArray) {

    }

    @Override
    public void allJsonObjectData(JSONObject jsonObject) {
        // Runs the base class handling before parsing, so anything it does happens ahead of
        // beanResponse.
        super.allJsonObjectData(jsonObject);
        String data;
        Gson g = new Gson();
        MedicalInfoBean medicalInfoBean = null;
        // If "data" is missing or is not an object, medicalInfoBean stays null and beanResponse
        // still receives that null, so implementers must handle it.
        try {
             // Concatenating with an empty string calls the object's toString, which yields its
             // JSON text for Gson to read.
             data =  "" + jsonObject.getJSONObject("data");
             medicalInfoBean = g.fromJson(data,MedicalInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs before the callback, so a null bean from a failed parse is still recorded.
        MyTools.writeLog("medicalInfoBean----------" +  medicalInfoBean);
        beanResponse(medicalInfoBean);

    }

    public abstract void beanResponse(MedicalInfoBean medicalInfoBean);
}
