/*
 * Gives typed access to the six child views of the dialog_video_vip layout, whose root and inner
 * container are both ConstraintLayouts. A binding is created through inflate, which hands the
 * fresh root to bind, or directly through bind for a root inflated elsewhere. bind checks every
 * child before constructing, so it never returns a partial binding.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

public final class DialogVideoVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout with id cl_dialog, separate from rootView; both are required.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBecomeVip;

  @NonNull
  public final TextView tvSeeVideo;

  @NonNull
  public final TextView tvVipTip;

  public DialogVideoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull TextView tvBecomeVip, @NonNull TextView tvSeeVideo, @NonNull TextView tvVipTip) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvBecomeVip = tvBecomeVip;
    this.tvSeeVideo = tvSeeVideo;
    this.tvVipTip = tvVipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new layout root because attach is false. If a parent is given it
    // still supplies the layout params, and attaching is then done with addView, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_video_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There are six lookups, and each stores its id before searching, so when one returns null the
    // break leaves id at that view. For example, a layout lacking only tv_vip_tip passes five
    // checks and reports tv_vip_tip.
    missingId: {
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_become_vip;
      TextView tvBecomeVip = rootView.findViewById(id);
      if (tvBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_see_video;
      TextView tvSeeVideo = rootView.findViewById(id);
      if (tvSeeVideo == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = rootView.findViewById(id);
      if (tvVipTip == null) {
        break missingId;
      }

      return new DialogVideoVipBinding((ConstraintLayout) rootView, clDialog, ivClose, ivIcon,
          tvBecomeVip, tvSeeVideo, tvVipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
