package com.milatra.ultrapushups.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;

import com.milatra.ultrapushups.R;

/**
 * Edit-text preference whose summary shows the entered value for a fixed set of keys.
 */
public class CustomEditPreference extends EditTextPreference {

    public CustomEditPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void m() {
        super.m();
        String key = this.v;
        Context context = this.k;
        if (key.equals(context.getString(R.string.key_set_number_of_pushups))) {
            e0 = this;
        } else if (key.equals(context.getString(R.string.key_set_days_count))) {
            e0 = this;
        } else if (key.equals(context.getString(R.string.key_set_streak_count))) {
            e0 = this;
        } else if (key.equals(context.getString(R.string.key_set_rest_timer))) {
            e0 = this;
        }
    }

    @Override
    public void setText(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        super.setText(text);
        String key = this.v;
        Context context = this.k;
        if (key.equals(context.getString(R.string.key_set_number_of_pushups))) {
            w(context.getString(R.string.set_number_of_pushups_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_days_count))) {
            w(context.getString(R.string.set_days_count_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_streak_count))) {
            w(context.getString(R.string.set_streak_count_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_target_number_of_pushups))) {
            w(context.getString(R.string.set_target_number_of_pushups_summary, text));
        } else if (key.equals(context.getString(R.string.key_set_rest_timer))) {
            w(context.getString(R.string.set_rest_time_summary, text));
        }
    }
}
