/*
 * Presenter for the pet show details screen. It sends three Retrofit requests (show info, script
 * removal and script info) and passes each success or failure to the details view in its
 * callbacks. The constructor takes the Retrofit instance from the shared RetrofitClient and builds
 * a ScriptModel with this presenter as its adapter, so the model uses the same view, Retrofit and
 * autoDispose binding. Each subscription is tied to the view through autoDispose. After onDestroy
 * clears the Retrofit reference, removeScript and requestPetScriptInfo skip their requests.
 */
package com.allarel.couplepets.module.petshow.details;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.apiv2.request.RemoveScriptRequest;
import com.allarel.couplepets.apiv2.request.ScriptInfoRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;
import com.allarel.couplepets.utils.LogUtils;

import java.util.List;

import retrofit2.Retrofit;

public class PetShowDetailsPresenter extends BasePresenter<ScriptModel> implements PetShowDetailsBusiness.IPetShowDetailsPresenter,
        ScriptModel.IScriptModelAdapter {

    public static final String TAG = "PetShowDetailsPresenter";

    public Retrofit mRetrofit;
    public PetShowDetailsBusiness.IPetShowDetailsView mDetailsView;

    public PetShowDetailsPresenter(PetShowDetailsBusiness.IPetShowDetailsView detailsView) {
        mDetailsView = detailsView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        // Passing this as the adapter lets the model reach the view and Retrofit held here instead
        // of keeping its own.
        mModel = new ScriptModel(this);
    }

    @Override
    public IScriptView getView() {
        // The details view is handed out as the IScriptView that the model calls back into, so the
        // details view type must also satisfy that interface.
        return mDetailsView;
    }

    @Override
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup; removeScript and requestPetScriptInfo test for null and
        // send nothing once this has run.
        mRetrofit = null;
    }

    @Override
    public void getPetShowInfo(long sid, long suid, int position, int listType) {
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = sid;
        request.suid = suid;
        mRetrofit.create(ApiInterface.class).getPetShowInfo(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(mDetailsView))
                .subscribe(new BaseIoObserver<PetShowInfoData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mDetailsView.getPetShowInfoFailed(position, listType);
                        LogUtils.d(TAG,"getPetShowInfo failed, code ==> "+code+", msg ==> "+msg);
                    }

                    @Override
                    public void onSuccess(PetShowInfoData petShowInfoData) {
                        // Each pet whose resources are neither unpacked nor extractable from a
                        // cached zip is collected into the result, so the view learns what is
                        // still missing along with the show data.
                        PetResourceCheckUtils.ResCheckResult result = PetResourceCheckUtils.checkPetResourceExist(petShowInfoData.getPets());
                        mDetailsView.getPetShowInfoSuccess(result, position, petShowInfoData,listType);
                    }
                });
    }

    /**
     * Joins scriptId values in list order with a vertical bar between them and none at the ends:
     * ids 3, 7 and 9 give "3|7|9", and a single item gives just its id.
     */
    public String getScriptId(List<PetShowBean> list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ids.append(list.get(i).scriptId);
            if (i != list.size() - 1) ids.append("|");
        }
        return ids.toString();
    }


    @Override
    public void removeScript(long pid, String sids) {
        if (mRetrofit != null) {
            RemoveScriptRequest request = new RemoveScriptRequest();
            request.pid = pid;
            request.sids = sids;
            mRetrofit.create(ApiInterface.class).removeScript(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mDetailsView))
                    .subscribe(new BaseIoObserver<Object>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            mDetailsView.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            mDetailsView.removeScriptSuccess();
                        }
                    });
        }
    }

    @Override
    public void requestPetScriptInfo(long pid, long sid, boolean isLoadMore) {
        if (mRetrofit != null) {
            ScriptInfoRequest request = new ScriptInfoRequest();
            request.pid = pid;
            request.sid = sid;
            mRetrofit.create(ApiInterface.class).scriptInfo(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mDetailsView))
                    .subscribe(new BaseIoObserver<PetScriptInfoBean>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            mDetailsView.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(PetScriptInfoBean petScriptInfoBean) {
                            if (isLoadMore) mDetailsView.onLoadMoreFinish(petScriptInfoBean);
                            else mDetailsView.showPetScriptInfo(petScriptInfoBean);
                        }
                    });
        }
    }

}
