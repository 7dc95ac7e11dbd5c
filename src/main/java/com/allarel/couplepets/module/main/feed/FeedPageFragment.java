package com.allarel.couplepets.module.main.feed;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.main.ScrollPageFragment;

public class FeedPageFragment extends ScrollPageFragment {

    @Override
    public int getTitle() {
        return R.string.tab_feed;
    }
}
