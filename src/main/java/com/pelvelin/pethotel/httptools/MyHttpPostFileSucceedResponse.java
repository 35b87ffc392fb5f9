/*
 * Handles the raw response of a file upload. It parses the body as a JSON object and hands it to
 * an inner MyHttpSucceedResponse, which checks the errorCode field. On success it shows an
 * upload-succeeded toast and calls the abstract onSuccessJsonResponse with the data array. A
 * non-zero code logs, shows an upload-failed toast and calls the optional onErrorCodeError hook.
 * Transport failures only show the failed toast.
 */
package com.pelvelin.pethotel.httptools;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现上传文件成功的回调
 */
public abstract class MyHttpPostFileSucceedResponse extends AsyncHttpResponseHandler{
    private Context context;
    private MyHttpSucceedResponse httpResponse;
//    用来储存未上传成功时的需要本地存储的数据
    private Object uploadData;

    /**
     * Stores the context used for toasts and builds the inner handler that onSuccess passes parsed
     * bodies to.
     */
    public MyHttpPostFileSucceedResponse(Context context) {
        this.context = context;
        httpResponse=new MyHttpSucceedResponse(context) {
            @Override
            public void jsonResponse(JSONArray response) {
                MyTools.showToast(context,context.getString(R.string.upload_succeed));
                onSuccessJsonResponse(response);
            }

            @Override
            public void errorCodeError(int errorcode, String errormessage) {
                // The base call logs the code and message before the upload-specific log, toast
                // and hook run.
                super.errorCodeError(errorcode, errormessage);
                MyTools.writeLog("上传失败");
                MyTools.showToast(context,context.getString(R.string.upload_faild));
                onErrorCodeError(errorcode,errormessage);
            }

        };
    }
    /**
     * Empty by default; subclasses override it to react to a non-zero errorCode after the failure
     * toast has been shown.
     */
    public void onErrorCodeError(int errorcode, String errormessage){

    }
    public MyHttpPostFileSucceedResponse(boolean usePoolThread){
        super();
        setUseSynchronousMode(usePoolThread);
    }
    public MyHttpPostFileSucceedResponse(Looper looper) {
        super(looper);
    }
    public abstract void onSuccessJsonResponse(JSONArray jsonArray);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        MyTools.showToast(context,context.getString(R.string.upload_faild));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        // A body that is not a JSON object is only logged and the progress dialog hidden: no toast
        // and no callback.
        try {
            JSONObject alldata = new JSONObject(result);
            // Delegating the parsed object reuses the errorCode check, the data-array extraction
            // and the progress-dialog handling of MyHttpSucceedResponse.
            httpResponse.onSuccess(statusCode,headers,alldata);

        } catch (JSONException e) {
            MyTools.writeLog("JSONException===" + result);
            e.printStackTrace();
            MyProgressDialog.hideProgressDialog();
        }

    }

    public Object getUploadData() {
        return uploadData;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public void setUploadData(Object uploadData) {
        this.uploadData = uploadData;
    }

    //    onProgress上传文件进度时监听进度的
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        MyTools.writeLog("bytesWritten===" + bytesWritten + "totalSize===" + totalSize);
    }

}
