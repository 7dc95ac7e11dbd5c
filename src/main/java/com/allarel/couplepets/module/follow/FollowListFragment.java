/*
 * Shows one follow list, chosen by followType (1 or 2), and lets the user follow or unfollow from
 * it. The presenter loads pages and reports back through the inner FollowView, which fills the
 * adapter and passes counts and loading state to the host, assumed to be a FollowActivity. Row
 * taps open a user's homepage. Button taps go to OnActionClickListenerImpl, where unfollowing must
 * first be confirmed in a dialog. After a successful call, the host is told to adjust the count
 * and row state.
 */
package com.allarel.couplepets.module.follow;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allarel.couplepets.R;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.databinding.FragmentFollowListBinding;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.FollowListData;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class FollowListFragment extends BaseFragment<FollowPresenter> {

    /**
     * Operation codes sent to presenter.follow and received back in followSuccess.
     */
    public static final int OPERATE_FOLLOW = 1;
    public static final int OPERATE_UN_FOLLOW = 2;

    public FragmentFollowListBinding binding;
    public FollowListAdapter followListAdapter;
    /**
     * Created on the first unfollow tap, reused afterwards, and dismissed in onDestroy so it does
     * not outlive the fragment.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Selects which empty-state message showEmpty reveals (1 or 2) and which event codes are
     * reported on clicks.
     */
    public final int followType;

    public FollowListFragment(int type) {
        this.followType = type;
    }

    @Override
    @Nullable
    public FollowPresenter obtainPresenter() {
        return new FollowPresenter(new FollowView());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requests the first page; refresh repeats this same call.
        presenter.getFollowList(followType);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFollowListBinding.inflate(inflater, container, false);
        binding.followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followListAdapter = new FollowListAdapter(new OnActionClickListenerImpl());
        binding.followList.setAdapter(followListAdapter);

        binding.emptyLayout.goPublish1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.emptyLayout.goPublish1.getPaint().setAntiAlias(true);//抗锯齿
        binding.emptyLayout.goPublish2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.emptyLayout.goPublish2.getPaint().setAntiAlias(true);//抗锯齿

        setupEvent();

        return binding.getRoot();
    }

    private void setupEvent() {
        binding.emptyLayout.goPublish1.setOnClickListener(v -> goPublish());
        binding.emptyLayout.goPublish2.setOnClickListener(v -> goPublish());
    }

    /**
     * Finishes the host activity, then asks MainTabActivity to switch to tab index 1.
     */
    private void goPublish() {
        getActivity().finish();
        MainTabActivity.sendChangeTabMsg(getContext(), 1);
    }

    public void loadMore() {
        presenter.loadMore(followType);
    }

    public void refresh() {
        presenter.getFollowList(followType);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before its host is gone, then dropped, so a later unfollow tap
        // would build a new one.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        super.onDestroy();
    }

    /**
     * Receives presenter results. Every callback that casts getActivity() needs the fragment to be
     * attached to a FollowActivity.
     */
    public class FollowView implements FollowBusiness.IFollowView {

        @Override
        public void setFollowList(FollowListData data, int page) {
            // A first page replaces the rows, while loadMore below appends them; both then refresh
            // the counts in the host.
            followListAdapter.setList(data.users);
            setFollowCount(data);
        }

        @Override
        public void loadMore(FollowListData data, int page) {
            followListAdapter.addData(data.users);
            setFollowCount(data);
        }

        @Override
        public void setFollowCount(FollowListData data) {
            ((FollowActivity) getActivity()).setFollowCount(data.followCount, data.beFollowedCount);
        }

        @Override
        public void showEmpty(boolean empty) {
            binding.followList.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.getRoot().findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
            // At most one of the two messages shows, chosen by followType; any other type shows
            // neither.
            binding.emptyLayout.noFollow.setVisibility(followType == 1 ? View.VISIBLE : View.GONE);
            binding.emptyLayout.noFollower.setVisibility(followType == 2 ? View.VISIBLE : View.GONE);
        }

        /**
         * Left empty, so loading indication is only ever ended here through the host's
         * hideLoading.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            ((FollowActivity) getActivity()).hideLoading();
        }

        /**
         * Following adds 1 to the host's count and unfollowing subtracts 1 before the row state is
         * updated.
         */
        @Override
        public void followSuccess(long uid, int operate) {
            ((FollowActivity) getActivity()).changeFollowCount(operate == OPERATE_FOLLOW ? 1 : -1);
            ((FollowActivity) getActivity()).updateFollowState(uid, operate);
            ToastUtils.show(operate == OPERATE_FOLLOW ? R.string.follow_success : R.string.unfollow_success);
        }

        @Override
        public void showMessage(String msg) {
            ToastUtils.show(msg);
        }
    }

    /**
     * operate and currentUid are kept in fields because the confirm dialog's click lambda is built
     * only once. Reading them through the getters gives the latest tapped row, whereas captured
     * parameters would stay fixed at the first tap.
     */
    public class OnActionClickListenerImpl implements FollowListAdapter.OnActionClickListener {

        public int operate;
        public long currentUid;

        public long getCurrentUid() {
            return currentUid;
        }

        public int getOperate() {
            return operate;
        }

        @Override
        public void onFollowBtnClick(long uid, int isFollow) {
            // Example: a row with status 1 yields OPERATE_UN_FOLLOW (2) and opens the dialog;
            // status 0 yields OPERATE_FOLLOW (1) and calls the presenter at once.
            operate = isFollow == 1 ? FollowListFragment.OPERATE_UN_FOLLOW : FollowListFragment.OPERATE_FOLLOW;
            currentUid = uid;
            if (isFollow == 1) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.unfollow_tips),
                            getString(R.string.sure),
                            (v) -> {
                                if (followType == 1) {
                                    EventReporter.report("100216", "200240");
                                } else {
                                    EventReporter.report("100218", "200242");
                                }
                                presenter.follow(getCurrentUid(), getOperate());
                                confirmDialog.dismiss();
                            });
                }
                confirmDialog.show();
            } else {
                // On the follow path, an event is reported only for list type 2.
                if (followType == 2) {
                    EventReporter.report("100217", "200241");
                }
                presenter.follow(uid, operate);
            }
        }

        @Override
        public void onItemClick(long uid) {
            if (followType == 1) {
                EventReporter.report("100214", "200238");
            } else if (followType == 2) {
                EventReporter.report("100215", "200239");
            }
            UserHomepageActivity.start(getActivity(), uid);
        }
    }

    /**
     * indexOf relies on UserBean.equals, so a probe holding only the uid finds the row only if
     * equality compares uid.
     */
    public void updateFollowState(long uid, int operate) {
        UserBean user = new UserBean();
        user.uid = uid;
        List<UserBean> dataList = followListAdapter.getData();
        int position = dataList.indexOf(user);
        // A user missing from list type 1 has the host refresh that list instead. A found row gets
        // status 1 after a follow or 0 after an unfollow and is redrawn. A user missing from list
        // type 2 is left alone.
        if (position == -1 && followType == 1) {
            ((FollowActivity) getActivity()).notifyMyFollowRefresh();
        } else if (position != -1 || followType != 2) {
            dataList.get(position).followStatus = operate == OPERATE_FOLLOW ? 1 : 0;
            followListAdapter.notifyItemChanged(position);
        }
    }
}
