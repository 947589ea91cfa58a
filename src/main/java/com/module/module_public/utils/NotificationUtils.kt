/*
 * Posts a one-off status-bar message titled with the app name, using the picking or delivery logo
 * depending on AppConfig.isPicking(). The notification is built against a channel whose id is the
 * package name, and on Android O and later that channel is registered before posting.
 */
package com.module.module_public.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.library.base.base.BaseApplication
import com.module.module_public.R
import com.module.module_public.app.AppConfig

import java.util.Random

object NotificationUtils {

    /**
     * The context is read once, when the object is first accessed, and every later call reuses it.
     */
    private val context = BaseApplication.getContext()

    /**
     * 打开通知栏，发送一条提示消息
     */
    fun initNotification(content: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context).setContentTitle(context.resources.getString(R.string.app_name))
            .setSmallIcon(if (AppConfig.isPicking()) R.mipmap.ic_picking_logo else R.mipmap.ic_delivery_logo)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    if (AppConfig.isPicking()) R.mipmap.ic_picking_logo else R.mipmap.ic_delivery_logo
                )
            )
            .setContentText(content)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setTicker(content)
            .setDefaults(Notification.DEFAULT_SOUND).setChannelId(context.packageName).build()
        // From Android O a notification is only shown if its channel exists, so the channel id
        // here must match the setChannelId value above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    context.packageName,
                    "会话消息(${context.resources.getString(R.string.app_name)})",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // The id is random in 1000..9998 (nextInt(8999) gives 0..8998), so messages usually stack,
        // but a repeated id replaces the earlier notification.
        notificationManager.notify(Random().nextInt(8999) + 1000, notification)
    }
}
