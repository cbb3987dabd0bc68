package com.fenrorex.moui.common.mvp;

/**
 * Stand-in for the maker's moui library: a presenter holding its model and view. MVPActivity
 * forwards onResume and onDestroy; after onDestroy the view is gone.
 */
public class BasePresenter<M extends IModel, V extends IView> {
    protected M mModel;
    protected V mView;

    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
    }

    public void onResume() {
    }

    public void onDestroy() {
        mView = null;
    }
}
