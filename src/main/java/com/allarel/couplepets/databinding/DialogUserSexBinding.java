/*
 * Binds the dialog_user_sex layout, including a WheelView from the contrarywind wheel library, so
 * callers get a RelativeLayout, two text views and the wheel as typed fields. Inflation always
 * ends in bind, which fails fast with a NullPointerException naming the first child id it cannot
 * find.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.allarel.couplepets.R;

public final class DialogUserSexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutConfirm;

  @NonNull
  public final TextView tvSexCancle;

  @NonNull
  public final TextView tvSexConfirm;

  @NonNull
  public final WheelView wheelview;

  public DialogUserSexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutConfirm, @NonNull TextView tvSexCancle,
      @NonNull TextView tvSexConfirm, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.tvSexCancle = tvSexCancle;
    this.tvSexConfirm = tvSexConfirm;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root stays detached, and its layout_* attributes
   * are not applied because no parent exists to build layout params from.
   */
  @NonNull
  public static DialogUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when several views are missing. With both
    // tv_sex_cancle and wheelview absent, the break fires at tv_sex_cancle and only that id
    // reaches the message.
    missingId: {
      id = R.id.layout_confirm;
      RelativeLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sex_cancle;
      TextView tvSexCancle = rootView.findViewById(id);
      if (tvSexCancle == null) {
        break missingId;
      }

      id = R.id.tv_sex_confirm;
      TextView tvSexConfirm = rootView.findViewById(id);
      if (tvSexConfirm == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // The constructor needs the root as a RelativeLayout, and this cast fails with
      // ClassCastException for a root of any other type.
      return new DialogUserSexBinding((RelativeLayout) rootView, layoutConfirm, tvSexCancle,
          tvSexConfirm, wheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
