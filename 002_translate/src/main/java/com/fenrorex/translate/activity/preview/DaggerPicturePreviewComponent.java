/*
 * Builds the object graph for the picture preview screen. The Builder takes a PicturePreviewModule
 * and an AppComponent, and build() checks both. initialize then makes DoubleCheck-cached providers
 * for the model, the view and the presenter built from them, followed by an injector that puts
 * that presenter into PicturePreviewActivity. A single component therefore yields one presenter,
 * however many times inject is called.
 */
package com.fenrorex.translate.activity.preview;

import com.fenrorex.universal.dagger.component.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the module's model and view into one presenter for the picture preview screen and injects
 * that presenter into the activity.
 */
public final class DaggerPicturePreviewComponent implements PicturePreviewComponent {
  private Provider<PicturePreviewContract.Model> provideModelProvider;

  private Provider<PicturePreviewContract.View> provideViewProvider;

  /**
   * Cached by DoubleCheck, so every inject call on this component receives the same presenter
   * instance.
   */
  private Provider<PicturePreviewPresenter> picturePreviewPresenterProvider;

  private MembersInjector<PicturePreviewActivity> picturePreviewActivityMembersInjector;

  private DaggerPicturePreviewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. The presenter factory needs the model and view
   * providers, and the activity injector needs the presenter provider.
   */
  private void initialize(final Builder builder) {

    // One model, one view and one presenter per component instance.
    this.provideModelProvider =
        DoubleCheck.provider(PicturePreviewModule_ProvideModelFactory.create(builder.picturePreviewModule));

    this.provideViewProvider =
        DoubleCheck.provider(PicturePreviewModule_ProvideViewFactory.create(builder.picturePreviewModule));

    this.picturePreviewPresenterProvider =
        DoubleCheck.provider(
            PicturePreviewPresenter_Factory.create(
                MembersInjectors.<PicturePreviewPresenter>noOp(),
                provideModelProvider,
                provideViewProvider));

    this.picturePreviewActivityMembersInjector =
        PicturePreviewActivity_MembersInjector.create(picturePreviewPresenterProvider);
  }

  @Override
  public void inject(PicturePreviewActivity activity) {
    // Call this only after build() has succeeded; it sets the activity's injected presenter field.
    picturePreviewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PicturePreviewModule picturePreviewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; build() throws IllegalStateException if
     * either was never set.
     */
    public PicturePreviewComponent build() {
      // Both checks run before construction, so a half-configured component is never built.
      if (picturePreviewModule == null) {
        throw new IllegalStateException(PicturePreviewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPicturePreviewComponent(this);
    }

    public Builder picturePreviewModule(PicturePreviewModule picturePreviewModule) {
      // Null is rejected here with NullPointerException, not later in build().
      this.picturePreviewModule = Preconditions.checkNotNull(picturePreviewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
