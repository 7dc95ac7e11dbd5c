/*
 * Gives typed access to the seventeen child views that the activity_pet_detail layout needs,
 * rooted at a ConstraintLayout. inflate loads the layout, either detached or attached to a parent,
 * and delegates to bind; bind can also be used on an existing root. bind walks the ids in
 * declaration order, wraps layout_head in an IncludeTitlebarBlackBinding, and throws an exception
 * naming the first id that is absent. Because the constructor takes every view as a parameter and
 * all fields are final, an instance is complete and fixed once bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPetDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the RelativeLayout roots of the other layouts here, so
   * getRoot and the cast in bind follow that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView diyMoreOperationBtn;

  @NonNull
  public final TextView haggleBtn;

  @NonNull
  public final TextView haggleCooldown;

  @NonNull
  public final TextView ivPetGet;

  @NonNull
  public final ImageView ivPetPopupAppraise;

  @NonNull
  public final ImageView ivPetPopupGet;

  @NonNull
  public final ImageView ivPetPrice;

  @NonNull
  public final RelativeLayout layoutGet;

  /**
   * Holds a nested binding over the included title bar rather than the raw view found under
   * layout_head.
   */
  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout layoutPetCoinGet;

  @NonNull
  public final RelativeLayout layoutPetPopupwindow;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tvPetCloseSp;

  @NonNull
  public final TextView tvPetGet;

  @NonNull
  public final TextView tvPetNewPrice;

  /**
   * Arguments must come in this exact order. Seven parameters are TextView, four are ImageView and
   * three are RelativeLayout, so swapping two of the same type still compiles but fills the wrong
   * fields.
   */
  public ActivityPetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView diyMoreOperationBtn, @NonNull TextView haggleBtn,
      @NonNull TextView haggleCooldown, @NonNull TextView ivPetGet,
      @NonNull ImageView ivPetPopupAppraise, @NonNull ImageView ivPetPopupGet,
      @NonNull ImageView ivPetPrice, @NonNull RelativeLayout layoutGet,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull RelativeLayout layoutPetCoinGet,
      @NonNull RelativeLayout layoutPetPopupwindow, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView retry, @NonNull TextView tvPetCloseSp,
      @NonNull TextView tvPetGet, @NonNull TextView tvPetNewPrice) {
    this.rootView = rootView;
    this.diyMoreOperationBtn = diyMoreOperationBtn;
    this.haggleBtn = haggleBtn;
    this.haggleCooldown = haggleCooldown;
    this.ivPetGet = ivPetGet;
    this.ivPetPopupAppraise = ivPetPopupAppraise;
    this.ivPetPopupGet = ivPetPopupGet;
    this.ivPetPrice = ivPetPrice;
    this.layoutGet = layoutGet;
    this.layoutHead = layoutHead;
    this.layoutPetCoinGet = layoutPetCoinGet;
    this.layoutPetPopupwindow = layoutPetPopupwindow;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.tvPetCloseSp = tvPetCloseSp;
    this.tvPetGet = tvPetGet;
    this.tvPetNewPrice = tvPetNewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ConstraintLayout root rather than the
    // parent. Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks straight to the throw, so only the first missing id in this sequence
    // is reported. For example, if haggle_btn and retry are both absent, the message names
    // haggle_btn.
    missingId: {
      id = R.id.diy_more_operation_btn;
      ImageView diyMoreOperationBtn = rootView.findViewById(id);
      if (diyMoreOperationBtn == null) {
        break missingId;
      }

      id = R.id.haggle_btn;
      TextView haggleBtn = rootView.findViewById(id);
      if (haggleBtn == null) {
        break missingId;
      }

      id = R.id.haggle_cooldown;
      TextView haggleCooldown = rootView.findViewById(id);
      if (haggleCooldown == null) {
        break missingId;
      }

      id = R.id.iv_pet_get;
      // findViewById infers TextView from this assignment, so the view under iv_pet_get must be a
      // TextView or a ClassCastException is thrown here.
      TextView ivPetGet = rootView.findViewById(id);
      if (ivPetGet == null) {
        break missingId;
      }

      id = R.id.iv_pet_popup_appraise;
      ImageView ivPetPopupAppraise = rootView.findViewById(id);
      if (ivPetPopupAppraise == null) {
        break missingId;
      }

      id = R.id.iv_pet_popup_get;
      ImageView ivPetPopupGet = rootView.findViewById(id);
      if (ivPetPopupGet == null) {
        break missingId;
      }

      id = R.id.iv_pet_price;
      ImageView ivPetPrice = rootView.findViewById(id);
      if (ivPetPrice == null) {
        break missingId;
      }

      id = R.id.layout_get;
      RelativeLayout layoutGet = rootView.findViewById(id);
      if (layoutGet == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // Wrapped only after the null check, and before the later ids are looked up.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

      id = R.id.layout_pet_coin_get;
      RelativeLayout layoutPetCoinGet = rootView.findViewById(id);
      if (layoutPetCoinGet == null) {
        break missingId;
      }

      id = R.id.layout_pet_popupwindow;
      RelativeLayout layoutPetPopupwindow = rootView.findViewById(id);
      if (layoutPetPopupwindow == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // SmartRefreshLayout comes from an external library, so the layout must declare that exact
      // class under layout_refresh for this cast to succeed.
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_pet_close_sp;
      TextView tvPetCloseSp = rootView.findViewById(id);
      if (tvPetCloseSp == null) {
        break missingId;
      }

      id = R.id.tv_pet_get;
      TextView tvPetGet = rootView.findViewById(id);
      if (tvPetGet == null) {
        break missingId;
      }

      id = R.id.tv_pet_new_price;
      TextView tvPetNewPrice = rootView.findViewById(id);
      if (tvPetNewPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityPetDetailBinding((ConstraintLayout) rootView, diyMoreOperationBtn,
          haggleBtn, haggleCooldown, ivPetGet, ivPetPopupAppraise, ivPetPopupGet, ivPetPrice,
          layoutGet, binding_layoutHead, layoutPetCoinGet, layoutPetPopupwindow, layoutRefresh,
          recyclerView, retry, tvPetCloseSp, tvPetGet, tvPetNewPrice);
    }
    // getResourceName turns the failed id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
