/*
 * Dagger module for the text screen: it keeps the view passed to its constructor and supplies it,
 * and builds the model using the view's activity as its Context.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TextTransModule {

    private TextTransContract.Model model;

    private TextTransContract.View view;

    public TextTransModule(TextTransContract.View view){
        this.view = view;
    }

    @ActivityScope
    @Provides
    TextTransContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    TextTransContract.Model provideModel() {
        return new TextTransModel(view.getActivity());
    }

}
