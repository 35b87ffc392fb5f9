/*
 * Base for fragments that build themselves in three steps. onCreateView fetches the shared
 * HttpEngine into mEngine, then calls initView, setListener and processLogic in that order. It
 * returns whatever view initView passed to setContentView; a subclass that never calls
 * setContentView returns null and shows no view.
 */
package com.pelvelin.pethotel.petdoctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvelin.pethotel.petdoctor.HttpEngine;

/**
 * 医生模块 Fragment 的基类（对应 DoctorActivity）：onCreateView 依次调用 initView、setListener、processLogic
 */
public abstract class DocFragment extends Fragment {

	protected HttpEngine mEngine;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mEngine = HttpEngine.getEngine();
		initView(inflater, container, savedInstanceState);
		setListener();
		processLogic(savedInstanceState);
		return contentView;
	}

	/** initView 里调用，指定本 Fragment 的视图 */
	protected void setContentView(View view) {
		contentView = view;
	}

	protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void setListener();

	protected abstract void processLogic(Bundle savedInstanceState);
}
