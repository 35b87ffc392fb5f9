/*
 * Banner that cycles through a list of pictures, each either loaded from a url through Universal
 * Image Loader or drawn from its bean, with a row of dots marking the current one. setImages
 * chooses the layout. An empty list shows nothing, one picture shows a single static ImageView,
 * and more pictures use the ViewPager. Its adapter reports Integer.MAX_VALUE pages, so positions
 * wrap with modulo over the pics array. A single-thread scheduler fires every duration seconds and
 * posts to a Handler, which advances the pager by one page on the thread that created the view.
 * stop must be called when the host goes away, to shut the scheduler down.
 */
package com.pelvelin.pethotel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyImageTools;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *自动轮播的ViewPager
 */
public class MyAotuSlideViewpager extends RelativeLayout {
    /**
     * Seconds between automatic page advances. It is read only when setImages schedules the timer,
     * so calling setDuration afterwards does not change a running banner.
     */
    private int duration = 3;//setCurrentItem的dalay
    /**
     * Static, so it pauses or resumes automatic advancing for every instance at once.
     */
    protected static boolean isAotuPlayEnable = true;//是否自动播放
    // 轮播控件
    private ViewPager viewPager;
    private LinearLayout dot_llt;
    private int mPosition;
    private ScheduledExecutorService executorService;//定时轮播图片，需要在onDestroy()方法中停止
    private Context context;
    private List<PicDeliveryBean> data;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageView[] dots;
    // 轮播图片视图
    private ImageView[] pics = null;
    ImageView onePicImageView;
    // 图片滚动任务
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        };
    };
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        boolean isAotuPlay=false;
        /**
         * state滑动中的状态 有三种状态（0，1，2） 1：正在拖动 2：自动滑向目标页 0：空闲
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {

                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    isAotuPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    isAotuPlay = true;
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int pos) {
            // Maps the unbounded page position onto a dot; with 4 pictures, page 9 lights dot 1.
            updataDot( pos % pics.length);
        }
    };


    public MyAotuSlideViewpager(Context context,int duration) {
        super(context);
        this.duration=duration;
        init(context);
    }

    public MyAotuSlideViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyAotuSlideViewpager(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        View view= LayoutInflater.from(context).inflate(R.layout.view_aotuslide_viewpager, this, true);
        viewPager= (ViewPager) view.findViewById(R.id.myview_viewpager);
        viewPager.setOnPageChangeListener(changeListener);
        dot_llt = (LinearLayout) view.findViewById(R.id.myview_dot_llt);
        onePicImageView=(ImageView)findViewById(R.id.myview_pager_img);
        imageLoader=ImageLoader.getInstance();
        options= MyImageTools.getDefaultImageLoaderOprations();
    }
    PagerAdapter adapter=new PagerAdapter() {
        /**
         * 返回要滑动的VIew的个数
         */
        @Override
        public int getCount() {
            // Gives effectively endless paging: any position is valid and is reduced modulo the
            // picture count.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * 将当前位置imageView添加到viewpager中
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ImageView view2 = null;
            try {
                mPosition = position;
                // One ImageView per picture is reused for every position that maps to it, so with
                // n pictures, positions p and p + n share a view.
                view2 = pics[position % pics.length];
                if(data.get(position % pics.length).getType().equals("url")){
                    imageLoader.displayImage(((PicDeliveryBean)view2.getTag()).getData(), view2,options);
                }else{
                    view2.setImageDrawable(data.get(position % pics.length).getDrawable(context));
                }
                ((ViewPager) view).addView(view2);
            } catch (Exception e) {

            }
            return view2;
        }

        /**
         * 从viewpager中移除出当前位置的imageView
         */
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // With 2 or 3 pictures, a destroyed position's ImageView can be the same one that
            // backs a nearby live position. For example, with 2 pictures, positions 4 and 6 both
            // use pics[0]. So in that case the view is left attached rather than removed.
            if(pics.length!=2 && pics.length!=3){
                view.removeView((View) object);
            }

        }
    };

    /**
     * 需要写在销毁方法中，以免handler空指针内存泄漏
     */
    public void stop() {
        // Only set when two or more pictures were given; after shutdown no more advance messages
        // are sent.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    // 轮播开始
    public void setImages(final List<PicDeliveryBean> urls) {
        data=urls;
        // data is still replaced, but an empty list leaves the view as it was.
        if(urls.size()==0)return;
        if(urls.size()==1){
            viewPager.setVisibility(GONE);
            dot_llt.setVisibility(GONE);
            onePicImageView.setVisibility(VISIBLE);
            setImageviewImag(onePicImageView,urls.get(0));
        }else{
            initDots(urls.size());
            initPics(urls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            // The first tick comes after 1 second, then one every duration seconds.
            // isAotuPlayEnable is checked on each tick, so clearing the flag pauses advancing
            // without cancelling the timer.
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (isAotuPlayEnable) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }, 1, duration, TimeUnit.SECONDS);
        }
    }
    private void setImageviewImag(ImageView imageview,PicDeliveryBean bean){
        if(bean.getType().equals("url")){
            imageLoader.displayImage(bean.getData(),imageview,options);
        }else{
            imageview.setImageDrawable(bean.getDrawable(context));
        }
    }
    private void initPics(List<PicDeliveryBean> resIds){
        pics=new ImageView[resIds.size()];
        for(int i=0;i<resIds.size();i++){
            ImageView imageView=new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setTag(resIds.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            setImageviewImag(imageView,resIds.get(i));
            pics[i]=imageView;
            // A bean tagged "onclick" carries its own OnClickListener in its tag, and it is
            // attached to that picture.
            if(resIds.get(i).isHasTag()&&resIds.get(i).getTagType().equals("onclick")){
                imageView.setOnClickListener((OnClickListener) resIds.get(i).getTag());
            }
        }
    }
    private void initDots(int count){
        dots=new ImageView[count];
        for(int i=0;i<count;i++){
            ImageView imageView=new ImageView(context);
            // The tag holds the dot's index. Clicking jumps the pager to that absolute position,
            // which maps to the same picture.
            imageView.setTag(i);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            dots[i]=imageView;
            // The first dot starts with the selected drawable, matching page 0; updataDot moves it
            // later.
            if (i == 0) {
                dots[i].setImageResource(R.drawable.kezhan_banner_dian_cheng);
            } else {
                dots[i].setImageResource(R.drawable.kezhan_banner_dian_bai);
            }
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin=5;
            params.rightMargin=5;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int item=(int)v.getTag();
                    viewPager.setCurrentItem(item);
                }
            });
            dot_llt.addView(imageView, params);
        }
    }

    private void updataDot(int index) {
        for (int i = 0; i < dots.length; i++) {
            if (i == index) {
                dots[i].setImageResource(R.drawable.kezhan_banner_dian_cheng);
            } else {
                dots[i].setImageResource(R.drawable.kezhan_banner_dian_bai);
            }
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    /**
     * True only after two or more pictures were set; a single picture uses onePicImageView and
     * leaves pics null.
     */
    public boolean hasPics(){
        return (pics!=null);
    }
}
