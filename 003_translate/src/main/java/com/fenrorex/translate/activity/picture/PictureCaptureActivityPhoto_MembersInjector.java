/*
 * Fills the presenter field of PictureCaptureActivityPhoto from a Provider, handing the actual
 * assignment to the shared BaseActivity injector.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureCaptureActivityPhoto_MembersInjector implements MembersInjector<PictureCaptureActivityPhoto> {
  private final Provider<PictureCapturePresenter> mPresenterProvider;

  public PictureCaptureActivityPhoto_MembersInjector(
      Provider<PictureCapturePresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PictureCaptureActivityPhoto> create(Provider<PictureCapturePresenter> mPresenterProvider) {
      return new PictureCaptureActivityPhoto_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PictureCaptureActivityPhoto instance) {
    // A null activity fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
