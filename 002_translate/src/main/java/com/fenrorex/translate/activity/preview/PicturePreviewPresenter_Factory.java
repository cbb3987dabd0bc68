/*
 * Dagger factory that builds a PicturePreviewPresenter from the Model and View providers and then
 * runs the members injector on it; each get call makes a new presenter and asks both providers
 * again.
 */
package com.fenrorex.translate.activity.preview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PicturePreviewPresenter_Factory implements Factory<PicturePreviewPresenter> {
  /**
   * Applied after construction to fill injected fields and methods that the constructor doesn't
   * cover.
   */
  private final MembersInjector<PicturePreviewPresenter> picturePreviewPresenterMembersInjector;
  private final Provider<PicturePreviewContract.Model> modelProvider;
  private final Provider<PicturePreviewContract.View> viewProvider;

  public PicturePreviewPresenter_Factory(
      MembersInjector<PicturePreviewPresenter> picturePreviewPresenterMembersInjector,
      Provider<PicturePreviewContract.Model> modelProvider,
      Provider<PicturePreviewContract.View> viewProvider) {
    // Each assert checks only when assertions are enabled, so a null here may instead surface at
    // get.
    assert picturePreviewPresenterMembersInjector != null;
    this.picturePreviewPresenterMembersInjector = picturePreviewPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PicturePreviewPresenter get() {
    // Model is fetched before View, matching the constructor's parameter order; injectMembers
    // returns the same instance it was given.
    return MembersInjectors.injectMembers(
        picturePreviewPresenterMembersInjector,
        new PicturePreviewPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<PicturePreviewPresenter> create(
      MembersInjector<PicturePreviewPresenter> picturePreviewPresenterMembersInjector,
      Provider<PicturePreviewContract.Model> modelProvider,
      Provider<PicturePreviewContract.View> viewProvider) {
    return new PicturePreviewPresenter_Factory(
        picturePreviewPresenterMembersInjector, modelProvider, viewProvider);
  }
}
