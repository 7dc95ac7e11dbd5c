/*
 * Binds the activity_pet_group layout to a nested title bar binding, a SmartRefreshLayout and a
 * RecyclerView under a RelativeLayout root. Both inflate overloads load the layout and pass its
 * root to bind. bind checks the three ids in order and throws an exception with the resource name
 * of the first missing one.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvPetGroup;

  public ActivityPetGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvPetGroup) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.layoutRefresh = layoutRefresh;
    this.rvPetGroup = rvPetGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root that the caller must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. If attachToParent is true it is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set. If layout_head is absent, it is reported and
    // the other two ids are never checked.
    missingId: {
      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Wraps the included title bar only once it is known to exist.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_pet_group;
      RecyclerView rvPetGroup = rootView.findViewById(id);
      if (rvPetGroup == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new ActivityPetGroupBinding((RelativeLayout) rootView, binding_layoutHead,
          layoutRefresh, rvPetGroup);
    }
    // Reached only by a break, and names the failed id through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
