/*
 * Keeps every floating pet view on screen in one map from pid to that pet's list of views, and
 * runs their combined behaviors. Local broadcasts and public calls start views through startPet,
 * which builds a PetView, appends it to the pid's list and adds it to the window. Views are linked
 * by uuid: a helper view stores the uuid of the view it plays with as its attachUid, and the close
 * paths find views by either uuid. Starting a cp, sp or script behavior hides every unlinked view,
 * and the close paths end by making hidden views visible again through showAllPetView. Map entries
 * are set to null rather than removed, so every loop skips null lists.
 */
package com.allarel.couplepets.module.pet.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.ScreenUtil;
import com.allarel.couplepets.R;
import com.allarel.couplepets.event.SPStatusEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.CpBehaviorProvider;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.utils.ListUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.PetGoldView;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetInHouseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetViewConstructConfig;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.ActionPoseConvert;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DefaultPetManager {
    public static final String TAG = "DefaultPetManager";
    /**
     * Key is the pid and value is that pet's views in the order they were started. closePet(pid)
     * and closeAllPets store null instead of removing the key, and closePet(pid, uuid) can leave
     * an empty list, so a key may map to null, to an empty list or to live views.
     */
    public final HashMap<Long, List<PetView>> petViewListMap;
    public final WindowManager windowManager;
    public final Context context;

    /**
     * Created once by getInstance, so the context and window manager from the first call are used
     * for the singleton's whole life and later arguments are ignored.
     */
    public static DefaultPetManager instance;

    /**
     * getMaxPetSize returns maxSize when the house supports two pets and minSize otherwise;
     * showDefaultPet evicts views to stay under that count.
     */
    public final int minSize = 1;
    public final int maxSize = 2;

    /**
     * Holds the shared uuid of each script run started by runScript; closeSptBehavior drains the
     * whole list on every call.
     */
    public final List<String> sptUid = new ArrayList<>();
    /**
     * Pids started by runPatchPet, closed and removed all together by closePatchPet.
     */
    public final List<Long> patchPetPidList = new ArrayList<>();

    /**
     * Pending keyboard-close restore timers keyed by view uuid. Only a keyboard-open call sets an
     * entry back to null, so between two opens a close call schedules at most one timer per view,
     * even after that timer has fired.
     */
    public HashMap<String, Disposable> disposableHashMap = new HashMap<>(10);

    /**
     * Registers the broadcast receiver at once, so the manager starts handling behavior broadcasts
     * as soon as it is built.
     */
    public DefaultPetManager(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        petViewListMap = new HashMap<>();
        registerEvent();
    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static DefaultPetManager getInstance(Context context, WindowManager windowManager) {
        if (instance == null) {
            synchronized (DefaultPetManager.class) {
                if (instance == null) {
                    instance = new DefaultPetManager(context, windowManager);
                }
            }
        }
        return instance;
    }

    //注册触发cp事件广播
    private void registerEvent() {
        // One receiver handles all five actions and dispatches on the action string in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_exec_cp_behavior");
        filter.addAction("action_stop_sp_or_cp_behavior");
        filter.addAction("action_exec_sp_behavior");
        filter.addAction("action_stop_spt_pre_behavior");
        filter.addAction("action_exec_script_behavior");
        LocalBroadcastManager.getInstance(context).registerReceiver(mExecCpBehaviorReceiver, filter);
    }

    /**
     * Reads every extra before looking at the action, so each branch uses only the values it
     * needs. Missing extras fall back to pid -1, sid 0 and spType 1.
     */
    public final BroadcastReceiver mExecCpBehaviorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            long pid = intent.getLongExtra("extra_pid", -1);
            String petName = intent.getStringExtra("extra_pet_name");
            String behaviorKey = intent.getStringExtra("extra_behavior_key");
            String uuid = intent.getStringExtra("extra_uuid");
            String attachUuid = intent.getStringExtra("extra_attach_uuid");
            long sid = intent.getLongExtra("sid", 0);
            String sName = intent.getStringExtra("sname");
            int spType = intent.getIntExtra("extra_sp_type", 1);

            // A null action is dropped after logging, because the switch below needs a non-null
            // string.
            String action = intent.getAction();
            LogUtils.i(TAG, "接收到广播" + action);
            if (action == null) {
                return;
            }
            switch (action) {
                case "action_exec_cp_behavior"://启动cp动画
                    // The broadcast carries a key that CpBehaviorProvider maps to the behavior
                    // name the view plays; the broadcast uuid becomes the new view's attachUid.
                    runCpKey(pid, petName, uuid, CpBehaviorProvider.getBehaviorName(behaviorKey));
                    break;
                case "action_stop_sp_or_cp_behavior"://停止sp或cp动画
                    closeCpOrSpBehavior(uuid, attachUuid);
                    break;
                case "action_stop_spt_pre_behavior"://停止sp预置动画
                    closeSptBehavior(attachUuid);
                    break;
                case "action_exec_sp_behavior"://启动sp动画
                    // The start event is posted before runSpKey, so listeners hear of the sp start
                    // even if no view ends up running it.
                    EventBus.getDefault().post(SPStatusEvent.createStartSpEvent(petName));
                    runSpKey(pid, petName, uuid, behaviorKey, false, spType);
                    break;
                case "action_exec_script_behavior"://启动剧情动画
                    runScriptKey(pid, petName, uuid, sid, sName);
                    break;
            }
        }
    };


    /**
     * Passes the rotation to every live view; a null list left by a closed pet is skipped.
     */
    public void onScreenHorizontal() {
        //横屏
        for (List<PetView> petViewList : petViewListMap.values()) {
            if (petViewList != null) {
                for (PetView view : petViewList) {
                    view.onScreenHorizontal();
                }
            }
        }
    }

    public void onScreenVertical() {
        //竖屏
        for (List<PetView> petViewList : petViewListMap.values()) {
            if (petViewList != null) {
                for (PetView view : petViewList) {
                    view.onScreenVertical();
                }
            }
        }
    }

    /**
     * 关闭cp或者sp动画
     */
    private void closeCpOrSpBehavior(String targetUid, String attachUid) {
        // A non-empty attachUid wins, so a stop sent by the helper view still reaches the pair
        // through the view it is attached to.
        String uid;
        if (!TextUtils.isEmpty(attachUid)) {
            uid = attachUid;
        } else {
            uid = targetUid;
        }

        // Matches views whose own uuid or attachUid equals uid, so both sides of a cp or sp pair
        // are found.
        List<PetView> petViewList = listPetViewByUid(uid);
        for (PetView petView : petViewList) {
            // Once-only views exist only for this behavior and are closed outright; long-lived
            // views just stop both behaviors and keep running.
            if (petView.isOnceAnimation()) {
                closePet(petView.getPid(), petView.getUuid());
            } else {
                petView.stopSpBehavior();
                petView.stopCpBehavior("");
            }
        }
        // Brings back the views that runCpKey or runSpKey hid when the behavior started.
        showAllPetView();
    }

    /**
     * 关闭分手动画
     *
     * @param uid 执行sp动画的宠物uuid
     */
    private void closeSptBehavior(String uid) {
        // Every stored script uuid is drained on each call whatever uid is passed, closing the
        // once-only views tied to each run before the uid-specific pass below.
        ListIterator<String> iterator = sptUid.listIterator();
        while (iterator.hasNext()) {
            List<PetView> list = listPetViewByUid(iterator.next());
            for (PetView petView : list) {
                if (petView.isOnceAnimation()) {
                    closePet(petView.getPid(), petView.getUuid());
                }
            }
            iterator.remove();
        }

        // A non-empty uid targets one run; the empty string used by closeScript means every
        // attached view.
        if (!"".equals(uid)) {
            List<PetView> petViewList = listPetViewByUid(uid);
            for (PetView petView : petViewList) {
                // Views attached to uid are closed even when not once-only, while the view owning
                // uid keeps running and only stops its script.
                if (petView.getAttachUid().equals(uid)) {
                    closePet(petView.getPid(), petView.getUuid());
                }
                if (petView.getUuid().equals(uid)) {
                    petView.stopScriptBehavior();
                }
            }
        } else {
            // Catch-all pass: any view still linked to another one is closed if once-only,
            // otherwise it only stops its script.
            List<PetView> petViewList = listPetView();
            for (PetView petView : petViewList) {
                if (!"".equals(petView.getAttachUid())) {
                    if (petView.isOnceAnimation()) {
                        closePet(petView.getPid(), petView.getUuid());
                    } else {
                        petView.stopScriptBehavior();
                    }
                }
            }
        }
        showAllPetView();
    }

    /**
     * 判断是否可以开启分手动画
     *
     * @param pid 宠物id
     */
    public boolean haveSpPet(long pid) {
        // True only when the pid already has two or more views, which is when runSpKey reuses an
        // existing view instead of starting a new one.
        List<PetView> petViewList = getPetList(pid);
        return petViewList != null && petViewList.size() > 1;
    }

    /**
     * Only hidden views are touched: each is made visible, set to pet state 0, has its menu closed
     * and resumes its next action. Views that are already visible keep their current animation.
     */
    public void showAllPetView() {
        List<PetView> petViewList = listPetView();
        for (PetView petView : petViewList) {
            if (petView.getVisibility() != View.VISIBLE) {
                petView.setVisibility(View.VISIBLE);
                petView.setPetState(0);
                petView.hidePetMenuView();
                petView.doNextAction();
            }
        }
    }

    /**
     * isPre picks the cancel call used before a script run (runScript) instead of the plain cancel
     * used elsewhere, such as by runPatchPet.
     */
    private void hideAllPetView(boolean isPre) {
        List<PetView> petViewList = listPetView();
        for (PetView petView : petViewList) {
            if (petView.getVisibility() == View.VISIBLE) {
                petView.setVisibility(View.GONE);
                if (isPre) {
                    petView.cancelAnimationBeforePlaySpt();
                } else {
                    petView.cancelAnimation();
                }
            }
        }
    }

    /**
     * The pid is not used; passing the empty string closes every script and attached view.
     */
    public void closeScript(long pid) {
        closeSptBehavior("");
    }

    /**
     * uid代表正在执行动画的宠物，剩下的宠物都要去除掉并隐藏
     *
     * @param uuid uuid
     */
    private void hidePetView(String uuid) {
        // Keeps the view that owns uuid and views attached to it, and hides and cancels every
        // other view so only the acting pair stays on screen.
        List<PetView> petViewList = listPetView();
        for (PetView petView : petViewList) {
            if (!petView.getUuid().equals(uuid) && !petView.getAttachUid().equals(uuid)) {
                petView.setVisibility(View.GONE);
                petView.cancelAnimation();
            }
        }
    }


    /**
     * 启动剧情动画
     */
    public void runScript(List<PetBean> petBeans, long sid, List<BehaviorBean> behaviorBeans) {
        // Works on a deep copy, so the padding step and the removed zero-length steps below never
        // change the caller's beans. Nothing at all happens unless there is exactly one behavior
        // bean for each pet.
        List<BehaviorBean> behaviorBeansCopy = ListUtils.deepCopy(behaviorBeans);
        if (petBeans != null && (behaviorBeansCopy != null && petBeans.size() == behaviorBeansCopy.size())) {
            // Every current view is hidden with the pre-script cancel, so only the views started
            // for this run are shown; closeSptBehavior shows them again.
            hideAllPetView(true);
            final ArrayList<BehaviorConfig> behaviorConfigs = new ArrayList<>();
            // The index of each config's pet, as a failed or null config leaves a pet out.
            final ArrayList<Integer> configPets = new ArrayList<>();
            // The longest total step duration among all beans sets the shared end time of the run.
            int maxDuration = getMaxDuration(behaviorBeansCopy);
            for (int i = 0; i < petBeans.size(); i++) {
                PetBean petBean = petBeans.get(i);
                try {
                    BehaviorBean actionRefBean = behaviorBeansCopy.get(i);
                    int oneMaxDuration = getOneMaxDuration(actionRefBean);
                    // Pads shorter scripts with a "stop" step so every pet finishes together.
                    // Example: totals of 3000 and 5000 give the first bean a stop step of 5000 -
                    // 3000 = 2000.
                    if (oneMaxDuration < maxDuration) {
                        RemoteActionRef remoteActionRef = new RemoteActionRef();
                        remoteActionRef.duration = String.valueOf(maxDuration - oneMaxDuration);
                        remoteActionRef.ref = "stop";
                        actionRefBean.actionRefs.add(remoteActionRef);
                    }
                    ListIterator<RemoteActionRef> iterator = actionRefBean.actionRefs.listIterator();
                    while (iterator.hasNext()) {
                        RemoteActionRef next = iterator.next();
                        // Steps with a null or "0" duration are dropped before conversion; the
                        // padding step is never "0", since it is added only when the gap is
                        // positive.
                        if (next.duration == null || "0".equals(next.duration)) {
                            iterator.remove();
                        }
                    }
                    // A conversion failure is caught per pet, logged and leaves only that pet out;
                    // the others still run.
                    final BehaviorConfig config = BehaviorConfigFactory.convert(ActionPoseConvert.getInstance().convertToEditAction(actionRefBean.actionRefs), petBean.petName, petBean.pid);
                    if (config != null) {
                        behaviorConfigs.add(config);
                        configPets.add(i);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
            if (!behaviorConfigs.isEmpty()) {
                // A single uuid is shared by every view of this run and stored in sptUid, which
                // lets closeSptBehavior find and close the whole run later.
                String uuid = UUID.randomUUID().toString();
                sptUid.add(uuid);
                // The converted configs are registered under sid before any view starts.
                PetShowEditRepository.getInstance().addBehavior(sid, behaviorConfigs);

                for (int i = 0; i < behaviorConfigs.size(); i++) {
                    PetBean petBean = petBeans.get(configPets.get(i));
                    BehaviorConfig behaviorConfig = behaviorConfigs.get(i);
                    // A config with no actions starts no view; its pet is silently left out of the
                    // run.
                    if (behaviorConfig.getActions() == null || behaviorConfig.getActions().isEmpty()) {
                        continue;
                    }
                    // configPets maps config i back to its original pet index, so the pet and
                    // behavior bean match the config even after earlier pets were skipped.
                    BehaviorBean behaviorBean = behaviorBeansCopy.get(configPets.get(i));
                    List<RemoteActionRef> actionRefs = behaviorBean.actionRefs;
                    int targetX = 0;
                    int targetY = 0;
                    // The start position comes from the first remaining step: percent is an
                    // integer position along the edge named by borderType.
                    if (actionRefs.size() > 0) {
                        RemoteActionRef remoteActionRef = actionRefs.get(0);
                        if (remoteActionRef != null) {
                            String percent = remoteActionRef.percent;
                            if (percent != null) {
                                int px = Integer.parseInt(percent);
                                String border = remoteActionRef.borderType;
                                int borderType = -1;
                                // An unrecognised border leaves borderType at -1, and the target
                                // stays at 0, 0.
                                switch (border) {
                                    case "wallleft":
                                        borderType = 0;
                                        break;
                                    case "wallright":
                                        borderType = 1;
                                        break;
                                    case "bottom":
                                        borderType = 2;
                                        break;
                                    case "top":
                                        borderType = 3;
                                        break;
                                }
                                // Side walls measure percent from the bottom. Example: px 25 on a
                                // screen 2000 high gives y = (75 / 100) * 2000 = 1500.
                                if (borderType == 0) {
                                    targetX = 0;
                                    targetY = (int) (((100 - px) / 100f) * ScreenUtil.getHeight(ContextProvider.get().getContext()));
                                } else if (borderType == 1) {
                                    targetX = ScreenUtil.getWith(ContextProvider.get().getContext());
                                    targetY = (int) (((100 - px) / 100f) * ScreenUtil.getHeight(ContextProvider.get().getContext()));
                                } else if (borderType == 2) {
                                    targetX = (int) ((px / 100f) * (ScreenUtil.getWith(ContextProvider.get().getContext())));
                                    targetY = ScreenUtil.getHeight(ContextProvider.get().getContext());
                                } else if (borderType == 3) {
                                    targetX = (int) ((px / 100f) * (ScreenUtil.getWith(ContextProvider.get().getContext())));
                                    targetY = 0;
                                }
                            }
                        }
                    }
                    // Uses the overload that does not hide other views, since everything was
                    // already hidden above; isPre marks the new view as part of a pre-script run.
                    runScriptKey(petBean.pid, sid, uuid, petBean.petName, behaviorConfigs.get(i).getBehaviorName(), true, targetX, targetY);
                }
            }
        }
    }

    /**
     * Sums each bean's step durations and returns the largest sum. A duration that fails to parse
     * is logged and counts as 0, and Collections.max needs at least one bean.
     */
    public int getMaxDuration(List<BehaviorBean> actionRefs) {
        List<Integer> temp = new ArrayList<>();
        for (BehaviorBean actionBean : actionRefs) {
            int sum = 0;
            for (RemoteActionRef stepBean : actionBean.actionRefs) {
                try {
                    sum += Integer.parseInt(stepBean.duration);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
            temp.add(sum);
        }
        return Collections.max(temp);
    }

    /**
     * Same summing rule as getMaxDuration, for a single bean.
     */
    public int getOneMaxDuration(BehaviorBean actionRefs) {
        int sum = 0;
        for (RemoteActionRef stepBean : actionRefs.actionRefs) {
            try {
                sum += Integer.parseInt(stepBean.duration);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return sum;
    }


    /**
     * An ArraySet is used so a view that matches both uuids is stopped only once. Both the cp and
     * the sp behavior are stopped whichever one was running.
     */
    private void resetAttachedPetView(String uuid, String attachUid) {
        Set<PetView> petViews = new ArraySet<>();
        petViews.addAll(listPetViewByUid(uuid));
        petViews.addAll(listPetViewByUid(attachUid));
        for (PetView petView : petViews) {
            petView.stopCpBehavior("");
            petView.stopSpBehavior();
        }
    }

    /**
     * Reuses a random existing view of the pid when there is one. Otherwise it starts a new
     * once-only view carrying the cp key, attached to the sender's uuid. Either way, every view
     * outside the pair is hidden afterwards.
     */
    private void runCpKey(long pid, String petName, String attachUid, String animKey) {
        List<PetView> petViewList = getPetList(pid);
        if (petViewList != null && petViewList.size() != 0) {
            Random random = new Random();
            int rIndex = random.nextInt(petViewList.size());
            PetView randomPetView = petViewList.get(rIndex);
            randomPetView.setAttachUid(attachUid);
            randomPetView.resetPetParams(-1, -1);
            randomPetView.runCpBehavior(animKey);
            LogUtils.d(TAG, "存在可以执行cp动画的宠物" + randomPetView.getUuid());

        } else {
            startPet(pid, petName, attachUid, "", animKey, true, 0, "", false, 0, 0);
            LogUtils.d(TAG, "创建可以执行cp动画的宠物");
        }
        hidePetView(attachUid);
    }

    /**
     * Broadcast entry for a script: starts a once-only view attached to the sender, then hides
     * every view outside that pair.
     */
    private void runScriptKey(long pid, String petName, String attachUid, long sid, String sName) {
        startPet(pid, petName, attachUid, "", "", true, sid, sName, false, 0, 0);
        hidePetView(attachUid);
    }

    /**
     * Used by runScript only; it does not hide anything and passes the pre flag and start position
     * through to the new view.
     */
    private void runScriptKey(long pid, long sid, String attachUid, String petName, String sName, boolean isPre, int targetX, int targetY) {
        startPet(pid, petName, attachUid, "", "", true, sid, sName, isPre, targetX, targetY);
    }

    /**
     * With two or more views of the pid, a random one other than the sender's own view plays the
     * sp behavior. With fewer, a new view is started with the key as its separation key. The views
     * outside the pair are hidden in both cases.
     */
    private void runSpKey(long pid, String petName, String attachUid, String animKey, boolean onceAnimation, int spType) {
        List<PetView> petViewList = getPetList(pid);
        if (haveSpPet(pid)) {
            List<PetView> sptPetList = new ArrayList<>();
            for (PetView petView : petViewList) {
                if (!petView.getUuid().equals(attachUid)) {
                    sptPetList.add(petView);
                }
            }
            Random random = new Random();
            int rIndex = random.nextInt(sptPetList.size());
            LogUtils.i(TAG, "random sp index is :" + rIndex);
            PetView randomPetView = sptPetList.get(rIndex);
            randomPetView.setAttachUid(attachUid);
            // The caller's flag decides whether this reused view is closed or only stopped when
            // the behavior ends; the receiver always passes false.
            randomPetView.isOnceAnimation(onceAnimation);
            randomPetView.resetPetParams(-1, -1);
            randomPetView.runSpBehavior(animKey);
        } else {

            boolean preExecAnim;
            // With hideAfterSeparate 0, the new view is once-only only when more than maxSize pets
            // are up or spType is 2. Otherwise it is always once-only.
            if (PrisaviaConstants.hideAfterSeparate == 0) {
                preExecAnim = getPetSize() > maxSize || spType == 2;
            } else {
                preExecAnim = true;
            }

            startPet(pid, petName, attachUid, animKey, "", preExecAnim, 0, "", false, 0, 0);
        }
        hidePetView(attachUid);
    }

    /**
     * Reads the house setting on each call, so the limit follows the current house.
     */
    public int getMaxPetSize() {
        boolean houseSupportDouble = PetHouseAction.getInstance().getHouseSupportDouble();
        return houseSupportDouble ? maxSize : minSize;
    }

    /**
     * Records the pet in AppConfig and marks the message status as on before the view exists. It
     * then builds a view with the given keys, appends it to the pid's list (a new list if the
     * entry is missing or null) and shows it. The result is whether the window add went through.
     */
    private boolean startPet(long pid, String petName, String attachUid, String separationKey, String cpBehaviorKey, boolean preExecAnim, long sid, String sName, boolean isPre, int x, int y) {
        AppConfig.getInstance().setPetNameAndPid(petName, pid);
        MessageRepository.getInstance().setPetStatus(true);
        List<PetView> list = petViewListMap.get(pid);
        if (list == null) {
            list = new ArrayList<>();
        }
        PetViewConstructConfig petViewConstructConfig = new PetViewConstructConfig.Builder()
                .context(context)
                .petActionViewMode(11)
                .pid(pid)
                .petName(petName)
                .petPath(AppConfig.getInstance().getPetPath(pid))
                .cpBehaviorKey(cpBehaviorKey)
                .separationKey(separationKey)
                .sid(sid)
                .sName(sName)
                .isOnceAnimation(preExecAnim)
                .attachUuid(attachUid)
                .isPre(isPre)
                .x(x)
                .y(y)
                .build();
        PetView petView = new PetView(petViewConstructConfig);
        // The attach uuid is set on the view again after construction, because the close and
        // lookup paths read it through getAttachUid.
        petView.setAttachUid(attachUid);
        list.add(petView);
        petViewListMap.put(pid, list);
        return callShowView(petView);
    }

    /**
     * With checkExist set, returns false without starting anything when a view of this pid is
     * already shown. Otherwise it evicts views until one slot is free, then starts a plain
     * unattached view.
     */
    public boolean showDefaultPet(long pid, String petName, boolean checkExist) {
        int petSize = getPetSize();
        LogUtils.e(TAG, "当前宠物数量：" + petSize);
        //检测当前窗口是否已含有该角色
        if (checkExist) {
            List<PetView> list = listPetView();
            if (list != null) {
                for (PetView petView : list) {
                    if (petView.getPid() == pid) {
                        return false;
                    }
                }
            }
        }
        //宠物数量超过上限，干掉旧的
        if (petSize >= getMaxPetSize()) {

            // Non-null lists are sorted by ascending size and flattened, so taking views from the
            // end removes views of the pets with the most views first.
            final List<List<PetView>> view = new ArrayList<>();
            Collection<List<PetView>> values = petViewListMap.values();

            for (List<PetView> petViewList : values) {
                if (petViewList != null) {
                    view.add(petViewList);
                }
            }
            Collections.sort(view, (o1, o2) -> Integer.compare(o1.size(), o2.size()));

            //删除的数量
            int removeCount = petSize - getMaxPetSize() + 1;

            List<PetView> petViewList = new ArrayList<>();
            for (List<PetView> petViews : view) {
                petViewList.addAll(petViews);
            }

            for (int i = 0; i < removeCount; i++) {
                // i = 0 takes the last flattened view, i = 1 the one before it. The flattened list
                // is a snapshot, so closing views does not shift these indices.
                PetView petView = petViewList.get(petViewList.size() - i - 1);
                closePet(petView.getPid(), petView.getUuid());

            }
        }

        return startPet(pid, petName, "", "", "", false, 0, "", false, 0, 0);
    }

    /**
     * Hides every current view with the plain cancel and starts a temporary view; its pid is
     * recorded so closePatchPet can remove it later.
     */
    public void runPatchPet(long pid) {

        hideAllPetView(false);

        startPet(pid, "临时宠物", "", "", "", false, 0, "", false, 0, 0);
        patchPetPidList.add(pid);
    }

    public void closePatchPet() {

        // closePet(pid) closes all views of each recorded pid and nulls their map entry; the
        // recorded list is emptied, then the hidden views are shown again.
        ListIterator<Long> iterator = patchPetPidList.listIterator();
        while (iterator.hasNext()) {
            Long pid = iterator.next();
            closePet(pid);
            iterator.remove();
        }


        showAllPetView();
    }


    private PetInHouseConfig createPetInHouseConfig(PetView petView) {
        PetInHouseConfig config = new PetInHouseConfig();
        config.pid = petView.getPid();
        config.petName = petView.getPetName();
        return config;
    }

    /**
     * 该宠物是否在运行
     */
    public boolean isRunning(String petName) {
        if (petViewListMap != null) {
            for (List<PetView> petViewList : petViewListMap.values()) {
                if (petViewList != null) {
                    for (PetView petView : petViewList) {
                        if (petView.getPetName().equals(petName)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * A non-empty attachUid means a view is tied to another one, which is how cp, sp and script
     * views are marked.
     */
    public boolean isRunningSpOrCp() {
        List<PetView> petViewList = listPetView();
        for (PetView petView : petViewList) {
            if (!"".equals(petView.getAttachUid())) {
                return true;
            }
        }
        return false;
    }


    /**
     * On devices that FloatPermissionUtils flags, the show goes through the variant that catches a
     * window token failure; elsewhere an exception from showView reaches the caller.
     */
    public boolean callShowView(PetView petView) {
        //播放动画
        if (FloatPermissionUtils.isViVoRomAndVersionBelowM()) {
            return callShowViewViVoUnderM(petView);
        } else {
            return realCallShowView(petView);
        }
    }

    /**
     * 处理vivo手机相关权限问题
     * 添加悬浮窗口失败时捕获异常，提示用户并关闭该宠物
     */
    private boolean callShowViewViVoUnderM(PetView pet) {
        // A BadTokenException shows a permission toast and closes the view that was just appended,
        // then the method returns false.
        try {
            return realCallShowView(pet);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            ToastUtils.show(context.getResources().getString(R.string.dialog_permission_2));
            closePet(pet.getPid(), pet.getUuid());
        }
        return false;
    }

    /**
     * False only for a null view; otherwise any failure comes as an exception from showView.
     */
    private boolean realCallShowView(PetView petView) {
        if (petView != null) {
            petView.showView(windowManager);
        } else {
            return false;
        }
        return true;
    }


    /**
     * One config per live view, so a pid with two views appears twice.
     */
    public ArrayList<PetInHouseConfig> getMainPets() {
        ArrayList<PetInHouseConfig> petInHouseConfigs = new ArrayList<>();
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViewList : values) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    petInHouseConfigs.add(createPetInHouseConfig(petView));
                }
            }
        }
        return petInHouseConfigs;
    }

    ///////////////////////////////对外调取方法//////////////////////////////////
    public boolean closePet(long pid, String uuid) {
        List<PetView> petViewList = getPetList(pid);
        if (petViewList == null) {
            return false;
        } else {
            AppConfig.getInstance().setPetNameAndPid("", 0);
            ListIterator<PetView> iterator = petViewList.listIterator();
            while (iterator.hasNext()) {
                PetView petView = iterator.next();
                if (petView.getUuid().equals(uuid)) {
                    petView.dismissWindow();
                    // Runs before the removal, so the dismissed view is found by uuid as well;
                    // views it was attached to, or that were attached to it, are stopped.
                    resetAttachedPetView(uuid, petView.getAttachUid());
                    iterator.remove();
                    if (petViewList.isEmpty()) {
                        MessageRepository.getInstance().setPetStatus(false);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Dismisses every window, then sets each pid's entry to null; the keys stay in the map.
     */
    public void closeAllPets() {
        AppConfig.getInstance().setPetNameAndPid("", 0);
        Set<Long> pidSet = petViewListMap.keySet();
        for (List<PetView> petViewList : petViewListMap.values()) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    petView.dismissWindow();
                }
            }
        }
        for (long pid : pidSet) {
            petViewListMap.put(pid, null);
        }
        MessageRepository.getInstance().setPetStatus(false);
    }

    /**
     * Keeps the first view of the pid and detaches it, dismisses every other view, and stores a
     * subList of the old list holding only that first view.
     */
    public void closeSpPet(long pid) {
        List<PetView> petViewList = getPetList(pid);

        if (petViewList.size() > 1) {
            for (int i = 0; i < petViewList.size(); i++) {
                if (i != 0) {
                    petViewList.get(i).dismissWindow();
                } else {
                    PetView petView = petViewList.get(i);
                    petView.setAttachUid("");
                }
            }
        }
        petViewListMap.put(pid, petViewList.subList(0, 1));
    }


    /**
     * Dismisses every view of the pid and nulls its entry, without touching AppConfig or the
     * message status. Returns true whenever the entry holds a list, even an empty one.
     */
    public boolean closePet(long pid) {

        List<PetView> petViewList = getPetList(pid);
        if (petViewList == null) {
            return false;
        } else {
            for (PetView petView : petViewList) {
                petView.dismissWindow();
            }
            petViewListMap.put(pid, null);
            return true;
        }
    }

    /**
     * Does the same as closePet(pid).
     */
    private boolean closePets(long pid) {
        List<PetView> petViewList = getPetList(pid);
        if (petViewList == null) {
            return false;
        }
        for (PetView petView : petViewList) {
            petView.dismissWindow();
        }
        petViewListMap.put(pid, null);
        return true;
    }


    /**
     * Names follow listPetView order, so a pid with two views gives its name twice.
     */
    public List<String> getPetNames() {
        List<String> names = new ArrayList<>();
        List<PetView> petViewList = listPetView();
        for (PetView petView : petViewList) {
            names.add(petView.getPetName());
        }
        return names;
    }

    /**
     * 通过uuid去查询PetView
     */
    private PetView findPetViewByUid(String uuid) {
        Collection<List<PetView>> petViews = petViewListMap.values();
        for (List<PetView> petViewList : petViews) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    if (petView.getUuid().equals(uuid)) {
                        return petView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The gold view goes on whichever view the map iteration reaches first.
     */
    public void showGoldView(PetGoldView.OnGoldleClickListener listener) {
        if (getPetSize() > 0) {
            PetView firstPetView = getFirstPetView();
            if (firstPetView != null) {
                firstPetView.showGoldView(windowManager, listener);
            }

        }
    }

    /**
     * Checks every view, so a gold view shown on any of them is dismissed.
     */
    public void dismissGoldView() {
        if (petViewListMap != null) {
            if (getPetSize() > 0) {

                Collection<List<PetView>> petViews = petViewListMap.values();
                for (List<PetView> petViewList : petViews) {
                    if (petViewList != null) {
                        for (PetView petView : petViewList) {
                            if (petView != null && petView.isGoldViewShowing()) {
                                petView.dismissGoldView();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One image path per live view, built from its pid's pet path.
     */
    public List<String> getShowImages() {
        if (petViewListMap != null) {
            List<String> images = new ArrayList<>();
            Collection<List<PetView>> petViews = petViewListMap.values();
            for (List<PetView> petViewList : petViews) {
                if (petViewList != null) {
                    for (PetView petView : petViewList) {
                        String imagePath = getPetPathForShowImage(petView.getPid());
                        images.add(imagePath);
                    }
                }
            }
            return images;
        }
        return null;
    }

    private String getPetPathForShowImage(long pid) {
        return AppConfig.getInstance().getPetPath(pid) + "/goleft/1.png";
    }

    /**
     * Counts views across all non-null lists, so it is the number of windows shown, not the number
     * of pets.
     */
    public int getPetSize() {
        int size = 0;
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViewList : values) {
            if (petViewList != null) {
                size += petViewList.size();
            }
        }
        return size;
    }

    /**
     * True once any pid has at least one view, even if that view is hidden.
     */
    public boolean isShow() {
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViewList : values) {
            if (petViewList != null) {
                if (petViewList.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the last view in listPetView order, which follows the HashMap's key order rather than
     * start order, and returns null when no view exists.
     */
    public PetBean getDefaultPet() {
        PetBean petBean = new PetBean();
        List<PetView> list = listPetView();
        if (list != null && list.size() > 0) {
            PetView petView = list.get(list.size() - 1);
            petBean.petName = petView.getPetName();
            petBean.pid = petView.getPid();
        } else {
            petBean = null;
        }
        return petBean;
    }

    public PetView getDefaultPetView() {
        List<PetView> list = listPetView();
        if (list != null && list.size() > 0) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the first non-null view in map iteration order, or null.
     */
    public PetView getFirstPetView() {
        Collection<List<PetView>> petViews = petViewListMap.values();
        for (List<PetView> petViewList : petViews) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    if (petView != null) {
                        return petView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the pid of the first listed view, or a fixed pid when none is shown. It returns the
     * path of the first entry in that pet's left folder as File.list returns it, or an empty
     * string when the folder is missing or empty.
     */
    public String getCurrentDefaultLeftPetImage() {
        List<PetView> petViews = listPetView();
        long pid;
        if (!petViews.isEmpty()) {
            pid = petViews.get(0).getPid();
        } else {
            pid = 576321963795546112L;
        }
        String leftFile = AppConfig.getInstance().getPetPath(pid) + "/" + "left";
        File file = new File(leftFile);
        List<String> list = new ArrayList<>();
        if (file != null) {
            if (file.exists() && file.isDirectory()) {
                String[] strings = file.list();
                if (strings != null) {
                    list.addAll(Arrays.asList(strings));
                }
            }
        }
        if (!list.isEmpty()) {
            return file.getAbsoluteFile() + File.separator + list.get(0);
        }
        return "";
    }

    /**
     * Returns null both for an unknown pid and for an entry nulled by a close.
     */
    private List<PetView> getPetList(long pid) {
        return petViewListMap.get(pid);
    }

    /**
     * 获取宠物view队列
     */
    public List<PetView> listPetView() {
        List<PetView> arrayList = new ArrayList<>();
        Set<Long> pidSet = petViewListMap.keySet();
        for (long pid : pidSet) {
            List<PetView> petViewList = petViewListMap.get(pid);
            if (petViewList != null) {
                arrayList.addAll(petViewList);
            }
        }
        return arrayList;
    }

    /**
     * 获取uuid或绑定uuid与uid相同的宠物view队列
     */
    private List<PetView> listPetViewByUid(String uid) {
        Collection<List<PetView>> petViews = petViewListMap.values();
        List<PetView> arrayList = new ArrayList<>();
        for (List<PetView> petViewList : petViews) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    if (petView.getUuid().equals(uid) || petView.getAttachUid().equals(uid)) {
                        arrayList.add(petView);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Keeps scanning after a hit, so when uuids repeat it returns the last match, unlike
     * findPetViewByUid.
     */
    public PetView getPetView(String uuid) {
        PetView view = null;
        Collection<List<PetView>> values = petViewListMap.values();
        for (List<PetView> petViewList : values) {
            if (petViewList != null) {
                for (PetView petView : petViewList) {
                    if (petView.getUuid().equals(uuid)) {
                        view = petView;
                    }
                }
            }
        }
        return view;
    }


    /**
     * On open, cancels any pending restore and puts each view in the keyboard-open state. On
     * close, schedules a restore four seconds later on the main thread, unless an entry for that
     * view already exists. Returns false if any view is held by the keyboard after the call.
     */
    public boolean handleKeyBordState(boolean open) {
        List<PetView> petViews = listPetView();
        boolean result = true;

        for (PetView petView : petViews) {
            Disposable disposable = disposableHashMap.get(petView.getUuid());
            if (open) {
                if (disposable != null) {
                    disposable.dispose();
                    disposableHashMap.put(petView.getUuid(), null);
                }
                petView.setPetKeyBordOpenState();
            } else {
                if (disposable == null) {
                    // 键盘收起后延迟恢复宠物状态
                    Disposable newDisposable =
                            Observable.timer(4000, TimeUnit.MILLISECONDS).compose(RxTransformerHelper.observableIO2Main())
                                    .subscribe((aLong) -> petView.setPetKeyBordCloseState());
                    disposableHashMap.put(petView.getUuid(), newDisposable);
                }
            }
            // Checked after the state change, so it reflects the new keyboard state.
            if (petView.isPetAdsorbByKeyBord()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Hides and cancels every visible view with the plain cancel; showAllPetView brings them back.
     */
    public void hideAndStopPetView() {
        List<PetView> petViews = listPetView();
        for (PetView petView : petViews) {
            if (petView.getVisibility() == View.VISIBLE) {
                petView.setVisibility(View.GONE);
                petView.cancelAnimation();
            }
        }
    }

    /**
     * The default view, as chosen by getDefaultPetView, runs a ten-second talk behavior whose text
     * is formatted with 8 in the %s slot and with border checking off. Conversion or run failures
     * are only printed.
     */
    public void sendInviteMsg() {
        PetView defaultPetView = getDefaultPetView();
        if (defaultPetView == null) {
            LogUtils.e("没有可以执行消息通知的宠物");
            return;
        }
        long pid = defaultPetView.getPid();
        String petName = defaultPetView.getPetName();
        try {
            defaultPetView.runBehavior(BehaviorConfigFactory.convert(new TalkEditAction.Buidler()
                    .duration(10000)
                    .content(String.format("有新的好友给你应援哦~{%s}[click]立即查看 >[/click]", 8))
                    .checkBorder(false)
                    .build(), petName, pid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
