package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Part of the stand-in for the Lechange/Dahua camera SDK, both generations (not the maker's code;
 * a camera is a device: no video). The plain view of a play window, which turns touches into
 * window events; the worker thread that play and talk results come on, as the SDK's do; and the
 * files a window writes: a snapshot is a JPEG of the (black) window, a recording a text file
 * with the second it began and the second it ended.
 */
public class PlayWindowView extends View {
    /** directions, in the order of both generations' Direction enums */
    public static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3, LEFT_UP = 4, LEFT_DOWN = 5, RIGHT_UP = 6, RIGHT_DOWN = 7;

    public interface Events {
        void onTap();

        void onLongPress(int direction, boolean begin);

        void onSlipBegin(int direction, float x, float y);

        void onSlipping(int direction, float x, float y, float dx, float dy);

        void onSlipEnd(int direction, float x, float y);

        void onZooming(float scaleFactor);

        void onZoomEnd(boolean zoomIn);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "LCOpenSDK");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Runs a callback on the SDK's worker thread. */
    public static void runOnWorker(Runnable callback) {
        WORKER.execute(callback);
    }

    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private Events events;
    private boolean longPressing, slipping, scaling;
    private int pressDirection, slipDirection;
    private float zoom;

    public PlayWindowView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                events.onTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                pressDirection = direction(e.getX() - getWidth() / 2f, e.getY() - getHeight() / 2f);
                events.onLongPress(pressDirection, true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaling || longPressing || e1 == null) {
                    return false;
                }
                if (!slipping) {
                    slipping = true;
                    slipDirection = direction(e2.getX() - e1.getX(), e2.getY() - e1.getY());
                    events.onSlipBegin(slipDirection, e1.getX(), e1.getY());
                }
                events.onSlipping(slipDirection, e2.getX(), e2.getY(), dx, dy);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                zoom = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom *= detector.getScaleFactor();
                events.onZooming(detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                events.onZoomEnd(zoom >= 1f);
            }
        });
    }

    /** Where window events go; null ignores touches. */
    public void setEvents(Events events) {
        this.events = events;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (events == null) {
            return super.onTouchEvent(ev);
        }
        scaler.onTouchEvent(ev);
        gestures.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (longPressing) {
                events.onLongPress(pressDirection, false);
            }
            if (slipping) {
                events.onSlipEnd(slipDirection, ev.getX(), ev.getY());
            }
            longPressing = slipping = scaling = false;
        }
        return true;
    }

    /** The direction of a move by (dx, dy), screen y pointing down. */
    static int direction(float dx, float dy) {
        int sector = Math.round((float) Math.toDegrees(Math.atan2(-dy, dx)) / 45f);
        switch (sector) {
            case 0: return RIGHT;
            case 1: return RIGHT_UP;
            case 2: return UP;
            case 3: return LEFT_UP;
            case -1: return RIGHT_DOWN;
            case -2: return DOWN;
            case -3: return LEFT_DOWN;
            default: return LEFT;
        }
    }

    /** Writes what the window shows as a JPEG. */
    public boolean snapShot(String path) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640,
                getHeight() > 0 ? getHeight() : 360, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Starts a recording file; false when it cannot be written. */
    public static boolean startRecord(String path) {
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        return writeLine(file, false);
    }

    public static void stopRecord(String path) {
        writeLine(new File(path), true);
    }

    private static boolean writeLine(File file, boolean append) {
        try (FileWriter out = new FileWriter(file, append)) {
            out.write(System.currentTimeMillis() / 1000 + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The begin and end seconds of a finished recording; null for any other file. */
    public static long[] readRecord(String path) {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            long begin = Long.parseLong(in.readLine().trim());
            long end = Long.parseLong(in.readLine().trim());
            return new long[]{begin, end};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
