package com.allarel.couplepets.module.main.pet;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.main.ScrollPageFragment;

public class PetFragment extends ScrollPageFragment {

    @Override
    public int getTitle() {
        return R.string.tab_pet;
    }
}
