/*
 * Wraps the black title bar layout in a binding that exposes only its root. inflate creates the
 * layout, and bind casts the given view to RelativeLayout without looking up any children.
 */
package com.allarel.couplepets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.R;

/**
 * Binds R.layout.include_titlebar_black. Only its root is bound, as no screen reaches its
 * children.
 */
public final class IncludeTitlebarBlackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public IncludeTitlebarBlackBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.include_titlebar_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarBlackBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only failure reported here; any other wrong
    // root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeTitlebarBlackBinding((RelativeLayout) rootView);
  }
}
