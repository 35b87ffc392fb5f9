/*
 * Counts down from 60 to 0 once a second on a background thread started in onCreate. Each new
 * value is sent as Message.what to a static Handler that callers set with setHandle. The tick and
 * onDestroy both change progress while holding this service's lock, because
 * RegisterGetCodeService.this inside the thread is the same object. As a result, a destroy cannot
 * interleave with a tick. onDestroy forces the count to 0 and sends a final 0 so the listener can
 * end early.
 */
package com.pelvelin.pethotel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class RegisterGetCodeService extends Service {

    /**
     * Starting value. The value is decremented before sending, so the first message carries 59 and
     * the last carries 0.
     */
    private int progress = 60;

    /**
     * Static, so it is shared by every instance. Ticks made while it is null are not sent and are
     * not queued for later.
     */
    private static Handler handler;

    private Thread countDownThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (progress > 0) {
                try {
                    synchronized (RegisterGetCodeService.this) {
                        // Checked again inside the lock, because onDestroy may set 0 after the
                        // loop test but before the lock is taken.
                        if (progress <= 0) {
                            break;
                        }
                        progress--;
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = progress;
                            handler.sendMessage(msg);
                        }
                    }
                    // Sleeps outside the lock so onDestroy never waits up to a second to take it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    public RegisterGetCodeService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A Thread can be started only once. Each service instance builds its own thread in its
        // field initializer and starts it here.
        countDownThread.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locks on the same object as the counting thread, so the forced 0 cannot be followed by a
        // further decrement below zero.
        synchronized (this) {
            progress = 0;
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = progress;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Replaces the receiver for every instance, including one that is already counting.
     */
    public static void setHandle(Handler handler) {
        RegisterGetCodeService.handler = handler;
    }
}
