/*
 * Hands a successful reply's JSON array whole to the data helper's getPetTypeBean and delivers the
 * resulting PetTypeBean list to the subclass through petTypeData.
 */
package com.pelvelin.pethotel.pet.HttpResponseHelper;

import android.content.Context;

import com.pelvelin.pethotel.bean.PetTypeBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class GetPetTypeListResponse extends MyHttpSucceedResponse{

	public GetPetTypeListResponse(Context context) {
		super(context);
	}

	@Override
	public void jsonResponse(JSONArray jsonArray) {
		List<PetTypeBean> petTypeBeans = getDataHelper().getPetTypeBean(jsonArray);
		petTypeData(petTypeBeans);
	}

	public abstract void petTypeData(List<PetTypeBean> petTypeBeans);
	
}
