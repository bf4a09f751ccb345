/*
 * Builds modal dialogs on top of an activity: confirmation, text input, a two-button bottom sheet
 * and a pair of picker wheels. Each helper inflates a layout into a Dialog (an AlertDialog for the
 * bottom sheet) and sizes the window as a fraction of the display width. It then wires the buttons
 * so that cancel only closes the dialog, while confirm closes it and reports through
 * DialogCallBack. Except for the bottom sheet, each builder runs inside a try block, so a failure
 * while building is logged and no dialog appears. Callers get no callback on cancel, back press or
 * dismissal.
 */
package com.fentalia.app.honyar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.fentalia.app.widget.wheel.adapters.NumericWheelAdapter;
import com.fentalia.app.widget.wheel.adapters.WheelView;

public class DialogUtils {

    /**
     * Shows s with cancel and confirm buttons; confirm passes null to the callback because there
     * is no value to report.
     */
    public static void showConfirmDialog(Activity activity, String s,final DialogCallBack<String> callBack) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);
            // common_dialog supplies the theme; setCancelable(true) lets the back key close the
            // dialog without any callback.
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            TextView textDescribe = (TextView) view.findViewById(R.id.text_describe);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
            textDescribe.setText(s);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Example: on a display 1080 pixels wide, the dialog is 702 pixels wide.
            p.width = (int) ((d.getWidth()) * 0.65);
            // The new width takes effect only once the changed attributes are written back to the
            // window.
            window.setAttributes(p);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs after this method has returned, so the surrounding try
                    // does not catch exceptions thrown by the callback.
                    dialog.cancel();
                    callBack.onPositiveButton(null);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showConfirmDialog, except that the message uses the accent colour and the confirm
     * button shows scene_select_dialog_go_set.
     */
    public static void showSceneConfirmDialog(Activity activity, String s,final DialogCallBack<String> callBack) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            TextView textDescribe = (TextView) view.findViewById(R.id.text_describe);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
            textDescribe.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            btnConfirm.setText(R.string.scene_select_dialog_go_set);
            textDescribe.setText(s);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) ((d.getWidth()) * 0.65);
            window.setAttributes(p);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    callBack.onPositiveButton(null);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows an editable field prefilled with content and reports the trimmed text on confirm.
     */
    public static void showInputDialog(Activity activity,String title, String content,final DialogCallBack<String> callBack) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_input, null);
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
            TextView textTitle = (TextView) view.findViewById(R.id.text_title);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
            textTitle.setText(title);
            editText.setText(content);
            // Puts the cursor after the prefilled text; a null content throws here, and the catch
            // leaves the dialog unshown.
            editText.setSelection(content.length());
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Input dialogs use 70 percent of the display width, so 1080 pixels gives 756.
            p.width = (int) ((d.getWidth()) * 0.7);
            window.setAttributes(p);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // Example: typing "  Living room " reports "Living room"; an entry of only
                    // spaces reports an empty string.
                    callBack.onPositiveButton(editText.getText().toString().trim());
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showInputDialog, but uses the dialog_input_scene layout and leaves the title as that
     * layout defines it.
     */
    public static void showSceneInputDialog(Activity activity, String content,final DialogCallBack<String> callBack) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_input_scene, null);
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
            TextView textTitle = (TextView) view.findViewById(R.id.text_title);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
            editText.setText(content);
            editText.setSelection(content.length());
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) ((d.getWidth()) * 0.7);
            window.setAttributes(p);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // Reports the trimmed text, as in showInputDialog.
                    callBack.onPositiveButton(editText.getText().toString().trim());
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom-anchored dialog with two buttons; only the first reports, with the value 1,
     * and the second only closes.
     */
    public static void showBottomDialog(BaseActivity activity,String text1,String text2,final DialogCallBack<Integer> callBack) {
        // This builder has no try block, so a failure here reaches the caller.
        AlertDialog dlg = new AlertDialog.Builder(activity).create();
        // A ColorDrawable created with no colour is fully transparent, so only the inflated
        // layout's own background shows.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable());
        // show() must come before setContentView, because AlertDialog installs its own content
        // when first shown; setting the layout afterwards replaces that content, and the button
        // lookups need it in place.
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.alpha = 1.0f;
        // Keeps the soft keyboard hidden when the dialog opens and lets the window resize if the
        // keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // bottom_dialog_animation supplies the enter and exit animations.
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_bottom);
        Button btn1 = (Button)window.findViewById(R.id.text1);
        Button btn2 = (Button)window.findViewById(R.id.text2);
        btn1.setText(text1);
        btn2.setText(text2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                callBack.onPositiveButton(1);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 双wheel选择dialog
     *
     * @param activity
     * @param pre
     * @param back
     * @param callBack
     */
    public static void showTwoWheelDialog(Activity activity, String[] pre, String[] back, final DialogCallBack<Pair<CharSequence, CharSequence>> callBack) {
        // Both wheels start at their first item and do not wrap around; confirm reports the text
        // under each wheel, not its index.
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_two_wheel, null);
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);

            final ArrayWheelAdapter left = new ArrayWheelAdapter<String>(activity, pre);
            final ArrayWheelAdapter right = new ArrayWheelAdapter<String>(activity, back);
            // Color.parseColor reads the hex string as an opaque RGB colour.
            left.setTextColor(Color.parseColor("#333333"));
            right.setTextColor(Color.parseColor("#333333"));
            final WheelView wheelLeft = (WheelView) view.findViewById(R.id.wheel_left);
            final WheelView wheelRight = (WheelView) view.findViewById(R.id.wheel_right);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);

            wheelLeft.setViewAdapter(left);
            wheelLeft.setCyclic(false);
            wheelLeft.setCurrentItem(0);
            wheelLeft.setIsDrawLine(false);
            wheelRight.setViewAdapter(right);
            wheelRight.setCyclic(false);
            wheelRight.setCurrentItem(0);
            wheelRight.setIsDrawLine(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) ((d.getWidth()) * 0.7);
            window.setAttributes(p);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with pre {"A","B"} and back {"1","2"} and both wheels moved to the
                    // second row, the callback receives Pair("B","2").
                    callBack.onPositiveButton(new Pair<CharSequence, CharSequence>(left.getItemText(wheelLeft.getCurrentItem()),
                            right.getItemText(wheelRight.getCurrentItem())));
                    // Unlike the other dialogs, here the callback runs before the dialog closes.
                    dialog.cancel();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // A failure while building is logged under the tag gw, and no dialog appears.
            Log.e("gw", "OneWheelDialog:activity is not running!");
        }
    }


    /**
     * 双wheel选择dialog
     *
     * @param activity
     * @param pre
     * @param callBack
     */
    public static void showTwoWheelDialog(Activity activity, String[] pre, int min, int max, final DialogCallBack<Pair<CharSequence, CharSequence>> callBack) {
        // Overload whose right wheel is filled by a NumericWheelAdapter built from min and max
        // instead of a string array; the result is still a pair of item texts.
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_two_wheel, null);
            final Dialog dialog = new Dialog(activity, R.style.common_dialog);
            dialog.setContentView(view);
            dialog.setCancelable(true);

            final ArrayWheelAdapter left = new ArrayWheelAdapter<String>(activity, pre);
            final NumericWheelAdapter right = new NumericWheelAdapter(activity, min, max);
            left.setTextColor(Color.parseColor("#333333"));
            right.setTextColor(Color.parseColor("#333333"));
            final WheelView wheelLeft = (WheelView) view.findViewById(R.id.wheel_left);
            final WheelView wheelRight = (WheelView) view.findViewById(R.id.wheel_right);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);

            wheelLeft.setViewAdapter(left);
            wheelLeft.setCyclic(false);
            wheelLeft.setCurrentItem(0);
            wheelLeft.setIsDrawLine(false);
            wheelRight.setViewAdapter(right);
            wheelRight.setCyclic(false);
            wheelRight.setCurrentItem(0);
            wheelRight.setIsDrawLine(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) ((d.getWidth()) * 0.7);
            window.setAttributes(p);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right value arrives as the adapter's item text, so a caller that needs a
                    // number has to parse it back.
                    callBack.onPositiveButton(new Pair<CharSequence, CharSequence>(left.getItemText(wheelLeft.getCurrentItem()),
                            right.getItemText(wheelRight.getCurrentItem())));
                    dialog.cancel();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Log.e("gw", "OneWheelDialog:activity is not running!");
        }
    }

    /**
     * A plain class with an empty onPositiveButton, so callers subclass it anonymously and
     * override only that method; a callback that does not override it ignores the value.
     */
    public static class DialogCallBack<T> {
        public void onPositiveButton(T value) {}
    }

}
