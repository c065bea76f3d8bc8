/*
 * Displays one image whose URL comes from the launching intent's "image_url" extra, loading it
 * with Picasso into the bound imgDisplay view. getLayoutID supplies the layout resource the base
 * class works with.
 */
package com.calvotix.activities;

import android.os.Bundle;

import com.calvotix.R;
import com.calvotix.base.BaseActivity;
import com.calvotix.databinding.ActivityImagePreviewBinding;
import com.squareup.picasso.Picasso;

public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding> {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the view is left as the layout defines it; otherwise attach_bg shows until
        // the download finishes.
        if (getIntent().getStringExtra("image_url") != null) {
            String url = getIntent().getStringExtra("image_url");
            Picasso.with(this).load(url)
                    .placeholder(R.drawable.attach_bg)
                    .into(ly.imgDisplay);
        }
    }

    @Override public int getLayoutID() {
        return R.layout.activity_image_preview;
    }
}
