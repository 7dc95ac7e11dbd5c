/*
 * Wraps the activity_main layout in an object that holds typed references to its views, so callers
 * reach them without repeated lookups. Callers either use one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root to bind directly. bind looks up every
 * required id under the root and wraps each of the four tab views in an ItemTabBinding. It builds
 * the instance only when all lookups succeed, and otherwise throws an exception naming the first
 * missing id. Every field is final and set once in the constructor, so a binding does not change
 * after bind returns.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View chatRedPoint;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final ItemTabBinding layoutTab1;

  @NonNull
  public final ItemTabBinding layoutTab2;

  @NonNull
  public final ItemTabBinding layoutTab3;

  @NonNull
  public final ItemTabBinding layoutTab4;

  @NonNull
  public final LinearLayout layoutTabgroup;

  @NonNull
  public final LinearLayout layoutTabgroupBg;

  /**
   * Holds the same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final RelativeLayout root;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View chatRedPoint,
      @NonNull FrameLayout layoutFragment, @NonNull ItemTabBinding layoutTab1,
      @NonNull ItemTabBinding layoutTab2, @NonNull ItemTabBinding layoutTab3,
      @NonNull ItemTabBinding layoutTab4, @NonNull LinearLayout layoutTabgroup,
      @NonNull LinearLayout layoutTabgroupBg, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.chatRedPoint = chatRedPoint;
    this.layoutFragment = layoutFragment;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.layoutTab3 = layoutTab3;
    this.layoutTab4 = layoutTab4;
    this.layoutTabgroup = layoutTabgroup;
    this.layoutTabgroupBg = layoutTabgroupBg;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers get the layout's root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and false leaves
    // it detached, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent, and attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and falls through to the throw below, so the order of lookups
    // decides which id is reported. If both layout_tab3 and layout_tabgroup are absent, only
    // layout_tab3 is named.
    missingId: {
      id = R.id.chat_red_point;
      View chatRedPoint = rootView.findViewById(id);
      if (chatRedPoint == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      // The generic findViewById casts to the assigned type, so a view with this id but of another
      // class throws ClassCastException here rather than yielding null.
      FrameLayout layoutFragment = rootView.findViewById(id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.layout_tab1;
      View layoutTab1 = rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }
      // The tab view is wrapped only after its null check, so ItemTabBinding.bind is never handed
      // null.
      ItemTabBinding binding_layoutTab1 = ItemTabBinding.bind(layoutTab1);

      id = R.id.layout_tab2;
      View layoutTab2 = rootView.findViewById(id);
      if (layoutTab2 == null) {
        break missingId;
      }
      ItemTabBinding binding_layoutTab2 = ItemTabBinding.bind(layoutTab2);

      id = R.id.layout_tab3;
      View layoutTab3 = rootView.findViewById(id);
      if (layoutTab3 == null) {
        break missingId;
      }
      ItemTabBinding binding_layoutTab3 = ItemTabBinding.bind(layoutTab3);

      id = R.id.layout_tab4;
      View layoutTab4 = rootView.findViewById(id);
      if (layoutTab4 == null) {
        break missingId;
      }
      ItemTabBinding binding_layoutTab4 = ItemTabBinding.bind(layoutTab4);

      id = R.id.layout_tabgroup;
      LinearLayout layoutTabgroup = rootView.findViewById(id);
      if (layoutTabgroup == null) {
        break missingId;
      }

      id = R.id.layout_tabgroup_bg;
      LinearLayout layoutTabgroupBg = rootView.findViewById(id);
      if (layoutTabgroupBg == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, chatRedPoint, layoutFragment,
          binding_layoutTab1, binding_layoutTab2, binding_layoutTab3, binding_layoutTab4,
          layoutTabgroup, layoutTabgroupBg, root);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
