/*
 * Builds a tab page in code: a vertical column inside a ScrollView, with the title from getTitle
 * first. Subclasses add their rows to page after calling initView, and override onScrolledAway to
 * follow the scroll.
 */
package com.allarel.couplepets.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.base.abs.IPresenter;

/**
 * A main-screen tab whose page scrolls: a column headed by the tab's title.
 */
public abstract class ScrollPageFragment extends BaseFragment<IPresenter> {

    public ScrollView scrollView;
    public LinearLayout page;

    public abstract int getTitle();

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // These pages get no presenter from BaseFragment.
        return null;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView = new ScrollView(getContext());
        page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 3 that is 48, and the result is truncated when the
        // density gives a fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(getTitle());
        title.setTextSize(20);
        page.addView(title);
        scrollView.addView(page);
        // Called on every scroll change. y is the new top offset, so any offset above 0 counts as
        // away.
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolledAway(y > 0));
        return scrollView;
    }

    /**
     * Called as the page scrolls: away is true when it is scrolled away from its top.
     */
    public void onScrolledAway(boolean away) {
    }

    /**
     * 回到页面顶部
     */
    public void pageGoTop() {
        // Needs initView to have run, because scrollView is made there.
        scrollView.smoothScrollTo(0, 0);
    }
}
