/*
 * The my-self tab's page: below the title it adds two tappable rows that open FollowActivity on
 * whom the user follows or on their followers.
 */
package com.allarel.couplepets.module.main.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.follow.FollowActivity;
import com.allarel.couplepets.module.main.ScrollPageFragment;

/**
 * The user's own page, with the ways into their follow lists.
 */
public class MySelfFragment extends ScrollPageFragment {

    public TextView myFollow;
    public TextView myFollowers;

    @Override
    public int getTitle() {
        return R.string.tab_mine;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base page must exist first, because addEntry appends to page below its title.
        View view = super.initView(inflater, container, savedInstanceState);
        myFollow = addEntry(R.string.my_follow, 1);
        myFollowers = addEntry(R.string.my_followers, 2);
        return view;
    }

    private TextView addEntry(int text, int followType) {
        TextView entry = new TextView(getContext());
        entry.setText(text);
        entry.setTextSize(16);
        // 24 is in raw pixels, not dp, so the row's height varies with screen density.
        entry.setPadding(0, 24, 0, 24);
        // followType is passed on as FollowActivity's type: 1 opens the follow page and 2 opens
        // the followers page.
        entry.setOnClickListener(v -> FollowActivity.start(getContext(), followType));
        page.addView(entry);
        return entry;
    }
}
