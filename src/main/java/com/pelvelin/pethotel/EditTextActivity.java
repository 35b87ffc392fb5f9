/*
 * Abstract base screen for editing one text value. It inflates a shared edit layout and sends
 * clicks from the delete button and the title bar's right button to onClick. It then sets the
 * hint, initial text, input type and maximum length from Intent extras. A text watcher shows the
 * delete button only while the field has text. Subclasses supply titleRightOnclick, which runs
 * only after the empty check passes, unless canNull is set.
 */
package com.pelvelin.pethotel;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.tools.MyTools;

/**
 * 父类
 * 简单编辑框界面
 */
public abstract class EditTextActivity extends RootActivity implements View.OnClickListener{
	public static final String HINT_KEY = "hint";
	public static final String DEFAULT_KEY = "default";
	public static final String INPUT_TYPE_KEY = "inputtype";
	public static final String INPUT_LENGHT_KEY = "inputlenght";
	public EditText editText;
	public Button delete;//编辑框 右侧 删除图标按钮

	public String defaultText;
	public String hintText;
	/**
	 * False unless a subclass sets it, so by default an empty field shows a toast and
	 * titleRightOnclick is not called.
	 */
	public boolean canNull;//标题栏右侧按钮,是否能为空
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_updata_pet_name);
		initView();
		
	}
	
	private void initView(){
		editText=(EditText)findViewById(R.id.updata_petname_et);
		delete=(Button)findViewById(R.id.updata_petname_delete_btn);
		delete.setOnClickListener(this);
		
		getRighttTitleButton().setOnClickListener(this);
		
		editText.addTextChangedListener(new PersonTextWatcher() {
			
			@Override
			public void myOnTextChange(CharSequence s, int start, int before, int count) {
				// Visibility only changes when it disagrees with the text state, so each keystroke
				// does not reset the button.
				if (MyTools.isStringEmpty(""+s)&&delete.getVisibility()==View.VISIBLE) {
					delete.setVisibility(View.GONE);
				}
				else
					if(!MyTools.isStringEmpty(""+s)&&delete.getVisibility()==View.GONE){
						delete.setVisibility(View.VISIBLE);
					}
			}
		});
		
		//设置 hint
		String hite=getIntent().getStringExtra(HINT_KEY);
		if (!MyTools.isStringEmpty(hite)) {
			editText.setHint(hite);
		}
		
		//设置default
		String defaultText=getIntent().getStringExtra(DEFAULT_KEY);
		if(!MyTools.isStringEmpty(defaultText))
			editText.setText(defaultText);
		
		//设置类型
		int inputType=getIntent().getIntExtra(INPUT_TYPE_KEY,
				-1);
		// -1 is the default when the extra is absent, so the EditText keeps the input type from
		// its layout.
		if(inputType!=-1)
			editText.setInputType(inputType);
		
		//设置可输入的最大长度
		int inputlen=getIntent().getIntExtra(INPUT_LENGHT_KEY,
				-1);
		// setFilters replaces any filters already on the field; for example, an extra of 10 stops
		// input at 10 characters.
		if(inputlen!=-1)
			editText.setFilters(new InputFilter[]{
					new InputFilter.LengthFilter(inputlen)
			});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata_petname_delete_btn:
			// Clearing the text fires the watcher, which hides this button again.
			editText.setText("");
			break;
		//标题栏右侧按钮
		case R.id.title_right_btn:
			//点击后事件判空
			if(!canNull&&MyTools.isStringEmpty(""+editText.getText())){
				MyTools.showToast(this, getString(R.string.cant_null));
				return;
			}
			
			// Reached only when text is present or canNull is true.
			titleRightOnclick(v);
			break;
		default:
			break;
		}
	}

	/**
	 * 标题栏右侧按钮事件
	 * @param v
	 */
	public abstract void titleRightOnclick(View v);
}
