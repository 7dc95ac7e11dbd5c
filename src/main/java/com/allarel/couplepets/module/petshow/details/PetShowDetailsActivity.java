/*
 * Opens for one pet show and its pet pid, and fills two views. One is a show-level state line,
 * checked once on creation. The other is a paged list of the pet's scripts. Each script row can be
 * checked on tap, and its result is kept by row position in rowStates so the adapter can redraw
 * it. Show-level results come back through the listType callbacks, and row-level results come
 * through the IScriptView ones. Removing scripts clears everything and reloads the first page. The
 * presenter is made in onCreate and released in onDestroy.
 */
package com.allarel.couplepets.module.petshow.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.R;
import com.allarel.couplepets.utils.ActivityUtils;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.widget.ListEndScrollListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;

/**
 * A pet show: whether its pets are ready to play, and the scripts of pet pid. A tap on a script
 * checks that script's pets.
 */
public class PetShowDetailsActivity extends Activity implements PetShowDetailsBusiness.IPetShowDetailsView {

    /**
     * Created in onCreate, so list and click callbacks only run after it exists.
     */
    public PetShowDetailsPresenter presenter;
    /**
     * Taken from the "pid" extra, 0 when the intent has none; used for every script page and for
     * removal.
     */
    public long pid;
    public TextView showState;
    /**
     * What the last check of each script row found, by position.
     */
    public final SparseArray<String> rowStates = new SparseArray<>();

    /**
     * Each row shows the script name and the state text stored for its position, or an empty
     * string before any check of that row.
     */
    public final BaseQuickAdapter<PetShowBean, BaseViewHolder> scripts = new BaseQuickAdapter<PetShowBean, BaseViewHolder>(R.layout.item_pet_script) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, PetShowBean item) {
            helper.setText(R.id.script_name, item.name);
            // getItemPosition gives the row's index in the adapter's data, the same key the row
            // callbacks store under.
            helper.setText(R.id.script_state, rowStates.get(getItemPosition(item), ""));
        }
    };

    /**
     * Extras are read back by these exact keys: pid and the show's sid and suid.
     */
    public static void start(Context context, long pid, long sid, long suid) {
        ActivityUtils.start(context, new Intent(context, PetShowDetailsActivity.class)
                .putExtra("pid", pid).putExtra("sid", sid).putExtra("suid", suid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_show_details);
        pid = getIntent().getLongExtra("pid", 0);
        showState = findViewById(R.id.show_state);
        presenter = new PetShowDetailsPresenter(this);
        RecyclerView list = findViewById(R.id.script_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(scripts);
        // A row tap asks the model directly with the row position. The answer arrives in the
        // three-argument callbacks, which write that row's state.
        scripts.setOnItemClickListener((adapter, view, position) -> {
            PetShowBean script = scripts.getItem(position);
            presenter.mModel.getPetShowInfo(script.sid, script.suid, position);
        });
        // The next page starts after the last script listed.
        list.addOnScrollListener(new ListEndScrollListener(() ->
                presenter.requestPetScriptInfo(pid, scripts.getItem(scripts.getData().size() - 1).sid, true)));
        // Sends the ids of every script currently listed, not just the visible ones; on success
        // removeScriptSuccess reloads.
        findViewById(R.id.remove_scripts).setOnClickListener(v ->
                presenter.removeScript(pid, presenter.getScriptId(scripts.getData())));
        // Position -1 and listType 0 mark the show itself, so the answer lands in the
        // four-argument callbacks and updates showState instead of a row.
        presenter.getPetShowInfo(getIntent().getLongExtra("sid", 0), getIntent().getLongExtra("suid", 0), -1, 0);
        // Starting sid 0 with isLoadMore false asks for the first page, which showPetScriptInfo
        // puts in place.
        presenter.requestPetScriptInfo(pid, 0, false);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity goes, so late answers are not delivered to a
        // destroyed screen.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * "Ready", or the names of the pets still missing.
     */
    private String describe(PetResourceCheckUtils.ResCheckResult result) {
        // For example, with missing pets named A and B the text is the pets_missing string filled
        // with "A、B".
        return result.getUnExistCount() == 0 ? getString(R.string.pets_ready)
                : getString(R.string.pets_missing, TextUtils.join("、", result.getPetNames()));
    }

    @Override
    public void getPetShowInfoFailed(int position, int listType) {
        // Show-level failure only touches the state line; position and listType are not used here.
        showState.setText(R.string.pets_load_failed);
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data, int listType) {
        showState.setText(describe(result));
    }

    @Override
    public void getPetShowInfoFailed(int position) {
        // Stores the failure under the row's position, then redraws just that row so convert picks
        // the new text.
        rowStates.put(position, getString(R.string.pets_load_failed));
        scripts.notifyItemChanged(position);
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data) {
        // Same path as a failure, with the described check result as the row's text.
        rowStates.put(position, describe(result));
        scripts.notifyItemChanged(position);
    }

    @Override
    public void removeScriptSuccess() {
        // States are keyed by position, so they are dropped along with the rows they belonged to.
        rowStates.clear();
        scripts.setList(null);
        // The server may hold more of the pet's scripts than were listed.
        presenter.requestPetScriptInfo(pid, 0, false);
    }

    @Override
    public void onLoadMoreFinish(PetScriptInfoBean data) {
        // New rows go after the old ones, so stored positions still match and rowStates is kept.
        scripts.addData(data.scripts);
    }

    @Override
    public void showPetScriptInfo(PetScriptInfoBean data) {
        // A fresh first page reuses positions from 0, so old row states would attach to the wrong
        // scripts.
        rowStates.clear();
        scripts.setList(data.scripts);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }
}
