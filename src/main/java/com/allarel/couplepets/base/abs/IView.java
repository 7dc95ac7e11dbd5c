/*
 * What a presenter may ask of its screen: a loading state and messages.
 */
package com.allarel.couplepets.base.abs;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);
}
