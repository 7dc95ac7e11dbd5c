/*
 * Holds typed references to the views of the activity_message layout, built either by inflating
 * that layout or by binding an existing root. Both inflate overloads lead to bind, which checks
 * each required id in turn and wraps the layout_head view in an IncludeTitlebarBlackBinding. If an
 * id cannot be found, bind throws an exception naming the first one. The resulting object is
 * immutable and exposes its RelativeLayout root through getRoot.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyLayout;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView messageList;

  public ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyLayout,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutHead = layoutHead;
    this.layoutRefresh = layoutRefresh;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the returned root is detached and the caller
    // must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out to the throw with id still set, so later ids are never
    // checked. For example, if empty_layout is missing, the exception names it even when
    // message_list is also absent.
    missingId: {
      id = R.id.empty_layout;
      ImageView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The title bar view is wrapped right after its null check, before the remaining ids are
      // examined.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new ActivityMessageBinding((RelativeLayout) rootView, emptyLayout,
          binding_layoutHead, layoutRefresh, messageList);
    }
    // Reached only through a break, and turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
