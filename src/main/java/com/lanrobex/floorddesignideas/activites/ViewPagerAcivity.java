/*
 * Opens a ViewPager over the drawable ids passed as the "data" integer list, creating one
 * ImageView per page on demand and removing it when the pager drops that page. The start page
 * arrives as a decimal String in "key1", so the string "5" lands on page 5.
 */
package com.lanrobex.floorddesignideas.activites;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrobex.floorddesignideas.R;

import java.util.ArrayList;

/**
 * Pages through the full images in "data", opening at the position given as a String in "key1".
 */
public class ViewPagerAcivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        final ArrayList<Integer> data = getIntent().getIntegerArrayListExtra("data");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, which is why this compares by identity
                // and destroyItem casts the object back to a View.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerAcivity.this);
                imageView.setImageResource(data.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter because the pager needs the adapter's count to accept the
        // position; parseInt throws on a non-numeric or absent "key1".
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("key1")));
    }
}
