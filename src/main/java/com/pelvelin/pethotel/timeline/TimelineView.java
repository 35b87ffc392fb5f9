/*
 * Shows a scrolling timeline made of a header and dated rows. The header holds an icon, a name, a
 * time and a grid of removable header images, and each row holds a grid of images loaded through
 * Universal Image Loader. Tapping any image reads a tag map that holds an image list and a
 * position. It then opens a full-screen ViewPager from the host Activity at that image, and
 * tapping a page hides the pager again. Rows are ItemObject entries with the newest inserted
 * first, and header deletions update the shared headImage list, renumber the remaining tags and
 * notify an optional listener.
 */
package com.pelvelin.pethotel.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TimelineView extends ListView implements View.OnClickListener {

    private ImageView mIcon;
    private TextView mName;
    private TextView mFosterTime;
    private GridLayout mHeadGridview;
    private static final int ADDIMAGE_RESOURCE_ID = R.drawable.shangchuanzhaopian;
    private ImageView mAddNewImage;
    /**
     * Optional; onClick calls it only when it is non-null.
     */
    OnHeadItemDeleteListening listening;
    /**
     * Paths of the header images in grid order. The header image tag maps hold this same list
     * under "data", so the pager shows its current contents.
     */
    ArrayList<String> headImage = new ArrayList<>();
    private BaseAdapter adapter = new BaseAdapter() {
        // Image views shared across all rows. A view is pooled when its row is rebound and taken
        // back by whichever row needs one next.
        ArrayList<ImageView> recycled = new ArrayList<>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.timeline_item, null);
                viewHolder = new ViewHolder();
                viewHolder.mMonth = TimelineView.this.get(convertView, R.id.Month);
                viewHolder.mDay = TimelineView.this.get(convertView, R.id.Day);
                viewHolder.mImagesGridLayout = TimelineView.this.get(convertView, R.id.ImagesGridView);
                viewHolder.mTime = TimelineView.this.get(convertView, R.id.Time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ItemObject iteam = data.get(position);
            viewHolder.mMonth.setText(iteam.month);
            viewHolder.mDay.setText(iteam.day);
            viewHolder.mTime.setText(iteam.time);
            // keep the row's old image views for reuse
            int count = viewHolder.mImagesGridLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) viewHolder.mImagesGridLayout.getChildAt(i);
                recycled.add(imageView);
            }
            // Clearing after pooling detaches these views, so they can be added to a grid again
            // below.
            viewHolder.mImagesGridLayout.removeAllViews();
            for (int i = 0; i < iteam.images.size(); i++) {
                String imagePath = iteam.images.get(i);
                ImageView iv;
                // Pooled views already carry a click listener and a tag map, so only new ones are
                // set up. Example: a row rebound from 3 images to 2 pools 3, takes 2 back and
                // leaves 1 for another row.
                if (recycled.size() > 0) {
                    iv = recycled.remove(0);
                } else {
                    iv = new ImageView(getContext());
                    initImageItemView(iv);
                    iv.setOnClickListener(onImageClickListener);
                    HashMap<String, Object> map = new HashMap<>();
                    iv.setTag(map);
                }
                HashMap<String, Object> tag = (HashMap<String, Object>) iv.getTag();
                // Each tag holds the row's whole list and this position, which the click listener
                // hands to the pager.
                tag.put("data", iteam.images);
                tag.put("index", i);
                viewHolder.mImagesGridLayout.addView(iv);
                ImageLoader.getInstance().displayImage(imagePath, iv);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        class ViewHolder {
            TextView mMonth;
            TextView mDay;
            GridLayout mImagesGridLayout;
            TextView mTime;
        }
    };
    /**
     * Row items; index 0 is shown first, right under the header.
     */
    private ArrayList<ItemObject> data = new ArrayList<>();
    private ViewPager vPager;
    private MyPagerAdapter pagerAdapter = new MyPagerAdapter();
    View.OnClickListener onImageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The first tap needs the context to be an Activity whose layout holds R.id.vPager.
            // Later taps reuse the pager found then.
            HashMap<String, Object> tag = (HashMap<String, Object>) v.getTag();
            ArrayList<String> data = (ArrayList<String>) tag.get("data");
            int index = (int) tag.get("index");
            if (vPager == null) {
                vPager = ((Activity) getContext()).findViewById(R.id.vPager);
                vPager.setVisibility(View.VISIBLE);
                vPager.setAdapter(pagerAdapter);
            }
            pagerAdapter.setData(data, index);
        }
    };
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Builds the header without putting the add tile into its grid and without touching the today
     * label.
     */
    public TimelineView(Context context) {
        super(context);
        setAdapter(adapter);
        View headerView = View.inflate(getContext(), R.layout.timeline_header, null);
        mIcon = get(headerView, R.id.Icon);
        mName = get(headerView, R.id.Name);
        mFosterTime = get(headerView, R.id.FosterTime);
        mHeadGridview = get(headerView, R.id.ImagesGridView);
        mAddNewImage = new ImageView(context);
        initImageItemView(mAddNewImage);
        mAddNewImage.setImageResource(ADDIMAGE_RESOURCE_ID);
        addHeaderView(headerView);
        setDividerHeight(0);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimelineView);
        // Reads the first attribute of the TimelineView styleable and falls back to true when it
        // is absent.
        boolean hasadd = typedArray.getBoolean(0, true);
        typedArray.recycle();
        setAdapter(adapter);
        View headerView = View.inflate(getContext(), R.layout.timeline_header, null);
        TextView today = headerView.findViewById(R.id.today);
        mIcon = get(headerView, R.id.Icon);
        mName = get(headerView, R.id.Name);
        mFosterTime = get(headerView, R.id.FosterTime);
        mHeadGridview = get(headerView, R.id.ImagesGridView);
        mAddNewImage = new ImageView(context);
        initImageItemView(mAddNewImage);
        mAddNewImage.setImageResource(ADDIMAGE_RESOURCE_ID);
        // When enabled, the add tile goes in before any header images, so it is the first grid
        // child and carries no String tag.
        if (hasadd) {
            mHeadGridview.addView(mAddNewImage);
            today.setVisibility(VISIBLE);
        } else {
            today.setVisibility(GONE);
        }
        addHeaderView(headerView);
        setDividerHeight(0);
    }

    /**
     * Adds one removable header tile per path, and all of them share picToken. Each index tag is
     * headImage's size before the path is appended, so it matches the path's position in
     * headImage; with two images present, the next one gets index 2.
     */
    public void headItemAddImagePath(String picToken, String... path) {
        for (String imagePath : path) {
            View hreadItem = inflate(getContext(), R.layout.tileline_heard_image_item, null);
            // The root tag holds the path. onClick uses it to find the path and to tell header
            // tiles apart from the add tile.
            hreadItem.setTag(imagePath);
            initImageItemView(hreadItem);
            ImageView imageView = get(hreadItem, R.id.imageview);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("data", headImage);
            hashMap.put("index", headImage.size());
            hashMap.put("pictoken", picToken);
            imageView.setTag(hashMap);
            imageView.setOnClickListener(onImageClickListener);
            ImageLoader.getInstance().displayImage(imagePath, imageView);
            View deleteView = get(hreadItem, R.id.delete);
            // The delete button points back at its tile, so onClick can remove the whole tile.
            deleteView.setTag(hreadItem);
            deleteView.setOnClickListener(this);
            mHeadGridview.addView(hreadItem);
            headImage.add(imagePath);
        }
        postInvalidate();
        adapter.notifyDataSetChanged();

    }

    public void setOnHeadItemDeleteListening(OnHeadItemDeleteListening onHeadItemDeleteListening) {
        listening = onHeadItemDeleteListening;
    }

    /**
     * Handles a header tile's delete button. It drops the path from headImage (the first equal
     * entry if a path was added twice) and removes the tile. It then renumbers the remaining
     * tiles' index tags 0, 1, 2 in grid order, so the pager opens at the right image; deleting the
     * middle of three tiles leaves indices 0 and 1.
     */
    @Override
    public void onClick(View v) {
        View hreadItem = (View) v.getTag();
        String imagePath = (String) hreadItem.getTag();
        headImage.remove(imagePath);
        ImageView imageView = get(hreadItem, R.id.imageview);
        HashMap<String, Object> tag = (HashMap<String, Object>) imageView.getTag();
        String pictoken = (String) tag.get("pictoken");
        mHeadGridview.removeView(hreadItem);
        int index = 0;
        for (int i = 0; i < mHeadGridview.getChildCount(); i++) {
            View child = mHeadGridview.getChildAt(i);
            if (child.getTag() instanceof String) {
                ImageView childImage = get(child, R.id.imageview);
                ((HashMap<String, Object>) childImage.getTag()).put("index", index++);
            }
        }
        // The listener receives the tile after it has been detached from the grid.
        if (listening != null) {
            listening.onHeadItemDelete(pictoken, mHeadGridview, hreadItem);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change what the pager
     * shows for header images.
     */
    public ArrayList<String> getHeadImage() {
        return headImage;
    }

    interface OnHeadItemDeleteListening {
        void onHeadItemDelete(String picToken, ViewGroup p, View item);
    }

    /**
     * The add tile's click listener is attached here, not in the constructors.
     */
    public void setHeader(String iconPath, String name, String fosterTime, OnClickListener onAddNewImage) {
        ImageLoader.getInstance().displayImage(iconPath, mIcon);
        mName.setText(name);
        mFosterTime.setText(fosterTime);
        mAddNewImage.setOnClickListener(onAddNewImage);

    }

    public void addItemData(ItemObject data) {
        // Inserting at 0 puts the newest item at the top of the list.
        this.data.add(0, data);
        adapter.notifyDataSetChanged();
    }

    public void addItemData(ArrayList<ItemObject> data) {
        // The batch keeps its own order above the older rows: data [A] plus [B, C] becomes [B, C,
        // A].
        this.data.addAll(0, data);
        adapter.notifyDataSetChanged();
    }

    public void setPetName(String name) {
        mName.setText(name);
    }

    public void setPetTime(String time) {
        mFosterTime.setText(time);
    }

    public void setPetHead(String iconpath) {
        imageLoader.displayImage(iconpath, mIcon);
    }

    public <T extends View> T get(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. For
     * example, 70dp at density 2.0 gives 140.5, which becomes 140, and 5dp at 1.5 gives 8.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sizes a tile as a 70dp square with 5dp padding on every side and a background taken from the
     * transparency colour resource.
     */
    private void initImageItemView(View item) {
        LayoutParams params = new LayoutParams(dip2px(getContext(), 70), dip2px(getContext(), 70));
        item.setLayoutParams(params);
        item.setBackgroundColor(getResources().getColor(R.color.transparency));
        item.setPadding(dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5));
    }

    public static class ItemObject {
        public ItemObject(String month, String day, String time, String... images) {
            this.month = month;
            this.day = day;
            this.time = time;
            // Copying into an ArrayList makes the image list growable, unlike the fixed-size list
            // that Arrays.asList returns.
            this.images = new ArrayList<>(Arrays.asList(images));
        }

        /**
         * Leaves every field null, and they must be filled before the item is shown because
         * getView reads each of them.
         */
        public ItemObject() {
        }

        String month, day, time;
        ArrayList<String> images;
    }


    /**
     * Feeds the full-screen pager with one ImageView for each path in the list passed to setData.
     */
    class MyPagerAdapter extends PagerAdapter {
        ArrayList<ImageView> recycled = new ArrayList<>();
        private OnClickListener pagerItemOnClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                vPager.setVisibility(View.GONE);
            }
        };

        /**
         * Switches the pager to another list and position. setCurrentItem is posted to the
         * Handler, so it runs in a later pass of the main message queue rather than straight after
         * notifyDataSetChanged.
         */
        public void setData(ArrayList<String> data, final int index) {
            this.oneDay = data;
            notifyDataSetChanged();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    vPager.setCurrentItem(index);
                }
            });
            vPager.setVisibility(VISIBLE);
        }

        private ArrayList<String> oneDay = new ArrayList<>();
        /**
         * The no-argument Handler binds to the looper of the thread that builds the view.
         */
        Handler handler = new Handler();

        public View getItem(int position) {
            ImageView imageView;
            if (recycled.size() > 0) {
                imageView = recycled.remove(0);
            } else {
                imageView = new ImageView(getContext());
                imageView.setOnClickListener(pagerItemOnClick);
                imageView.setBackgroundColor(Color.WHITE);
            }
            String path = oneDay.get(position);
            ImageLoader.getInstance().displayImage(path, imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public int getCount() {
            return oneDay.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
            // new list fully replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = getItem(position);
            // A view can have only one parent, so a view still attached elsewhere is detached
            // before it is added.
            ViewParent ps = item.getParent();
            if (ps != null) {
                ((ViewGroup) ps).removeView(item);
            }
            container.addView(item);
            return item;
        }

    }
}
