/*
 * Builds the object graph for the text translation screen. The Builder collects a TextTransModule
 * and an AppComponent, and build() refuses to continue unless both are set. The constructor then
 * wires the model, view and presenter providers once. inject(activity) fills the activity's
 * presenter from that graph, while inject(model) sets nothing.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.dagger.component.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextTransComponent implements TextTransComponent {
  private Provider<TextTransContract.Model> provideModelProvider;
  private Provider<TextTransContract.View> provideViewProvider;
  private Provider<TextTransPresenter> textTransPresenterProvider;
  private MembersInjector<TextTransActivityPhoto> textTransActivityPhotoMembersInjector;
  private DaggerTextTransComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value each provider returns, so within one component the model,
    // view and presenter are each created only once and later get() calls reuse them.
    this.provideModelProvider =
        DoubleCheck.provider(
            TextTransModule_ProvideModelFactory.create(builder.textTransModule));
    this.provideViewProvider =
        DoubleCheck.provider(
            TextTransModule_ProvideViewFactory.create(builder.textTransModule));
    // The presenter is built from the cached model and view providers with a no-op members
    // injector, so it receives everything through its factory and has no fields injected
    // afterwards.
    this.textTransPresenterProvider =
        DoubleCheck.provider(
            TextTransPresenter_Factory.create(
                MembersInjectors.<TextTransPresenter>noOp(),
                provideModelProvider,
                provideViewProvider));
    // The activity injector draws from the cached presenter provider, so repeated inject(activity)
    // calls on one component hand out the same presenter.
    this.textTransActivityPhotoMembersInjector =
        TextTransActivityPhoto_MembersInjector.create(textTransPresenterProvider);
  }

  @Override
  public void inject(TextTransActivityPhoto textTransActivityPhoto) {
    textTransActivityPhotoMembersInjector.injectMembers(textTransActivityPhoto);
  }

  @Override
  public void inject(TextTransModel textTransModel) {
    // TextTransModel has no injectable members in this graph, so this call only satisfies the
    // interface and leaves the model unchanged.
    MembersInjectors.<TextTransModel>noOp().injectMembers(textTransModel);
  }

  public static final class Builder {
    private TextTransModule textTransModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing setter call fails here with IllegalStateException rather than later, when a
     * provider would be used.
     */
    public TextTransComponent build() {
      if (textTransModule == null) {
        throw new IllegalStateException(TextTransModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTextTransComponent(this);
    }

    public Builder textTransModule(TextTransModule textTransModule) {
      // checkNotNull rejects null when the setter is called, so build() only has to detect a
      // setter that was never called.
      this.textTransModule = Preconditions.checkNotNull(textTransModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
