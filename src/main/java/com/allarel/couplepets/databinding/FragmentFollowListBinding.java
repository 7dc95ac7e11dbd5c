/*
 * bind finds the include's root by id and wraps it in its own binding, then finds the
 * RecyclerView. The first id that is absent stops it with an exception naming that id.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

/**
 * Binds R.layout.fragment_follow_list: the list and its included empty state.
 */
public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Child binding of the included layout; its links and groups are reached through this field
   * rather than by separate lookups.
   */
  @NonNull
  public final LayoutFollowEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView followList;

  public FragmentFollowListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFollowEmptyBinding emptyLayout, @NonNull RecyclerView followList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.followList = followList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's root carries the id set on the include tag, so it is found here and not
      // inside the included layout.
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Binding the include also checks its four required children, so a missing child fails here
      // with its own id.
      LayoutFollowEmptyBinding binding_emptyLayout = LayoutFollowEmptyBinding.bind(emptyLayout);

      id = R.id.follow_list;
      RecyclerView followList = rootView.findViewById(id);
      if (followList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new FragmentFollowListBinding((FrameLayout) rootView, binding_emptyLayout, followList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
