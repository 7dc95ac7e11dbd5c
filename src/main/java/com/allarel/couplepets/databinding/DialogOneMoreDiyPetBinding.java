/*
 * Gives the dialog typed access to its two buttons. inflate creates the layout and hands it to
 * bind, which finds each child by id and stops at the first one that is missing.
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
 * Binds R.layout.dialog_one_more_diy_pet: its close and confirm buttons.
 */
public final class DialogOneMoreDiyPetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  public DialogOneMoreDiyPetBinding(@NonNull LinearLayout rootView, @NonNull TextView close, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneMoreDiyPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneMoreDiyPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. addView follows when attachToParent is set, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_one_more_diy_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneMoreDiyPetBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding its id, which skips the
    // constructor call.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties this binding to that layout's root type.
      return new DialogOneMoreDiyPetBinding((LinearLayout) rootView, close, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the resource name, for example Missing required view with ID:
    // <package>:id/close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
