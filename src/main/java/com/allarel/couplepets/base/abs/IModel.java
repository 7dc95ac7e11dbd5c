/*
 * A model's teardown hook, which BasePresenter.onDestroy calls when it holds a model.
 */
package com.allarel.couplepets.base.abs;

public interface IModel {
    void onDestroy();
}
