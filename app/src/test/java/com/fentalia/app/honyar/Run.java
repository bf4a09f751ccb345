package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.hosts.Cloud;
import com.ixralin.listener.ResponseMethod;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** What the app's tests share: screens started as the system would, and accounts on the stand-in cloud. */
final class Run {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static int accounts;

    /** Starts the launcher screen from the manifest's launch intent. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Waits for the screen that from starts next, checks that it is cls and starts it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        T to = start(cls, next[0]);
        // A screen that finished itself on the way is destroyed, as Android does, and leaves EventBus.
        for (java.util.Iterator<ActivityController<?>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get() == from && from.isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
        return to;
    }

    /** Destroys the screens a test started, so they leave EventBus. */
    static void destroyAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the SDK answers on its own worker thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The texts of the shown text views under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static FentaLiaServiceSDK sdk() {
        return (FentaLiaServiceSDK) MyApplication.getInstance().sdk;
    }

    /** Registers a new account by phone with its SMS code; returns the phone. */
    static String newAccount(String password) throws Exception {
        String phone = "1380000" + String.format("%04d", ++accounts);
        assertEquals(0, call(r -> sdk().obtainSMSAuthCode(1, phone, "", r)));
        assertEquals(0, call(r -> sdk().registerUserByMobile(phone, password, Cloud.get().smsCode(phone), r)));
        return phone;
    }

    /** Sends one cloud function of the logged-in user; 0 on success. */
    static int send(String path, String funName, HashMap<String, Object> params) throws Exception {
        return call(r -> sdk().commonSend(path, funName, "", params, null, cast(r)));
    }

    interface Request {
        void send(ResponseMethod<Object> response);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResponseMethod<T> cast(ResponseMethod<Object> response) {
        return (ResponseMethod<T>) (ResponseMethod<?>) response;
    }

    /** The SDK's answer to one request: 0 on success, else the error code. */
    static int call(Request request) throws Exception {
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        request.send(new ResponseMethod<Object>() {
            @Override
            public void success(int retCode, Object obj) {
                result.set(0);
            }

            @Override
            public void failure(int errCode) {
                result.set(errCode);
            }
        });
        waitFor(() -> result.get() != Integer.MIN_VALUE);
        return result.get();
    }
}
