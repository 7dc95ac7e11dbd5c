/*
 * Contract between the show details screen and its presenter. The presenter takes requests for a
 * show's info, for removing scripts and for pages of a pet's scripts. The view hears show-level
 * results tagged with listType, the removal, and first or later pages. Row-level results come
 * through the inherited IScriptView callbacks.
 */
package com.allarel.couplepets.module.petshow.details;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;

public interface PetShowDetailsBusiness {

    interface IPetShowDetailsPresenter extends IPresenter {
        /**
         * The details screen passes position -1 when asking about the show itself rather than a
         * list row.
         */
        void getPetShowInfo(long sid, long suid, int position, int listType);

        void removeScript(long pid, String sids);

        /**
         * The details screen passes sid 0 with isLoadMore false for the first page, and the last
         * listed script's sid with true for the next.
         */
        void requestPetScriptInfo(long pid, long sid, boolean isLoadMore);
    }

    interface IPetShowDetailsView extends IScriptView {
        void getPetShowInfoFailed(int position, int listType);

        void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data, int listType);

        void removeScriptSuccess();

        void onLoadMoreFinish(PetScriptInfoBean data);

        void showPetScriptInfo(PetScriptInfoBean data);
    }
}
