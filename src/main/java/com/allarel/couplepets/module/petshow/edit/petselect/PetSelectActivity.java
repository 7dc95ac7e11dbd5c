/*
 * Lets the user pick pets for a show from a paged list, then returns their pids as the activity
 * result. The adapter reports each pick or unpick through onSelect and onDelete, which keep picked
 * in order. It reports the chosen count through onChange, which rewrites the header. Pages come
 * from the presenter: the first on creation with skip 0, later ones when the list is scrolled to
 * its end, keyed by the last listed pet's pid.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.utils.ActivityUtils;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.widget.ListEndScrollListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the pets of a show, page by page. The list's one header row counts the pets chosen.
 */
public class PetSelectActivity extends Activity implements PetSelectBusiness.IPetSelectView,
        PetSelectAdapter.OnSelectedChangeListener {

    /**
     * Passed through to every page request, so the presenter can tell the edit page's listing
     * apart.
     */
    public static final String EXTRA_EDIT_PAGE = "edit_page";
    /**
     * The result: the pids of the pets picked, in the order they were picked.
     */
    public static final String EXTRA_PIDS = "pids";

    public PetSelectPresenter presenter;
    public PetSelectAdapter adapter;
    public RecyclerView petList;
    public TextView header;
    public View noData;
    public View loading;
    public boolean editPage;
    /**
     * Holds the pets in the order onSelect reported them; the confirm button turns this into the
     * result array.
     */
    public final List<PetBean> picked = new ArrayList<>();

    public static void start(Context context, boolean editPage) {
        ActivityUtils.start(context, new Intent(context, PetSelectActivity.class).putExtra(EXTRA_EDIT_PAGE, editPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_select);
        editPage = getIntent().getBooleanExtra(EXTRA_EDIT_PAGE, false);
        petList = findViewById(R.id.pet_list);
        noData = findViewById(R.id.no_data);
        loading = findViewById(R.id.loading);
        adapter = new PetSelectAdapter(this);
        // A plain TextView header added once to the adapter, so it sits above the first pet row.
        header = new TextView(this);
        header.setPadding(36, 24, 36, 24);
        adapter.addHeaderView(header);
        // Fills the header with a count of zero before any pick. It must follow the adapter's
        // creation, since the text includes the adapter's maximum.
        onChange(0);
        petList.setLayoutManager(new LinearLayoutManager(this));
        petList.setAdapter(adapter);
        // The next page starts after the last pet listed.
        petList.addOnScrollListener(new ListEndScrollListener(() -> {
            List<PetBean> pets = adapter.getData();
            presenter.getNewPets(pets.get(pets.size() - 1).pid, editPage);
        }));
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // Copies the pids in pick order; with nothing picked the result is an empty array, not
            // a missing extra.
            long[] pids = new long[picked.size()];
            for (int i = 0; i < pids.length; i++) {
                pids[i] = picked.get(i).pid;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PIDS, pids));
            finish();
        });
        // Created after the listeners, which read presenter only when they fire, and before the
        // first request that needs it.
        presenter = new PetSelectPresenter(this);
        presenter.getNewPets(0, editPage);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setNoDate() {
        // Only ever shown here, never hidden again.
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * The first page (skip 0) replaces the list, later ones are appended.
     */
    @Override
    public void showList(List<PetBean> petBeans, long skip, boolean editPage) {
        // For example, the first call with skip 0 replaces the list, and a call keyed by the last
        // pet's pid appends its pets after the existing rows.
        if (skip == 0) {
            adapter.setList(petBeans);
        } else {
            adapter.addData(petBeans);
        }
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onChange(int count) {
        // For example, with 2 picked and a maximum of 5, the pet_selected_count string is filled
        // with 2 and 5.
        header.setText(getString(R.string.pet_selected_count, count, adapter.getMaxSelected()));
    }

    @Override
    public void onSelect(PetBean item) {
        picked.add(item);
    }

    @Override
    public void onDelete(PetBean item) {
        // List.remove by object drops the first entry equal to item, so the other picks keep their
        // order.
        picked.remove(item);
    }
}
