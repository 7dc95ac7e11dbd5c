/*
 * Shows each dialog on a FragmentActivity under Robolectric and checks its texts, images, sizes,
 * button callbacks and dismissal. Listener calls go into the shared calls list in order. Device
 * makers are switched through ShadowBuild so the maker-specific tip images can be compared pixel
 * for pixel. Preview settings are checked against AppConfig and the MobclickAgent.events list, and
 * close and back reports are checked on the backend's event list.
 */
package com.allarel.couplepets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allarel.couplepets.R;
import com.allarel.couplepets.Wait;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private PetBackend backend;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * Each test appends callback names here, and the assertions compare the whole list, so order
     * matters.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = PetBackend.start();
        // The list is cleared because the preview test compares the full set of events recorded
        // while it runs.
        MobclickAgent.events.clear();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /** The view shows the bitmap decoded from the drawable named image. */
    private boolean shows(ImageView view, String image) {
        // The bitmaps are compared with sameAs on pixels. The cast throws if the view holds a
        // GradientDrawable, which is why the default-maker checks test the drawable type instead.
        int res = activity.getResources().getIdentifier(image, "drawable", activity.getPackageName());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), res));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private NoUploadDialog show(NoUploadDialog dialog) {
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), "no_upload");
        // Idling runs the fragment transaction, so the dialog's views exist before the test reads
        // them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void noUploadShowsItsTextsCommitsAndCancels() {
        // The commit click only calls the callback; the dialog stays up until cancel.
        NoUploadDialog dialog = show(new NoUploadDialog("发布失败", "图片还在上传", "重试", () -> calls.add("commit")));
        assertEquals("发布失败 图片还在上传 重试", text(dialog.mTvTitle) + " " + text(dialog.mTvTip) + " " + text(dialog.mTvCommit));
        dialog.mTvCommit.performClick();
        assertEquals(List.of("commit"), calls);
        assertTrue(dialog.getDialog().isShowing());
        dialog.mTvCancel.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // An empty title and null tip and button text fall back to the default strings asserted
        // next.
        dialog = show(new NoUploadDialog("", null, null));
        assertEquals("提示 还有内容没有上传完成 确定", text(dialog.mTvTitle) + " " + text(dialog.mTvTip) + " " + text(dialog.mTvCommit));
        // A recreated screen brings the dialog back.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("no_upload") instanceof NoUploadDialog);
    }

    @Test
    public void noticeShowsTheRomTipAndEachButtonCallsItsListener() {
        ShadowBuild.setManufacturer("HUAWEI");
        // A new dialog is shown for each button, since every click dismisses it. The calls
        // therefore come out as open, then close.
        for (int id : new int[] {R.id.iv_go_open, R.id.iv_close}) {
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.setOperateListener(new NoticeDialog.OperateListener() {
                @Override public void onOpenClick(View v) { calls.add("open"); }
                @Override public void onCloseClick(View v) { calls.add("close"); }
            });
            dialog.show();
            assertTrue(shows(dialog.ivSuspensionTip, "img_notice_v_huawei"));
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("open", "close"), calls);
    }

    @Test
    public void permissionAfterAuthorizingShowsTheSecondButtonAndText() {
        ShadowBuild.setManufacturer("vivo");
        // With three buttons clicked in this order, the expected calls are open, authorized,
        // close.
        for (int id : new int[] {R.id.iv_go_open, R.id.i_had_authorize, R.id.iv_close}) {
            PermissionDialog dialog = new PermissionDialog(activity, PermissionDialog.TYPE_I_HAD_AUTHORIZE);
            dialog.setOperateListener(new PermissionDialog.OperateListener() {
                @Override public void onIHadAuthorize(View v) { calls.add("authorized"); }
                @Override public void onOpenClick(View v) { calls.add("open"); }
                @Override public void onCloseClick(View v) { calls.add("close"); }
            });
            dialog.show();
            assertTrue(shows(dialog.ivSuspensionTip, "img_suspension_v_vivo"));
            assertEquals(View.VISIBLE, dialog.mIHadAuthorize.getVisibility());
            assertEquals(activity.getString(R.string.dialog_permission_2), text(dialog.mTvContent));
            // TYPE_I_HAD_AUTHORIZE brings its own sizes: a 28 dp open button and 12 dp right
            // padding on the content.
            assertEquals(DensityUtils.dp2px(28), dialog.mIvGoOpen.getLayoutParams().height);
            assertEquals(DensityUtils.dp2px(12), dialog.mLayoutContent.getPaddingRight());
            // The box holds both buttons whole.
            int width = dialog.mLayoutContent.getLayoutParams().width;
            // The width is measured exactly and the height spec is 0, which is UNSPECIFIED with no
            // size, so the layout takes its natural height.
            dialog.mLayoutContent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            dialog.mLayoutContent.layout(0, 0, width, dialog.mLayoutContent.getMeasuredHeight());
            assertTrue(dialog.mIvGoOpen.getRight() <= ((View) dialog.mIvGoOpen.getParent()).getWidth());
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("open", "authorized", "close"), calls);
    }

    @Test
    public void eachRomGetsItsTipAndOtherMakersKeepTheDefault() {
        String[] roms = {"huawei", "oppo", "vivo", "xiaomi", "meizu"};
        for (int i = 0; i < roms.length; i++) {
            // The maker name is upper-cased while the drawable names are lower case, so the match
            // does not depend on case.
            ShadowBuild.setManufacturer(roms[i].toUpperCase());
            ImageView notice = new NoticeDialog(activity).ivSuspensionTip;
            ImageView tip = new PermissionDialog(activity, PermissionDialog.TYPE_DEFAULT).ivSuspensionTip;
            // Each maker is also checked against the next one's image, wrapping from meizu back to
            // huawei, so two makers sharing one image would fail.
            String next = roms[(i + 1) % roms.length];
            assertTrue(roms[i], shows(notice, "img_notice_v_" + roms[i]) && !shows(notice, "img_notice_v_" + next));
            assertTrue(roms[i], shows(tip, "img_suspension_v_" + roms[i]) && !shows(tip, "img_suspension_v_" + next));
        }
        // A maker outside the list gets a GradientDrawable instead of a bitmap tip, and
        // TYPE_DEFAULT hides the authorize button.
        ShadowBuild.setManufacturer("Google");
        assertTrue(new NoticeDialog(activity).ivSuspensionTip.getDrawable() instanceof GradientDrawable);
        PermissionDialog plain = new PermissionDialog(activity, PermissionDialog.TYPE_DEFAULT);
        assertTrue(plain.ivSuspensionTip.getDrawable() instanceof GradientDrawable);
        assertEquals(View.GONE, plain.mIHadAuthorize.getVisibility());
    }

    private PetPreviewDialog preview() {
        // A dialog is built for a blank PetBean, and idling lets its posted setup run before it is
        // read.
        PetPreviewDialog dialog = new PetPreviewDialog(activity, new PetBean());
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Size and alpha progress, preview size and alpha, high and low speed selected. */
    private static String shown(PetPreviewDialog d) {
        return d.seekSize.getProgress() + " " + d.seekAlpha.getProgress() + " " + d.ivPetPreview.getLayoutParams().width
                + " " + d.ivPetPreview.getAlpha() + " " + d.tvSetPetHigh.isSelected() + " " + d.tvSetPetLow.isSelected();
    }

    /** Size progress, size, alpha progress, alpha, high speed. */
    private static String saved(AppConfig c) {
        return c.getPetGlobalSizeProgress() + " " + c.getPetGlobalSize() + " " + c.getPetGlobalAlphaProgress()
                + " " + c.getPetGlobalAlpha() + " " + c.isHighSpeedMode();
    }

    @Test
    public void petPreviewRestoresPreviewsConfirmSavesAndCloseDoesNot() {
        AppConfig config = AppConfig.getInstance();
        config.setPetGlobalSizeProgress(20);
        config.setPetGlobalSize(123);
        config.setPetGlobalAlphaProgress(40);
        config.setHighSpeedMode(true);
        PetPreviewDialog dialog = preview();
        // Saved alpha progress 40 previews at alpha 0.7. The width is the saved size 123, not a
        // size worked out from progress 20.
        assertEquals("20 40 123 0.7 true false", shown(dialog));
        dialog.seekSize.setProgress(80);
        dialog.seekAlpha.setProgress(0);
        dialog.tvSetPetLow.performClick();
        // calculateNewSize gives the size for progress 80, the same value the dialog is expected
        // to preview and save.
        int size = AppConfig.calculateNewSize(80);
        assertEquals("80 0 " + size + " 0.5 false true", shown(dialog));
        dialog.findViewById(R.id.iv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("80 " + size + " 0 0.5 false", saved(config));
        // Confirm logs one event per setting and then a merged one. The low speed choice is
        // recorded as speed 0.
        List<String> events = List.of("pet_set_size {size=80}", "pet_set_alpha {alpha=0}", "pet_set_speed {speed=0}",
                "pet_set_merge {alpha=0, size=80, speed=0}");
        assertEquals(events, MobclickAgent.events);

        // Close throws away the changed size and speed: config and events stay as confirm left
        // them.
        PetPreviewDialog closed = preview();
        closed.seekSize.setProgress(90);
        closed.tvSetPetHigh.performClick();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        assertEquals("80 " + size + " 0 0.5 false", saved(config));
        assertEquals(events, MobclickAgent.events);

        // A saved progress of 0 is restored as it is, so confirm keeps its opacity.
        preview().findViewById(R.id.iv_confirm).performClick();
        assertEquals("80 " + size + " 0 0.5 false", saved(config));
    }

    @Test
    public void oneMoreDiyPetReportsCloseAndBackAndLeavesConfirmToTheCaller() throws Exception {
        OneMoreDiyPetDialog dialog = new OneMoreDiyPetDialog(activity);
        dialog.setOnConfirmClickListener(v -> calls.add("confirm"));
        dialog.show();
        // Confirm only calls the caller's listener and leaves the dialog up, while close and back
        // both dismiss it.
        dialog.binding.confirm.performClick();
        assertEquals(List.of("confirm"), calls);
        assertTrue(dialog.isShowing());
        dialog.binding.close.performClick();
        assertFalse(dialog.isShowing());
        OneMoreDiyPetDialog back = new OneMoreDiyPetDialog(activity);
        back.show();
        back.onBackPressed();
        assertFalse(back.isShowing());
        // Each close and each back sends a report to the backend off the main thread, so the test
        // waits for both, ending in 200354.
        Wait.until(() -> backend.events.size() == 2);
        assertTrue(backend.events.stream().allMatch(e -> e.endsWith(":200354")));
    }

    @Test
    public void petBodyConfirmColoursTheAmountAndShowsAtItsSize() {
        List<View> clicked = new ArrayList<>();
        // setEvent and setAmount return the dialog, which allows chaining.
        PetBodyConfirmDialog dialog = new PetBodyConfirmDialog(activity).setEvent(clicked::add);
        // For 0, 20 and 123456 alike, the first colour span covers exactly the amount plus 金币 and
        // uses my_txt_7.
        for (int amount : new int[] {0, 20, 123456}) {
            Spanned title = (Spanned) dialog.setAmount(amount).binding.title.getText();
            ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
            assertEquals(amount + "金币", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
            assertEquals(activity.getColor(R.color.my_txt_7), span.getForegroundColor());
        }
        dialog.show();
        // After show, the window is sized to 270 by 130 dp.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(DensityUtils.dp2px(270), params.width);
        assertEquals(DensityUtils.dp2px(130), params.height);
        dialog.binding.confirm.performClick();
        // Confirm passes null, not the clicked view, to the event callback and leaves the dialog
        // showing.
        assertTrue(clicked.size() == 1 && clicked.get(0) == null && dialog.isShowing());
    }
}
