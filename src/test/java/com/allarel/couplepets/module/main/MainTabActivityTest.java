/*
 * Drives MainTabActivity end to end under Robolectric against a local PetBackend server, with Rx
 * work run on the calling thread by the RxOnCallingThread rule. Each test starts the activity and
 * acts on its four tab items. It then checks the presenter's current fragment, the selected tab,
 * repository statics and what the backend recorded. Shared singletons are reset before each test.
 * The pay test also swaps in a TestScheduler so its retry timers can be stepped by hand, and it
 * reads requests straight from the mock server.
 */
package com.allarel.couplepets.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.allarel.couplepets.RxOnCallingThread;
import com.allarel.couplepets.Wait;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.module.main.chat.ChatListFragment;
import com.allarel.couplepets.module.main.feed.FeedPageFragment;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Rule
    public final RxOnCallingThread rx = new RxOnCallingThread();

    private PetBackend backend;
    /**
     * Holds the outTradeNo of every pay query taken off the server so far. takeRequest removes
     * each request from the server's queue, so queries adds new ones here and counts over the
     * whole list.
     */
    private final List<String> sentOrders = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = PetBackend.start();
        // Nulling the singletons makes getInstance build fresh ones, so rows and currentPosition
        // left by an earlier test are not seen.
        PayQueryRepository.instance = null;
        MessageRepository.instance = null;
    }


    private MainTabActivity start() {
        // setup runs the activity through create, start and resume, so the first tab's fragment
        // and the startup network calls have already begun when this returns.
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Passes only when the current fragment has the given type and is visible, and exactly the tab
     * at position is selected. For example, position 2 requires tabs 0, 1 and 3 to be unselected.
     */
    private static void assertShown(MainTabActivity activity, int position, Class<? extends Fragment> type) {
        Fragment fragment = activity.presenter.currentFragment;
        assertTrue(type.isInstance(fragment));
        assertTrue(fragment.isVisible());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == position, activity.tabs[i].getRoot().isSelected());
        }
    }

    @Test
    public void startsOnThePetTabAndAppliesThePetConfig() throws Exception {
        // On start the backend's value is copied into the PrisaviaConstants static; the second
        // start below relies on that static still holding 5.
        backend.hideAfterSeparate = 5;
        MainTabActivity activity = start();
        assertShown(activity, 0, PetFragment.class);
        assertEquals("宠物", activity.tabs[0].tabLabel.getText().toString());
        assertEquals(5, PrisaviaConstants.hideAfterSeparate);

        // A failed config call keeps what was there.
        backend.hideAfterSeparate = null;
        start();
        assertEquals(5, PrisaviaConstants.hideAfterSeparate);
    }

    @Test
    public void tappingTabsSwitchesPagesAndReportsThem() throws Exception {
        MainTabActivity activity = start();
        Fragment pet = activity.presenter.currentFragment;
        Class<?>[] pages = {PetFragment.class, FeedPageFragment.class, ChatListFragment.class, MySelfFragment.class};
        // Expected MessageRepository.currentPosition for each tab. Index 0 is never read because
        // the loop starts at 1, and the third tab reports the literal none.
        String[] positions = {null, "fragment_feed_page", "none", "fragment_my_self"};
        for (int i = 1; i < 4; i++) {
            activity.tabs[i].getRoot().performClick();
            ShadowLooper.idleMainLooper();
            assertShown(activity, i, (Class<? extends Fragment>) pages[i]);
            assertEquals(positions[i], MessageRepository.getInstance().currentPosition);
        }
        assertTrue(pet.isHidden());
        // Reports reach the backend asynchronously, so the test waits for three events, one per
        // tab switched; only the first event's suffix is checked.
        Wait.until(() -> backend.events.size() == 3);
        assertTrue(backend.events.get(0).endsWith(":200180"));

        // A tab switch can also be asked for through the application context. That handoff is not
        // immediate, so currentPosition is polled rather than read at once.
        MainTabActivity.sendChangeTabMsg(RuntimeEnvironment.getApplication(), 1);
        Wait.until(() -> activity.currentPosition == 1);
        assertShown(activity, 1, FeedPageFragment.class);
    }

    @Test
    public void tappingTheShownTabScrollsItsPageBackToTheTop() {
        MainTabActivity activity = start();
        // Tabs 0 and 1 are the pages cast to ScrollPageFragment and tracked by petGoTop and
        // feedGoTop.
        for (int tab = 0; tab < 2; tab++) {
            activity.tabs[tab].getRoot().performClick();
            ShadowLooper.idleMainLooper();
            ScrollPageFragment page = (ScrollPageFragment) activity.presenter.currentFragment;
            // A child 10,000 px tall makes the page scrollable. The one-second idle lets layout
            // finish before the scroll to 500, which must raise the page's go-top flag.
            page.page.addView(new View(activity), new LinearLayout.LayoutParams(1, 10_000));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            page.scrollView.scrollTo(0, 500);
            assertTrue(tab == 0 ? activity.presenter.petGoTop : activity.presenter.feedGoTop);
            activity.tabs[tab].getRoot().performClick();
            // The scroll runs a frame at a time, as the screen is drawn.
            for (int frame = 0; frame < 60; frame++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                // Nothing draws here, so computeScroll is called by hand; 60 frames of 16 ms give
                // the smooth scroll about a second to reach 0.
                page.scrollView.computeScroll();
            }
            assertEquals(0, page.scrollView.getScrollY());
            assertFalse(activity.presenter.petGoTop || activity.presenter.feedGoTop);
        }
    }

    @Test
    public void aRecreatedScreenShowsOnePage() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.get().tabs[2].getRoot().performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity while tab 2 is shown and builds a new one from saved
        // state. The new activity must start on tab 0, and after a switch exactly one fragment,
        // restored or new, may be visible.
        MainTabActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertShown(activity, 0, PetFragment.class);
        activity.tabs[1].getRoot().performClick();
        ShadowLooper.idleMainLooper();
        int visible = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            visible += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
        assertShown(activity, 1, FeedPageFragment.class);
    }

    @Test
    public void unpaidOrdersAreCheckedAgainAtStart() throws Exception {
        TestScheduler time = new TestScheduler();
        // Every computation-scheduler timer now waits on this TestScheduler, so the one-second
        // retries below move only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        for (String order : new String[]{"paid", "cancelled", "pending", "unknown"}) {
            ContentValues values = new ContentValues();
            values.put("out_trade_no", order);
            values.put("goods_id", "vip");
            // Four local rows are written with no status. The backend is then given answers for
            // three of them and has no entry for unknown.
            PayQueryRepository.getInstance().getWritableDatabase().insert(PayQueryRepository.TABLE, null, values);
        }
        backend.payOrders.put("paid", 3);
        backend.payOrders.put("cancelled", 4);
        backend.payOrders.put("pending", 1);
        start();
        // The statuses the backend returns for paid and cancelled are written back to the local
        // rows, while the unknown order only logs an error.
        assertEquals(3, (int) status("paid"));
        assertEquals(4, (int) status("cancelled"));
        assertTrue(logged("订单不存在"));
        Wait.until(() -> backend.events.size() == 2);
        // One event is sent for each order that got a final status; the pending order adds none,
        // as the last assertion confirms.
        assertTrue(backend.events.contains("0:200329") && backend.events.contains("0:200328"));

        // The pending order is asked again each second, ten times, and never written.
        assertEquals(1, queries("pending"));
        time.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(1, queries("pending"));
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, queries("pending"));
        // Trace: the query at start gives 1, 999 ms later it is still 1, the next 1 ms gives 2,
        // and nine more seconds bring it to 11.
        for (int i = 3; i <= 11; i++) {
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals(i, queries("pending"));
        }
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(11, queries("pending"));
        assertNull(status("pending"));
        assertEquals(2, backend.events.size());
    }

    private int queries(String outTradeNo) {
        try {
            RecordedRequest request;
            // A zero timeout makes takeRequest return null as soon as the queue is empty, so the
            // loop takes only what has already arrived and never blocks.
            while ((request = PetBackend.server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                // Requests to other paths, such as event reports, are taken off the queue and
                // ignored.
                if (request.getPath().equals("/pet/v2/pay/query")) {
                    sentOrders.add(JSON.parseObject(request.getBody().readUtf8()).getString("outTradeNo"));
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        int count = 0;
        for (String order : sentOrders) {
            count += order.equals(outTradeNo) ? 1 : 0;
        }
        return count;
    }

    private static Integer status(String outTradeNo) {
        try (Cursor cursor = PayQueryRepository.getInstance().getReadableDatabase().rawQuery(
                "SELECT order_status FROM pay_query WHERE out_trade_no = ?", new String[]{outTradeNo})) {
            // The result of moveToFirst is ignored because every order asked for was inserted by
            // the test. A status column that was never written reads as null.
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getInt(0);
        }
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
