/*
 * Adapts TextTransModule.provideView() to a Dagger Factory. get() calls the module on each use and
 * throws with the shown message if it returns null, while proxyProvideView calls the module
 * directly without that check. create() is a static shortcut to the constructor.
 */
package com.fenrorex.translate.activity.text;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextTransModule_ProvideViewFactory implements Factory<TextTransContract.View> {
  private final TextTransModule module;

  public TextTransModule_ProvideViewFactory(TextTransModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TextTransContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextTransContract.View> create(TextTransModule module) {
    return new TextTransModule_ProvideViewFactory(module);
  }

  /** Proxies {@link TextTransModule#provideView()}. */
  public static TextTransContract.View proxyProvideView(TextTransModule instance) {
    return instance.provideView();
  }
}
