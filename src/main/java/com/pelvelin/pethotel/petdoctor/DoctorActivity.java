/*
 * Base activity that fixes the setup order for its subclasses. onCreate stores the class name,
 * application and HttpEngine, then calls initView, sets fragmentManager, and calls setListener and
 * processLogic. It also shows SweetAlertDialog info popups and runs one registered callback when
 * the user confirms.
 */
package com.pelvelin.pethotel.petdoctor;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.myapplication.MyApplication;

public abstract class DoctorActivity extends RootActivity implements View.OnClickListener{

    //当前类名
    private String TAG;
    //App
    private MyApplication mApp;
    //网络请求引擎
    protected HttpEngine mEngine;

    private OnInfoConfirmCallBack callBack;
    protected FragmentManager fragmentManager;

    private SweetAlertDialog infoDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取代码类名
        TAG = getClass().getSimpleName();
        mApp = MyApplication.getApp();
        mEngine = HttpEngine.getEngine();
        // fragmentManager is still null while initView runs; only setListener and processLogic can
        // rely on it.
        initView(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * Unchecked cast to whatever type the caller assigns the result to, so a wrong type fails with
     * ClassCastException at the call site rather than here.
     */
    protected <VT extends View> VT getViewById(@IdRes int id){
        return (VT)findViewById(id);
    }

    /**
     * Empty default, so subclasses override only the clicks they handle.
     */
    @Override
    public void onClick(View view) {

    }

    public void showInfoDialog(String content, int sweetAlertDialogType) {
        infoDialog = new SweetAlertDialog(this,sweetAlertDialogType);
        // Normal and warning dialogs show the content as the title. Every other type gets a fixed
        // title with the content as body text.
        if (sweetAlertDialogType == SweetAlertDialog.NORMAL_TYPE || sweetAlertDialogType == SweetAlertDialog.WARNING_TYPE){
            infoDialog.setTitleText(content);
        }else {
            infoDialog.setTitleText("提示");
            infoDialog.setContentText(content);
        }
        //暂未处理取消按钮事件
        if (sweetAlertDialogType == SweetAlertDialog.WARNING_TYPE){
            infoDialog.setCancelText("取消").setConfirmText("确定").setCancelClickListener(null);
        }
        infoDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // One callback is kept for the whole activity, so it runs on the confirm of any
                // later dialog until it is replaced or set to null.
                if (DoctorActivity.this.callBack != null){
                    callBack.doAction();
                }
            }
        });
        infoDialog.show();
    }

    public void setInfoDialogCallBack(OnInfoConfirmCallBack callBack){
        this.callBack = callBack;
    }

    public interface OnInfoConfirmCallBack{
        void doAction();
    }

}
