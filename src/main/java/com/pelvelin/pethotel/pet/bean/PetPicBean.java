/*
 * Holds one stored picture's details as strings and is Serializable, so a whole instance can be
 * put into a Bundle or an Intent extra. Only id and store_path can be read back; the other fields
 * are only set, one setter each.
 */
package com.pelvelin.pethotel.pet.bean;

import java.io.Serializable;

/**
 * A pet certificate picture (an attachment), read by MyJsonDataHelper.getPetPicBean.
 */
public class PetPicBean implements Serializable {
    private String id;
    private String name;
    private String userId;
    private String description;
    private String md5;
    private String uploadTime;
    private String store_path;
    private String upload_status;
    private String size;
    private String type;

    public PetPicBean() {
    }

    /**
     * Builds a picture known only by its id and storage path; every other field stays null.
     */
    public PetPicBean(String id, String store_path) {
        this.id = id;
        this.store_path = store_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getStore_path() {
        return store_path;
    }

    public void setStore_path(String store_path) {
        this.store_path = store_path;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
