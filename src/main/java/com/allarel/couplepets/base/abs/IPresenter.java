/*
 * The teardown hook that BaseFragment calls on its presenter in onDestroy.
 */
package com.allarel.couplepets.base.abs;

public interface IPresenter {
    void onDestroy();
}
