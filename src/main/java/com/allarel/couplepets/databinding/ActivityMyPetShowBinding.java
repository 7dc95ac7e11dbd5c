/*
 * Binds the activity_my_pet_show layout: a header with a back image and several text views, plus a
 * ViewPager2. inflate loads the layout and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves all seven ids in a fixed order. It returns a new
 * instance only if every view exists, and otherwise throws an exception with the resource name of
 * the first missing one. Here layout_head is held as a plain RelativeLayout rather than wrapped in
 * a nested binding.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.R;

public final class ActivityMyPetShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createIcon;

  @NonNull
  public final TextView draftsTitle;

  /**
   * A direct RelativeLayout reference. In the other layouts the same layout_head id is wrapped in
   * IncludeTitlebarBlackBinding, so code written against those bindings cannot use this field the
   * same way.
   */
  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final TextView myCreateTitle;

  @NonNull
  public final TextView myPetShowTitle;

  @NonNull
  public final ViewPager2 viewpager;

  public ActivityMyPetShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView createIcon, @NonNull TextView draftsTitle,
      @NonNull RelativeLayout layoutHead, @NonNull TextView myCreateTitle,
      @NonNull TextView myPetShowTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.createIcon = createIcon;
    this.draftsTitle = draftsTitle;
    this.layoutHead = layoutHead;
    this.myCreateTitle = myCreateTitle;
    this.myPetShowTitle = myPetShowTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and attaching, if requested,
    // happens below. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPetShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. If create_icon and viewpager are
    // both absent, back passes, create_icon breaks out, and only create_icon is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.create_icon;
      TextView createIcon = rootView.findViewById(id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.drafts_title;
      TextView draftsTitle = rootView.findViewById(id);
      if (draftsTitle == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // The generic findViewById casts to RelativeLayout at this assignment, so a view of another
      // class under layout_head throws ClassCastException instead of breaking out.
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.my_create_title;
      TextView myCreateTitle = rootView.findViewById(id);
      if (myCreateTitle == null) {
        break missingId;
      }

      id = R.id.my_pet_show_title;
      TextView myPetShowTitle = rootView.findViewById(id);
      if (myPetShowTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new ActivityMyPetShowBinding((RelativeLayout) rootView, back, createIcon, draftsTitle,
          layoutHead, myCreateTitle, myPetShowTitle, viewpager);
    }
    // Reached only via a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
