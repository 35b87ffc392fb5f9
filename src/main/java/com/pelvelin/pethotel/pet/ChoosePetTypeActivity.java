/*
 * Lists the pet types of one of four parent categories and returns the one the user picks. The GET
 * reply fills allpetData. change2OtherPet copies the chosen category into petTypeList and its hot
 * items into gridviewData. initList sorts them by pinyin into newPetTypeList with a letter row
 * before each group, maps letters to rows in selector and refreshes both adapters. The letter side
 * bar, built on first focus, jumps through selector, the search box filters the current category,
 * and tapping a hot item returns it as the pettypebean extra.
 */
package com.pelvelin.pethotel.pet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.bean.PetTypeBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyPinYinTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.ScrollviewGridview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;

public class ChoosePetTypeActivity extends RootActivity implements
		View.OnClickListener {
	/**
	 * 27 entries, "#" then A to Z, stacked in this order in the side bar, so a touch's row number
	 * is an index into this array.
	 */
	private String[] indexStr = new String[] { "#", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	private int height;// 每个字母的高度
	private TextView tv_show;// 放大镜中间显示的选中字母
	/**
	 * Keeps onWindowFocusChanged from measuring and adding the letters more than once.
	 */
	private boolean flag = false;// 判断字母表是否已经加载完毕
	private LinearLayout layoutIndex;// 包含所有索引表字母的布局
	private ListView listView;
	private EditText searchEditText;// 搜索框
	private PetTypeAdapter adapter;

	private List<PetTypeBean> allpetData = new ArrayList<PetTypeBean>();// 从网络中获取的平行数据集合
	private List<PetBean> petTypeList = new ArrayList<PetBean>();// 带拼音标的数据集合
	/**
	 * initList passes this list object to PetTypeAdapter only once and afterwards only calls
	 * notifyDataSetChanged, so it is cleared and refilled in place, never reassigned.
	 */
	private List<PetBean> newPetTypeList = new ArrayList<PetBean>();// 排序后的petType集合,最终传给适配器

	private View headview;// listview的头部
	private ScrollviewGridview headGridView;
	private MyAdapter<PetBean> headAdapter;
	private List<PetBean> gridviewData = new ArrayList<PetBean>();

	/**
	 * Maps a letter to its row in newPetTypeList, not counting list headers; it is rebuilt on
	 * every initList call.
	 */
	private HashMap<String, Integer> selector;

	private TextView dogButton, catButton, pigButton, rabbitButton;
	/**
	 * Selected tab, 0 to 3, which is also where the slider animation starts.
	 */
	private int currtItem = 0;

	private View translateView;// 划块;

	private List<PetBean> search_result = new ArrayList<PetBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_choose_pet_type);
		initView();
		setTitleText(getString(R.string.choose_pet_type));
		showRightImage();
		hideRightButton();
		getPetTypeHttpData();
	}

	private void initView() {
		layoutIndex = (LinearLayout) findViewById(R.id.choose_pettype_fastsearch_llt);
		layoutIndex.setBackgroundColor(Color.parseColor("#00ffffff"));
		listView = (ListView) findViewById(R.id.choose_petttpe_listview);

		headview = getLayoutInflater().inflate(
				R.layout.headview_pettype_hotpet, null);
		headGridView = (ScrollviewGridview) headview
				.findViewById(R.id.pet_choose_pettype_parentypte_hot_pet_gridview);
		tv_show = (TextView) findViewById(R.id.choose_petttpe_center_zm_tv);
		tv_show.setVisibility(View.GONE);

		initSearchView();
		dogButton = (TextView) findViewById(R.id.pet_choose_pettype_dog_tv);
		catButton = (TextView) findViewById(R.id.pet_choose_pettype_cat_tv);
		pigButton = (TextView) findViewById(R.id.pet_choose_pettype_pig_tv);
		rabbitButton = (TextView) findViewById(R.id.pet_choose_pettype_tu_tv);
		dogButton.setOnClickListener(this);
		catButton.setOnClickListener(this);
		pigButton.setOnClickListener(this);
		rabbitButton.setOnClickListener(this);
		translateView = findViewById(R.id.pet_choose_pettype_parentypte_huakuai_view);
		ViewGroup.LayoutParams lp = translateView.getLayoutParams();
		// The slider is one tab wide, a quarter of the screen, and updataParentRedLine moves it in
		// steps of the same size.
		lp.width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		translateView.setLayoutParams(lp);
	}

	private void initSearchView() {
		searchEditText = (EditText) findViewById(R.id.pet_choose_pettype_search_et);
		searchEditText.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String search_str = searchEditText.getText().toString();
				// 在搜索之前先清空搜索结果list
				search_result.clear();
				// An empty query restores the full current category.
				if (MyTools.isStringEmpty(search_str)) {
					change2OtherPet(currtItem);
				} else if (allpetData != null && currtItem < allpetData.size()) {
					for (int i = 0; i < allpetData.get(currtItem)
							.getChildPetTypeData().size(); i++) {
						if (allpetData.get(currtItem).getChildPetTypeData()
								.get(i).getPetBean().getPetName()
								.contains(search_str)) {
							search_result
									.add(allpetData.get(currtItem)
											.getChildPetTypeData().get(i)
											.getPetBean());
						}
					}
					petTypeList.clear();
					newPetTypeList.clear();
					petTypeList.addAll(search_result);
					initList();
				}
				hideKeyBoard();
				searchEditText.setCursorVisible(false);
				searchEditText.setHint(getString(R.string.hite_search_pet_type));
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pet_choose_pettype_search_et:// 点击输入框,去掉提示文字,显示输入光标
			searchEditText.setCursorVisible(true);
			searchEditText.setHint("");
			break;
		case R.id.pet_choose_pettype_dog_tv:
			change2OtherPet(0);
			break;
		case R.id.pet_choose_pettype_cat_tv:
			change2OtherPet(1);
			break;
		case R.id.pet_choose_pettype_pig_tv:
			change2OtherPet(2);
			break;
		case R.id.pet_choose_pettype_tu_tv:
			change2OtherPet(3);
			break;
		}
	}

	private void change2OtherPet(final int parent) {
		// 切换过程中将三个数组集合清空
		petTypeList.clear();
		newPetTypeList.clear();
		gridviewData.clear();
		// 将搜索框置空
		searchEditText.setText("");

		// With no categories loaded, this returns after the clears without calling initList, so
		// nothing is redrawn.
		if (allpetData == null || allpetData.size() == 0)
			return;
		// 取出petTypeList
		for (int i = 0; i < allpetData.get(parent).getChildPetTypeData().size(); i++) {// 跳过大型犬、中型犬、小型犬分类项
			PetBean petBean = allpetData.get(parent).getChildPetTypeData()
					.get(i).getPetBean();
			if (petBean.getPetName().equals(getString(R.string.bigdog))
					|| petBean.getPetName().equals(
							getString(R.string.centerdog))
					|| petBean.getPetName().equals(getString(R.string.smaildog)))
				continue;
			petTypeList.add(allpetData.get(parent).getChildPetTypeData().get(i)
					.getPetBean());
		}
		// The hot grid takes every child, including the big, medium and small dog entries that the
		// loop above skips.
		for (int i = 0; i < allpetData.get(parent).getChildPetTypeData().size(); i++) {// 灌入gridview
			PetBean p = allpetData.get(parent).getChildPetTypeData().get(i)
					.getPetBean();
			if (p.isHot()) {
				gridviewData.add(p);
			}
		}
		initList();
		// Runs even when parent equals currtItem; the slider then animates from its place to the
		// same place.
		updataParentRedLine(parent);// 切换平行线条
	}

	private void updataParentRedLine(int parent) {
		// Offsets are tab index times a quarter of the width. On a 1080-pixel screen, moving from
		// tab 1 to tab 3 slides from 270 to 810.
		int currtOffset = currtItem
				* (getWindowManager().getDefaultDisplay().getWidth() / 4);
		int partentOffset = parent
				* (getWindowManager().getDefaultDisplay().getWidth() / 4);
		TranslateAnimation ta = new TranslateAnimation(currtOffset,
				partentOffset, 0, 0);
		ta.setDuration(300);
		ta.setFillAfter(true);// 设置动画结束后保持当前动画状态
		translateView.startAnimation(ta);
		currtItem = parent;// 位置标记切换完毕后切换标记
	}

	MyHttpSucceedResponse getPetTypeListResponse = new MyHttpSucceedResponse(
			this) {
		@Override
		public void jsonResponse(JSONArray response) {
			// Replaces the whole data set and redraws the category at currtItem, which is 0 on
			// first load.
			allpetData = getDataHelper().getPetTypeBean(response);
			change2OtherPet(currtItem);
		}
	};

	private void getPetTypeHttpData() {
		getJsonDataFromGetHttp(field.getHotelSreenPetType(),
				getPetTypeListResponse);
	}

	private void initList() {
		// The hot header shows only when the category has hot items, and the count check keeps it
		// from being added twice.
		if (gridviewData.size() == 0) {
			listView.removeHeaderView(headview);
		} else {
			if (listView.getHeaderViewsCount() == 0) {
				listView.addHeaderView(headview);
			}
		}
		if (headAdapter == null) {
			headAdapter = new MyAdapter<PetBean>(this, gridviewData,
					R.layout.headview_item_choosepettype_hotpet) {
				@Override
				public void convert(MyViewHolder holder, PetBean item,
						final int position) {
					TextView tv = (TextView) holder
							.getView(R.id.headview_itme_choosepettype_hotpet_tv);
					String name = item.getPetName();
					// Long names are cut to five characters, so a seven-character name shows only
					// its first five.
					if (name.length() > 5) {
						name = name.substring(0, 5);
					}
					tv.setText(name);
					tv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// The chosen bean goes back in the pettypebean extra; the cast needs
							// PetBean to be Serializable.
							intent.putExtra("pettypebean",
									(Serializable) gridviewData.get(position));
							setResult(RESULT_OK, intent);
							finish();
						}
					});
				}
			};
			headGridView.setAdapter(headAdapter);
		}
		String[] allNames = sortIndex(petTypeList);
		sortList(allNames);
		selector = new HashMap<String, Integer>();
		// 通过for循环得到27组字母在newPetTypeList中的位置映射
		for (int j = 0; j < indexStr.length; j++) {
			for (int i = 0; i < newPetTypeList.size(); i++) {
				if (newPetTypeList.get(i).getPetName().equals(indexStr[j])) {
					selector.put(indexStr[j], i);
				}
			}
		}
		if (adapter == null) {
			adapter = new PetTypeAdapter(newPetTypeList, this);
			listView.setAdapter(adapter);
		} else {
			// headAdapter is notified only on this branch; on the first call it has just been
			// created over the current gridviewData.
			adapter.notifyDataSetChanged();
			headAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 首次获得焦点时计算每个索引字母的高度并添加索引
	 * */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!flag) {
			// 获得每条控件的高度
			height = layoutIndex.getMeasuredHeight() / indexStr.length;
			getIndexView();
			flag = true;
		}
	}

	// 添加索引
	public void getIndexView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, height);
		for (int i = 0; i < indexStr.length; i++) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(params);
			tv.setText(indexStr[i]);
			tv.setPadding(10, 0, 10, 0);
			layoutIndex.addView(tv);
			layoutIndex.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					float y = event.getY();
					// 用触摸位置除以每个字母的高度得到索引
					int index = (int) (y / height);
					if (index > -1 && index < indexStr.length) {
						// 判断容器中是否含有该索引
						String key = indexStr[index];
						if (selector != null && selector.containsKey(key)) {
							int pos = selector.get(key);
							// Selector rows leave out the hot header, so the header count is added
							// to reach the right list row.
							if (listView.getHeaderViewsCount() > 0) {
								listView.setSelectionFromTop(pos
										+ listView.getHeaderViewsCount(), 0);
							} else {
								listView.setSelectionFromTop(pos, 0);
							}
							tv_show.setVisibility(View.VISIBLE);
							tv_show.setText(indexStr[index]);
						}
					}
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						tv_show.setVisibility(View.GONE);
						break;
					}
					return true;
				}// touch
			});
		}
	}

	private void sortList(String[] allNames) {
		for (int i = 0; i < allNames.length; i++) {
			// Length-1 entries are section letters, and longer ones are pinyin names. Each distinct
			// pinyin name adds every pet that has it once; repeats of the same name are skipped.
			if (allNames[i].length() != 1) {
				if (i > 0 && allNames[i].equals(allNames[i - 1]))
					continue;
				for (int j = 0; j < petTypeList.size(); j++) {
					if (allNames[i].equals(petTypeList.get(j).getPinyinName()))
						newPetTypeList.add(petTypeList.get(j));
				}
			} else {
				newPetTypeList.add(new PetBean(allNames[i], allNames[i]));// 单个字母作为索引分组项
			}
		}
	}

	/**
	 * 将宠物名称转换为按拼音排序的String[]数组,包含索引首字母与拼音名
	 * 
	 * @param persons
	 *            宠物集合
	 * @return 排序的String[]
	 */
	public String[] sortIndex(List<PetBean> persons) {
		// The TreeSet drops repeated first letters and keeps them sorted, so each letter appears
		// once in names.
		TreeSet<String> set = new TreeSet<String>();
		Iterator iterator = persons.iterator();
		while (iterator.hasNext()) {
			PetBean person = (PetBean) iterator.next();
			set.add(MyPinYinTools.getPinYinHeadChar(person.getPetName()).substring(0, 1));
		}// 获取到返回的集合中的所有索引,并将其加入到TreeSet中,自动对其排序
		
		// Holds one slot per distinct letter plus one per pet; repeated pinyin names stay as
		// separate entries, which sortList later skips.
		String[] names = new String[persons.size() + set.size()];
		
		int i = 0;// 第一个元素是TreeSet中的元素
		for (iterator = set.iterator(); iterator.hasNext(); i++) {
			String headChar = (String) iterator.next();
			names[i] = headChar;
		}

		String[] pinYinNames = new String[persons.size()];
		for (int j = 0; j < persons.size(); j++) {
			// Stores the pinyin on each bean, because sortList matches beans to the sorted names
			// through it.
			persons.get(j).setPinyinName(
					MyPinYinTools.getPingYin(persons.get(j).getPetName()
							.toString()));
			pinYinNames[j] = MyPinYinTools.getPingYin(persons.get(j)
					.getPetName().toString());// 第二个元素是拼音名
		}

		System.arraycopy(pinYinNames, 0, names, set.size(), pinYinNames.length);// 合成id为pinYinNames的数组

		// Case-insensitive order puts each letter just before the names that start with it,
		// because the one-letter string is their prefix. For example, pinyin bomei and bixiong
		// with letter B sort to B, bixiong, bomei.
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);

		return names;
	}
}
