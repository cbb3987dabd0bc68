/*
 * Dagger component for the text translation screens. initialize wires the module's providers into
 * one cached presenter per component and builds members injectors for both activities, which the
 * inject methods then run. The Builder requires both a module and an AppComponent before build.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.dagger.component.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextTransComponent implements TextTransComponent {
  /**
   * Wrapped in DoubleCheck, so each component asks the module once and reuses the result.
   */
  private Provider<TextTransContract.Model> provideModelProvider;

  private Provider<TextTransContract.View> provideViewProvider;

  private Provider<TextTransPresenter> textTransPresenterProvider;

  private MembersInjector<TextTransActivity> textTransActivityMembersInjector;

  private MembersInjector<TextTransActivityPhoto> textTransActivityPhotoMembersInjector;

  private DaggerTextTransComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideModelProvider =
        DoubleCheck.provider(TextTransModule_ProvideModelFactory.create(builder.textTransModule));

    this.provideViewProvider =
        DoubleCheck.provider(TextTransModule_ProvideViewFactory.create(builder.textTransModule));

    // The presenter is cached too, so both injectors of one component hand out the same presenter,
    // built from the cached Model and View.
    this.textTransPresenterProvider =
        DoubleCheck.provider(
            TextTransPresenter_Factory.create(
                MembersInjectors.<TextTransPresenter>noOp(),
                provideModelProvider,
                provideViewProvider));

    // The injectors take the presenter provider rather than an instance, so the presenter is
    // created on first injection.
    this.textTransActivityMembersInjector =
        TextTransActivity_MembersInjector.create(textTransPresenterProvider);

    this.textTransActivityPhotoMembersInjector =
        TextTransActivityPhoto_MembersInjector.create(textTransPresenterProvider);
  }

  @Override
  public void inject(TextTransActivity activity) {
    textTransActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TextTransActivityPhoto activity) {
    textTransActivityPhotoMembersInjector.injectMembers(activity);
  }

  /**
   * The model gets a no-op injector, so this call changes nothing on it.
   */
  @Override
  public void inject(TextTransModel model) {
    MembersInjectors.<TextTransModel>noOp().injectMembers(model);
  }

  public static final class Builder {
    private TextTransModule textTransModule;

    private AppComponent appComponent;

    private Builder() {}

    public TextTransComponent build() {
      // A missing module or app component makes build throw IllegalStateException naming the type.
      if (textTransModule == null) {
        throw new IllegalStateException(TextTransModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTextTransComponent(this);
    }

    public Builder textTransModule(TextTransModule textTransModule) {
      // checkNotNull makes a null argument throw at once rather than at build.
      this.textTransModule = Preconditions.checkNotNull(textTransModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
