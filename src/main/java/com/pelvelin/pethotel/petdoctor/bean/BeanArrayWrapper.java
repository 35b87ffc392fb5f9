/*
 * Generic response envelope holding an error code, a message and a list payload. `onSuccess`
 * counts only code zero as success, and `notEmpty` expects `data` to be non-null.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.List;

public class BeanArrayWrapper<T>
{
    public int errorCode;
    public String message;
    public List<T> data;

    @Override
    public String toString() {
        return "BeanWrapper{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }

    public boolean onSuccess(){
        return errorCode==0;
    }

    /**
     * Returns false for an empty list but dereferences `data` directly, so callers must confirm
     * the list is present first.
     */
    public boolean notEmpty() {
        return !data.isEmpty();
    }
}
