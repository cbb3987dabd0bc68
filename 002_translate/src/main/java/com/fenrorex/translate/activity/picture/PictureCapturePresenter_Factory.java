/*
 * Dagger factory that builds a new PictureCapturePresenter on every get. It takes the model and
 * view from their providers, calls the constructor, and then runs the members injector on the
 * result. The presenter's constructor reads the languages and the history from the model, so each
 * get does that loading again. create is a static shorthand for the constructor.
 */
package com.fenrorex.translate.activity.picture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PictureCapturePresenter_Factory implements Factory<PictureCapturePresenter> {
    private final MembersInjector<PictureCapturePresenter> pictureCapturePresenterMembersInjector;
    private final Provider<PictureCaptureContract.Model> modelProvider;
    private final Provider<PictureCaptureContract.View> viewProvider;

    public PictureCapturePresenter_Factory(MembersInjector<PictureCapturePresenter> pictureCapturePresenterMembersInjector, Provider<PictureCaptureContract.Model> modelProvider, Provider<PictureCaptureContract.View> viewProvider) {
        assert pictureCapturePresenterMembersInjector != null;
        this.pictureCapturePresenterMembersInjector = pictureCapturePresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public PictureCapturePresenter get() {
        // The constructor runs first with both provided values; members injection follows, so
        // injected fields are not yet set while the constructor runs.
        return MembersInjectors.injectMembers(pictureCapturePresenterMembersInjector, new PictureCapturePresenter(modelProvider.get(), viewProvider.get()));
    }

    public static Factory<PictureCapturePresenter> create(MembersInjector<PictureCapturePresenter> pictureCapturePresenterMembersInjector, Provider<PictureCaptureContract.Model> modelProvider, Provider<PictureCaptureContract.View> viewProvider) {
        return new PictureCapturePresenter_Factory(pictureCapturePresenterMembersInjector, modelProvider, viewProvider);
    }
}
