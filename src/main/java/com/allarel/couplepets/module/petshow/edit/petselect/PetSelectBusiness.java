/*
 * Contract between the pet selection screen and its presenter: the presenter loads pets page by
 * page, and the view shows either a list or an empty state.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetBean;

import java.util.List;

public interface PetSelectBusiness {

    interface IPetSelectPresenter extends IPresenter{
        void getNewPets(long skip,boolean editPage);
        void getUserPets();
    }

    interface IPetSelectView extends IView{
        void setNoDate();
        void showList(List<PetBean> petBeans,long skip,boolean editPage);
    }

}
