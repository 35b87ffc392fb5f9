/*
 * Keeps the Context given at construction; add takes no arguments and returns nothing.
 */
package com.pelvelin.pethotel.httptools;

import android.content.Context;

/**
 * 创建httpredquest或request队列，对http连接进行管理
 */
public class MyHttpRequestQueue {
    private Context context;

    public MyHttpRequestQueue(Context context) {
        this.context = context;
    }

    public void add(){

    }
}
