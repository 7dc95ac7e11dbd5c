/*
 * Tests the pet picker and the pet show details screens against a local PetBackend, with Rx on the
 * calling thread and pet files cleared before each test. Each test calls the screen's static start
 * with the application, and open builds the activity from the intent recorded on the application
 * shadow. Paging is triggered by laying out a RecyclerView smaller than its rows and scrolling
 * past its end. Assertions read adapter data, row views through Rows.row, toasts, files on disk
 * and the backend's shows map.
 */
package com.allarel.couplepets.module.petshow;

import static com.allarel.couplepets.Rows.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.PetFiles;
import com.allarel.couplepets.R;
import com.allarel.couplepets.RxOnCallingThread;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.petshow.details.PetShowDetailsActivity;
import com.allarel.couplepets.module.petshow.edit.petselect.PetSelectActivity;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PetShowScreensTest {

    @Rule
    public final RxOnCallingThread rx = new RxOnCallingThread();

    private PetBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PetBackend.start();
        // Clears pet files so downloads or extractions left by another test do not change which
        // pets count as missing.
        PetFiles.clear();
    }

    private static <T> T open(Class<T> type) {
        // The static start only records the intent on the application's shadow. The activity is
        // built here from that intent so that its extras reach it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return type.cast(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get());
    }

    /** Lays the list out shorter than its rows and scrolls it down to its end. */
    private static void scrollToEnd(RecyclerView list) {
        // An exact 480 by 300 size is shorter than the rows, so scrolling by 100,000 reaches the
        // end of the list, which is what loads the next page in the tests below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 100_000);
    }

    @Test
    public void pickerLoadsPagesAndNumbersPicks() {
        PetSelectActivity.start(RuntimeEnvironment.getApplication(), true);
        PetSelectActivity picker = open(PetSelectActivity.class);
        assertEquals(View.GONE, picker.loading.getVisibility());
        // Pages hold 10 pets. After one scroll, 20 are loaded, and the 20th has pid 1020.
        assertEquals(10, picker.adapter.getData().size());
        scrollToEnd(picker.petList);
        assertEquals(20, picker.adapter.getData().size());
        assertEquals(1020L, picker.adapter.getData().get(19).pid);

        // Adapter position 0 is the header row.
        List<PetBean> pets = picker.adapter.getData();
        // Tapping the select box and tapping the whole row both toggle a pick. Picks are numbered
        // in order, 1 then 2, and a third pick is refused with a toast while the limit is 2.
        row(picker.petList, 1).findViewById(R.id.select_box).performClick();
        row(picker.petList, 2).performClick();
        assertEquals(1, pets.get(0).choiceNum);
        assertEquals(2, pets.get(1).choiceNum);
        assertEquals("已选择 2/2", picker.header.getText().toString());
        row(picker.petList, 3).performClick();
        assertFalse(pets.get(2).isChoice);
        assertEquals("最多只能选择两只宠物哦~", ShadowToast.getTextOfLatestToast());
        // A pick after a deselect takes the freed number.
        row(picker.petList, 1).performClick();
        row(picker.petList, 3).performClick();
        assertEquals(1, pets.get(2).choiceNum);

        // With a limit of one, a new pick replaces the old one and takes the freed number.
        row(picker.petList, 2).performClick();
        row(picker.petList, 3).performClick();
        picker.adapter.setMaxSelected(1);
        row(picker.petList, 4).performClick();
        assertFalse(pets.get(0).isChoice);
        // The row view is read again to check that the adapter refreshed the first row's box, not
        // only the model.
        assertFalse(row(picker.petList, 1).findViewById(R.id.select_box).isSelected());
        assertTrue(pets.get(3).isChoice);
        assertEquals(1, pets.get(3).choiceNum);
        assertEquals("已选择 1/1", picker.header.getText().toString());

        picker.findViewById(R.id.confirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds only the picked pids, as a long array under EXTRA_PIDS.
        assertArrayEquals(new long[]{pets.get(3).pid}, shadowOf(picker).getResultIntent().getLongArrayExtra(PetSelectActivity.EXTRA_PIDS));
    }

    @Test
    public void pickerShowsAnEmptyFirstPage() {
        // With no pets on the backend the first page is empty, and the no-data view must be shown.
        backend.pets.clear();
        PetSelectActivity.start(RuntimeEnvironment.getApplication(), false);
        PetSelectActivity picker = open(PetSelectActivity.class);
        assertEquals(View.VISIBLE, picker.noData.getVisibility());
    }

    @Test
    public void detailsExtractDownloadedPetsAndNameTheMissingOnes() throws Exception {
        // Pet 1001 is a valid download, while 1002 is a file written into the AD_CACHE folder with
        // bytes that are not a zip.
        File good = PetFiles.downloaded(1001);
        File broken = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE), "1002");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a zip".getBytes());
        }
        PetShowDetailsActivity.start(RuntimeEnvironment.getApplication(), 1001, 1, 20001);
        PetShowDetailsActivity details = open(PetShowDetailsActivity.class);
        // The valid download is extracted into its pet folder and kept, the broken file is
        // deleted, and the pet that could not be readied is named in the state text.
        assertEquals("缺少宠物：宠物2", details.showState.getText().toString());
        assertTrue(new File(PetFiles.petFolder(1001), "left/1.png").isFile());
        assertTrue(good.exists());
        assertFalse(broken.exists());
    }

    @Test
    public void detailsListScriptsAndRemoveThem() {
        PetShowDetailsActivity.start(RuntimeEnvironment.getApplication(), 1001, 1, 20001);
        PetShowDetailsActivity details = open(PetShowDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.script_list);
        assertEquals(10, details.scripts.getData().size());
        scrollToEnd(list);
        assertEquals(20, details.scripts.getData().size());
        assertEquals(20L, details.scripts.getData().get(19).sid);

        // With show 3 missing on the backend, the remove call fails with a toast and the list
        // keeps its 20 rows.
        backend.shows.remove(3L);
        details.findViewById(R.id.remove_scripts).performClick();
        assertEquals("剧本不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(20, details.scripts.getData().size());

        // Show 3 is restored with the suid and pet the screen was started with, so the same remove
        // call now succeeds.
        backend.shows.put(3L, new com.alibaba.fastjson.JSONObject().fluentPut("sid", 3L).fluentPut("suid", 20001L)
                .fluentPut("pets", new com.alibaba.fastjson.JSONArray().fluentAdd(1001L)));
        details.findViewById(R.id.remove_scripts).performClick();
        // The scripts left on the server are listed again from the first page.
        assertEquals(5, details.scripts.getData().size());
        assertEquals(21L, details.scripts.getData().get(0).sid);
        // Show 20, one of the listed shows, no longer lists pet 1001, while show 21, which heads
        // the reloaded list, still does.
        assertFalse(backend.shows.get(20L).getJSONArray("pets").contains(1001L));
        assertTrue(backend.shows.get(21L).getJSONArray("pets").contains(1001L));
    }

    @Test
    public void tappingAScriptChecksItsPets() {
        // Creating folders for pets 1001 and 1003 makes those pets count as present.
        PetFiles.petFolder(1001).mkdirs();
        PetFiles.petFolder(1003).mkdirs();
        PetShowDetailsActivity.start(RuntimeEnvironment.getApplication(), 1001, 2, 20001);
        PetShowDetailsActivity details = open(PetShowDetailsActivity.class);
        assertEquals("宠物已就绪", details.showState.getText().toString());
        RecyclerView list = details.findViewById(R.id.script_list);
        // Tapping a row checks that script's pets and writes the result into the row's own state
        // text: row 0 names a missing pet and row 1 reads as ready.
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("缺少宠物：宠物2", ((TextView) row(list, 0).findViewById(R.id.script_state)).getText().toString());
        assertEquals("宠物已就绪", ((TextView) row(list, 1).findViewById(R.id.script_state)).getText().toString());
    }
}
