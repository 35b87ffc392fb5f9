package com.pelvelin.pethotel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of local pictures: its path, its first picture and every picture path in it.
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private List<String> picPaths = new ArrayList<String>();

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }

    /**
     * Adds one picture path to the folder.
     */
    public void addPicPath(String picPath) {
        picPaths.add(picPath);
    }
}
