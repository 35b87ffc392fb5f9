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
        // The base class handles the whole reply before the payload is parsed.
        super.allJsonObjectData(jsonObject);
        String lis;
        Gson g = new Gson();
        MedicalInfoBean lt = null;
        // If "data" is missing or is not an object, lt stays null and beanResponse still receives
        // that null, so implementers must handle it.
        try {
             // Concatenating with "" turns the data object into its JSON text for Gson.
             lis =  "" + jsonObject.getJSONObject("data");
             lt = g.fromJson(lis,MedicalInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyTools.writeLog("medicalInfoBean----------" +  lt);
        beanResponse(lt);

    }

    public abstract void beanResponse(MedicalInfoBean medicalInfoBean);
}
