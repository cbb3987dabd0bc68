/*
 * Produces the Model for Dagger by calling PictureCaptureModule.provideModel on each get and
 * rejecting a null result through Preconditions.checkNotNull. create wraps a module in a new
 * factory, and proxyProvideModel calls provideModel directly without the null check.
 */
package com.fenrorex.translate.activity.picture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureCaptureModule_ProvideModelFactory
    implements Factory<PictureCaptureContract.Model> {
  private final PictureCaptureModule module;

  public PictureCaptureModule_ProvideModelFactory(PictureCaptureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PictureCaptureContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureCaptureContract.Model> create(PictureCaptureModule module) {
    return new PictureCaptureModule_ProvideModelFactory(module);
  }

  /** Proxies {@link PictureCaptureModule#provideModel()}. */
  public static PictureCaptureContract.Model proxyProvideModel(PictureCaptureModule instance) {
    return instance.provideModel();
  }
}
