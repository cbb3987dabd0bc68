/*
 * Dagger members injector that sets a TextTransActivity's presenter field from a provider, through
 * the base activity's injector helper.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextTransActivity_MembersInjector implements MembersInjector<TextTransActivity> {
  private final Provider<TextTransPresenter> mPresenterProvider;

  public TextTransActivity_MembersInjector(Provider<TextTransPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TextTransActivity> create(
      Provider<TextTransPresenter> mPresenterProvider) {
    return new TextTransActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TextTransActivity instance) {
    // A null activity fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The whole provider is passed on; the helper decides when to ask it for the presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
