/*
 * Declares the activity-scoped Dagger component that combines PictureCaptureModule with
 * AppComponent's bindings and can inject either PictureCaptureActivity or
 * PictureCaptureActivityPhoto.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PictureCaptureModule.class, dependencies = AppComponent.class)
public interface PictureCaptureComponent {
    void inject(PictureCaptureActivity pictureCaptureActivity);
    void inject(PictureCaptureActivityPhoto activity);
}
