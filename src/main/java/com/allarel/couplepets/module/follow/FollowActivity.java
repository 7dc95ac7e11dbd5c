/*
 * Hosts both follow list pages in one container, showing one and hiding the other, and keeps the
 * two counts that the tab titles show. Pages call back into it for counts, follow changes and the
 * loading view. A page scrolled to its end loads its next page through a listener added when the
 * page's view is made.
 */
package com.allarel.couplepets.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.allarel.couplepets.R;
import com.allarel.couplepets.utils.ActivityUtils;
import com.allarel.couplepets.widget.ListEndScrollListener;

/**
 * The signed-in user's follow lists: whom they follow (type 1) and their followers (type 2), each
 * a page under its tab, which shows its count.
 */
public class FollowActivity extends FragmentActivity {

    public static final String EXTRA_TYPE = "follow_type";

    /**
     * Index 0 holds type 1 and index 1 holds type 2; showPage and notifyMyFollowRefresh depend on
     * that order.
     */
    public final FollowListFragment[] pages = {new FollowListFragment(1), new FollowListFragment(2)};
    public TextView[] tabs;
    public View loading;
    public int followCount;
    public int beFollowedCount;

    public static void start(Context context, int type) {
        ActivityUtils.start(context, new Intent(context, FollowActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The pages are made anew below, so the fragment manager restores none of the old ones.
        super.onCreate(null);
        setContentView(R.layout.activity_follow);
        tabs = new TextView[]{findViewById(R.id.tab_following), findViewById(R.id.tab_followers)};
        loading = findViewById(R.id.loading);
        // A page whose list is scrolled to its end asks for the next page.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                FollowListFragment page = (FollowListFragment) f;
                page.binding.followList.addOnScrollListener(new ListEndScrollListener(page::loadMore));
            }
        }, false);
        // Both pages are added once and after that only shown or hidden, so each keeps its list
        // while the other tab is open.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.follow_pages, pages[0])
                .add(R.id.follow_pages, pages[1])
                .commitNow();
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> showPage(index));
        }
        // The type maps to an index by subtracting one. Type 2 opens the followers page, and a
        // missing extra opens the page of whom the user follows.
        showPage(getIntent().getIntExtra(EXTRA_TYPE, 1) - 1);
        showCounts();
    }

    public void showPage(int index) {
        // 1 - index names the other page, so this works only with exactly two pages. commitNow
        // applies the change before the tabs are marked.
        getSupportFragmentManager().beginTransaction().show(pages[index]).hide(pages[1 - index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private void showCounts() {
        tabs[0].setText(getString(R.string.follow_count, followCount));
        tabs[1].setText(getString(R.string.follower_count, beFollowedCount));
    }

    public void setFollowCount(int followCount, int beFollowedCount) {
        this.followCount = followCount;
        this.beFollowedCount = beFollowedCount;
        showCounts();
    }

    public void changeFollowCount(int delta) {
        // Only the followed count moves, so 12 with a delta of -1 shows 11.
        followCount += delta;
        showCounts();
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void updateFollowState(long uid, int operate) {
        // Both pages are told, because one user can be in each list.
        for (FollowListFragment page : pages) {
            page.updateFollowState(uid, operate);
        }
    }

    /**
     * Reloads whom the user follows.
     */
    public void notifyMyFollowRefresh() {
        pages[0].refresh();
    }
}
