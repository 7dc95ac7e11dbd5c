package com.allarel.couplepets.module.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.module.gift.adapter.GiftDetailAdapter;

/**
 * The pets of a gift, in a grid. Nothing gives the app gifts yet, so the grid is empty.
 */
public class GiftDetailActivity extends Activity {

    public final GiftDetailAdapter adapter = new GiftDetailAdapter();

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
