/*
 * Checks two gift list adapters under Robolectric. Each adapter is bound to a RecyclerView that is
 * set as the content of a bare activity, and the main looper is idled so the rows get laid out.
 * The tests then read or click the created view holders. One test follows a click on a gift row to
 * the activity it starts; the other checks each detail row's name text and selector image against
 * the model's flags.
 */
package com.allarel.couplepets.module.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.module.gift.adapter.GiftDetailAdapter;
import com.allarel.couplepets.module.gift.adapter.GiftListAdapter;
import com.allarel.couplepets.module.gift.model.GiftPetModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftListsTest {

    /**
     * One set-up activity is the context, the content host and, through its shadow, the record of
     * started activities. JUnit makes a new test instance per test, so nothing carries over
     * between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The adapter's list, shown on the activity. */
    private RecyclerView show(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without idling, the layout pass has not run and findViewHolderForAdapterPosition returns
        // null for every position.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void giftRowsOpenTheGiftDetails() {
        GiftListAdapter adapter = new GiftListAdapter();
        adapter.setList(List.of("gift 1", "gift 2"));
        // Position 1 is clicked rather than 0, so the click comes from a row other than the first.
        show(adapter).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GiftDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailRowsAreNamedByPositionAndOnlyPickablePetsShowTheSelector() {
        GiftPetModel custom = new GiftPetModel();
        custom.custom = true;
        GiftPetModel selected = new GiftPetModel();
        selected.selected = true;
        GiftDetailAdapter adapter = new GiftDetailAdapter();
        adapter.setList(List.of(new GiftPetModel(), custom, selected));
        RecyclerView list = show(adapter);
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Row i is expected to be named by its position: rows 0, 1 and 2 end in 0, 1 and 2.
            assertEquals("宠物名" + i, ((TextView) row.findViewById(R.id.pet_name)).getText().toString());
            // Only the custom model at position 1 hides the selector, yet the next line still
            // requires its drawable to be set.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.select_img).getVisibility());
            assertNotNull(((ImageView) row.findViewById(R.id.select_img)).getDrawable());
        }
        ImageView selector = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.select_img);
        // The selected model at position 2 must show the selected drawable, checked by the
        // resource id the shadow recorded when the drawable was created.
        assertEquals(R.drawable.icon_pet_selected, shadowOf(selector.getDrawable()).getCreatedFromResId());
    }
}
