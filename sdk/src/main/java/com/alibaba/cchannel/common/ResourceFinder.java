/*
 * Resolves the host application's resource ids by name through reflection on the R inner classes
 * named from its package. The constructor loads each R$ class (drawable, layout, id, anim, style,
 * string, array, raw) into a static field. getResId then reads the public static int field with
 * the given name. A singleton from getInstance holds the application context, and only the
 * drawable and raw lookups are public.
 */
package com.alibaba.cchannel.common;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class ResourceFinder {

    private static final String LOG_TAG  = "com.alibaba.cchannel.b.c";
    // R$drawable of the host application
    private static Class        drawableClass;
    // R$layout of the host application
    private static Class        layoutClass;
    // R$id of the host application
    private static Class        idClass;
    // R$anim of the host application
    private static Class        animClass;
    // R$style of the host application
    private static Class        styleClass;
    // R$string of the host application
    private static Class        stringClass;
    // R$array of the host application
    private static Class        arrayClass;
    // R$raw of the host application
    private static Class        rawClass;
    // singleton object
    private static ResourceFinder    instance;
    // application context
    private Context             context;

    /**
     * Looks up the host application's R classes by reflection.
     *
     * @param ctx context.
     */
    private ResourceFinder(Context ctx) {
        super();
        // The application context is kept, so the singleton does not hold the Activity or other
        // context passed in.
        this.context = ctx.getApplicationContext();
        try {
            // Each class is loaded in its own try, so a missing one leaves only that field null
            // and logs, without stopping the rest; e.g. package com.example.app gives
            // "com.example.app.R$drawable".
            drawableClass = Class.forName(context.getPackageName() + ".R$drawable");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            layoutClass = Class.forName(context.getPackageName() + ".R$layout");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            idClass = Class.forName(context.getPackageName() + ".R$id");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            animClass = Class.forName(context.getPackageName() + ".R$anim");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        try {
            styleClass = Class.forName(context.getPackageName() + ".R$style");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            stringClass = Class.forName(context.getPackageName() + ".R$string");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            arrayClass = Class.forName(context.getPackageName() + ".R$array");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        try {
            rawClass = Class.forName(context.getPackageName() + ".R$raw");
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * A null class throws IllegalArgumentException; a missing or unreadable field logs and returns
     * -1, so callers must check for -1.
     */
    private int getResId(Class<?> clazz, String name) {
        if (null == clazz) {
            Log.e(LOG_TAG, "getRes(null," + name + ")");
            throw new IllegalArgumentException("ResClass is not initialized. Please make sure you have added neccessary resources. Also make sure you have "
                    + context.getPackageName() + ".R$* configured in obfuscation. field=" + name);
        }
        try {
            Field field = clazz.getField(name);
            // For a static field Field.getInt ignores its object argument, so passing the name
            // string still reads the value.
            return field.getInt(name);
        } catch (Exception e) {
            Log.e(LOG_TAG, "getRes(" + clazz.getName() + ", " + name + ")");
            Log.e(LOG_TAG, "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
            Log.e(LOG_TAG, e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @param ctx
     *            android.content.Context.
     * @return the singleton ResourceFinder.
     */
    public static ResourceFinder getInstance(Context ctx) {
        // Created on the first call only; later calls ignore ctx and return the instance bound to
        // the first context's package.
        if (instance == null) {
            instance = new ResourceFinder(ctx);
        }
        return instance;
    }

    public final int getDrawableId(String name) {
        return getResId(drawableClass, name);
    }

    public final int getRawId(String name) {
        return getResId(rawClass, name);
    }
}
