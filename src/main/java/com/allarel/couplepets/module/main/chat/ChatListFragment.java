/*
 * A tab page inflated from its layout binding, with no presenter and no data source, that always
 * shows its empty layout.
 */
package com.allarel.couplepets.module.main.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.databinding.FragmentChatListBinding;

/**
 * The conversation list. Nothing fills it, so its empty state shows.
 */
public class ChatListFragment extends BaseFragment<IPresenter> {

    public FragmentChatListBinding binding;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentChatListBinding.inflate(inflater, container, false);
        // Set in code, so the empty layout shows whatever its visibility is in the layout file.
        binding.emptyLayout.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }
}
