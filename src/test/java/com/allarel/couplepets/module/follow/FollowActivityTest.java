/*
 * Opens FollowActivity for the following list (type 1) or the followers list (type 2) against the
 * local PetBackend. It checks tab counts, paging, follow and unfollow, row taps and the empty
 * state. Activities are built from the intent the previous screen started, then the main looper is
 * idled so posted work has run. The Rx rule makes the network chains finish on the calling thread,
 * so results are already shown when the assertions run.
 */
package com.allarel.couplepets.module.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.Rows;
import com.allarel.couplepets.RxOnCallingThread;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    /**
     * Without this rule the io and main-thread work would run later, and the list and count
     * assertions would run before the data arrives.
     */
    @Rule
    public final RxOnCallingThread rx = new RxOnCallingThread();

    private PetBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PetBackend.start();
    }

    private static FollowActivity open(int type) {
        // start launches from the application context, so the intent is taken from the
        // application's shadow and not from an activity.
        FollowActivity.start(RuntimeEnvironment.getApplication(), type);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static FollowActivity open(Intent intent) {
        // setup drives the activity to resumed, and idling then runs the work it posted.
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(FollowListFragment page, int position) {
        return Rows.row(page.binding.followList, position);
    }

    private static String followButton(FollowListFragment page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.is_follow)).getText().toString();
    }

    @Test
    public void mySelfOpensBothListsWithTheirCounts() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Clicking tab 3 switches the main screen to MySelfFragment, which the presenter keeps as
        // its current fragment.
        main.tabs[3].getRoot().performClick();
        ShadowLooper.idleMainLooper();
        MySelfFragment mySelf = (MySelfFragment) main.presenter.currentFragment;
        // pages[type - 1] is the chosen list and pages[2 - type] the other, so type 1 shows page 0
        // and hides page 1, and type 2 the reverse.
        for (int type = 1; type <= 2; type++) {
            (type == 1 ? mySelf.myFollow : mySelf.myFollowers).performClick();
            FollowActivity activity = open(shadowOf(main).getNextStartedActivity());
            assertTrue(activity.pages[type - 1].isVisible());
            assertTrue(activity.pages[2 - type].isHidden());
            // Both tabs show the backend's totals, 12 following and 15 followers, whichever list
            // was opened.
            assertEquals("关注 12", activity.tabs[0].getText().toString());
            assertEquals("粉丝 15", activity.tabs[1].getText().toString());
            assertEquals(View.GONE, activity.loading.getVisibility());
            assertEquals(10, activity.pages[type - 1].followListAdapter.getData().size());
        }
    }

    @Test
    public void aRecreatedScreenShowsItsOneList() {
        FollowActivity.start(RuntimeEnvironment.getApplication(), 2);
        // After recreate, the restored fragments must still leave only the followers page visible,
        // already holding its first ten rows.
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        int visible = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            visible += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
        assertTrue(activity.pages[1].isVisible());
        assertEquals(10, activity.pages[1].followListAdapter.getData().size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        FollowActivity activity = open(1);
        RecyclerView list = activity.pages[0].binding.followList;
        row(activity.pages[0], 0);
        // Scrolling far past the end loads the next page. With 12 following, that page adds the
        // last two, ending at uid 20012.
        list.scrollBy(0, 100_000);
        assertEquals(12, activity.pages[0].followListAdapter.getData().size());
        assertEquals(20012L, activity.pages[0].followListAdapter.getData().get(11).uid);
    }

    @Test
    public void followingAFollowerNeedsNoDialogAndRefreshesTheFollowingList() {
        FollowActivity activity = open(2);
        FollowListFragment followers = activity.pages[1];
        // The follower at position 8 is not followed yet, so its button reads 关注.
        assertEquals("关注", followButton(followers, 8));
        row(followers, 8).findViewById(R.id.is_follow).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Following needs no confirmation. It raises the following tab from 12 to 13 and puts the
        // new uid 20013 first in the following list.
        assertEquals("关注 13", activity.tabs[0].getText().toString());
        assertEquals("取消关注", followButton(followers, 8));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20013L, activity.pages[0].followListAdapter.getData().get(0).uid);
    }

    @Test
    public void unfollowingAsksFirst() {
        FollowActivity activity = open(1);
        FollowListFragment following = activity.pages[0];
        // Unfollowing opens a confirm dialog, and the count stays at 12 until sure is tapped.
        row(following, 0).findViewById(R.id.is_follow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("关注 12", activity.tabs[0].getText().toString());
        assertEquals("确定不再关注TA吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("关注 11", activity.tabs[0].getText().toString());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", followButton(following, 0));
        // After sure, the count drops to 11, the row's button reads 关注 again and the backend no
        // longer lists uid 20001, the first row's user.
        assertFalse(backend.following.contains(20001L));
    }

    @Test
    public void rowTapOpensTheUsersHomepage() {
        FollowActivity activity = open(1);
        // The third row belongs to uid 20003, which the homepage receives through the started
        // intent.
        row(activity.pages[0], 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), intent.getComponent().getClassName());
        UserHomepageActivity homepage = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
        assertEquals(20003L, homepage.uid);
    }

    @Test
    public void emptyListsShowTheirEmptyStateAndGoPublishToTheFeed() {
        // With both backend lists emptied, each page hides its list and shows its own empty
        // message.
        backend.following.clear();
        backend.followers.clear();
        // The main screen is built first so the publish button has a MainTabActivity to switch.
        // After the click, FollowActivity finishes and the main screen moves to position 1.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        FollowActivity activity = open(1);
        for (int type = 1; type <= 2; type++) {
            FollowListFragment page = activity.pages[type - 1];
            assertEquals(View.GONE, page.binding.followList.getVisibility());
            assertEquals(View.VISIBLE, page.binding.emptyLayout.getRoot().getVisibility());
            assertEquals(type == 1, page.binding.emptyLayout.noFollow.getVisibility() == View.VISIBLE);
            assertEquals(type == 2, page.binding.emptyLayout.noFollower.getVisibility() == View.VISIBLE);
        }
        activity.pages[0].binding.emptyLayout.goPublish1.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(1, main.currentPosition);
    }
}
