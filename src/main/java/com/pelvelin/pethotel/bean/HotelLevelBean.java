/*
 * Grade entry for the hotel filter. The empty constructor lets a bean be filled through setters,
 * and the four-value constructor builds entries in code.
 */
package com.pelvelin.pethotel.bean;

/**
 * Hotel grade shown in the filter; the first entry "-1" stands for no limit.
 */
public class HotelLevelBean {
    private String levelId;
    private String levelName;
    private String levelCode;
    private String levelInfo;

    public HotelLevelBean() {
    }

    /**
     * The arguments go in field order: id, name, code, info. All four are Strings, so a swapped
     * argument still compiles.
     */
    public HotelLevelBean(String levelId, String levelName, String levelCode, String levelInfo) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.levelCode = levelCode;
        this.levelInfo = levelInfo;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setLevelInfo(String levelInfo) {
        this.levelInfo = levelInfo;
    }
}
