/*
 * Persists sensor history beans and the last sync time in the private "sensor_data"
 * SharedPreferences file. Each bean is converted to JSON with Gson and stored under BEAN_NAME
 * followed by the device serial. The get methods parse that JSON back into a bean and fall back to
 * an empty one. All writes go through SharedPreferencesCompat, which prefers the asynchronous
 * apply and falls back to the synchronous commit.
 */
package com.ixralin.app.sensor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixralin.app.sensor.bean.KitchenSensorDataBean;
import com.ixralin.app.sensor.bean.SensorDataBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * 数据保存
 */
public class SPUtil {
    public static final String FILE_NAME = "sensor_data";
    public static final String BEAN_NAME = "bean_data";
    public static final String SEN_TIME = "sen_time";

    /**
     * 保存客厅传感器数据
     */
    public static void putData(Context context, SensorDataBean bean) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String jsonStr = new Gson().toJson(bean);
        // The key is BEAN_NAME plus the serial, so serial X gives "bean_dataX". Kitchen data uses
        // the same key format, so one serial maps to one stored entry.
        editor.putString(BEAN_NAME + bean.getSn(), jsonStr);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取客厅传感器数据
     */
    public static SensorDataBean getData(Context context, String sn) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String jsonStr = sp.getString(BEAN_NAME + sn, "");
        // Gson returns null for the empty default string. A serial with nothing stored yet
        // therefore yields a fresh bean with empty lists rather than null.
        SensorDataBean bean = new Gson().fromJson(jsonStr, SensorDataBean.class);
        if (null == bean || null == bean.getHumList() || null == bean.getPm25List()
                || null == bean.getTmpList() || null == bean.getVocList()) {
            bean = new SensorDataBean();
        }
        return bean;
    }

    /**
     * 保存厨房传感器数据
     */
    public static void putKitchenData(Context context, KitchenSensorDataBean bean) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String jsonStr = new Gson().toJson(bean);
        editor.putString(BEAN_NAME + bean.getSn(), jsonStr);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取厨房传感器数据
     */
    public static KitchenSensorDataBean getKitchenData(Context context, String sn) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String jsonStr = sp.getString(BEAN_NAME + sn, "");
        KitchenSensorDataBean bean = new Gson().fromJson(jsonStr, KitchenSensorDataBean.class);
        // A missing entry, or a null CO or gas list, gives a new empty bean.
        if (null == bean || null == bean.getCoList() || null == bean.getGasList()) {
            bean = new KitchenSensorDataBean();
        }
        return bean;
    }

    /**
     * 保存最后一次同步传感器数据的时间
     */
    public static void setCurrentTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores milliseconds since the epoch; getSetTime returns 0 if this has never been
        // written.
        editor.putLong(SEN_TIME, Calendar.getInstance().getTime().getTime());
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取最后一次同步传感器数据的时间
     */
    public static long getSetTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        long time = sp.getLong(SEN_TIME, 0);
        return time;
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; it is null when Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // Ignore
            }
            return null;
        }

        /**
         * A null method or any of the three reflection exceptions drops through to commit, so the
         * edit is written in every case.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
