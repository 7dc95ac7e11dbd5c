/*
 * Every request goes through call, which subscribes, ties the subscription to the view through
 * autoDispose, ends the loading state and then runs the given answer on success. page is the only
 * state kept: getFollowList resets it and loadMore advances it.
 */
package com.allarel.couplepets.module.follow;

import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FollowListRequest;
import com.allarel.couplepets.apiv2.request.FollowRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.model.FollowListData;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.BaseResponse;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;

import io.reactivex.rxjava3.core.Observable;

/**
 * Loads a follow list page by page and follows or unfollows. Every answer ends the loading
 * state; a failure shows the server's message.
 */
public class FollowPresenter extends BasePresenter<IModel> implements FollowBusiness.IFollowPresenter {

    public final FollowBusiness.IFollowView followView;
    public final ApiInterface api = RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class);
    /**
     * The last page shown.
     */
    public int page;

    public FollowPresenter(FollowBusiness.IFollowView followView) {
        this.followView = followView;
    }

    /**
     * Page 1 replaces the list; an empty one shows the empty state instead.
     */
    @Override
    public void getFollowList(int followType) {
        request(followType, 1, data -> {
            // page changes only when the answer arrives, so a failed reload leaves the old
            // position in place.
            page = 1;
            followView.setFollowCount(data);
            // A null list also counts as empty, and setFollowList is skipped, so the view is never
            // handed an empty list.
            boolean empty = data.users == null || data.users.isEmpty();
            followView.showEmpty(empty);
            if (!empty) {
                followView.setFollowList(data, page);
            }
        });
    }

    /**
     * The next page is appended; an empty one changes nothing.
     */
    @Override
    public void loadMore(int followType) {
        // With page 3 shown, this asks for page 4. page becomes 4 only if users come back, so
        // after an empty answer the next call asks for page 4 again.
        request(followType, page + 1, data -> {
            if (data.users != null && !data.users.isEmpty()) {
                followView.loadMore(data, ++page);
            }
        });
    }

    @Override
    public void follow(long uid, int operate) {
        FollowRequest request = new FollowRequest();
        request.uid = uid;
        request.operate = operate;
        // The view learns of the change only after the server agrees, with the same uid and
        // operate that were sent.
        call(api.follow(request), data -> followView.followSuccess(uid, operate));
    }

    private void request(int followType, int page, Answer<FollowListData> answer) {
        FollowListRequest request = new FollowListRequest();
        request.type = followType;
        request.page = page;
        call(api.followList(request), answer);
    }

    private <T> void call(Observable<BaseResponse<T>> call, Answer<T> answer) {
        // hideLoading runs first on both paths, so the loading state ends even when the answer
        // does nothing.
        call.compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(followView))
                .subscribe(new BaseIoObserver<T>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        followView.hideLoading();
                        followView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(T data) {
                        followView.hideLoading();
                        answer.on(data);
                    }
                });
    }

    private interface Answer<T> {
        void on(T data);
    }
}
