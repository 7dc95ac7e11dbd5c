/*
 * Exercises DefaultPetManager, which places pet views in windows, through its public calls and the
 * local broadcasts it listens for. setUp clears the LocalBroadcastManager and manager singletons
 * and reruns PetApplication.onCreate, so each test gets a new manager on a new bus. It also writes
 * frame folders for pets 1 and 2, none for pet 3, and subscribes to EventBus for sp announcements.
 * The tests show pets, send cp, sp and script broadcasts, and then read the manager's
 * petViewListMap, the window manager shadow's views and each PetView's state. Pet animations keep
 * posting work, so the looper is stepped task by task instead of idled.
 */
package com.allarel.couplepets.module.pet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allarel.couplepets.PetApplication;
import com.allarel.couplepets.RxOnCallingThread;
import com.allarel.couplepets.event.SPStatusEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.widget.pet.PetFrames;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DefaultPetManagerTest {

    @Rule
    public final RxOnCallingThread rx = new RxOnCallingThread();

    private final Application app = RuntimeEnvironment.getApplication();
    private DefaultPetManager manager;
    /**
     * Each SPStatusEvent recorded as its status and pet name joined by a space, for example 1
     * pet1; filled by onSp.
     */
    private final List<String> spEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // App statics outlive a test: the app's start makes a fresh manager on a fresh bus.
        Field bus = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // Clearing the static mInstance by reflection makes getInstance build a new
        // LocalBroadcastManager. Without this, receivers of an earlier test's manager would also
        // answer the broadcasts.
        bus.setAccessible(true);
        bus.set(null, null);
        DefaultPetManager.instance = null;
        ((PetApplication) app).onCreate();
        manager = DefaultPetManager.instance;
        // Tests default to one pet at a time; tests that need two pets on screen set this to true
        // themselves.
        PetHouseAction.getInstance().houseSupportDouble = false;
        // Pet 1 gets left and goleft frame folders and pet 2 only left. Pet 3 gets none, which the
        // keyboard test relies on for its placeholder.
        PetFrames.write(1, "left", "goleft");
        PetFrames.write(2, "left");
        // Registered after onCreate and unregistered in tearDown, so the default bus does not keep
        // a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSp(SPStatusEvent event) {
        spEvents.add(event.status + " " + event.petName);
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The pets keep playing, so the looper is stepped rather than idled. */
    private static void step(BooleanSupplier until) {
        // At most 2000 tasks are run. If the condition is still false after that, the assertion
        // fails instead of looping forever on the endless animation tasks.
        for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
            ShadowLooper.shadowMainLooper().runOneTask();
        }
        assertTrue(until.getAsBoolean());
    }

    private void broadcast(String action, long pid, String key, String uuid) {
        // sendBroadcastSync delivers to the manager's receivers before it returns, so results can
        // be checked on the next line. The pet name is pet plus the pid (pid 2 gives pet2), and
        // sid 9 and sname show go with every action.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(action).putExtra("extra_pid", pid)
                .putExtra("extra_pet_name", "pet" + pid).putExtra("extra_behavior_key", key).putExtra("extra_uuid", uuid)
                .putExtra("sid", 9L).putExtra("sname", "show"));
    }

    private List<PetView> views(long pid) {
        // Null when the manager has no entry for the pid, and an empty list when its last view was
        // closed but the entry kept; the tests check both cases.
        return manager.petViewListMap.get(pid);
    }

    @Test
    public void showsPetsUpToTheHouseLimitAndClosesThem() {
        assertTrue(manager.showDefaultPet(1, "pet1", true));
        PetView first = views(1).get(0);
        assertTrue(windows().contains(first));
        assertTrue(manager.isRunning("pet1"));
        // Showing a pet that is already on screen again, with the last flag true, returns false
        // and adds nothing.
        assertFalse(manager.showDefaultPet(1, "pet1", true));
        assertEquals(1, manager.getPetSize());

        // One pet at a time unless the house takes two; the largest group's newest goes first.
        manager.showDefaultPet(2, "pet2", true);
        // With houseSupportDouble false, the second pet replaces the first, and the first pet's
        // view leaves the window manager.
        assertEquals(Arrays.asList("pet2"), manager.getPetNames());
        assertFalse(windows().contains(first));
        PetHouseAction.getInstance().houseSupportDouble = true;
        manager.showDefaultPet(2, "pet2", false);
        manager.showDefaultPet(1, "pet1", false);
        assertEquals(2, manager.getPetSize());
        // With two pets allowed, showing pet1 again beside pet2 gives two pets, and views(1) holds
        // only the new view.
        assertEquals(1, views(1).size());

        PetView pet1 = views(1).get(0);
        // closePet with a uuid closes that one view and keeps an empty list for the pid. closePet
        // with only the pid drops the entry, so views(2) becomes null.
        assertTrue(manager.closePet(1, pet1.getUuid()));
        assertFalse(windows().contains(pet1));
        assertTrue(views(1).isEmpty());
        assertTrue(manager.closePet(2));
        assertNull(views(2));
        manager.showDefaultPet(1, "pet1", false);
        manager.showDefaultPet(1, "pet1", false);
        // After two shows of pet1, closeSpPet(1) leaves one view; closeAllPets then empties both
        // the manager and the window list.
        manager.closeSpPet(1);
        assertEquals(1, views(1).size());
        manager.closeAllPets();
        assertEquals(0, manager.getPetSize());
        assertTrue(windows().isEmpty());
    }

    @Test
    public void theLastPetStartedComesBackAtTheAppsStart() {
        // The loop runs twice: once with the pet still up, once after closeAllPets. The restart
        // through onCreate must bring pet2 back only in the first run, so closing all pets also
        // clears what gets restored.
        for (boolean closed : new boolean[]{false, true}) {
            manager.showDefaultPet(2, "pet2", true);
            if (closed) {
                manager.closeAllPets();
            }
            DefaultPetManager.instance = null;
            ((PetApplication) app).onCreate();
            manager = DefaultPetManager.instance;
            assertEquals(closed ? 0 : 1, manager.getPetSize());
            assertEquals(closed ? Arrays.asList() : Arrays.asList("pet2"), manager.getPetNames());
        }
    }

    @Test
    public void cpBehaviourHidesTheOthersUntilItStops() {
        PetHouseAction.getInstance().houseSupportDouble = true;
        manager.showDefaultPet(1, "pet1", false);
        manager.showDefaultPet(2, "pet2", false);
        PetView pet1 = views(1).get(0);
        PetView pet2 = views(2).get(0);
        // The cp broadcast gives pet1 the sender's uuid u1 as its attach uid and a cp behaviour
        // named cp_ plus the key. It also hides every other pet.
        broadcast("action_exec_cp_behavior", 1, "hug", "u1");
        assertEquals("u1", pet1.getAttachUid());
        assertEquals(PetView.KIND_CP, pet1.currentKind);
        assertEquals("cp_hug", pet1.current.getName());
        assertTrue(manager.isRunningSpOrCp());
        assertEquals(View.GONE, pet2.getVisibility());

        // The cp ends by itself: the view says so and the hidden pets come back.
        step(() -> pet2.getVisibility() == View.VISIBLE);
        assertEquals("", pet1.getAttachUid());
        assertFalse(manager.isRunningSpOrCp());

        // A pet with no view gets a once-only one, closed when its cp stops.
        manager.closePet(2);
        // After closePet(2), pid 2 has no views, so the broadcast makes a once-only view. The stop
        // broadcast finds that view by uuid u2 alone, with no pid or key.
        broadcast("action_exec_cp_behavior", 2, "kiss", "u2");
        PetView once = views(2).get(0);
        assertTrue(once.isOnceAnimation());
        assertEquals(View.GONE, pet1.getVisibility());
        broadcast("action_stop_sp_or_cp_behavior", 0, null, "u2");
        assertTrue(views(2).isEmpty());
        assertEquals(View.VISIBLE, pet1.getVisibility());
    }

    @Test
    public void anOpenKeyboardEndsACpAndAPetWithNoFramesShowsAPlaceholder() {
        PetHouseAction.getInstance().houseSupportDouble = true;
        manager.showDefaultPet(1, "pet1", false);
        manager.showDefaultPet(3, "pet3", false);
        PetView pet1 = views(1).get(0);
        PetView pet3 = views(3).get(0);
        // Pet 3 has no frames written, so its drawable is a placeholder animation with a single
        // frame.
        assertEquals(1, ((AnimationDrawable) pet3.imageView.getDrawable()).getNumberOfFrames());

        broadcast("action_exec_cp_behavior", 1, "hug", "u1");
        assertEquals(View.GONE, pet3.getVisibility());
        // Pet1 is placed on the bottom edge so an opening keyboard would cover it. After the
        // keyboard opens, the cp ends and the pet is held by the keyboard.
        pet1.params.y = pet1.params.getScreenHeight() - pet1.params.height;
        manager.handleKeyBordState(true);
        long opened = SystemClock.uptimeMillis();
        step(() -> !manager.isRunningSpOrCp());
        // Ended by the keyboard, well before the cp's own end.
        assertTrue(SystemClock.uptimeMillis() - opened < PetView.BEHAVIOR_DURATION / 10);
        assertEquals(View.VISIBLE, pet3.getVisibility());
        assertTrue(pet1.isPetAdsorbByKeyBord());
    }

    @Test
    public void spBehaviourIsAnnouncedThenPlayedByAPartner() {
        PetHouseAction.getInstance().houseSupportDouble = true;
        manager.showDefaultPet(1, "pet1", false);
        // Pid 1 gets two views. The broadcast names the starter by uuid, and the other view
        // becomes its partner: it plays the sp with the starter's uuid attached and is not
        // once-only.
        manager.showDefaultPet(1, "pet1", false);
        PetView starter = views(1).get(0);
        PetView partner = views(1).get(1);
        broadcast("action_exec_sp_behavior", 1, "bye", starter.getUuid());
        assertEquals(Arrays.asList("1 pet1"), spEvents);
        assertEquals(PetView.KIND_SP, partner.currentKind);
        assertEquals(starter.getUuid(), partner.getAttachUid());
        assertFalse(partner.isOnceAnimation());

        // With one view the partner is made; hideAfterSeparate decides whether it stays.
        manager.closeAllPets();
        manager.showDefaultPet(2, "pet2", false);
        // Rounds hide = 0 and hide = 1: the new partner is once-only exactly when
        // hideAfterSeparate is 1. Each new view is closed by uuid before the next round, so the
        // last view of pid 2 is the one just made.
        for (int hide = 0; hide <= 1; hide++) {
            PrisaviaConstants.hideAfterSeparate = hide;
            broadcast("action_exec_sp_behavior", 2, "bye", "s" + hide);
            PetView made = views(2).get(views(2).size() - 1);
            assertEquals(PetView.KIND_SP, made.currentKind);
            assertEquals(hide == 1, made.isOnceAnimation());
            manager.closePet(2, made.getUuid());
        }
    }

    /**
     * Builds one script step from string fields; percent and border may be null, as in the second
     * step of script a.
     */
    private static RemoteActionRef ref(String duration, String ref, String percent, String border) {
        RemoteActionRef step = new RemoteActionRef();
        step.duration = duration;
        step.ref = ref;
        step.percent = percent;
        step.borderType = border;
        return step;
    }

    @Test
    public void scriptsArePaddedStoredAndPlayed() {
        manager.showDefaultPet(2, "pet2", false);
        PetView other = views(2).get(0);
        BehaviorBean a = new BehaviorBean();
        a.actionRefs = new ArrayList<>(Arrays.asList(ref("3000", "left", "25", "bottom"), ref("0", "goleft", null, null)));
        BehaviorBean b = new BehaviorBean();
        b.actionRefs = new ArrayList<>(Arrays.asList(ref("5000", "goleft", "50", "wallleft")));
        PetBean one = new PetBean();
        one.pid = 1;
        one.petName = "pet1";
        PetBean two = new PetBean();
        two.pid = 2;
        two.petName = "pet2";
        // Script a goes to pet one and script b to pet two, in list order, under script id 9.
        manager.runScript(Arrays.asList(one, two), 9, Arrays.asList(a, b));

        assertEquals(View.GONE, other.getVisibility());
        // Script a still has two steps after the run. The stored configs, keyed by script id and
        // pid, hold two actions for pet 1 and one for pet 2.
        assertEquals(2, a.actionRefs.size());
        BehaviorConfig first = PetShowEditRepository.getInstance().getBehavior(9, 1);
        assertEquals(2, first.getActions().size());
        assertEquals(1, PetShowEditRepository.getInstance().getBehavior(9, 2).getActions().size());
        PetView pet1 = views(1).get(0);
        // Index 1, because the pet2 view shown at the start of the test stays at index 0, hidden.
        PetView pet2 = views(2).get(1);
        assertEquals(PetView.KIND_SCRIPT, pet1.currentKind);
        assertTrue(pet1.isOnceAnimation());
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // The first step's percent and border set the start point. 25 with bottom gives x = width
        // / 4 and y = height, so a 480 by 800 screen gives 120,800; 50 with wallleft gives
        // 0,height/2.
        assertEquals(width / 4 + "," + height, pet1.config.x + "," + pet1.config.y);
        assertEquals(0 + "," + height / 2, pet2.config.x + "," + pet2.config.y);
        // The window starts inside the screen.
        assertEquals(height - pet1.params.height, pet1.layoutParams.y);
        // Both script views share one attach uid, which links them as a single show.
        assertEquals(pet1.getAttachUid(), pet2.getAttachUid());

        // The broadcast starts the stored behaviour on a view of its own, and closing ends it all.
        broadcast("action_exec_script_behavior", 1, null, "u9");
        // The script broadcast carries no key: the behaviour stored for pid 1 is played on a
        // second view of pid 1.
        assertEquals(first.getBehaviorName(), views(1).get(1).current.getName());
        manager.closeScript(1);
        assertTrue(views(1).isEmpty());
        assertEquals(View.VISIBLE, other.getVisibility());
    }

    @Test
    public void patchPetKeyboardGoldAndInvite() {
        TestScheduler time = new TestScheduler();
        // The keyboard release delay runs on the computation scheduler, so this TestScheduler
        // controls the 4 s wait below.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        PetHouseAction.getInstance().houseSupportDouble = true;
        manager.showDefaultPet(1, "pet1", false);
        PetView pet = views(1).get(0);
        manager.runPatchPet(2);
        assertEquals(View.GONE, pet.getVisibility());
        // runPatchPet(2) hides pet1 and shows a temporary pet under pid 2 with a fixed display
        // name. closePatchPet drops the pid 2 entry and shows pet1 again.
        assertEquals("临时宠物", views(2).get(0).getPetName());
        manager.closePatchPet();
        assertNull(views(2));
        assertEquals(View.VISIBLE, pet.getVisibility());

        // A pet on the bottom is held above an open keyboard, and let go 4 s after it closes.
        pet.params.y = pet.params.getScreenHeight() - pet.params.height;
        // While the pet is held above the keyboard, both calls return false;
        // handleKeyBordState(false) returns true only after the hold has ended.
        assertFalse(manager.handleKeyBordState(true));
        assertTrue(pet.layoutParams.y < pet.params.getScreenHeight() - pet.params.height);
        assertFalse(manager.handleKeyBordState(false));
        // 3999 ms keeps the hold and the next 1 ms releases it, so the release comes exactly 4000
        // ms after the keyboard closed.
        time.advanceTimeBy(3999, TimeUnit.MILLISECONDS);
        assertTrue(pet.isPetAdsorbByKeyBord());
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertFalse(pet.isPetAdsorbByKeyBord());
        assertTrue(manager.handleKeyBordState(false));

        int[] gold = new int[1];
        // The callback runs once when the gold view is clicked, and that click also removes the
        // view from the window manager. dismissGoldView hides a second gold view.
        manager.showGoldView(() -> gold[0]++);
        assertTrue(pet.isGoldViewShowing());
        pet.goldView.performClick();
        assertEquals(1, gold[0]);
        assertFalse(windows().contains(pet.goldView));
        manager.showGoldView(() -> gold[0]++);
        manager.dismissGoldView();
        assertFalse(pet.isGoldViewShowing());

        manager.sendInviteMsg();
        // The invite bubble is added by a posted task, so one task is run. The last TextView among
        // the window views is taken as the bubble.
        ShadowLooper.shadowMainLooper().runOneTask();
        TextView bubble = null;
        for (View view : windows()) {
            bubble = view instanceof TextView ? (TextView) view : bubble;
        }
        assertEquals("有新的好友给你应援哦~{8}立即查看 >", bubble.getText().toString());
    }

    @Test
    public void tellsWhichPetsAreUp() throws Exception {
        // There is no default pet before any is shown. After pet1 is shown, the image list holds
        // the first goleft frame and the left image points into the left folder.
        assertNull(manager.getDefaultPet());
        manager.showDefaultPet(1, "pet1", false);
        assertEquals(1, manager.getDefaultPet().pid);
        assertEquals("pet1", manager.getMainPets().get(0).petName);
        assertEquals(Arrays.asList(AppConfig.getInstance().getPetPath(1) + "/goleft/1.png"), manager.getShowImages());
        assertTrue(manager.getCurrentDefaultLeftPetImage().startsWith(AppConfig.getInstance().getPetPath(1) + "/left/"));
        assertFalse(manager.isRunning("pet2"));
    }
}
