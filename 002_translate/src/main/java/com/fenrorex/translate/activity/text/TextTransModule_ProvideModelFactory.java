/*
 * Adapts TextTransModule.provideModel() to a Dagger Factory. get() calls the module on each use
 * and throws with the shown message if it returns null, while proxyProvideModel calls the module
 * directly without that null check. create() is a static shortcut to the constructor.
 */
package com.fenrorex.translate.activity.text;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextTransModule_ProvideModelFactory implements Factory<TextTransContract.Model> {
  private final TextTransModule module;

  public TextTransModule_ProvideModelFactory(TextTransModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TextTransContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextTransContract.Model> create(TextTransModule module) {
    return new TextTransModule_ProvideModelFactory(module);
  }

  /** Proxies {@link TextTransModule#provideModel()}. */
  public static TextTransContract.Model proxyProvideModel(TextTransModule instance) {
    return instance.provideModel();
  }
}
