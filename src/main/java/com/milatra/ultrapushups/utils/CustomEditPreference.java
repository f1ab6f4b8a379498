/*
 * Edit-text preference for the app's count and timer settings. It limits the dialog's input to
 * digits for certain keys and writes each saved value into a key-specific summary string.
 * onAttached registers this object as its own bind listener, so onBindEditText runs when the
 * dialog's EditText is bound. setText discards blank input before it stores the value and formats
 * the summary.
 */
package com.milatra.ultrapushups.utils;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;

import com.milatra.ultrapushups.R;

public class CustomEditPreference extends EditTextPreference implements EditTextPreference.OnBindEditTextListener {

    public CustomEditPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        String key = getKey();
        Context context = getContext();
        // Only these four keys get the numeric keypad. A preference with any other key, the target
        // push-up count among them, keeps the default input type.
        if (key.equals(context.getString(R.string.key_set_number_of_pushups))) {
            setOnBindEditTextListener(this);
        } else if (key.equals(context.getString(R.string.key_set_days_count))) {
            setOnBindEditTextListener(this);
        } else if (key.equals(context.getString(R.string.key_set_streak_count))) {
            setOnBindEditTextListener(this);
        } else if (key.equals(context.getString(R.string.key_set_rest_timer))) {
            setOnBindEditTextListener(this);
        }
    }

    @Override
    public void setText(String text) {
        // Blank or whitespace-only text returns early, so the stored value and the summary stay as
        // they were and an emptied dialog does not clear the setting.
        if (text.trim().isEmpty()) {
            return;
        }
        super.setText(text);
        String key = getKey();
        Context context = getContext();
        if (key.equals(context.getString(R.string.key_set_number_of_pushups))) {
            // The text fills the key's format string, so "25" goes into
            // set_number_of_pushups_summary. A key with no branch keeps its current summary.
            setSummary(context.getString(R.string.set_number_of_pushups_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_days_count))) {
            setSummary(context.getString(R.string.set_days_count_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_streak_count))) {
            setSummary(context.getString(R.string.set_streak_count_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_target_number_of_pushups))) {
            setSummary(context.getString(R.string.set_target_number_of_pushups_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_rest_timer))) {
            setSummary(context.getString(R.string.set_rest_time_summary, text));
        }
    }

    @Override
    public void onBindEditText(@NonNull EditText editText) {
        // TYPE_CLASS_NUMBER without the SIGNED or DECIMAL flags shows a digit keypad that accepts
        // no minus sign and no decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
