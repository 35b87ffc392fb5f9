/*
 * Builds the profile screen for the pet named by the "petid" extra. The screen has a header with
 * head image, name, sex icon, status, type with age and an intro line, and below it a two-page
 * ViewPager holding PetMainPhotoBookFragment and PetMainJYPJFragment. onCreate checks the id and
 * must run initView before getPetInfo, because the info callback writes into the views initView
 * looks up. Tab taps and page swipes both go through updataParentRedLine, which slides the
 * indicator view from the slot stored in currtItem to the new one and then stores the new index. A
 * scroll listener shows the floating bar xuanfu once the scroll passes the top of the tab row.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.myinterface.ScrollViewListener;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetInfoResponse;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class PetMainActivity extends RootActivity implements View.OnClickListener {

    private String petid;
    private TextView info_tv, petType_tv, isjy_tv, name_tv;
    private CircleImageView headView;
    private View translateView;
    /**
     * Page the indicator currently sits under. It starts at 0 to match the first page and is the
     * start point of each indicator animation.
     */
    private int currtItem;
    private ViewPager viewPager;
    private ImageView sex_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pet_main);
        setTitleText(getString(R.string.pet_main));
        hideRightButton();
        hideRightImage();
        petid = getIntent().getStringExtra("petid");
        // finish() does not end onCreate, so return after it to skip initView and getPetInfo
        // with the empty id.
        if (MyTools.isStringEmpty(petid)) {
            //  直接finish掉当前的activity
            noNetWork();
            finish();
            return;
        }
        initView();
        getPetInfo();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.pet_main_viewpager);
        final LinearLayout xuanfu = (LinearLayout) findViewById(R.id.pet_main_xuanfu_llt);
        TextView pics_tv = (TextView) findViewById(R.id.pet_main_pics_tv);
        TextView jypj = (TextView) findViewById(R.id.pet_main_jypj_tv);
        jypj.setOnClickListener(this);
        final RelativeLayout picjy_rlt = (RelativeLayout) findViewById(R.id.pet_main_picpj_rlt);
        headView = (CircleImageView) findViewById(R.id.pet_main_pethead_img);
        name_tv = (TextView) findViewById(R.id.pet_main_name_tv);
        isjy_tv = (TextView) findViewById(R.id.pet_main_isjy_tv);
        petType_tv = (TextView) findViewById(R.id.pet_main_pzandage_tv);
        info_tv = (TextView) findViewById(R.id.pet_main_info_tv);
        sex_img = (ImageView) findViewById(R.id.pet_main_sex_img);

        translateView = findViewById(R.id.pet_main_redling_view);
        pics_tv.setOnClickListener(this);

        ObservableScrollView observableScrollView = (ObservableScrollView) findViewById(R.id.pet_main_scrollview);
        observableScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y is the scroll offset. Once it reaches the top of picjy_rlt, the floating bar
                // is shown, and it is hidden again above that point. The visibility checks skip
                // redundant setVisibility calls.
                if (y >= picjy_rlt.getTop()) {
                    if (xuanfu.getVisibility() == View.GONE) {
                        xuanfu.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (xuanfu.getVisibility() == View.VISIBLE) {
                        xuanfu.setVisibility(View.GONE);
                    }
                }
            }
        });

        final List<Fragment> fragments = new ArrayList<>();
        PetMainPhotoBookFragment photoBookFragment = new PetMainPhotoBookFragment(viewPager, observableScrollView);
        PetMainJYPJFragment jypjFragment = new PetMainJYPJFragment(viewPager, observableScrollView);
        // Insertion order fixes the page indices: 0 is the photo book and 1 is the JYPJ page,
        // which the tab ids in onClick rely on.
        fragments.add(photoBookFragment);
        fragments.add(jypjFragment);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // Keeps the indicator in step when the user swipes between pages instead of tapping a tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updataParentRedLine(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * 设置宠物基本信息
     */
    private void getPetInfo() {
        // The callback fills the header views from the parsed PersonPetBean.
        getJsonDataFromCache(field.getPetInfo(UserData.getLogin_token(this), petid),
                new GetPetInfoResponse(this) {
                    @Override
                    public void petBeanResponse(PersonPetBean bean) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(bean.getPetHeadImg().getFileURl(),
                                headView, options);
                        name_tv.setText(bean.getPetName());
                        String sex = bean.getPetSex();
                        if (!MyTools.isStringEmpty(sex)) {
                            // Sex "1" gets the tubiao_nansheng icon. Any other value, such as "2",
                            // or an empty value gets tubia_nvhai.
                            if ("1".equals(sex)) {
                                sex_img.setImageResource(R.drawable.tubiao_nansheng);
                            } else {
                                sex_img.setImageResource(R.drawable.tubia_nvhai);
                            }
                        } else {
                            sex_img.setImageResource(R.drawable.tubia_nvhai);
                        }
                        if (bean.getIsProphylactic()) {
                            isjy_tv.setText(getString(R.string.jyed));
                        } else {
                            isjy_tv.setText(getString(R.string.not_jy));
                        }
                        // Shows the type name followed by the age in brackets, where the age is
                        // computed by MyTools.getAge from the birthday.
                        petType_tv.setText(bean.getPetType().getPetName() + "("
                                + MyTools.getAge(PetMainActivity.this, bean.getPetBirthday()) + ")");
                        info_tv.setText(getString(R.string.jianjie) + bean.getPetInfo());
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pet_main_pics_tv:
                viewPager.setCurrentItem(0);
                updataParentRedLine(0);
                break;
            case R.id.pet_main_jypj_tv:
                viewPager.setCurrentItem(1);
                updataParentRedLine(1);
                break;
            default:
                break;
        }
    }

    /**
     * 更新红线的位置
     *
     * @param parent
     */
    private void updataParentRedLine(int parent) {
        // Each tab slot is 70 dp wide. If dip2px returns 140 px for that, moving from tab 0 to tab
        // 1 animates x from 0 to 140.
        int currtOffset = currtItem * MyTools.dip2px(this, 70);
        int partentOffset = parent * MyTools.dip2px(this, 70);
        TranslateAnimation ta = new TranslateAnimation(currtOffset, partentOffset, 0, 0);
        ta.setDuration(300);
        // The animation does not move the view's layout position, so fillAfter is what keeps the
        // line drawn at its end offset. The next animation starts from currtItem's offset, which
        // is that same point.
        ta.setFillAfter(true);
        translateView.startAnimation(ta);
        // Recorded here so the next move starts from this tab.
        currtItem = parent;
    }
}
