/*
 * Shared constants: a path key string, a search radius and picture width and height.
 */
package com.pelvelin.pethotel.tools;

public class MyConstant {

    public static final String GET_CAMERA_PIC_KEY = "mypath";
    public static final float MAP_SEARCH_RADIUS = 2;
    public static final int PIC_WIDTH = 1080;
    public static final int PIC_HEIGHT = 1920;

}
