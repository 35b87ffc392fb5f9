// A small working replacement for xUtils 2's ResponseInfo: the reply of one request.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
