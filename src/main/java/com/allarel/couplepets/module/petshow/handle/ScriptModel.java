/*
 * Model that loads a pet show's info for a presenter implementing IScriptModelAdapter. From that
 * presenter it takes the Retrofit instance, the view to call back and the autoDispose converter
 * bound to that view. On success it checks which pets lack local resources and passes that result,
 * the data and the row position to the view; on failure it reports the position. onDestroy drops
 * the adapter.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.utils.LogUtils;

import autodispose2.AutoDisposeConverter;

import retrofit2.Retrofit;

public class ScriptModel implements IModel {

    public static final String TAG = "ScriptModel";

    public IScriptModelAdapter adapter;

    public ScriptModel(IScriptModelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * position is not sent to the server; it is handed back to the view callbacks to identify the
     * row.
     */
    public void getPetShowInfo(long sid, long suid, int position) {
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = sid;
        request.suid = suid;
        adapter.getRetrofit().create(ApiInterface.class).getPetShowInfo(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(adapter.autoDispose(adapter.getView()))
                .subscribe(new BaseIoObserver<PetShowInfoData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        adapter.getView().getPetShowInfoFailed(position);
                        LogUtils.d(TAG,"getPetShowInfo failed, code ==> "+code+", msg ==> "+msg);
                    }

                    @Override
                    public void onSuccess(PetShowInfoData petShowInfoData) {
                        PetResourceCheckUtils.ResCheckResult result = PetResourceCheckUtils.checkPetResourceExist(petShowInfoData.getPets());
                        adapter.getView().getPetShowInfoSuccess(result, position, petShowInfoData);
                    }
                });
    }

    @Override
    public void onDestroy() {
        adapter = null;
    }

    /**
     * Supplies everything the model needs from its owner, so the model keeps no Retrofit instance
     * or view of its own.
     */
    public interface IScriptModelAdapter{
        <T>AutoDisposeConverter<T> autoDispose(IView view);

        IScriptView getView();

        Retrofit getRetrofit();
    }

}
