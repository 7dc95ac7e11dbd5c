/*
 * Binds the fragment_chat_list layout to ten typed final fields: the RelativeLayout root and nine
 * children, among them a SmartRefreshLayout and a ConversationListLayout from the tim uikit
 * library. inflate builds the tree and routes its root to bind, and bind alone performs the
 * lookups. The caller therefore receives either a binding with every field set or a
 * NullPointerException naming the first child that could not be found.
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

import com.allarel.couplepets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView contacts;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final TextView goPublish;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchUser;

  /**
   * Performs no checks. The non-null guarantee on the fields comes from bind, which calls this
   * constructor only after every lookup has succeeded.
   */
  public FragmentChatListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contacts,
      @NonNull ConversationListLayout conversationList, @NonNull ImageView emptyIcon,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyTips,
      @NonNull TextView goPublish, @NonNull RelativeLayout layoutHead,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView searchUser) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.conversationList = conversationList;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTips = emptyTips;
    this.goPublish = goPublish;
    this.layoutHead = layoutHead;
    this.refreshLayout = refreshLayout;
    this.searchUser = searchUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is not attached, and its layout_*
    // attributes are ignored because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root. When attachToParent is true, the
    // root is then added to parent with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups run in a fixed order, from contacts down to search_user, and findViewById
    // searches the whole subtree under rootView, so nesting depth does not matter. If empty_icon
    // is the only missing view, the third check breaks and empty_icon is reported.
    missingId: {
      id = R.id.contacts;
      ImageView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      ConversationListLayout conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      TextView emptyTips = rootView.findViewById(id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.go_publish;
      TextView goPublish = rootView.findViewById(id);
      if (goPublish == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_user;
      ImageView searchUser = rootView.findViewById(id);
      if (searchUser == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to RelativeLayout, so a root of another type
      // throws ClassCastException instead.
      return new FragmentChatListBinding((RelativeLayout) rootView, contacts, conversationList,
          emptyIcon, emptyLayout, emptyTips, goPublish, layoutHead, refreshLayout, searchUser);
    }
    // getResourceName gives the package-qualified name of the missing id, so the message
    // identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
