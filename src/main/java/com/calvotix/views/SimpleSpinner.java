package com.calvotix.views;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.calvotix.R;

/**
 * A spinner filled from a string array resource, with the app's spinner row layouts.
 */
public class SimpleSpinner extends AppCompatSpinner {

    public SimpleSpinner(Context context) {
        super(context);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the array's entries in order; callers treat position 0 as the placeholder. The
     * adapter is an ArrayAdapter of String, so callers can look positions up by text.
     */
    public void setData(@ArrayRes int arrayRes) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_first_item,
                getResources().getStringArray(arrayRes));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        setAdapter(adapter);
    }
}
