/*
 * Builds and posts a simple auto-cancelling notification with a title and text. sendNotification
 * picks the path by SDK level: from Android 8.0 it first registers channel_1 at high importance
 * and builds against that channel, and below 8.0 it uses the compat builder with no channel. Both
 * paths post under notification id 1, so each new notification replaces the previous one. The
 * NotificationManager is fetched lazily and cached.
 */
package com.cyvivex.fairy.smartbaby.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cyvivex.fairy.smartbaby.R;

/**
 * 创建通知
 */
public class NotificationUtils extends ContextWrapper {

    public static final String id = "channel_1";
    public static final String name = "channel_name_1";

    private NotificationManager manager;

    public NotificationUtils(Context context) {
        super(context);
    }

    /**
     * 创建通知渠道
     * 仅版本高于8.0
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Creating a channel whose id already exists only updates that channel, so calling this on
        // every send does not add channels.
        NotificationChannel channel = new NotificationChannel(id,
                name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 获取通知栏对象
     * 仅版本高于8.0
     * @param title 标题
     * @param text 内容
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String text) {
        // The channel id must name a channel that already exists, which sendNotification creates
        // just before building.
        return new Notification.Builder(getApplicationContext(), id) //参数id为通道id
                .setContentTitle(title)                                  //设置标题
                .setContentText(text)                       //设置内容
                .setSmallIcon(R.mipmap.logo512)                   //统一配置默认图标
                .setAutoCancel(true);
    }

    /**
     * 获取通知栏对象
     * 仅版本小于8.0
     * @param title 标题
     * @param text 内容
     */
    public NotificationCompat.Builder getNotification_25(String title, String text) {
        // Uses the compat constructor without a channel id; it is called only from the pre-8.0
        // branch, where channels do not exist.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)                                  //设置标题
                .setContentText(text)                       //设置内容
                .setSmallIcon(R.mipmap.logo512)                   //统一配置默认图标
                .setAutoCancel(true);
    }

    /**
     * 发送通知
     * @param title 标题
     * @param text 内容
     */
    public void sendNotification(String title, String text) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            createNotificationChannel();
            Notification notification = getChannelNotification(title, text).build();
            getManager().notify(1, notification);
        }else {
            Notification notification=getNotification_25(title,text).build();
            getManager().notify(1,notification);
        }
    }
}
