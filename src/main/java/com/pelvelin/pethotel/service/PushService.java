/*
 * Background service that repeatedly polls a server for messages and posts a system notification
 * for each item returned. Both onCreate and onStartCommand call initThread. That method creates
 * one SyncHttpClient and one polling thread, and only does so while they are still null, so
 * repeated starts do not stack threads. The thread loops while the volatile thread field is
 * non-null, and onDestroy stops it by clearing that field. SyncHttpClient runs each request on the
 * calling thread, so a response is fully handled before the loop sleeps. Each parsed item becomes
 * a MessageBean, is shown through push, and triggers a broadcast. Items that carry DATA also set a
 * "dot" preference flag.
 */
package com.pelvelin.pethotel.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyField;
import com.pelvelin.pethotel.message.MessageActivity;
import com.pelvelin.pethotel.message.MessageBean;
import com.pelvelin.pethotel.tools.MyTools;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
    private Gson gson;
    /**
     * Volatile, so the polling loop sees onDestroy clearing it and stops.
     */
    private volatile Thread thread;
    /**
     * Timeout in milliseconds passed to the HTTP client.
     */
    private final int push_timeout = 3000;
    /**
     * Sleep in milliseconds after each poll, so a new poll starts about every 5 s plus the time
     * the request takes.
     */
    private final int push_interval = 5000;
    /**
     * Static notification id, shared by all instances. It is raised after each notify, so every
     * message gets its own notification instead of replacing the last one.
     */
    private static int messageid = 0;
    SyncHttpClient httpClient;

    public PushService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Safe to call on every start: the null checks inside initThread keep a second client or
        // thread from being made.
        initThread();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop only checks this field between polls, so the thread ends after its current
        // request and sleep finish, up to push_interval later.
        thread = null;
    }

    private void initThread() {
        if (httpClient == null) {
            httpClient = new SyncHttpClient(80);
            httpClient.setTimeout(push_timeout);
        }
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Poll the server for new messages until the service is destroyed
                    while (thread != null) {
                        // Blocks this thread until the handler below has run, because the client
                        // is synchronous.
                        httpClient.get("http://api.service.example:18860/server/service.php?",
                                MyField.push(PushService.this), new TextHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        try {
                                            // The body must be a JSON object with a "data" array.
                                            // If it is missing or malformed, the error is logged
                                            // and the batch is dropped.
                                            JSONArray array = new JSONObject(responseString).getJSONArray("data");

                                            MessageBean bean = null;
                                            for (int i = 0; i < array.length(); i++) {
                                                bean = new MessageBean();

                                                // Each item needs all of these string keys. The
                                                // first one missing throws, and the items after it
                                                // in the batch are skipped.
                                                bean.setID(array.getJSONObject(i).getString("ID"));
                                                bean.setSTATUS(array.getJSONObject(i).getString("STATUS"));
                                                bean.setTYPE(array.getJSONObject(i).getString("TYPE"));
                                                bean.setTITLE(array.getJSONObject(i).getString("TITLE"));
                                                bean.setCREATE_TIME(array.getJSONObject(i).getString("CREATE_TIME"));
                                                bean.setUSER_ID(array.getJSONObject(i).getString("USER_ID"));
                                                bean.setMESSAGE(array.getJSONObject(i).getString("MESSAGE"));
                                                // isNull is true both when DATA is absent and when
                                                // it is JSON null. In either case the bean gets an
                                                // empty object, so getData never returns null.
                                                bean.setData(array.getJSONObject(i).isNull("DATA") ? new JSONObject() : array.getJSONObject(i).getJSONObject("DATA"));

                                                // Marks that unread data exists. commit writes
                                                // synchronously on this polling thread, not on the
                                                // UI thread.
                                                if (!array.getJSONObject(i).isNull("DATA")){
                                                    RootActivity.getSp(PushService.this).edit().putBoolean("dot",true).commit();
                                                }

                                                if (bean != null) {
                                                    // The intent built by
                                                    // MessageActivity.messageOpration becomes the
                                                    // notification's tap target.
                                                    push(bean, MessageActivity.messageOpration(bean, PushService.this));
                                                    // Sent once per item, not once per batch.
                                                    sendBroadcast(new Intent("com.668.pethotel.showdotline.action"));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            MyTools.writeLog(e.toString());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                    }
                                });

                        try {
                            // An interrupt only cuts the sleep short. The loop still runs until
                            // the thread field is null.
                            Thread.sleep(push_interval);
                        } catch (InterruptedException e) {

                        }
                    }
                }
            });
            thread.start();
        }

    }

    /**
     * Builds a notification with the message as ticker and body, the title as heading, and the
     * default sound. Tapping it opens the given intent.
     */
    public void push(MessageBean bean, Intent intent) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.logo;
        notification.tickerText = bean.getMESSAGE();
        notification.defaults = Notification.DEFAULT_SOUND;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.setLatestEventInfo(this, bean.getTITLE(), bean.getMESSAGE(),
                pendingIntent);
        // Uses the current id, then advances it, so the first message gets id 0, the next 1, and
        // so on.
        nm.notify(messageid, notification);
        messageid++;
    }

    /**
     * Creates one Gson on first use and returns the same instance afterwards.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
