/*
 * Shows a paged list of medical questions and lets the user open one, ask a new one, pick a pet
 * type filter, or open the nearby-hospital map. Every onResume calls onRefresh, which clears
 * mData, resets pageIndex to 1 and requests page one, while onLoadMore requests the next page.
 * Each response goes through listResponse, which builds beans from the JSON array and hands them
 * to setAdapter. setAdapter creates the adapter over mData on the first non-empty page and appends
 * later pages. The pet type picked in ChoosePetTypeActivity is kept in petTypeId and sent with
 * every list request.
 */
package com.pelvelin.pethotel.medical;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.bean.GosnPicBean;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalAnswerBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalMainListBean;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.pet.ChoosePetTypeActivity;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicalMainActivity extends RootActivity implements View.OnClickListener ,XListView.IXListViewListener{
    private XListView listView;
    /**
     * Backing list shared by reference with the adapter, so clearing or appending here and then
     * notifying changes what the list shows.
     */
    private List<MedicalMainListBean> mData = new ArrayList<MedicalMainListBean>();
    private MyAdapter<MedicalMainListBean> adapter;
    private ImageLoader imageLoader;
    /**
     * Pet type filter passed to each list request; it stays unset until a type comes back from
     * ChoosePetTypeActivity.
     */
    private String petTypeId;
    /**
     * Page number of the last request; onRefresh resets it to 1 and onLoadMore advances it by one.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_main);
        imageLoader = ImageLoader.getInstance();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a newly created question and a newly chosen pet type.
        onRefresh();
    }

    private void initView() {
        ImageView titleLeftbtn = (ImageView) findViewById(R.id.medical_title_left_img);
        TextView medicalAsk = (TextView) findViewById(R.id.medical_main_ask_btn);
        TextView aroundHospatal = (TextView) findViewById(R.id.medical_main_hospital_tv);
        Button petpz = (Button) findViewById(R.id.medical_title_right_btn);
        listView = (XListView) findViewById(R.id.medical_main_list);
        // setAdapter turns load-more off once a page comes back empty, and onRefresh turns it back
        // on.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        titleLeftbtn.setOnClickListener(this);
        medicalAsk.setOnClickListener(this);
        aroundHospatal.setOnClickListener(this);
        petpz.setOnClickListener(this);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicalMainActivity.this,MedicalAskAnswerActivity.class);
                // mData starts at the first data row, so the clicked position minus one is its
                // index; the question's ID goes to the answer screen as askId.
                intent.putExtra("askId",mData.get(position-1).getID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.medical_title_left_img:
                onBackPressed();
                break;
            case R.id.medical_title_right_btn://宠物品种
                // Request code 10 is the one onActivityResult checks to read the chosen pet type.
                startActivityForResult(new Intent(this,ChoosePetTypeActivity.class),10);
                break;
            case R.id.medical_main_ask_btn://我要提问
                // Asking needs a login; otherwise a dialog offers to open LoginActivity.
                if(UserData.isLogin(this)){
                    startActivity(new Intent(this,MedicalCreateAskActivity.class));
                }else{
                    DialogTools tools = new DialogTools(this);
                    Dialog dialog = tools.getDefaultDialog(getString(R.string.please_login_first), getString(R.string.login),true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(MedicalMainActivity.this,LoginActivity.class));
                        }
                    });
                    if(!dialog.isShowing()){
                        dialog.show();
                    }

                }
                break;
            case R.id.medical_main_hospital_tv://附近医院
                startActivity(new Intent(this,MedicalMapActivity.class));
                break;
        }
    }

    private void getMedicalList(int pageIndex)
    {
        // The result arrives later in listResponse.
        getJsonDataFromPostHttp(field.getMedicalList(pageIndex,petTypeId),listResponse);
    }
    MyHttpSucceedResponse listResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            // Both loading indicators are stopped first, whichever gesture started this request.
            listView.stopLoadMore();
            listView.stopRefresh();
            List<MedicalMainListBean> data = new ArrayList<MedicalMainListBean>();
            Gson gson = new Gson();
            for(int i=0;i<response.length();i++){
                MedicalMainListBean mainListBean = new MedicalMainListBean();
                // If a field is missing, the JSONException is only printed and the bean is still
                // added with the fields set before the failure, so one bad entry does not drop the
                // rest of the page.
                try {
                    mainListBean.setID(response.getJSONObject(i).getString("ID"));
                    mainListBean.setDESCRIPTION(response.getJSONObject(i).getString("DESCRIPTION"));
                    JSONArray picarr = response.getJSONObject(i).getJSONArray("IMAGE");
                    List<GosnPicBean> pics = new ArrayList<GosnPicBean>();
                    for(int j=0;j<picarr.length();j++){
                        pics.add(gson.fromJson(picarr.getJSONObject(j)+"",GosnPicBean.class));
                    }
                    mainListBean.setIMAGE(pics);
                    mainListBean.setANSWER(gson.fromJson(response.getJSONObject(i).getJSONObject("ANSWER")+"",MedicalAnswerBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.add(mainListBean);
            }
           setAdapter(data);
        }
    };

private void setAdapter(List<MedicalMainListBean> data){

    // An empty page ends paging: load-more is switched off and a toast says there is no content,
    // while mData and the adapter are left as they are.
    if(data==null ||data.size()==0){
        listView.setPullLoadEnable(false);
        MyTools.showToast(this,getString(R.string.toast_nocontext));
        return;
    }
    // The adapter is built once over mData, and after that each page is appended to mData and the
    // view notified; a refresh returning 10 entries followed by a load-more returning 10 leaves 20
    // rows.
    if(adapter==null){
        mData.clear();
        mData.addAll(data);
        adapter = new MedicalMainListAdapter(this,mData);
       listView.setAdapter(adapter);
    }else{
        if(!mData.contains(data)){
            mData.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}

    @Override
    public void onRefresh() {
       // The adapter is notified right away so the old rows disappear before the new page arrives.
       mData.clear();
       if(adapter!=null){
           adapter.notifyDataSetChanged();
       }
        pageIndex=1;
        listView.setPullLoadEnable(true);
       getMedicalList(pageIndex);
    }

    @Override
    public void onLoadMore() {
      // If this page comes back empty, setAdapter disables load-more, so pageIndex stops advancing
      // until the next refresh.
      pageIndex ++;
        getMedicalList(pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==10){
                PetBean petBean = (PetBean) data.getSerializableExtra("pettypebean");
                    // The chosen type is kept in petTypeId, so later refresh and load-more
                    // requests are filtered by it too; onResume, which follows, reloads page 1.
                    petTypeId = petBean.getPetId();
            }
        }
    }
}
