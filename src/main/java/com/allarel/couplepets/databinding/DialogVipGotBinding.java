/*
 * Holds typed references to the two image views of the dialog_vip_got layout and to its
 * LinearLayout root. inflate creates the view tree and passes its root to bind, which looks up
 * each child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

public final class DialogVipGotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView showToOther;

  public DialogVipGotBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView showToOther) {
    this.rootView = rootView;
    this.close = close;
    this.showToOther = showToOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's own layout_* attributes are dropped and the root is left
   * unattached for the caller to place.
   */
  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_got, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.show_to_other;
      ImageView showToOther = rootView.findViewById(id);
      if (showToOther == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogVipGotBinding((LinearLayout) rootView, close, showToOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
