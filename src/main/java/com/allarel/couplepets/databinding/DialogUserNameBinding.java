/*
 * Gives typed access to the text field and the two text views of the dialog_user_name layout. bind
 * returns a binding only after it has found all three children under the root, so the fields of
 * such a binding can be read without null checks.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

public final class DialogUserNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final TextView tvUsernameCancle;

  @NonNull
  public final TextView tvUsernameConfirm;

  /**
   * Assigns the references as given. The fields are final, so a binding keeps pointing at the same
   * views for its whole life.
   */
  public DialogUserNameBinding(@NonNull LinearLayout rootView, @NonNull EditText editUserName,
      @NonNull TextView tvUsernameCancle, @NonNull TextView tvUsernameConfirm) {
    this.rootView = rootView;
    this.editUserName = editUserName;
    this.tvUsernameCancle = tvUsernameCancle;
    this.tvUsernameConfirm = tvUsernameConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, which bind needs.
    // The parent, when given, is only used to build the root's layout params before the root is
    // added by hand.
    View root = inflater.inflate(R.layout.dialog_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_user_name;
      EditText editUserName = rootView.findViewById(id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.tv_username_cancle;
      TextView tvUsernameCancle = rootView.findViewById(id);
      if (tvUsernameCancle == null) {
        break missingId;
      }

      id = R.id.tv_username_confirm;
      TextView tvUsernameConfirm = rootView.findViewById(id);
      if (tvUsernameConfirm == null) {
        break missingId;
      }

      return new DialogUserNameBinding((LinearLayout) rootView, editUserName, tvUsernameCancle,
          tvUsernameConfirm);
    }
    // This line is reached only through a break, so id names the one child that was not found. The
    // message is the prefix followed by that child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
