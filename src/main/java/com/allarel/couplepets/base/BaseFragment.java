/*
 * Ties a presenter to a fragment's lifecycle. onCreateView gets the presenter and then the view,
 * onViewCreated moves on to initData, and onDestroy tells the presenter to release what it holds.
 */
package com.allarel.couplepets.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allarel.couplepets.base.abs.IPresenter;

/**
 * obtainPresenter runs first, then initView makes the fragment's view, then initData. The
 * presenter is destroyed with the fragment.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {

    public P presenter;

    /**
     * May return null for a fragment without a presenter; onDestroy checks for that.
     */
    @Nullable
    public abstract P obtainPresenter();

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initView, so the view code can already use the presenter.
        presenter = obtainPresenter();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so initData may touch views and start loading.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
