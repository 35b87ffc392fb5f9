/*
 * Builds the home tab: a three-slide banner, shortcut tiles and "more" links that switch the host
 * activity's pager tab or open other screens, and two recommendation lists filled from one POST
 * request. onCreateView calls initView, which binds the views, sets the listeners and starts the
 * request. The response refills hoteltjData and jyData, which the two adapters hold by reference,
 * so item clicks index into the same lists the rows show. Because the instance is retained, the
 * lists and adapters outlive view recreation while the views are bound again.
 */
package com.pelvelin.pethotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.FostreFamliyMainActivity;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.MedicalMainActivity;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyAotuSlideViewpager;
import com.pelvelin.pethotel.view.ObservableScrollView;
import com.pelvelin.pethotel.view.ScrollviewGridview;
import com.pelvelin.pethotel.view.ScrollviewListview;
import com.pelvelin.pethotel.youji.YoujiActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends RootFragment implements View.OnClickListener
{
    private View view;
    private ImageLoader imageLoader;
    /**
     * Filled only by the recommendation response, which clears it first; the hotel adapter wraps
     * this same list, and a row click reads the entry at the clicked position.
     */
    private List<MainFragmentHotelTJBean> hoteltjData = new ArrayList<>();
    /**
     * Foster counterpart of hoteltjData: cleared and refilled per response, shared with jyAdapter,
     * and indexed by grid clicks.
     */
    private List<MainFragmentJYTJBean> jyData = new ArrayList<>();
    private ScrollviewListview hoteltjList; // 酒店推荐
    private MyAdapter<MainFragmentHotelTJBean> hoteltjListadapter;
    private ScrollviewGridview jytjlist;
    private MyAdapter<MainFragmentJYTJBean> jyAdapter;
    /**
     * Kept as a field so setUserVisibleHint and the response handler can scroll it; it stays null
     * until onCreateView has run.
     */
    private ObservableScrollView myScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A retained fragment is not destroyed on configuration change, so the fields survive
        // while onCreateView inflates fresh views; this is why the adapter setters re-attach an
        // existing adapter.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Kept for initView, initViewPager and the response handler's invalidate call.
        view = inflater.inflate(R.layout.fragment_main, container, false);
        initView();
        // Assigned after initView has already started the request; the adapters read it only when
        // they bind rows.
        imageLoader = ImageLoader.getInstance();
        initViewPager();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before onCreateView has assigned the scroll view, so the
        // null check skips that early call.
        if (isVisibleToUser && myScrollView != null)
        {
            // smoothScrollTo takes pixels, so this scrolls to 20 pixels from the top rather than
            // to zero.
            myScrollView.smoothScrollTo(0, 20);
        }
    }

    private void initView()
    {
        myScrollView = (ObservableScrollView) view.findViewById(R.id.fragment_main_scrollview);
        LinearLayout gotoHotel = (LinearLayout) view.findViewById(R.id.main_goto_pethotel_llt);
        LinearLayout gotojiyang = (LinearLayout) view.findViewById(R.id.main_goto_petjiyang_llt);
        LinearLayout gotomedical = (LinearLayout) view.findViewById(R.id.main_goto_pet_medical_llt);
        LinearLayout gotoyouji = (LinearLayout) view.findViewById(R.id.main_goto_youji_llt);
        hoteltjList = (ScrollviewListview) view.findViewById(R.id.main_tjhotel_list);
        jytjlist = (ScrollviewGridview) view.findViewById(R.id.main_jy_gridview);
        // A grid cell opens the foster family screen, passing the USER_ID of the jyData entry at
        // the same position.
        jytjlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(getActivity(), FostreFamliyMainActivity.class);
                intent.putExtra("fosterhotelid", jyData.get(position).getUSER_ID());
                startActivity(intent);
            }
        });
        // A hotel row opens the hotel details with the hotel ID plus a default stay of one night,
        // check-in today and check-out tomorrow.
        hoteltjList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(getActivity(), HotelInfoActivity.class);
                intent.putExtra("hotelid", hoteltjData.get(position).getID());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so 1 is added; month index 2, day 5 gives
                // year-3-5, with no zero padding.
                String ruzhu = year + "-" + (month + 1) + "-" + day;
                // Check-out is tomorrow in the same format.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // add() carries over into month and year, so day 31 of month index 11 becomes day
                // 1 of month 1 in the next year; reading the fields again after add keeps that
                // correct.
                String lidian = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                intent.putExtra("ruzhu", ruzhu);
                intent.putExtra("lidian", lidian);
                startActivity(intent);
            }
        });
        // The two "more" links and the four tiles all route to this fragment's onClick, which
        // tells them apart by view id.
        getView(view, R.id.main_fragment_morehotel_llt).setOnClickListener(this);
        getView(view, R.id.main_fragment_morejy).setOnClickListener(this);
        gotoyouji.setOnClickListener(this);
        gotoHotel.setOnClickListener(this);
        gotojiyang.setOnClickListener(this);
        gotomedical.setOnClickListener(this);
        // The request starts from view setup, so each new view, including one after a
        // configuration change, fetches the recommendations again.
        getHotelTJ();
    }

    private void initViewPager()
    {
        // Each of the three slides carries an "onclick" tag type with a click listener as its tag:
        // the first two switch the host pager's tab and the third opens the medical screen.
        MyAotuSlideViewpager myAotuSlideViewpager = (MyAotuSlideViewpager) view.findViewById(R.id.main_viewpager);
        List<PicDeliveryBean> pics = new ArrayList<>();
        PicDeliveryBean picDeliveryBean = new PicDeliveryBean(getResources().getDrawable(R.drawable.banner_1));
        picDeliveryBean.setHasTag(true);
        picDeliveryBean.setTagType("onclick");
        picDeliveryBean.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_hotelmain_index);
            }
        });
        pics.add(picDeliveryBean);

        PicDeliveryBean picDeliveryBean1 = new PicDeliveryBean(getResources().getDrawable(R.drawable.banner_2));
        picDeliveryBean1.setHasTag(true);
        picDeliveryBean1.setTagType("onclick");
        picDeliveryBean1.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_jymain_index);
            }
        });
        pics.add(picDeliveryBean1);

        PicDeliveryBean picDeliveryBean2 = new PicDeliveryBean(getResources().getDrawable(R.drawable.banner_3));
        picDeliveryBean2.setHasTag(true);
        picDeliveryBean2.setTagType("onclick");
        picDeliveryBean2.setTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getActivity(), MedicalMainActivity.class));
            }
        });
        pics.add(picDeliveryBean2);
        // The slider receives all three slides together, in the order they were added.
        myAotuSlideViewpager.setImages(pics);
    }

    /**
     * 获取推荐的数据
     */
    private void getHotelTJ()
    {
        // Posts to the recommendation endpoint; the work happens in allJsonObjectData, and
        // jsonResponse stays empty because the array form is not used here.
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.mainTJ(), new MyHttpSucceedResponse(getActivity())
        {
            @Override
            public void jsonResponse(JSONArray response)
            {

            }

            @Override
            public void allJsonObjectData(JSONObject response)
            {
                super.allJsonObjectData(response);
                // Both lists are cleared before parsing, so a reload replaces the rows instead of
                // appending duplicates.
                hoteltjData.clear();
                jyData.clear();
                try
                {
                    JSONObject data = response.getJSONObject("data");
                    // The response must hold a data object with ORGA (hotels) and FOSTER (foster
                    // families) arrays; each element is turned back into a string and mapped by
                    // Gson.
                    JSONArray array = data.getJSONArray("ORGA");
                    Gson gson = new Gson();
                    for (int i = 0; i < array.length(); i++)
                    {
                        MainFragmentHotelTJBean hotelTJBean = gson.fromJson("" + array.getJSONObject(i), MainFragmentHotelTJBean.class);
                        hoteltjData.add(hotelTJBean);
                    }
                    // Both arrays share one try block, so a JSONException while reading ORGA also
                    // skips FOSTER, and entries parsed before the failure stay in the lists.
                    JSONArray jyArray1 = data.getJSONArray("FOSTER");
                    for (int i = 0; i < jyArray1.length(); i++)
                    {
                        MainFragmentJYTJBean jytjBean = gson.fromJson("" + jyArray1.getJSONObject(i), MainFragmentJYTJBean.class);
                        jyData.add(jytjBean);
                    }
                } catch (JSONException e)
                {
                    // The error is only logged; the adapters below are still set, so the lists
                    // show whatever was parsed, possibly nothing.
                    MyTools.writeLog("getHotelTJ===JSONException" + e.toString());
                }
                // On the first response these calls create the adapters; on later ones they
                // re-attach and notify.
                setHotelTJAdapter();
                setJYTJAdapter();
                view.invalidate();
                // Scrolls again after the lists have grown, using the same 20 pixel offset as
                // setUserVisibleHint.
                myScrollView.smoothScrollTo(0, 20);
            }
        });
    }

    /**
     * 设置推荐酒店的adapter
     */
    private void setHotelTJAdapter()
    {
        // Built once on the hoteltjData list itself; later loads change that list in place,
        // attach it to the current list view and notify.
        if (hoteltjListadapter == null)
        {
            hoteltjListadapter = new MyAdapter<MainFragmentHotelTJBean>(getActivity(), hoteltjData, R.layout.item_main_hoteltj_layout)
            {
                @Override
                public void convert(MyViewHolder holder, MainFragmentHotelTJBean item, int position)
                {
                    ImageView imageView = (ImageView) holder.getView(R.id.item_main_hoteltj_head_img);
                    // The image URL is the STORE_PATH of the item's HEAD_PORTRAIT, loaded with the
                    // display options the root activity holds.
                    imageLoader.displayImage(item.getHEAD_PORTRAIT().getSTORE_PATH(), imageView,
                            rootActivity.options);
                    holder.setText(R.id.item_main_hoteltj_name_tv, item.getNAME());
                    holder.setText(R.id.item_main_hoteltj_address_tv, item.getDETAIL_ADDRESS());
                    // The review line joins the evaluation count with two string resources.
                    holder.setText(R.id.item_main_hoteltj_pl_tv, item.getEVALUATION_NUMBER() + getString(R.string.tiao) + getString(R.string.pl));
                    holder.setText(R.id.item_hotel_list_qianshu_tv, item.getMIN_PRICE());
                }
            };
            hoteltjList.setAdapter(hoteltjListadapter);
        } else
        {
            // After view recreation the new list view has no adapter yet, so the retained adapter
            // is attached again before notifying.
            hoteltjList.setAdapter(hoteltjListadapter);
            hoteltjListadapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置寄养推荐adapter
     */
    private void setJYTJAdapter()
    {
        // Built once on the jyData list itself; later loads change that list in place, attach it
        // to the current grid view and notify.
        if (jyAdapter == null)
        {
            jyAdapter = new MyAdapter<MainFragmentJYTJBean>(getActivity(), jyData, R.layout.item_main_jytj_gridview_layout)
            {
                @Override
                public void convert(MyViewHolder holder, MainFragmentJYTJBean item, int position)
                {
                    ImageView imageView = (ImageView) holder.getView(R.id.item_main_jytj_bk_img);
                    // Same image loading as the hotel rows: HEAD_PORTRAIT's STORE_PATH with the
                    // root activity's options.
                    imageLoader.displayImage(item.getHEAD_PORTRAIT().getSTORE_PATH(), imageView, rootActivity.options);
                    holder.setText(R.id.item_main_jytj_name_tv, item.getNICK_NAME());
                    holder.setText(R.id.item_main_jytj_address_tv, item.getHOME_ADDRESS());
                }
            };
            jytjlist.setAdapter(jyAdapter);
        } else
        {
            // Re-attached for the same reason as the hotel adapter, since the grid view may be a
            // new instance.
            jytjlist.setAdapter(jyAdapter);
            jyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v)
    {
        // The tab-switching cases cast the host to MainActivity and set its pager to the hotel or
        // foster tab index, so the host must be a MainActivity.
        switch (v.getId())
        {
            case R.id.main_goto_pethotel_llt:
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_hotelmain_index);
                break;
            case R.id.main_goto_petjiyang_llt:
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_jymain_index);
                break;
            case R.id.main_goto_pet_medical_llt:
                startActivity(new Intent(getActivity(), MedicalMainActivity.class));
                break;
            case R.id.main_goto_youji_llt:
                // The youji tile requires a login; a user who is not logged in goes to the login
                // screen instead.
                if (UserData.isLogin(getActivity()))
                {
                    startActivity(new Intent(getActivity(), YoujiActivity.class));
                } else
                {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.main_fragment_morehotel_llt:
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_hotelmain_index);
                break;
            case R.id.main_fragment_morejy:
                ((MainActivity) getActivity()).viewPager.setCurrentItem(MainActivity.tab_jymain_index);
                break;
        }
    }
}
