/*
 * Gives typed access to the follow list's empty state. bind finds both publish links and both
 * message groups by id and throws naming the first one that is absent. FragmentFollowListBinding
 * reaches this layout by calling bind on its include rather than inflate.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

/**
 * Binds R.layout.layout_follow_empty, the empty state of a follow list: one group for an empty
 * following list and one for no followers, each with its "go publish" link.
 */
public final class LayoutFollowEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goPublish1;

  @NonNull
  public final TextView goPublish2;

  @NonNull
  public final LinearLayout noFollow;

  @NonNull
  public final LinearLayout noFollower;

  /**
   * Takes views that were already found; bind is the usual way in, because it checks each view
   * first.
   */
  public LayoutFollowEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView goPublish1,
      @NonNull TextView goPublish2, @NonNull LinearLayout noFollow,
      @NonNull LinearLayout noFollower) {
    this.rootView = rootView;
    this.goPublish1 = goPublish1;
    this.goPublish2 = goPublish2;
    this.noFollow = noFollow;
    this.noFollower = noFollower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params here; the view is added by hand when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.layout_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order go_publish1, go_publish2, no_follow, no_follower; when the block is
      // left, id holds whichever one failed.
      id = R.id.go_publish1;
      TextView goPublish1 = rootView.findViewById(id);
      if (goPublish1 == null) {
        break missingId;
      }

      id = R.id.go_publish2;
      TextView goPublish2 = rootView.findViewById(id);
      if (goPublish2 == null) {
        break missingId;
      }

      id = R.id.no_follow;
      LinearLayout noFollow = rootView.findViewById(id);
      if (noFollow == null) {
        break missingId;
      }

      id = R.id.no_follower;
      LinearLayout noFollower = rootView.findViewById(id);
      if (noFollower == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new LayoutFollowEmptyBinding((LinearLayout) rootView, goPublish1, goPublish2,
          noFollow, noFollower);
    }
    // Example: a layout without no_follower gets past the first three lookups and then throws with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
