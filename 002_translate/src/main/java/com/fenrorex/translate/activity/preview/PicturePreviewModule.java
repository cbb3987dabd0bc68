/*
 * Supplies the preview screen's view and model to its component. The view is the one passed in,
 * and the model is built from the view's activity. Activity scope gives each component a single
 * instance of each.
 */
package com.fenrorex.translate.activity.preview;

import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PicturePreviewModule {

    private PicturePreviewContract.View view;
    private PicturePreviewContract.Model model;

    public PicturePreviewModule(PicturePreviewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PicturePreviewContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    PicturePreviewContract.Model provideModel() {
        return new PicturePreviewModel(view.getActivity());
    }
}
