/*
 * Turns push messages handed to this service into custom-layout status-bar notifications that open
 * the media playback push screen. The base push service calls postNotifyMessage with the message
 * fields. That method puts the extra payload, cookie and guid into a launcher intent and wraps it
 * in a PendingIntent keyed by the notification id. It then fills a RemoteViews layout with the
 * icon, title, text and current hour:minute, and posts the result through NotificationManager
 * under that same id. On Android O and later a high-importance channel named after the app title
 * is registered first, while older versions use the compat builder with high priority.
 */
package com.fentalia.app.honyar.media.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.fentalia.app.honyar.media.activity.MediaPlayPushActivity;
import com.ixralin.push.PushIConstants;
import com.ixralin.push.ServerPushService;
import com.ixralin.tools.ResourceUtil;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.Calendar;
import java.util.Locale;

public class MediaServerPushService extends ServerPushService {

    public MediaServerPushService() {
    }

    @Override
    public void pushMessage(final String p_sMessage, String p_sTitle, String p_sGuid) {
        // Only logs the message, title and guid at error level; no notification is shown from this
        // path.
        Log.e("push_service", p_sMessage + "," + p_sTitle + "," + p_sGuid);

    }

    @Override
    protected void postNotifyMessage(final int notifyId, final String p_sGuid, final String p_sType, final String p_sEquipmentID, final String p_sCaseGuid, final String p_sStatus, final String p_sTitle, final String p_sMessage, final String p_sExtra, final String p_sCookie) {
        // Any exception while building or posting the notification is caught and logged here, so a
        // failure does not propagate back into the push base service.
        try {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setComponent(new ComponentName(this.getPackageName(), MediaPlayPushActivity.class.getName()));
            Calendar _CalendarCurrent = Calendar.getInstance();
            launchIntent.putExtra("extra", p_sExtra);
            launchIntent.putExtra("msgId", p_sCookie);
            launchIntent.putExtra("localId", p_sGuid);

            // The "time" extra is filled only for this one corp id; for every other id it is an
            // empty string, so the receiving activity gets either form.
            if (PushIConstants.PushCorpId.equals("10006")) {
                StringBuilder builder = new StringBuilder();
                // Calendar.MONTH is zero-based, hence the +1; month and day stay unpadded while
                // hour and minute get two digits.
                builder.append(_CalendarCurrent.get(Calendar.YEAR)).append("-")
                        .append((_CalendarCurrent.get(Calendar.MONTH) + 1)).append("-")
                        .append(_CalendarCurrent.get(Calendar.DAY_OF_MONTH)).append(" ")
                        .append(String.format(Locale.getDefault(), "%02d", _CalendarCurrent.get(Calendar.HOUR_OF_DAY))).append(":")
                        .append(String.format(Locale.getDefault(), "%02d", _CalendarCurrent.get(Calendar.MINUTE)));
                launchIntent.putExtra("time", builder.toString());
            } else {
                launchIntent.putExtra("time", "");
            }
            // Using notifyId as the request code together with FLAG_UPDATE_CURRENT keeps one
            // PendingIntent per notification id and replaces its extras when the same id is posted
            // again.
            PendingIntent _PendingIntent = PendingIntent.getActivity(this, notifyId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Notification _Notification = null;
            // The channel id is the notification id as text, so each distinct notifyId gets its
            // own channel on Android O and later.
            String channelId = notifyId + "";

            boolean isLollipop = Build.VERSION.SDK_INT >= 21;
            // On API 21 and above the white icon is used, both as the small icon and as the image
            // inside the custom layout.
            int nIconId = isLollipop ? PushIConstants.PushWhiteIcon : PushIConstants.PushIcon;

            RemoteViews notifyView = new RemoteViews(getPackageName(), ResourceUtil.getLayoutId(this, "notification_push"));
            notifyView.setImageViewResource(ResourceUtil.getId(this, "image"), nIconId);
            notifyView.setTextViewText(ResourceUtil.getId(this, "notificat_context"), p_sMessage);
            notifyView.setTextViewText(ResourceUtil.getId(this, "notificat_title"), p_sTitle);
            int hour = _CalendarCurrent.get(Calendar.HOUR_OF_DAY);
            int minute = _CalendarCurrent.get(Calendar.MINUTE);
            String h,m;
            // Pads hour and minute to two digits by hand, e.g. hour 9 and minute 5 become "09:05".
            if (hour<10) {
                h="0"+hour;
            }else {
                h=String.valueOf(hour);
            }
            if (minute<10) {
                m = "0" + minute;
            }else {
                m=String.valueOf(minute);
            }
            notifyView.setTextViewText(ResourceUtil.getId(this, "notificat_time"), h + ":" + m);
            NotificationManager _NotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // A channel must exist before a notification is built against it on O and later;
            // creating a channel whose id already exists leaves the existing channel's importance
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, PushIConstants.PushAppTitle, importance);
                notificationChannel.setLockscreenVisibility(64);
                _NotificationManager.createNotificationChannel(notificationChannel);
                Notification.Builder _NotificationBuilder = new Notification.Builder(this, channelId);
                _NotificationBuilder.setSmallIcon(nIconId)
                        .setAutoCancel(true).setContentIntent(_PendingIntent).setCustomContentView(notifyView);
                _Notification = _NotificationBuilder.build();
            } else {
                NotificationCompat.Builder _NotificationBuilder = new NotificationCompat.Builder(this, channelId);
                _NotificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH).setSmallIcon(nIconId)
                        .setAutoCancel(true).setContentIntent(_PendingIntent).setCustomContentView(notifyView);
                _Notification = _NotificationBuilder.build();
            }
            // Posting under notifyId replaces any notification already shown with the same id.
            _NotificationManager.notify(notifyId, _Notification);
        } catch (Exception exDone) {
            Log.d("postNotifyMessage", exDone.getMessage());

        }

    }
}
