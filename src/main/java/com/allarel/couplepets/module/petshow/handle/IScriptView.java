/*
 * Callbacks for the show info of one list row. position says which row a result belongs to, so a
 * view can update only that row. Success also brings the resource check result and the loaded show
 * data.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowInfoData;

/**
 * Hears ScriptModel's show info for the list row at position.
 */
public interface IScriptView extends IView {
    void getPetShowInfoFailed(int position);

    void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data);
}
