package com.alibaba.cchannel.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class AlarmHelper {

    public static PendingIntent newServicePendingIntent(Context context, Class<?> clazz, String action) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setAction(action);

        // Request code 0 and no flags, so building with the same class and action yields a
        // matching PendingIntent. That lets cancelAlarm cancel an alarm scheduled earlier.
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * Cancel a pending alarm
     *
     * @param context the Context used to get the AlarmManager with
     * @param alarmSender the PendingIntent of the alarm
     */
    public static void cancelAlarm(Context context, PendingIntent alarmSender) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(alarmSender);
    }

    /**
     * Schedule an alarm relative to the current time.
     *
     * @param context the Context used to get the AlarmManager with
     * @param alarmSender specifies the intent to use when scheduling the alarm
     * @param repeatInSeconds delay in seconds until the alarm fires, also used
     *        as the repeat interval for repeating alarms
     * @param activeTime whether the alarm repeats
     */
    public static void scheduleAlarm(Context context, PendingIntent alarmSender,
                                     int repeatInSeconds, boolean activeTime) {

        // Seconds to milliseconds, e.g. 300 becomes 300,000. As an int this overflows above
        // 2,147,483 seconds.
        repeatInSeconds *= 1000;

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        if (activeTime) {
            long currentTime = System.currentTimeMillis();
            // The first alarm fires one interval from now, then repeats at that interval.
            // RTC_WAKEUP wakes the device.
            am.setRepeating(AlarmManager.RTC_WAKEUP, currentTime + repeatInSeconds,
                    repeatInSeconds, alarmSender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + repeatInSeconds, alarmSender);
        }
    }

}
