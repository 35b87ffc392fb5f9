/*
 * Subclass of the de.hdodenhof CircleImageView with an extra constructor for avatars built in
 * code, which sets the border width in pixels and the border color right after the base
 * constructor.
 */
package com.pelvelin.pethotel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（de.hdodenhof CircleImageView），可在代码里带边框创建
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param borderWidth 边框宽度（px）
	 * @param borderColor 边框颜色
	 */
	public CircleImageView(Context context, int borderWidth, int borderColor) {
		super(context);
		setBorderWidth(borderWidth);
		setBorderColor(borderColor);
	}
}
