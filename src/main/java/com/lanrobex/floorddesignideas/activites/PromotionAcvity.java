package com.lanrobex.floorddesignideas.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lanrobex.floorddesignideas.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the promotion image "img" that GirdViewActivity preloaded; a tap opens the store page of
 * the app whose package name is "link".
 */
public class PromotionAcvity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        final String link = getIntent().getStringExtra("link");
        ImageView imageView = findViewById(R.id.promotion);
        // Caching in memory and on disk lets a display of an image already fetched under the same
        // URL reuse it instead of downloading it again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loading is asynchronous, so the drawable appears only after onCreate returns.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
            }
        });
    }
}
