package com.fenrorex.universal.activity;

import com.fenrorex.universal.mvp.IPresenter;

import javax.inject.Provider;

/** Stand-in for the maker's generated injector: sets a BaseActivity's presenter from its provider. */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, Provider<P> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
