/*
 * Dagger factory that produces the picture preview View by calling provideView on the module it
 * was built with.
 */
package com.fenrorex.translate.activity.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicturePreviewModule_ProvideViewFactory implements Factory<PicturePreviewContract.View> {
  private final PicturePreviewModule module;

  public PicturePreviewModule_ProvideViewFactory(PicturePreviewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PicturePreviewContract.View get() {
    // A null from provideView makes checkNotNull throw with this message instead of returning.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PicturePreviewContract.View> create(PicturePreviewModule module) {
    return new PicturePreviewModule_ProvideViewFactory(module);
  }

  /** Proxies {@link PicturePreviewModule#provideView()}. */
  public static PicturePreviewContract.View proxyProvideView(PicturePreviewModule instance) {
    // This proxy skips the null check that get applies.
    return instance.provideView();
  }
}
