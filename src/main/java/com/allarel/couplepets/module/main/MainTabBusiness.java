/*
 * Contract between the main tab screen and its presenter: the view only redraws its tab bar for a
 * position, while the presenter switches fragments, tracks where messages may show, receives
 * lifecycle calls, re-checks pending payments and loads pet configuration.
 */
package com.allarel.couplepets.module.main;

import androidx.fragment.app.Fragment;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface MainTabBusiness {
    interface IMainTabView extends IView {
        void changeTabUI(int position);
    }

    interface IMainTabPresenter extends IPresenter {
        void refresh(Fragment currentFragment);
        void changeMessagePosition(Fragment currentFragment, boolean isShow);
        void onResume(Fragment currentFragment);
        void onPause(Fragment currentFragment);
        void queryPayNoStatus();
        //获取宠物管理信息
        void loadPetConfig();

        Fragment changeTab(int position);

        Fragment searchTab(int position);
    }
}
