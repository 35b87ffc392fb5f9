/*
 * Handles a successful reply that describes one pet: the data helper turns the JSON object's
 * "data" member into a PersonPetBean, which goes to the subclass through petBeanResponse.
 */
package com.pelvelin.pethotel.pet.HttpResponseHelper;

import android.content.Context;

import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetPetInfoResponse extends MyHttpSucceedResponse{

	public GetPetInfoResponse(Context context) {
		super(context);
	}

	/**
	 * Array replies are ignored for a single pet.
	 */
	@Override
	public void jsonResponse(JSONArray jsonArray) {
	}

	@Override
	public void allJsonObjectData(JSONObject jsonObject) {
		PersonPetBean bean;
		// If "data" is missing or is not an object, the JSONException is only printed and
		// petBeanResponse is not called.
		try {
			bean = getDataHelper().getPersonPetBean(jsonObject.getJSONObject("data"));
			petBeanResponse(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public abstract void petBeanResponse(PersonPetBean bean);

}
