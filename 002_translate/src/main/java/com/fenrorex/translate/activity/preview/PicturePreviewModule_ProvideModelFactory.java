/*
 * Dagger factory that produces the picture preview Model by calling provideModel on the module it
 * was built with.
 */
package com.fenrorex.translate.activity.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicturePreviewModule_ProvideModelFactory implements Factory<PicturePreviewContract.Model> {
  private final PicturePreviewModule module;

  public PicturePreviewModule_ProvideModelFactory(PicturePreviewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PicturePreviewContract.Model get() {
    // checkNotNull throws with this message when provideModel returns null, so get never returns
    // null.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PicturePreviewContract.Model> create(PicturePreviewModule module) {
    return new PicturePreviewModule_ProvideModelFactory(module);
  }

  /** Proxies {@link PicturePreviewModule#provideModel()}. */
  public static PicturePreviewContract.Model proxyProvideModel(PicturePreviewModule instance) {
    // Unlike get, this proxy returns whatever provideModel gives, null included, without a check.
    return instance.provideModel();
  }
}
