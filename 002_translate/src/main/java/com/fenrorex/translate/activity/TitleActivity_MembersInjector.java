/*
 * Injects a TitleActivity's presenter through Dagger's MembersInjector contract. The provider is
 * stored at construction, and each injectMembers call passes it to
 * BaseActivity_MembersInjector.injectMPresenter together with the given instance. A null instance
 * is rejected with NullPointerException.
 */
package com.fenrorex.translate.activity;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;
import com.fenrorex.universal.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitleActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<TitleActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public TitleActivity_MembersInjector(Provider<P> mPresenterProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<TitleActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new TitleActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitleActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
