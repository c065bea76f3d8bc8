/*
 * Builds a plain dialog in code: a vertical white panel holding a progress bar, a title, a content
 * text and an OK button. The constructor picks the title colour from the alert type and shows
 * either the bar (PROGRESS_TYPE) or the button. The chained setters fill in the texts and hide any
 * text view that would be empty. The confirm button runs the listener if one is set, and otherwise
 * dismisses. ProgressHelper reaches the bar through the enclosing instance.
 */
package com.calvotix.loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Alert dialog with a title, a content text and a confirm button, built in code. PROGRESS_TYPE
 * shows a spinning bar instead of the button. The other types differ in the title colour.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * No type has the value 4. Any int is accepted, and an unlisted one gets a dark grey title.
     */
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final ProgressBar progressBar;
    /**
     * An inner class instance, tied to this dialog's progressBar.
     */
    private final ProgressHelper progressHelper = new ProgressHelper();
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Sets the colour of the progress bar.
     */
    public class ProgressHelper {
        public void setBarColor(int color) {
            Drawable drawable = progressBar.getIndeterminateDrawable();
            // Tints the bar's indeterminate drawable. A bar with no such drawable is left
            // unchanged.
            if (drawable != null) drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // 16 dp in pixels. For example, density 2.0 gives 32 px of padding on every side.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        // Error is red, success is green and warning is orange. PROGRESS_TYPE and any other value
        // fall through to dark grey.
        titleView.setTextColor(alertType == ERROR_TYPE ? Color.rgb(0xC6, 0x28, 0x28)
                : alertType == SUCCESS_TYPE ? Color.rgb(0x2E, 0x7D, 0x32)
                : alertType == WARNING_TYPE ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.DKGRAY);
        progressBar = new ProgressBar(context);
        confirmButton = new Button(context);
        confirmButton.setText("OK");
        confirmButton.setOnClickListener(v -> {
            // A listener set through setConfirmClickListener replaces the dismiss, so it must
            // close the dialog itself if the dialog should close.
            if (confirmClickListener != null) confirmClickListener.onClick(this);
            else dismissWithAnimation();
        });
        boolean progress = alertType == PROGRESS_TYPE;
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        // Hidden until setContentText gets a non-empty text. The title starts visible but empty
        // until setTitleText.
        contentView.setVisibility(View.GONE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        // The add order is the order shown from top to bottom: bar, title, content, button.
        root.addView(progressBar);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(confirmButton);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        // Null or an empty string hides the title entirely, so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The listener replaces the default action of the confirm button, which is to dismiss.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public void dismissWithAnimation() {
        // Also the confirm button's default action when no listener is set.
        dismiss();
    }
}
