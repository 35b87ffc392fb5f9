/*
 * Lists one user's pets and sends a tap to one of two screens, depending on the "laiyuan" extra.
 * When it equals SHANGJIA_KEY, the list belongs to the id in the "userid" extra, the add button is
 * hidden and a tap opens LowPetMainActivity. Otherwise the logged-in user's pets are listed and a
 * tap opens PetAddNewPetActivity in "select" mode. getPetList runs in onCreate and again in every
 * onResume, and each response replaces the list contents, so reloads never stack up.
 */
package com.pelvelin.pethotel.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetListResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我喜爱的宠物
 */
public class MyLovePetActivity extends RootActivity implements View.OnClickListener{


	public static final String SHANGJIA_KEY = "shangjia";
	/**
	 * Entry mode from the "laiyuan" extra; null, empty or any value other than SHANGJIA_KEY means
	 * the user's own pets.
	 */
	private String laiyuan;
	private String shangjia_id;
	private ListView listView;
	private MyAdapter<PersonPetBean> adapter;
	private List<PersonPetBean> data = new ArrayList<PersonPetBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_love_pet);
		laiyuan = getIntent().getStringExtra("laiyuan");
		shangjia_id = getIntent().getStringExtra("userid");
		setTitleText(getString(R.string.my_love_pet));
		initView();
		getPetList();
	}

	private void initView() {
		Button add = (Button) findViewById(R.id.mypet_love_pet_add_pet_btn);
		add.setOnClickListener(this);
		if(MyTools.isStringEmpty(laiyuan)||!laiyuan.equals(SHANGJIA_KEY)){
			add.setVisibility(View.VISIBLE);
		}else {
			add.setVisibility(View.GONE);
		}
		listView = (ListView) findViewById(R.id.mypet_love_pet_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(MyTools.isStringEmpty(laiyuan)||!laiyuan.equals(SHANGJIA_KEY)){
					Intent intent = new Intent(MyLovePetActivity.this,PetAddNewPetActivity.class);
					intent.putExtra("laiyuan", "select");
					// The tapped bean is passed whole, cast to Serializable, with request code 20.
					intent.putExtra("petbean", (Serializable) data.get(position));
					startActivityForResult(intent, 20);
				}else {
					Intent intent = new Intent(MyLovePetActivity.this,LowPetMainActivity.class);
					intent.putExtra("petid", data.get(position).getPetId());
					startActivity(intent);
				}

			}
		});
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the list on return from the add or select screen.
		getPetList();
	}

GetPetListResponse petListResponse = new GetPetListResponse(MyLovePetActivity.this) {
	
	@Override
	public void beanResponse(List<PersonPetBean> data) {
		// Contents are swapped in place because the adapter holds this same list object.
		MyLovePetActivity.this.data.clear();
		MyLovePetActivity.this.data.addAll(data);
		setAdapter();
	}
};

	


	private void getPetList() {
		String uid ;
		if(MyTools.isStringEmpty(laiyuan)||!laiyuan.equals(SHANGJIA_KEY)){
			uid = UserData.getUserid(this);
		}else {
			uid = shangjia_id;
		}
		getJsonDataFromGetHttp(field.getPetList(uid), petListResponse);
	}
	private void setAdapter(){
		if(adapter==null){
			adapter = new MyAdapter<PersonPetBean>(this, data, R.layout.item_mypet_list) {

				@Override
				public void convert(MyViewHolder holder, PersonPetBean item, int position) {
					// An empty head URL falls back to the default avatar drawable.
					if(MyTools.isStringEmpty(item.getPetHeadImg().getFileURl())){
						holder.setImageResource(R.id.item_mypet_head_img, R.drawable.wdac_touxiangmoren);
					}else {
						holder.setImageUrl(R.id.item_mypet_head_img, item.getPetHeadImg().getFileURl());
					}

					holder.setText(R.id.item_mypet_list_petname_tv, item.getPetName());
					holder.setText(R.id.item_mypet_list_pettype_tv,item.getPetType().getPetName());
					String birthday = item.getPetBirthday();
					holder.setText(R.id.item_mypet_list_petage_tv,MyTools.getAge(MyLovePetActivity.this,birthday));
					// Sex is parsed as a number: 0 shows wdac_women, and any other number shows
					// wdac_man.
					int sex = Integer.valueOf(item.getPetSex());
					if(sex == 0){
						holder.setImageResource(R.id.item_mypet_list_petsex_img,R.drawable.wdac_women);
					}else {
						holder.setImageResource(R.id.item_mypet_list_petsex_img,R.drawable.wdac_man);
					}
					
				}
			};
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mypet_love_pet_add_pet_btn:
			// Add mode is marked with "addnew" and started without asking for a result; onResume
			// reloads the list on return.
			startActivity(new Intent(this, PetAddNewPetActivity.class)
					.putExtra("laiyuan", "addnew"));
			break;

		default:
			break;
		}

	}

}
