/*
 * Attaches behaviour to an EditText: a clear button that shows only while the field has text, and
 * an eye button that switches the field between hidden and visible password input.
 */
package com.fentalia.app.honyar.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * The button's visibility updates on each text change, so until the first edit it keeps
     * whatever visibility the layout set.
     */
    public static void setTextClearBtn(final EditText editText,final View imgDelete) {
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(editText.getText())) {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when text appears.
                    imgDelete.setVisibility(View.INVISIBLE);
                }else{
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void setPasswordVisibleBtn(final EditText editText,final View imgEye) {
        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an input type exactly equal to text plus password counts as hidden; any
                // other type, including one with extra flags, is switched to hidden password.
                if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgEye.setSelected(true);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgEye.setSelected(false);
                }
                // Puts the cursor back at the end after the input type changes.
                editText.setSelection(editText.getText().length());
            }
        });
    }
}
