/*
 * A numeric password field capped at four characters that calls its listener whenever the text
 * reaches that length.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of a 4-digit numeric PIN; tells its listener once the whole PIN is typed.
 */
public class ZallavexLockEditText extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence s);
    }

    private OnPinEnteredListener onPinEnteredListener;

    public ZallavexLockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation masks the digits, and LengthFilter drops input beyond PIN_LENGTH,
        // so the text never grows past 4.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        onPinEnteredListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check also covers calls made during construction, before any listener is set.
        // The listener fires on every change that leaves 4 characters, such as replacing one
        // digit.
        if (onPinEnteredListener != null && text.length() == PIN_LENGTH) {
            onPinEnteredListener.onPinEntered(text);
        }
    }
}
