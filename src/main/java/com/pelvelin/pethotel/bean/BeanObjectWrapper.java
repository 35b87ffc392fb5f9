package com.pelvelin.pethotel.bean;

/**
 * Response envelope whose data is one object: {errorCode, message, data{}}.
 */
public class BeanObjectWrapper<T> {
    public int errorCode;
    public String message;
    public T data;

    public boolean onSuccess() {
        return errorCode == 0;
    }
}
