/*
 * Describes one image to show, either as a string source read according to type (drawable, uri or
 * url, with an optional token for network loading) or as an in-memory Drawable, plus an optional
 * click tag. The Drawable is not serialized. Equality and hashing use data, type and urlPicToken
 * alone, so the Drawable and the tag fields never affect them.
 */
package com.pelvelin.pethotel.pet.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelvelin.pethotel.R;

import java.io.Serializable;

/**
 * 图片传递bean
 */
public class PicDeliveryBean implements Serializable{

	private static final long serialVersionUID = 756L;

	private String data;
	
	/**
	 * Marked transient because Drawable is not serializable. After an instance is deserialized
	 * this field is null, and getDrawable falls back to the default image.
	 */
	private transient Drawable drawable;
	public static final String TYPE_DRAWABLE = "drawable";  //drawable类型
	public static final String TYPE_URI = "uri";    //uri=Uri.parse("drawable://"+R.drawable.~~);";
	public static final String TYPE_URL = "url";   //url类型
	public static final String TAG_TYPE_ONCLICK = "onclick";  // 点击事件
	
	private String type;
	
	private String urlPicToken; //  如果是需要网络请求图片时。 当需要时候添加上图片的token
	
	private String TagType;//设定的点击tag类型
	
	/**
	 * hasTag is a separate flag: setTag does not change it, and setHasTag does not touch Tag.
	 */
	private boolean hasTag;
	/**
	 * A non-null Tag is written on serialization, so it must then be serializable.
	 */
	private Object Tag;
	
	public String getTagType() {
		return TagType;
	}

	public void setTagType(String tagType) {
		TagType = tagType;
	}

	public boolean isHasTag() {
		return hasTag;
	}

	public void setHasTag(boolean hasTag) {
		this.hasTag = hasTag;
	}

	public Object getTag() {
		return Tag;
	}

	public void setTag(Object tag) {
		Tag = tag;
	}

	public PicDeliveryBean(String type) {
		this.type = type;
	}
	
	public PicDeliveryBean(String data,String type) {
		this.data = data;
		this.type = type;
	}
	
	public PicDeliveryBean(String data,String type,String urlPicToken) {
		this.data = data;
		this.type = type;
		this.urlPicToken = urlPicToken;
	}
	
	/**
	 * Sets type to TYPE_DRAWABLE and leaves data and urlPicToken null, so two beans built this way
	 * are equal even when their drawables differ.
	 */
	public PicDeliveryBean(Drawable drawable) {
		this.drawable = drawable;
		this.type = TYPE_DRAWABLE;
	}
	
	/**
	 * When no drawable is set, lazily loads R.drawable.stations and caches it in the field. Later
	 * calls return that same fallback until setDrawable replaces it.
	 */
	public Drawable getDrawable(Context context) {
		if(drawable == null){
			drawable = context.getResources().getDrawable(R.drawable.stations);
		}
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getUrlPicToken() {
		return urlPicToken;
	}

	public void setUrlPicToken(String urlPicToken) {
		this.urlPicToken = urlPicToken;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "PicDeliveryBean [data=" + data + ", type=" + type + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((urlPicToken == null) ? 0 : urlPicToken.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PicDeliveryBean other = (PicDeliveryBean) obj;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		if (urlPicToken == null) {
			if (other.urlPicToken != null)
				return false;
		} else if (!urlPicToken.equals(other.urlPicToken))
			return false;
		return true;
	}
	
}
