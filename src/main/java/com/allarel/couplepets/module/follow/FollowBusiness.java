/*
 * Splits a follow page into a view and a presenter. The presenter asks the server and answers
 * through the view's methods, along with the page number each list answer belongs to.
 */
package com.allarel.couplepets.module.follow;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.FollowListData;

/**
 * Contract of a follow list page. followType 1 is whom the user follows, 2 their followers;
 * operate 1 follows and 2 unfollows.
 */
public interface FollowBusiness {

    interface IFollowView extends IView {
        void setFollowList(FollowListData data, int page);

        /**
         * Unlike setFollowList, which gets page 1, this gets a later page to add.
         */
        void loadMore(FollowListData data, int page);

        void setFollowCount(FollowListData data);

        void showEmpty(boolean empty);

        void followSuccess(long uid, int operate);
    }

    interface IFollowPresenter extends IPresenter {
        void getFollowList(int followType);

        void loadMore(int followType);

        void follow(long uid, int operate);
    }
}
