/*
 * Sets a TextTransActivityPhoto's presenter field from a supplied provider. The actual field
 * assignment is delegated to the base activity's injector, which owns mPresenter.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextTransActivityPhoto_MembersInjector
    implements MembersInjector<TextTransActivityPhoto> {
  private final Provider<TextTransPresenter> mPresenterProvider;

  public TextTransActivityPhoto_MembersInjector(
      Provider<TextTransPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TextTransActivityPhoto> create(
      Provider<TextTransPresenter> mPresenterProvider) {
    return new TextTransActivityPhoto_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TextTransActivityPhoto instance) {
    // A null target is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads the provider again; with the cached provider from the component, the result
    // is the same presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
