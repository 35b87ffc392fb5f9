/*
 * Holds an HttpField and a Context given at construction and defines no other behaviour.
 */
package com.pelvelin.pethotel.tools;

import android.content.Context;

import com.pelvelin.pethotel.data.HttpField;

public class DataFromNetUtil {

    private Context context;
    private HttpField field;

    public DataFromNetUtil(HttpField field, Context context) {
        this.context = context;
        this.field = field;
    }
}
