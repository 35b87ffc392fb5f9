/*
 * Amenity holder with a name, an icon path and info text; none of these three takes part in equals
 * or hashCode.
 */
package com.pelvelin.pethotel.bean;

/**
 * Amenity of a hotel (ALLOW_DEVICES). Equal when the ids match, so a reload does not add the icons again.
 */
public class HotelConfigBean {
    private String configId;
    private String configName;
    private String configPicPath;
    private String configinfo;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigPicPath() {
        return configPicPath;
    }

    public void setConfigPicPath(String configPicPath) {
        this.configPicPath = configPicPath;
    }

    public void setConfiginfo(String configinfo) {
        this.configinfo = configinfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HotelConfigBean that = (HotelConfigBean) o;
        // Two beans with null ids are equal. For example, ids "5" and "5" with different names are
        // equal, while "5" and null are not.
        return configId != null ? configId.equals(that.configId) : that.configId == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches the null case in equals and keeps hashing
        // consistent with equality.
        return configId != null ? configId.hashCode() : 0;
    }
}
