/*
 * Builds the launcher screen in code as a bare ListView with no layout file, fills it from
 * R.array.labels, and on a tap starts GirdViewActivity with the tapped label as the "key1" extra.
 */
package com.lanrobex.floorddesignideas.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrobex.floorddesignideas.R;

/**
 * The launcher: lists the labels that GirdViewActivity knows and opens it on the chosen one.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click listener can read it; the adapter shows this same array, so a row
        // position maps straight to labels[position].
        final String[] labels = getResources().getStringArray(R.array.labels);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, GirdViewActivity.class);
                i.putExtra("key1", labels[position]);
                startActivity(i);
            }
        });
        setContentView(listView);
    }
}
