/*
 * A plain Activity whose whole content is a RecyclerView made in code, in three columns, fed by
 * one GiftDetailAdapter created with the activity.
 */
package com.allarel.couplepets.module.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.module.gift.adapter.GiftDetailAdapter;
import com.allarel.couplepets.utils.ActivityUtils;

/**
 * The pets of a gift, in a grid. Nothing gives the app gifts yet, so the grid is empty.
 */
public class GiftDetailActivity extends Activity {

    public final GiftDetailAdapter adapter = new GiftDetailAdapter();

    public static void start(Context context) {
        // Opens with no extras, because the screen reads none.
        ActivityUtils.start(context, new Intent(context, GiftDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        // No span size lookup is set, so every item takes one cell of the three.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
