package com.pelvelin.pethotel.bean;

/**
 * The list envelope {errorCode, message, data[]} under the name its callers import; it is
 * petdoctor.bean.BeanArrayWrapper itself.
 */
public class BeanArrayWrapper<T> extends com.pelvelin.pethotel.petdoctor.bean.BeanArrayWrapper<T> {
}
