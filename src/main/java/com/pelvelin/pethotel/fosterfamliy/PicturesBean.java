/*
 * Response shape: a DataFamilyFosterBean list, an error code and a message.
 */
package com.pelvelin.pethotel.fosterfamliy;

import java.util.List;

public class PicturesBean {
    private List<DataFamilyFosterBean> data;
    private int errorCode;
    private String message;

}
