/*
 * Shows one foster family's profile, found by the "fosterhotelid" extra, with an image pager, a
 * list of services and counts for comments and photos. getPetFosterById loads the profile from the
 * reply's "data" object into somefamily and fills the views. It then starts two requests that need
 * the family's user id: getZggdPet stores the photo count and a comma-joined list of pet ids, and
 * getPetFosterServiceItems fills serviceData. Tap handlers read this loaded state, and seePL and
 * zggd call noNetWork when it is not yet there.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.adapter.ViewPagerAdapter;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.fosterfamliy.bean.PetCenterBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PetCenterServiceBean;
import com.pelvelin.pethotel.hotel.HotelPLActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetCenterActivity extends RootActivity {

	private HttpUtils		httpUtils;
	private ScrollviewListview listview;
	private TextView		nickeName;
	private TextView		foster_item;
	private TextView		accepetCondition;
	private TextView		addressDescripe;
	private TextView		commentNumber;
	private ViewPager		familyViewpager;
	private String			fosterhotelid;
	private HttpField		httpField;
	/**
	 * Null until the profile reply arrives; getZggdPet and getPetFosterServiceItems read its user
	 * id, so they are started only from inside that reply.
	 */
	private PetCenterBean	somefamily;
	private String			phonenumber;
	private Dialog			takePhoneDialog;
	private TextView zggd_count_tv;
	private com.pelvelin.pethotel.adapter.MyAdapter<PetCenterServiceBean>	serviceAdapter;
	private List<PetCenterServiceBean>		serviceData	= new ArrayList<PetCenterServiceBean>();
	// -1 until the pet photo count has been loaded
	private int zggd_count=-1;
	/**
	 * Comma-joined pet ids from the photo reply, e.g. "12,34,", trimmed in zggd before use.
	 */
	private String zggdd_pet_ids;
	private Gson gson=new Gson();
	private TextView center_info_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pet_center);
		showRightImage();
		hideRightButton();
		httpField = new HttpField(this);
		httpUtils = new HttpUtils();
		fosterhotelid = getIntent().getStringExtra("fosterhotelid");
		// Starting from an empty string rather than null keeps the += in getZggdPet from putting
		// the text "null" in front.
		zggdd_pet_ids="";
		initView();
		initData();
	}

	private void initView()
	{
		nickeName = (TextView) findViewById(R.id.nicke_name);
		foster_item = (TextView) findViewById(R.id.foster_item);
		accepetCondition = (TextView) findViewById(R.id.accepet_condition);
		addressDescripe = (TextView) findViewById(R.id.address_descripe);
		commentNumber = (TextView) findViewById(R.id.comment_number);
		familyViewpager = (ViewPager) findViewById(R.id.family_viewpager);
		listview = (ScrollviewListview) findViewById(R.id.pet_center_serice_list);
		zggd_count_tv = (TextView) findViewById(R.id.feed_number);
		center_info_tv = (TextView) findViewById(R.id.center_js);

		findViewById(R.id.my_poster).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFosterOrder(v);
			}
		});
		findViewById(R.id.pet_center_calltofoster_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callToFoster(v);
			}
		});
	}

	private void initData()
	{
		getPetFosterById();
	}

	public void callToFoster(View view)
	{
		// The dialog is built on the first tap, with the phone number held at that moment, and is
		// built again after the profile loads. Other taps reuse it.
		if (takePhoneDialog == null)
		{
			DialogTools dialogTools = new DialogTools(this);
			takePhoneDialog = dialogTools.getTakePhoneDialog(PetCenterActivity.this, "是否要拨打电话" + phonenumber, phonenumber);
		}
		// Avoids showing the same dialog twice on repeated taps.
		if (!takePhoneDialog.isShowing())
		{
			takePhoneDialog.show();
		}
	}

	public void seePL(View view)
	{
		// Null or empty until the profile has loaded, and in that case the comments screen is not
		// opened.
		String userid = somefamily == null ? null : somefamily.getUSER_ID();
		if (!MyTools.isStringEmpty(userid))
		{
			Intent plintent = new Intent(this, HotelPLActivity.class);
			plintent.putExtra("laiyuan", "jy_famliy");
			plintent.putExtra("userid", userid);
			startActivity(plintent);
		}
		else
		{
			noNetWork();
		}

	}

	public void createFosterOrder(View view)
	{
		// Sends the foster id under the key "fosterid", not the key this screen was opened with.
		startActivity(new Intent(this, GetOrderActivity.class).putExtra("fosterid", fosterhotelid));
	}

	public void zggd(View view)
	{
		// A count of 0 means loaded with no photos, so the tap does nothing; -1 means not loaded
		// yet.
		if (zggd_count!=0) {

            // With nothing loaded yet, the tap is treated as a network problem.
            if (MyTools.isStringEmpty(zggdd_pet_ids) && zggd_count==-1) {
                noNetWork();
            } else {
                // Drops the trailing separator: "12,34," becomes "12,34".
                if (zggdd_pet_ids.endsWith(",")) {
                    zggdd_pet_ids = zggdd_pet_ids.substring(0, zggdd_pet_ids.length() - 1);
                }
                if (zggdd_pet_ids.startsWith("null")) {
                    // Removes a leading "null" text of four characters, so "null12,34" becomes
                    // "12,34".
                    zggdd_pet_ids = zggdd_pet_ids.substring(4, zggdd_pet_ids.length());
                }
                Intent zggdintent = new Intent(this, JYOrderSeePhotoBookActivity.class);
                zggdintent.putExtra("petids", zggdd_pet_ids);
                startActivity(zggdintent);
            }
        }
	}

	private void getZggdPet()
	{
		getJsonDataFromPostHttp(field.getFosterFamliy_zggdpet_photo(somefamily.getUSER_ID(), null), new MyHttpSucceedResponse(this)
		{

			@Override
			public void jsonResponse(JSONArray response)
			{
				// The count is the array length even when some entries then fail to give a PET_ID.
				zggd_count = response.length();
				zggd_count_tv.setText("("+response.length()+")");
				for (int i = 0; i < response.length(); i++)
				{
					try
					{
						// Appends without resetting; this request runs once per profile load, and
						// that load runs only from onCreate.
						zggdd_pet_ids += response.getJSONObject(i).getString("PET_ID") + ",";
					}
					catch (JSONException e)
					{
						MyTools.writeLog("getZggdPet===="+e.toString());
					}
				}
			}

		});
	}

	public void getPetFosterById()
	{
		getJsonDataFromPostHttp(field.getFosterFamilyinfo(fosterhotelid), new MyHttpSucceedResponse(this)
		{
			@Override
			public void jsonResponse(JSONArray response)
			{
			}

			@Override
			public void allJsonObjectData(JSONObject response)
			{
				// The profile sits under "data" in the full object, so this hook is used and
				// jsonResponse is left empty.
				super.allJsonObjectData(response);
				try
				{
					response = response.getJSONObject("data");
					somefamily = gson.fromJson(response + "", PetCenterBean.class);
					setTitleText(somefamily.getNAME());
					nickeName.setText(somefamily.getNAME());
					addressDescripe.setText(somefamily.getDETAIL_ADDRESS());
					// Both follow-up requests start here because they need the user id that has
					// just been parsed.
					getZggdPet();
					getPetFosterServiceItems();
					phonenumber = somefamily.getTELEPHONE();
					// Clearing the dialog makes the next tap rebuild it with the loaded phone
					// number.
					takePhoneDialog = null;
					foster_item.setText(somefamily.getSERVICE_CONTENT());
					accepetCondition.setText(somefamily.getACCEPTABLE_CONDITIONS());
					commentNumber.setText("(" + somefamily.getTOTAL_EVALUATION_NUM() + ")");
					center_info_tv.setText(somefamily.getDESCRIPTION());
					List<PetCenterBean.ATTACHMENTSEntity> attacemensFosterBean = somefamily.getATTACHMENTS();
					if (attacemensFosterBean != null && attacemensFosterBean.size() != 0) {
						for (int i = 0; i < attacemensFosterBean.size(); i++) {
							// Appends to imageUrls; the pager is set only when at least one
							// attachment exists.
							imageUrls.add(attacemensFosterBean.get(i).getSTORE_PATH());
						}
						familyViewpager.setAdapter(new ViewPagerAdapter(PetCenterActivity.this, imageUrls));
					}
				}
				catch (JSONException e)
				{
					MyTools.writeLog("getPetFosterById_JSONException"+e.toString());
				}

			}
		});
	}
	/**
	 * Image addresses for the pager, filled once from the profile's attachments.
	 */
	List<String> imageUrls = new ArrayList<>();

	public void getPetFosterServiceItems()
	{

		getJsonDataFromPostHttp(field.getFosterServiceItems(somefamily.getUSER_ID()), new MyHttpSucceedResponse(this)
		{

			@Override
			public void jsonResponse(JSONArray response)
			{
				// Cleared before refilling; a JSONException ends the loop, keeping the items
				// already parsed, and the adapter is still updated.
				serviceData.clear();
				PetCenterServiceBean bean;
				try
				{
					for (int i = 0; i < response.length(); i++)
					{
						bean = gson.fromJson(response.getJSONObject(i) + "", PetCenterServiceBean.class);
						serviceData.add(bean);
					}
				}
				catch (JSONException e)
				{
					MyTools.writeLog("getPetFosterServiceItems_JSONException"+e.toString());
				}
				setServiceAdapter();
			}

		});
	}

	private void setServiceAdapter()
	{
		if (serviceAdapter == null)
		{
			serviceAdapter = new com.pelvelin.pethotel.adapter.MyAdapter<PetCenterServiceBean>(this, serviceData, R.layout.jyfu_item)
			{
				@Override
				public void convert(MyViewHolder holder, PetCenterServiceBean item, int position)
				{
					// Shows the service name, then "/" and the R.string.tian text.
					holder.setText(R.id.jyfu_service_name, item.getSYSTEM_CONFIG().getNAME() + "/" + getString(R.string.tian));
					holder.setText(R.id.jyfu_service_peice, item.getPRICE());
				}
			};
			listview.setAdapter(serviceAdapter);
		}
		else
		{
			serviceAdapter.notifyDataSetChanged();
		}

	}

}
