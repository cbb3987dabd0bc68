/*
 * Dagger component, one per activity, built from PicturePreviewModule and the app-wide
 * AppComponent; its single method fills a PicturePreviewActivity's injected fields.
 */
package com.fenrorex.translate.activity.preview;

import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = PicturePreviewModule.class,
        dependencies = AppComponent.class
)
public interface PicturePreviewComponent {

    /**
     * 注入依赖关系
     *
     * @param activity activity类对象，依赖注入将直接注入到该activity类内
     */
    void inject(PicturePreviewActivity activity);
}
