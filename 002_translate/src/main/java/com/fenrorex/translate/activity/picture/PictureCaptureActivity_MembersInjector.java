/*
 * Injects the presenter into a PictureCaptureActivity for Dagger. The PictureCapturePresenter
 * provider is stored once, and each injectMembers call passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter. A null activity causes a NullPointerException,
 * and create is a static factory that does the same as the constructor.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureCaptureActivity_MembersInjector
    implements MembersInjector<PictureCaptureActivity> {
  private final Provider<PictureCapturePresenter> mPresenterProvider;

  public PictureCaptureActivity_MembersInjector(
      Provider<PictureCapturePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PictureCaptureActivity> create(
      Provider<PictureCapturePresenter> mPresenterProvider) {
    return new PictureCaptureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PictureCaptureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
