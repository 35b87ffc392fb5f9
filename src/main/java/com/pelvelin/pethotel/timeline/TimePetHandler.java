/*
 * Turns a server response into PicturesDataBean objects and configures the shared Universal Image
 * Loader. resolve walks the top-level "data" array and fills each bean with order fields, a nested
 * PetInfo with its PetTypeBean and HeadImage, and a map of attachment lists keyed by the
 * attachment object's own keys. That map goes through sortMapByKey, whose TreeMap orders keys with
 * _compareDate and the shared yyyy-MM-dd formatter. initImageLoad does not depend on the parsing
 * and must run before ImageLoader displays any image.
 */
package com.pelvelin.pethotel.timeline;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelvelin.pethotel.fosterfamliy.bean.ATTACHMENTSFamilyFosterBean;
import com.pelvelin.pethotel.fosterfamliy.bean.HeadImage;
import com.pelvelin.pethotel.fosterfamliy.bean.PetInfo;
import com.pelvelin.pethotel.fosterfamliy.bean.PetTypeBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PicturesDataBean;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimePetHandler {
    /**
     * Shared by every _compareDate call; parse reads only the leading yyyy-MM-dd part of a key, so
     * any text after it is ignored.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns null for null or empty input and when the root has no "data" array; otherwise
     * returns one bean per object element, in array order. The list is created before the loop and
     * exceptions are caught below, so a failure partway returns the beans parsed so far, while a
     * body that is not a JSON object returns null.
     */
    public static List<PicturesDataBean> resolve(String result) {
        if (result == null || result.length() == 0) return null;
        if (result == null || result.length() == 0) return null;
        List<PicturesDataBean> picturesBeans = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray data = jsonObject.optJSONArray("data");
            if (data == null) return null;
            picturesBeans = new ArrayList<PicturesDataBean>();
            for (int i = 0; i < data.length(); i++) {
                // Elements that are not JSON objects are skipped and add no bean.
                JSONObject josnPictures = data.optJSONObject(i);
                if (josnPictures != null) {
                    PicturesDataBean picturesDataBean = new PicturesDataBean();
                    // optString gives an empty string, not null, for a missing key, so every
                    // string field is set even when the server leaves it out.
                    picturesDataBean.setID(josnPictures.optString("ID"));
                    picturesDataBean.setPET_FOSTER_ORDER_ID(josnPictures.optString("PET_FOSTER_ORDER_ID"));//：订单id，
                    picturesDataBean.setORDER_USER_ID(josnPictures.optString("ORDER_USER_ID"));//：下单用户ID。
                    picturesDataBean.setPET_FOSTER_ORDER_DETAIL_ITEM_ID(josnPictures.optString("PET_FOSTER_ORDER_DETAIL_ITEM_ID"));//：订单详情ID。
                    picturesDataBean.setPET_ID(josnPictures.optString("PET_ID"));//： 宠物ID。
                    picturesDataBean.setSERVICE_TIME(josnPictures.optString("SERVICE_TIME"));//：照顾时间/改变时间，
                    picturesDataBean.setORDER_ID(josnPictures.optString("ORDER_ID"));//： 订单ID，
                    picturesDataBean.setORDER_START_TIME(josnPictures.optString("ORDER_START_TIME"));//：订单 开始时间，
                    picturesDataBean.setORDER_END_TIME(josnPictures.optString("ORDER_END_TIME"));//：结束时间，
                    picturesDataBean.setORDER_STATUS(josnPictures.optString("ORDER_STATUS"));//：订单状态。

                    // A PetInfo is always attached; when PET_INFO is absent it is attached with
                    // none of its setters called.
                    PetInfo petInfo = new PetInfo();
                    JSONObject jsonPetInfo = josnPictures.optJSONObject("PET_INFO");
                    if (jsonPetInfo != null) {
                        petInfo.setID(jsonPetInfo.optString("ID"));///： 宠物ID，主键。
                        petInfo.setUSER_ID(jsonPetInfo.optString("USER_ID"));//：用户ID（用户表键），
                        petInfo.setNAME(jsonPetInfo.optString("NAME"));//：宠物昵称，
                        petInfo.setSEX(jsonPetInfo.optString("SEX"));//：宠物性别，
                        petInfo.setBIRTHDAY(jsonPetInfo.optString("BIRTHDAY"));//：宠物出生日期，
                        petInfo.setPET_TYPE_ID(jsonPetInfo.optString("PET_TYPE_ID"));//：宠物品种ID（宠物类型表主键），
                        petInfo.setHEIGHT(jsonPetInfo.optString("HEIGHT"));//：宠物身高，
                        petInfo.setWEIGHT(jsonPetInfo.optString("WEIGHT"));//：宠物体重，
                        petInfo.setHAIR_COLOR(jsonPetInfo.optString("HAIR_COLOR"));//：宠物毛色，
                        petInfo.setIS_PROPHYLACTIC(jsonPetInfo.optString("IS_PROPHYLACTIC"));//：是否已提供宠物疫苗信息
                        petInfo.setDESCRIPTION(jsonPetInfo.optString("DESCRIPTION"));//：宠物个体描述，
                        petInfo.setCREATE_TIME(jsonPetInfo.optString("CREATE_TIME"));//：宠物信息创建时间，
                        petInfo.setLAST_MODIFY_TIME(jsonPetInfo.optString("LAST_MODIFY_TIME"));//：宠物信息最后一次编辑时间。
                        // Like the head image below, the type bean is attached to petInfo even
                        // when its JSON is missing, with no setters called.
                        PetTypeBean PET_TYPE = new PetTypeBean();//：宠物品种信息：
                        JSONObject jsonPetType = jsonPetInfo.optJSONObject("PET_TYPE");
                        if (jsonPetType != null) {
                            PET_TYPE.setID(jsonPetType.optString("ID"));//： 宠物种类ID（宠物种类类型表主键）
                            PET_TYPE.setNAME(jsonPetType.optString("NAME"));//：名称
                            PET_TYPE.setPARENT_ID(jsonPetType.optString("PARENT_ID"));//：父级节点ID，
                            PET_TYPE.setIS_HOT(jsonPetType.optString("IS_HOT"));//：是否为推荐，，
                            PET_TYPE.setSORT_VALUE(jsonPetType.optString("SORT_VALUE"));//：排序号值，
                            PET_TYPE.setDESCRIPTION(jsonPetType.optString("DESCRIPTION"));//：描述。
                        }
                        HeadImage headImage = new HeadImage();
                        JSONObject headjson = jsonPetInfo.optJSONObject("HEAD_PORTRAIT");
                        if (headjson != null) {
                            headImage.setID(headjson.optString("ID"));//：ID，
                            headImage.setNAME(headjson.optString("NAME"));//：文件名称，
                            headImage.setDESCRIPTION(headjson.optString("DESCRIPTION"));//：描述（文件描述）。
                            headImage.setMD5(headjson.optString("MD5"));//：文件MD5，
                            headImage.setSIZE(headjson.optString("SIZE"));//：文件大小，
                            headImage.setSTORE_PATH(headjson.optString("STORE_PATH"));//：存储路径，
                            headImage.setUSER_ID(headjson.optString("USER_ID"));//：上传用户，
                            headImage.setUPLOAD_TIME(headjson.optString("UPLOAD_TIME"));//：上传时间，
                            headImage.setUPLOAD_STATUS(headjson.optString("UPLOAD_STATUS"));//：上传状态。
                        }
                        petInfo.setPET_TYPE(PET_TYPE);
                        petInfo.setHEAD_PORTRAIT(headImage);
                    }
                    picturesDataBean.setPET_INFO(petInfo);


                    // opt returns the raw value so its type can be checked: only a JSON object is
                    // grouped, and a missing value, an array or any other type leaves ATTACHMENTS
                    // unset on the bean.
                    Object object = josnPictures.opt("ATTACHMENTS");

                    if (object != null && object instanceof JSONObject) {
                        JSONObject jsonAttachments = (JSONObject) object;
                        // Each key is treated as a date label: it is copied into TIME_KEY of its
                        // items and later parsed by _compareDate.
                        Iterator<String> it = jsonAttachments.keys();
                        List<ATTACHMENTSFamilyFosterBean> _ATTACHMENTS = new ArrayList<ATTACHMENTSFamilyFosterBean>();
                        Map<String, List<ATTACHMENTSFamilyFosterBean>> lstMap = new HashMap<String, List<ATTACHMENTSFamilyFosterBean>>();
                        while (it.hasNext()) {
                            String key = it.next();
                            JSONArray jsonArray = jsonAttachments.optJSONArray(key);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                ATTACHMENTSFamilyFosterBean attachmentsFamilyFosterBean = new ATTACHMENTSFamilyFosterBean();
                                // Non-object entries in a key's array are skipped, so a key can
                                // map to an empty list.
                                JSONObject jsonItiem = jsonArray.optJSONObject(j);
                                if (jsonItiem != null) {
                                    attachmentsFamilyFosterBean.setID(jsonItiem.optString("ID"));//：主键（ID关键字）。
                                    attachmentsFamilyFosterBean.setTIME_KEY(key);//：图片上传时间 ，
                                    attachmentsFamilyFosterBean.setNAME(jsonItiem.optString("NAME"));//：文件名称。
                                    attachmentsFamilyFosterBean.setTYPE(jsonItiem.optString("TYPE"));//：文件类型，
                                    attachmentsFamilyFosterBean.setSIZE(jsonItiem.optString("SIZE"));//：文件大小。
                                    attachmentsFamilyFosterBean.setUSER_ID(jsonItiem.optString("USER_ID"));//：上传用户，
                                    attachmentsFamilyFosterBean.setUPLOAD_STATUS(jsonItiem.optString("UPLOAD_STATUS"));//：上传状态，
                                    attachmentsFamilyFosterBean.setSTORE_PATH(jsonItiem.optString("STORE_PATH"));//：文件存储位置，
                                    attachmentsFamilyFosterBean.setUPLOAD_TIME(jsonItiem.optString("UPLOAD_TIME"));//：上传时间，
                                    attachmentsFamilyFosterBean.setDESCRIPTION(jsonItiem.optString("DESCRIPTION"));//：简单描述，
                                    attachmentsFamilyFosterBean.setMD5(jsonItiem.optString("MD5"));//：文件MD5，
                                    _ATTACHMENTS.add(attachmentsFamilyFosterBean);
                                }
                            }
                            // The filled list is stored under its key and a fresh one is started,
                            // so no two keys share a list instance.
                            lstMap.put(key, _ATTACHMENTS);
                            _ATTACHMENTS = new ArrayList<ATTACHMENTSFamilyFosterBean>();
                        }
                        //没有排序，对于传过来的图片按照key，日期进行排序
                        lstMap = sortMapByKey(lstMap);
                        // sortMapByKey returns null for an empty map, so an ATTACHMENTS object
                        // with no keys leaves null here rather than an empty map.
                        picturesDataBean.setATTACHMENTS(lstMap);
                    }
                    picturesBeans.add(picturesDataBean);
                }
            }
        } catch (Exception e) {
            // Any parse or runtime failure is only printed, and the method still returns whatever
            // list was built.
            e.printStackTrace();
        }
        return picturesBeans;
    }


    // 使用 Map按key进行排序
    public static Map<String, List<ATTACHMENTSFamilyFosterBean>> sortMapByKey(Map<String, List<ATTACHMENTSFamilyFosterBean>> oriMap) {
        // Null or empty input gives null, not an empty map.
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        // The TreeMap orders keys ascending by parsed date. Keys for which _compareDate returns 0,
        // such as two unparsable keys, count as one key, so only one of their lists survives
        // putAll.
        Map<String, List<ATTACHMENTSFamilyFosterBean>> sortedMap = new TreeMap<String, List<ATTACHMENTSFamilyFosterBean>>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return _compareDate(key1, key2);
            }
        });
        // Copies the entries into the sorted map; the lists themselves are shared with oriMap, not
        // copied.
        sortedMap.putAll(oriMap);
        return sortedMap;
    }


    /**
     * HAVE_IN_HAND carries the status code "2" as a string, the same type in which resolve stores
     * ORDER_STATUS.
     */
    public enum ORDER_STATUS {
        /**
         * 订单状态：进行中
         */
        HAVE_IN_HAND("2");

        private String status;

        private ORDER_STATUS(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }


    /**
     * Orders two yyyy-MM-dd keys by their millisecond times and returns -1, 0 or 1. Both times are
     * assigned only after both parses succeed, so if either key fails to parse both stay 0 and the
     * keys compare equal. For example, keys for the 3rd and the 10th of the same month give -1
     * because the first time is smaller.
     */
    public static int _compareDate(String key1, String key2) {

        long time1 = 0;
        long time2 = 0;
        try {
            Date d1 = simpleDateFormat.parse(key1);
            Date d2 = simpleDateFormat.parse(key2);
            time1 = d1.getTime();
            time2 = d2.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // An explicit comparison is used instead of returning the difference, because casting a
        // long millisecond gap to int could overflow and flip the sign.
        return time1 > time2 ? 1 : time1 < time2 ? -1 : 0;
    }


  /**
   * Builds one global ImageLoader configuration. Images are cached on disk in the app's cache
   * directory under hash-based file names, and in a 2 MB LRU memory cache, and are decoded for
   * caching at no more than 480 by 800.
   */
  public static void initImageLoad(Context context) {
    File cacheDir = StorageUtils.getCacheDirectory(context);
    DiskCache diskCache = null;
    try {
      // The limits are 50 * 1024 * 1024 bytes and 100 files, and the null argument is the reserve
      // directory. If construction throws, diskCache stays null and is still passed to the
      // builder.
      diskCache = new LruDiscCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
    } catch (IOException e) {
      e.printStackTrace();
    }
      // Three loader threads at below-normal priority take tasks in first-in first-out order, and
      // denyCacheImageMultipleSizesInMemory keeps a single decoded size per image URI in memory.
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
          .memoryCacheExtraOptions(480, 800) // 内存缓存文件的最大长宽
          .diskCacheExtraOptions(480, 800, null)// 本地缓存的详细信息(缓存的最大长宽)
          // 线程池内加载的数量
          .threadPoolSize(3)
          .threadPriority(Thread.NORM_PRIORITY - 2)
           .tasksProcessingOrder(QueueProcessingType.FIFO)
          .denyCacheImageMultipleSizesInMemory()
          .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
          .memoryCacheSize(2 * 1024 * 1024)
          .memoryCacheSizePercentage(13)
          .diskCache(diskCache)
          .diskCacheSize(50 * 1024 * 1024)
          .diskCacheFileCount(100)
          .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
          .imageDownloader(new BaseImageDownloader(context))
          .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
          .build();//开始构建
       // Installs the configuration on the library singleton. ImageLoader needs this before it
       // displays any image, which is why the activity calls it before building its timeline.
       ImageLoader.getInstance().init(config);
    }
}
