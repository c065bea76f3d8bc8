package com.calvotix.utils;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Static binding adapters called by the generated binding classes.
 */
public class UiBinder {

    /**
     * fontName is a FontCache name such as "regular" or "bold". An unknown name leaves the
     * current typeface.
     */
    @BindingAdapter("font")
    public static void setFont(TextView textView, String fontName) {
        Typeface typeface = FontCache.getInstance(textView.getContext()).get(fontName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        Utils.loadUrlImage(imageView.getContext(), url, imageView);
    }
}
