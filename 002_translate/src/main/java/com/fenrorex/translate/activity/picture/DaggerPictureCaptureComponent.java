/*
 * Builds the object graph for the picture capture screens. The Builder collects a
 * PictureCaptureModule and an AppComponent, and build() refuses to continue unless both are set.
 * initialize then creates providers in dependency order: view and model first, then the presenter
 * that takes them, then one members injector for each of the two activity types. Every provider is
 * wrapped in DoubleCheck, so one component instance hands out a single view, model and presenter.
 * Both injectors share the presenter provider, so any activities injected through the same
 * component get the same presenter.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.dagger.component.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the module's model and view into one presenter for a picture capture screen and injects
 * that presenter into the activity (PictureCaptureActivity or PictureCaptureActivityPhoto).
 */
public final class DaggerPictureCaptureComponent implements PictureCaptureComponent {
  private Provider<PictureCaptureContract.View> provideViewProvider;

  private Provider<PictureCaptureContract.Model> provideModelProvider;

  /**
   * Both activity injectors read from this one provider, so each sees the same cached presenter.
   */
  private Provider<PictureCapturePresenter> pictureCapturePresenterProvider;

  private MembersInjector<PictureCaptureActivity> pictureCaptureActivityMembersInjector;

  private MembersInjector<PictureCaptureActivityPhoto> pictureCaptureActivityPhotoMembersInjector;

  private DaggerPictureCaptureComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the model and view providers, so they must be
   * assigned before it, and the injectors take the presenter provider, so they come last.
   */
  private void initialize(final Builder builder) {

    // One view, one model and one presenter per component instance.
    this.provideViewProvider =
        DoubleCheck.provider(PictureCaptureModule_ProvideViewFactory.create(builder.pictureCaptureModule));

    this.provideModelProvider =
        DoubleCheck.provider(PictureCaptureModule_ProvideModelFactory.create(builder.pictureCaptureModule));

    // The presenter is built with the model and then the view. The noOp members injector means
    // nothing is injected into its fields after construction.
    this.pictureCapturePresenterProvider =
        DoubleCheck.provider(
            PictureCapturePresenter_Factory.create(
                MembersInjectors.<PictureCapturePresenter>noOp(),
                provideModelProvider,
                provideViewProvider));

    this.pictureCaptureActivityMembersInjector =
        PictureCaptureActivity_MembersInjector.create(pictureCapturePresenterProvider);

    this.pictureCaptureActivityPhotoMembersInjector =
        PictureCaptureActivityPhoto_MembersInjector.create(pictureCapturePresenterProvider);
  }

  @Override
  public void inject(PictureCaptureActivity pictureCaptureActivity) {
    pictureCaptureActivityMembersInjector.injectMembers(pictureCaptureActivity);
  }

  @Override
  public void inject(PictureCaptureActivityPhoto activity) {
    pictureCaptureActivityPhotoMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PictureCaptureModule pictureCaptureModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; build() throws IllegalStateException if
     * either was never set.
     */
    public PictureCaptureComponent build() {
      if (pictureCaptureModule == null) {
        throw new IllegalStateException(PictureCaptureModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPictureCaptureComponent(this);
    }

    public Builder pictureCaptureModule(PictureCaptureModule pictureCaptureModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails here rather than
      // in build().
      this.pictureCaptureModule = Preconditions.checkNotNull(pictureCaptureModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
