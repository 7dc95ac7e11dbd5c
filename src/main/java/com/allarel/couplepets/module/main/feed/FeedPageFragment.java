/*
 * The feed tab's scrolling page; it must live in MainTabActivity, because its scroll hook casts
 * its activity to that class.
 */
package com.allarel.couplepets.module.main.feed;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.ScrollPageFragment;

public class FeedPageFragment extends ScrollPageFragment {

    /**
     * The feed tab's label doubles as the page title.
     */
    @Override
    public int getTitle() {
        return R.string.tab_feed;
    }

    /**
     * A tap on this tab scrolls the page back to the top only while it is away from it.
     */
    @Override
    public void onScrolledAway(boolean away) {
        ((MainTabActivity) requireActivity()).presenter.feedGoTop = away;
    }
}
