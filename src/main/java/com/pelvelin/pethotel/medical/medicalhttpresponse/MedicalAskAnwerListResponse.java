/*
 * Turns a successful HTTP reply's "data" object into a MedicalAskAnwerBean via Gson and hands it
 * to the subclass through AskAnswerResponse. Array replies are ignored.
 */
package com.pelvelin.pethotel.medical.medicalhttpresponse;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalAskAnwerBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MedicalAskAnwerListResponse extends MyHttpSucceedResponse
{
    public MedicalAskAnwerListResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray jsonArray) {

    }

    @Override
    public void allJsonObjectData(JSONObject jsonObject) {
        // If "data" is absent or not an object, getJSONObject throws and the stack trace is
        // printed. In that case AskAnswerResponse is not called at all.
        try {
            Gson g = new Gson();
            JSONObject data = jsonObject.getJSONObject("data");
            MedicalAskAnwerBean medicalAskAnwerBean = g.fromJson(data.toString(),MedicalAskAnwerBean.class);
            AskAnswerResponse(medicalAskAnwerBean);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    public abstract void AskAnswerResponse(MedicalAskAnwerBean medicalAskAnwerBean);
}
