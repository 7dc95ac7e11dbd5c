/*
 * Builds the four tab buttons from the icon and label arrays, matched by index, and leaves
 * fragment switching, refresh and lifecycle forwarding to MainTabPresenter. The presenter reports
 * the shown tab back through changeTabUI. Other screens switch tabs with a local broadcast, which
 * the activity hears for as long as it lives.
 */
package com.allarel.couplepets.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allarel.couplepets.R;
import com.allarel.couplepets.databinding.ActivityMainBinding;
import com.allarel.couplepets.databinding.ItemTabBinding;
import com.hjq.toast.ToastUtils;

/**
 * The main screen: four tabs (0 pet, 1 feed, 2 chat, 3 my-self) over one fragment container.
 */
public class MainTabActivity extends FragmentActivity implements MainTabBusiness.IMainTabView {

    public static final String ACTION_CHANGE_TAB = "action_change_main_tab";
    public static final String EXTRA_TAB = "extra_tab";

    /**
     * Both arrays are indexed by tab position and must match the four bindings in tabs, in the
     * same order.
     */
    public static final int[] TAB_ICONS = {R.drawable.tab_pet, R.drawable.tab_feed, R.drawable.tab_chat, R.drawable.tab_mine};
    public static final int[] TAB_LABELS = {R.string.tab_pet, R.string.tab_feed, R.string.tab_chat, R.string.tab_mine};

    public ActivityMainBinding binding;
    public ItemTabBinding[] tabs;
    public MainTabPresenter presenter;
    /**
     * -1 matches no tab, so every tap counts as a tab change until changeTabUI records a position.
     */
    public int currentPosition = -1;

    public final BroadcastReceiver changeTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra shows tab 0.
            presenter.changeTab(intent.getIntExtra(EXTRA_TAB, 0));
        }
    };

    /**
     * Asks the main screen, from anywhere in the app, to show tab tabIndex.
     */
    public static void sendChangeTabMsg(Context context, int tabIndex) {
        // The broadcast stays in this process and reaches the activity only while its receiver is
        // registered, from onCreate to onDestroy.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_CHANGE_TAB).putExtra(EXTRA_TAB, tabIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew below, so the fragment manager restores none of the old ones.
        super.onCreate(null);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new MainTabPresenter(this, getSupportFragmentManager(), R.id.layout_fragment);
        tabs = new ItemTabBinding[]{binding.layoutTab1, binding.layoutTab2, binding.layoutTab3, binding.layoutTab4};
        for (int i = 0; i < tabs.length; i++) {
            int position = i;
            tabs[i].tabIcon.setImageResource(TAB_ICONS[i]);
            tabs[i].tabLabel.setText(TAB_LABELS[i]);
            // A tap on the tab already shown refreshes it instead.
            tabs[i].getRoot().setOnClickListener(v -> {
                if (position == currentPosition) {
                    presenter.refresh(presenter.currentFragment);
                } else {
                    presenter.changeTab(position);
                }
            });
        }
        // Tab 0 opens before the receiver is registered, so no broadcast can switch tabs before
        // the first one is shown.
        presenter.changeTab(0);
        LocalBroadcastManager.getInstance(this).registerReceiver(changeTabReceiver, new IntentFilter(ACTION_CHANGE_TAB));
        presenter.loadPetConfig();
        presenter.queryPayNoStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the fragment on show is resumed or paused along with the activity.
        presenter.onResume(presenter.currentFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(presenter.currentFragment);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first, so no broadcast reaches the presenter while it is being
        // torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeTabReceiver);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void changeTabUI(int position) {
        currentPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].getRoot().setSelected(i == position);
        }
    }

    /**
     * showLoading and hideLoading do nothing, so the main screen shows no loading state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }
}
