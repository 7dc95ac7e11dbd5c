package com.allarel.couplepets.module.main.my;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.main.ScrollPageFragment;

public class MySelfFragment extends ScrollPageFragment {

    @Override
    public int getTitle() {
        return R.string.tab_mine;
    }
}
