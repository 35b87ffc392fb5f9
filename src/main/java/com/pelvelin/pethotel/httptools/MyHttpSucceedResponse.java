/*
 * Base handler for JSON responses. For a JSON object reply, a non-zero errorCode goes to
 * errorCodeError. Otherwise the data array goes to the abstract jsonResponse, the whole object
 * goes to allJsonObjectData and, when caching is on, the object's text is written to a cache file
 * named by url. Failures hide the progress dialog and may show a refused or timeout toast. A
 * failure body that contains a JSON object is passed back through the object onSuccess. The cache,
 * url and dialog setters must be called before the response arrives to take effect.
 */
package com.pelvelin.pethotel.httptools;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类主要是提供本地数据存储与读取。前序工作有下载的数据写入本地cache文件夹。进入本页面后先读取cache文件夹。在读取网络数据录入cache文件。
 */
public abstract class MyHttpSucceedResponse extends JsonHttpResponseHandler {
    //    默认需要关闭dialog，所以为true
    private boolean isCloseProgress = true;
    /**
     * Public so subclasses can use it for strings and toasts; the failure toasts are skipped when
     * it is null.
     */
    public Context myhttpContext;
    //    是否开启本地储存
    private boolean isCache;
    //    储存的本地文件名的url
    private String url;
    //    本地数据处理
    private MyJsonDataHelper dataHelper;


    public MyHttpSucceedResponse(Context context) {
        myhttpContext = context;
    }

    //本类主要处理模式
    public abstract void jsonResponse(JSONArray jsonArray);

    /**
     * Runs after jsonResponse even when the object has no data array, but not after a non-zero
     * errorCode.
     */
    public void allJsonObjectData(JSONObject alldata) {

//        在具体页面还有些联网后处理其他操作
    }
    //    数据本地存储
    public MyJsonDataHelper getDataHelper(){
        if (dataHelper ==null){
            dataHelper =new MyJsonDataHelper();
        }
        return dataHelper;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        MyProgressDialog.hideProgressDialog();

    }

    public void writeDataToCache(String writeString) {
        // Writes under the url set by setUrl, so setUrl must be called before caching is switched
        // on.
        MyTools.writeFileToCache(myhttpContext,url,writeString);

    }

    /**
     * 有一定错误码时调用。 该方法的内容若有描述错误则调用。else nothing
     *
     * @param errorcode
     * @param errormessage
     */
    public void errorCodeError(int errorcode, String errormessage) {

        MyTools.writeLog("httpresopnse----errorcode==" + errorcode
                + "errormessage=====" + errormessage);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        MyTools.writeLog("httpClickErrorLocalizedMessage====" + throwable.getLocalizedMessage());
        MyTools.writeLog("httpClickErrorMessage====" + throwable.getMessage());
        super.onFailure(statusCode, headers, throwable, errorResponse);
        MyProgressDialog.hideProgressDialog();

        if (errorResponse != null && !MyTools.isStringEmpty(errorResponse.toString())) {

            MyTools.writeLog("errorResponse====" + errorResponse);
        } else {
            MyTools.writeLog("errorResponse=null");

        }
//        根据异常信息提示服务器拒绝或网络超时
        if (throwable.getLocalizedMessage()==null || throwable.getLocalizedMessage().contains("refused")){
            if (myhttpContext!=null){
                MyTools.showToast(myhttpContext,myhttpContext.getString(R.string.fuwuqi_refused));

            }
        }else if(throwable.getLocalizedMessage().contains("timed out")){
            if (myhttpContext!=null){
                MyTools.showToast(myhttpContext,myhttpContext.getString(R.string.network_timeout));

            }        }


    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        if (isCloseProgress) {
            MyProgressDialog.hideProgressDialog();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        if (isCloseProgress) {
            MyProgressDialog.hideProgressDialog();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode,headers,response);
        //statusCode==-1是表示数据来自本地文件
        if (statusCode==-1){
            MyTools.writeLog("onSuccess本地数据");
        }
        MyTools.writeLog("response--" + response);
        try {
            // errorCode is read as a string and parsed; if it is missing or not numeric, the
            // exception is printed and the reply is treated as a success. Example: "errorCode":"3"
            // gives 3, so errorCodeError runs and the method returns.
            int errocode = Integer.valueOf(response.getString("errorCode"));
            String errormessage = response.getString("message");
            if (errocode != 0) {
                this.errorCodeError(errocode, errormessage);
                // Hides the dialog even after setCloseProgress(false), and skips jsonResponse,
                // allJsonObjectData and caching.
                MyProgressDialog.hideProgressDialog();
                return;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            this.jsonResponse(jsonArray);
        } catch (JSONException e) {
//            没有data数组时忽略
        }
        this.allJsonObjectData(response);
        // Only replies without an error code are cached, as the text of the whole object.
        if (isCache){
            this.writeDataToCache(response.toString());
        }
        if (isCloseProgress) {
            MyProgressDialog.hideProgressDialog();
        }
    }
    /*
    后台返回的responseString中可能包含json，截取后按成功结果处理
    * */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        MyTools.writeLog("httpClickErrorMessage====" + throwable.getLocalizedMessage()+"\r\n"+"onFailure的responseString"+responseString);
        super.onFailure(statusCode, headers, responseString, throwable);
        // Example: a body of leading text followed by {"errorCode":"0","data":[]} is cut from its
        // first brace and parsed. Status 0 and null headers then send it through the normal object
        // handling, not the local-data branch.
        if (responseString.contains("{")){
            try{
                String jsonStr = responseString.substring(responseString.indexOf("{"),responseString.length());
                MyTools.writeLog("onFailure的stringResponse包含json处理后的jsonstr======"+jsonStr);
                JSONObject resultJson = new JSONObject(jsonStr);
                onSuccess(0, null,resultJson);
            } catch (JSONException e){
                MyTools.writeLog("responseString未能转化成json");
                MyProgressDialog.hideProgressDialog();
            }catch (IndexOutOfBoundsException e){
                MyTools.writeLog("responseString不包含json数据");
                MyProgressDialog.hideProgressDialog();
            }
        } else {
            MyProgressDialog.hideProgressDialog();
        }
    }

    public void setIsCache(boolean iscahce){
        this.isCache = iscahce;
    }
    public void setUrl(String url){
        this.url=url;
    }

    /**
     * Passing false keeps the dialog open after a success; the error-code and failure paths still
     * hide it.
     */
    public void setCloseProgress(boolean isCloseProgress) {
        this.isCloseProgress = isCloseProgress;
    }
}
