/*
 * Stand-in for Tencent IM TUIKit's ConversationListLayout (an IM service's UI, not served): a plain
 * container that layouts can inflate. Nothing in the app calls a member of it, so it lists nothing.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows no conversations, unlike TUIKit's, which lists them.
 */
public class ConversationListLayout extends LinearLayout {
    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
