package com.calvotix.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * Form checks. Each one sets the error on the first failing field and returns whether every
 * field passed.
 */
public class Validator {

    public static boolean requiredField(TextView... fields) {
        for (TextView field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError("This field is required");
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    public static boolean requiredAndValidEmail(TextView field) {
        if (!requiredField(field)) return false;
        if (!Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches()) {
            field.setError("Please enter a valid email");
            field.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both fields are required and the confirmation must equal the password.
     */
    public static boolean requiredAndMatchPassword(TextView password, TextView confirmPassword) {
        if (!requiredField(password, confirmPassword)) return false;
        if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            confirmPassword.setError("Passwords do not match");
            confirmPassword.requestFocus();
            return false;
        }
        return true;
    }
}
