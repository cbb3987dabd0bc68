/*
 * Injects the preview activity's presenter by passing the activity and the presenter provider to
 * BaseActivity_MembersInjector.injectMPresenter. create only wraps the provider. injectMembers
 * rejects a null activity with a NullPointerException before anything is injected.
 */
package com.fenrorex.translate.activity.preview;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicturePreviewActivity_MembersInjector implements MembersInjector<PicturePreviewActivity> {
    private final Provider<PicturePreviewPresenter> mPresenterProvider;

    public PicturePreviewActivity_MembersInjector(Provider<PicturePreviewPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PicturePreviewActivity> create(Provider<PicturePreviewPresenter> mPresenterProvider) {
        return new PicturePreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PicturePreviewActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
