/*
 * Dagger factory that supplies the capture screen's view by asking PictureCaptureModule for it.
 * get turns a null from provideView into a NullPointerException with the given message, while
 * proxyProvideView calls the module directly and skips that check.
 */
package com.fenrorex.translate.activity.picture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PictureCaptureModule_ProvideViewFactory implements Factory<PictureCaptureContract.View> {
    private final PictureCaptureModule module;

    public PictureCaptureModule_ProvideViewFactory(PictureCaptureModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PictureCaptureContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PictureCaptureContract.View> create(PictureCaptureModule module) {
        return new PictureCaptureModule_ProvideViewFactory(module);
    }

    public static PictureCaptureContract.View proxyProvideView(PictureCaptureModule instance) {
        return instance.provideView();
    }
}
