/*
 * A bare homepage screen for one user. It is opened with a uid extra, and its whole content is a
 * single title line built from that uid.
 */
package com.allarel.couplepets.module.user.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.utils.ActivityUtils;

/**
 * A user's homepage.
 */
public class UserHomepageActivity extends Activity {

    /**
     * The key start writes and onCreate reads, so both must use this constant.
     */
    public static final String EXTRA_UID = "uid";

    public long uid;

    public static void start(Context context, long uid) {
        // ActivityUtils adds the new-task flag when the context is not an Activity.
        ActivityUtils.start(context, new Intent(context, UserHomepageActivity.class).putExtra(EXTRA_UID, uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the intent carries no uid.
        uid = getIntent().getLongExtra(EXTRA_UID, 0);
        TextView title = new TextView(this);
        // The user_homepage string is formatted with the uid as its argument, and this one
        // TextView becomes the whole screen.
        title.setText(getString(R.string.user_homepage, uid));
        setContentView(title);
    }
}
