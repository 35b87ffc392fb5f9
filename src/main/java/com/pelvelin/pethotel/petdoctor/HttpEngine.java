/*
 * Sends the pet-doctor requests as asynchronous POSTs: department list, image upload,
 * registration, profile change and home-page data. Each method builds the same service URL with
 * its own SERVICE_NAME, CLASS_INSTANCE and FUNCTION_NAME query, and turns its inputs into form
 * params. It then hands the URL, the params and the caller's callback to
 * OkHttpClientManager.postAsyn, so results arrive only through that callback. One shared instance
 * holds the ParamAdapter used by the register and change calls.
 */
package com.pelvelin.pethotel.petdoctor;

import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.BeanObjectWrapper;
import com.pelvelin.pethotel.petdoctor.bean.DoctorCategory;
import com.pelvelin.pethotel.petdoctor.bean.DoctorInfo;
import com.pelvelin.pethotel.petdoctor.bean.FileInfo;
import com.pelvelin.pethotel.petdoctor.okhttp.OkHttpClientManager;
import com.pelvelin.pethotel.petdoctor.param.ParamAdapter;
import com.pelvelin.pethotel.petdoctor.param.RegisterPetDoctor;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;

/**
 * 宠物医生注册流程，文件请求引擎
 */
public class HttpEngine {
    private ParamAdapter adapter;

    private HttpEngine() {
        adapter = new ParamAdapter();
    }

    /**
     * Returns the single instance. The holder class is initialised only on the first call here,
     * and JVM class initialisation creates the engine once, even across threads.
     */
    public static HttpEngine getEngine() {
        return HttpEngineHolder.engine;
    }

    private static class HttpEngineHolder {
        private static final HttpEngine engine = new HttpEngine();
    }

    //选择科室
    public void selectCategory(String token, OkHttpClientManager.ResultCallback<BeanArrayWrapper<DoctorCategory>> resultCallback) {
        String host = "http://api.service.example:18860/server/";
        String service = "?SERVICE_NAME=" + "PetService";
        String instance = "&CLASS_INSTANCE=" + "PetDoctor";
        String function = "&FUNCTION_NAME=" + "selectCategory";
        String indentify = "&";
        // After the host this gives
        // Service.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetDoctor&FUNCTION_NAME=selectCategory&
        // with a trailing ampersand; the other methods differ only in these three values.
        String url = host + "Service.php" + service + instance + function + indentify;
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("USER_TOKEN", token)
        };
        OkHttpClientManager.postAsyn(url, params, resultCallback);
    }

    //注册时上传图片
    public void uploadFile(String token, File file, OkHttpClientManager.ResultCallback<BeanArrayWrapper<Integer>> resultCallback) {
        // A missing file or a null FileInfo ends the call quietly. Nothing is sent and the
        // callback is never invoked, so a caller waiting on it gets no reply.
        if (!file.exists()) return;
        FileInfo fileInfo = DocUtil.getFileInfo(file);
        if (fileInfo == null) return;
        String service = "?SERVICE_NAME=FileService";
        String instance = "&CLASS_INSTANCE=Attachment";
        String function = "&FUNCTION_NAME=uploadWholeFile";
        String indentify = "&";

        String host = "http://api.service.example:18860/server/";
        String url = host + "Service.php" + service + instance + function + indentify;

        // The whole file goes in one request: its name, MD5, size, type and base64 content as form
        // fields, with EXISTS_OVERWRITE set to "1".
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("USER_TOKEN", token),
                new OkHttpClientManager.Param("NAME", file.getName()),
                new OkHttpClientManager.Param("MD5", MyTools.getFileMD5(file)),
                new OkHttpClientManager.Param("SIZE", fileInfo.fileSize),
                new OkHttpClientManager.Param("TYPE", fileInfo.type),
                new OkHttpClientManager.Param("FILE_DATA", fileInfo.base64),
                new OkHttpClientManager.Param("EXISTS_OVERWRITE", "1")
        };
        OkHttpClientManager.postAsyn(url, params, resultCallback);
    }

    //宠物医生注册
    public void registerPetDoctor(RegisterPetDoctor petDoctor, OkHttpClientManager.ResultCallback<BeanArrayWrapper<Integer>> resultCallback) {
        String host = "http://api.service.example:18860/server/";
        String service = "?SERVICE_NAME=" + "PetService";
        String instance = "&CLASS_INSTANCE=" + "PetDoctor";
        String function = "&FUNCTION_NAME=" + "registerPetDoctor";
        String indentify = "&";
        String url = host + "Service.php" + service + instance + function + indentify;
        // The adapter maps the RegisterPetDoctor fields to params; changePetDoctor uses the same
        // mapping, with only the function name changed.
        OkHttpClientManager.Param[] params = adapter.convert(petDoctor);
        OkHttpClientManager.postAsyn(url, params, resultCallback);
    }

    //修改宠物医生信息
    public void changePetDoctor(RegisterPetDoctor petDoctor, OkHttpClientManager.ResultCallback<BeanArrayWrapper<Integer>> resultCallback) {
        String host = "http://api.service.example:18860/server/";
        String service = "?SERVICE_NAME=" + "PetService";
        String instance = "&CLASS_INSTANCE=" + "PetDoctor";
        String function = "&FUNCTION_NAME=" + "changePetDoctor";
        String indentify = "&";
        String url = host + "Service.php" + service + instance + function + indentify;
        OkHttpClientManager.Param[] params = adapter.convert(petDoctor);
        OkHttpClientManager.postAsyn(url, params, resultCallback);
    }

    /**
     * 获取首页数据
     */
    public void getDocHomeData(String token, int isAnswer, int page, OkHttpClientManager.ResultCallback<BeanObjectWrapper<DoctorInfo>> resultCallback) {
        String host = "http://api.service.example:18860/server/";
        String service = "?SERVICE_NAME=" + "PetService";
        String instance = "&CLASS_INSTANCE=" + "PetDoctor";
        String function = "&FUNCTION_NAME=" + "getPetDoctorHome";
        String indentify = "&";
        String url = host + "Service.php" + service + instance + function + indentify;
        // The numbers are sent as decimal strings: isAnswer 1 and page 2 become IS_ANSWER "1" and
        // PAGE "2".
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("USER_TOKEN", token),
                new OkHttpClientManager.Param("IS_ANSWER", String.valueOf(isAnswer)),
                new OkHttpClientManager.Param("PAGE", String.valueOf(page))
        };
        OkHttpClientManager.postAsyn(url, params, resultCallback);
    }

}
