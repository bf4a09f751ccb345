package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.base.MyApplication;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.hosts.Cloud;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.task.Task;
import com.ixralin.task.TaskManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** What the app's tests share: screens started as the system would, and accounts on the stand-in cloud. */
final class Run {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static int accounts;
    /** The default scenes, published once per sandbox as the cloud's scene templates. */
    static final String[] DEFAULT_SCENES = {"回家", "离家", "起床", "睡眠"};
    private static boolean defaultScenesPublished;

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

    /** Starts cls as the system does when it brings back a screen whose process was gone (with a saved state). */
    static <T extends Activity> T restore(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup(new Bundle());
        started.add(controller);
        return controller.get();
    }

    /** Waits for the screen that from starts next, checks that it is cls and starts it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        T to = start(cls, next[0]);
        closeFinished();
        return to;
    }

    /**
     * Destroys the screens a test started, so they leave EventBus; then lets the SDK answer all that
     * the test asked and the main looper deliver it. An EventBus delivery still queued there when the
     * test ends is dropped with the queue, and EventBus then delivers nothing on the main thread again.
     */
    static void destroyAll() {
        for (ActivityController<?> controller : started) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        started.clear();
        boolean busy = true;
        while (busy) {
            CountDownLatch done = new CountDownLatch(1);
            TaskManager.getInstance().submit(new Task(Integer.MIN_VALUE) {
                @Override
                protected void doTask() {
                    done.countDown();
                }
            });
            try {
                assertTrue(done.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            busy = !shadowOf(Looper.getMainLooper()).isIdle();
            idle();
        }
    }

    /** Pauses and resumes the screen, as when the user comes back to it. */
    static void resume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        idle();
    }

    /** Hands the result that callee finished with back to caller, which started it for a result. */
    static void answer(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        closeFinished();
        idle();
    }

    /** The row of the list that shows text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the row of the list that shows text, as a finger would. */
    static void tap(RecyclerView list, String text) {
        tap(list, row(list, text));
    }

    /** Taps the middle of row, a row of list, as a finger would. */
    static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the shown button with text, else the row that holds the text, as a finger would. */
    static void click(View root, String text) {
        View view = find(root, v -> v.isClickable() && text.equals(((TextView) v).getText().toString()));
        if (view == null) {
            view = find(root, v -> text.equals(((TextView) v).getText().toString()));
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Types text into the shown edit field whose hint is hint. */
    static void type(View root, String hint, String text) {
        ((TextView) find(root, v -> hint.equals(String.valueOf(((TextView) v).getHint())))).setText(text);
    }

    private static View find(View view, Predicate<View> textView) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && textView.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), textView);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the rest of the life (pause to destroy) of the started screens that finished, as the system would. */
    static void closeFinished() {
        for (Iterator<ActivityController<?>> it = started.iterator(); it.hasNext();) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** The user leaves the screen for another app (such as the Wi-Fi settings) and comes back to it. */
    static void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the SDK's worker busy, as a slow answer would, until the returned latch is counted down (at most 5 s). */
    static CountDownLatch holdSdk() {
        CountDownLatch release = new CountDownLatch(1);
        TaskManager.getInstance().submit(new Task(Integer.MAX_VALUE) {
            @Override
            protected void doTask() {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        return release;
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

    /**
     * Robolectric makes a new application, with new settings files, for each test, while the SDK's
     * singletons keep the one they were made with; as in one app process, they are given this test's.
     */
    static void shareSdkContext() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Object sdk : new Object[] {sdk(), FentaLiaSDKManager.getDeviceConfigSDK(app)}) {
            Field context = sdk.getClass().getDeclaredField("hostContext");
            context.setAccessible(true);
            context.set(sdk, app);
        }
    }

    static FentaLiaServiceSDK sdk() {
        return (FentaLiaServiceSDK) MyApplication.getInstance().sdk;
    }

    static void publishDefaultScenes() {
        if (!defaultScenesPublished) {
            for (String name : DEFAULT_SCENES) {
                HashMap<String, String> template = new HashMap<>();
                template.put("id", "t" + name.hashCode());
                template.put("name", name);
                template.put("sceneType", "2");
                template.put("executeType", "1");
                Cloud.get().publish("sceneTemplate", template);
            }
            defaultScenesPublished = true;
        }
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

    /** Sends one cloud function of the logged-in user with an XML body; 0 on success. */
    static int send(String path, String funName, String body) throws Exception {
        return call(r -> sdk().commonSend(path, funName, "", null, body.getBytes(), cast(r)));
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
