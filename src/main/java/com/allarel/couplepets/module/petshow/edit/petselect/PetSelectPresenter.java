/*
 * Presenter for pet selection that pages through pets with the queryAllPets request and hands each
 * non-empty page to the view. A pid of zero marks the first page, and only then is loading shown
 * and hidden and an empty result reported as no data.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.model.PetMineData;

import retrofit2.Retrofit;

public class PetSelectPresenter extends BasePresenter<IModel> implements PetSelectBusiness.IPetSelectPresenter {

    public Retrofit retrofit;

    public PetSelectBusiness.IPetSelectView selectView;

    public PetSelectPresenter(PetSelectBusiness.IPetSelectView selectView) {
        this.selectView = selectView;

    }

    /**
     * Fetched from the shared RetrofitClient on the first request and kept, since the constructor
     * does not set it.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null)
            retrofit = RetrofitClient.getInstance().getRetrofit();
        return retrofit;
    }

    @Override
    public void getNewPets(long pid, boolean editPage) {
        // Later pages, keyed by a non-zero pid, load without a loading indicator, and an empty
        // later page is ignored rather than shown as no data.
        if (pid == 0) selectView.showLoading();
        PetPageRequest request = new PetPageRequest();
        request.ouid = 0;
        request.pid = pid;
        request.isScript=1;
        getRetrofit().create(ApiInterface.class)
                .queryAllPets(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(selectView))
                .subscribe(new BaseIoObserver<PetMineData>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        if (pid == 0) selectView.hideLoading();
                        selectView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(PetMineData petMineData) {
                        if (pid == 0) selectView.hideLoading();
                        if (petMineData.pets != null && petMineData.pets.size() > 0) {
                            // pid is passed back so the view can tell a first page from a further
                            // one.
                            selectView.showList(petMineData.pets, pid, editPage);
                        } else {
                            if (pid == 0) {
                                selectView.setNoDate();
                            }
                        }
                    }
                });
    }

    @Override
    public void getUserPets() {
        selectView.showLoading();
    }
}
