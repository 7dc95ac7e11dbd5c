/*
 * Holds the model and a one-shot completion signal that serves as the lifecycle scope for every
 * autoDispose converter.
 */
package com.allarel.couplepets.base;

import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.subjects.CompletableSubject;

/**
 * Owns an optional model. Subscriptions made through autoDispose are disposed when the presenter
 * is destroyed.
 */
public class BasePresenter<M extends IModel> implements IPresenter {

    public M mModel;
    /**
     * Completes once, on destroy; a subscription scoped to it after that point is disposed at
     * once.
     */
    public final CompletableSubject destroyed = CompletableSubject.create();

    public BasePresenter() {
    }

    public BasePresenter(M model) {
        mModel = model;
    }

    public <T> AutoDisposeConverter<T> autoDispose(IView view) {
        return AutoDispose.autoDisposable(() -> destroyed);
    }

    @Override
    public void onDestroy() {
        // The signal completes first so that live subscriptions stop before the model is torn
        // down.
        destroyed.onComplete();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
