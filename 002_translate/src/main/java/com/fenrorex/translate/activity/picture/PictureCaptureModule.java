/*
 * Provides, within activity scope, the View passed to the constructor and a PictureCaptureModel
 * built from that View's activity, so the model uses the same activity as its Context.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureCaptureModule {
    private PictureCaptureContract.View view;

    public PictureCaptureModule(PictureCaptureContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PictureCaptureContract.View provideView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    PictureCaptureContract.Model provideModel() {
        return new PictureCaptureModel(this.view.getViewActivity());
    }
}
