/*
 * Adapts a list of drawable resource ids to a grid: the item at a position is its id, the item id
 * is the position itself, and getView fills an ImageView with that resource.
 */
package com.lanrobex.floorddesignideas.Adopter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The grid's adapter: each cell shows the drawable whose id is at its position.
 */
public class AdopterGridView extends BaseAdapter {
    Context context;
    ArrayList<Integer> data;

    public AdopterGridView(Context context, ArrayList<Integer> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is passed, which relies on every cell this adapter
        // hands out being an ImageView; otherwise a new one is made.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(data.get(position));
        return imageView;
    }
}
