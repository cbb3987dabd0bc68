/*
 * Dagger factory whose get() creates a new TextTransModel from the Context that the provider
 * supplies on each call, with no caching of its own.
 */
package com.fenrorex.translate.activity.text;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextTransModel_Factory implements Factory<TextTransModel> {
  private final Provider<Context> contextProvider;

  public TextTransModel_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextTransModel get() {
    return new TextTransModel(contextProvider.get());
  }

  public static Factory<TextTransModel> create(Provider<Context> contextProvider) {
    return new TextTransModel_Factory(contextProvider);
  }
}
