/*
 * Turns any object into an array of OkHttpClientManager.Param, one per field declared on its
 * runtime class, using each field's name as the key and its value's toString() as the value.
 */
package com.pelvelin.pethotel.petdoctor.param;

import com.pelvelin.pethotel.petdoctor.okhttp.OkHttpClientManager;

import java.lang.reflect.Field;

public class ParamAdapter {

    public OkHttpClientManager.Param[] convert(Object model) {

        OkHttpClientManager.Param[] params = null;

        try {
            Class cls = model.getClass();
            // getDeclaredFields skips inherited fields, and Java does not promise it returns them
            // in source order, so the array order may differ from the declarations.
            Field[] fields = cls.getDeclaredFields();
            int len = fields.length;
            params = new OkHttpClientManager.Param[len];
            String name;
            Object value;
            for (int i = 0; i < len; i++) {
                name = fields[i].getName();
                // Lets private or protected fields be read as well as public ones.
                fields[i].setAccessible(true);
                value = fields[i].get(model);
                // A null field is sent as an empty string rather than left out, so the array
                // length always equals the field count.
                if (value == null) {
                    value = "";
                }
                OkHttpClientManager.Param param = new OkHttpClientManager.Param(name, value.toString());
                params[i] = param;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }
}
