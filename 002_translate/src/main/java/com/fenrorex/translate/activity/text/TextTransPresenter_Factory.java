/*
 * Builds a TextTransPresenter for Dagger. Each get() asks the two providers for a model and a view
 * and passes them to the constructor, then hands the new object to the members injector before
 * returning it. Because the constructor runs first, the presenter's own setup, registering its
 * model callback and loading history, happens before member injection. create() is a static
 * shortcut to the constructor. The asserts reject null arguments only when Java assertions are
 * enabled.
 */
package com.fenrorex.translate.activity.text;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TextTransPresenter_Factory implements Factory<TextTransPresenter> {
  private final MembersInjector<TextTransPresenter> textTransPresenterMembersInjector;

  private final Provider<TextTransContract.Model> modelProvider;

  private final Provider<TextTransContract.View> viewProvider;

  public TextTransPresenter_Factory(
      MembersInjector<TextTransPresenter> textTransPresenterMembersInjector,
      Provider<TextTransContract.Model> modelProvider,
      Provider<TextTransContract.View> viewProvider) {
    assert textTransPresenterMembersInjector != null;
    this.textTransPresenterMembersInjector = textTransPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TextTransPresenter get() {
    return MembersInjectors.injectMembers(
        textTransPresenterMembersInjector,
        new TextTransPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<TextTransPresenter> create(
      MembersInjector<TextTransPresenter> textTransPresenterMembersInjector,
      Provider<TextTransContract.Model> modelProvider,
      Provider<TextTransContract.View> viewProvider) {
    return new TextTransPresenter_Factory(
        textTransPresenterMembersInjector, modelProvider, viewProvider);
  }
}
