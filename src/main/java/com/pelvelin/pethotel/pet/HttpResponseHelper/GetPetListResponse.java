/*
 * Turns a successful reply's JSON array of pets into PersonPetBean objects, in array order, and
 * passes the list to the subclass through beanResponse.
 */
package com.pelvelin.pethotel.pet.HttpResponseHelper;

import android.content.Context;

import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class GetPetListResponse extends MyHttpSucceedResponse{

	public GetPetListResponse(Context context) {
		super(context);
	}

	@Override
	public void jsonResponse(JSONArray jsonArray) {
		List<PersonPetBean> personPetBeans = new ArrayList<>();
		for ( int i = 0; i < jsonArray.length(); i++) {
			// An element that fails with JSONException is skipped after its stack trace is
			// printed, so the list can be shorter than the array. An empty array still calls
			// beanResponse with an empty list.
			try {
				personPetBeans.add(getDataHelper().getPersonPetBean(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		beanResponse(personPetBeans);
	}

	public abstract void beanResponse( List<PersonPetBean> beans);
	
}
