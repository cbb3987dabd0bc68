/*
 * Shows a screen with two entries, one for text translation and one for picture translation, and
 * opens the matching activity when either is tapped. The fragment is itself the click listener:
 * initView inflates the layout and calls initFragmentView to attach that listener before returning
 * the view. onClick reads the tapped view's id and calls the launcher for it.
 */
package com.fenrorex.translate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.picture.PictureCaptureActivity;
import com.fenrorex.translate.activity.text.TextTransActivity;
import com.fenrorex.universal.activity.BaseFragment;
import com.fenrorex.universal.dagger.component.AppComponent;

public class TranslatePickFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.translate_pick_fragment,container,false);
        initFragmentView(v);
        return v;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only these two ids are handled; a tap on any other view does nothing.
        if (id == R.id.text_trans){
            jumpTextTranslate();
        }
        if (id == R.id.picture_trans){
            jumptPictureTranslate();
        }

    }

    private void initFragmentView(View view)
    {
        // If the layout lacks either id, findViewById returns null and this line throws a
        // NullPointerException.
        view.findViewById(R.id.text_trans).setOnClickListener(this);
        view.findViewById(R.id.picture_trans).setOnClickListener(this);
    }


    private void jumpTextTranslate(){
        Intent intent = new Intent(getActivity(), TextTransActivity.class);
        startActivity(intent);
    }

    private void jumptPictureTranslate(){
        Intent intent = new Intent(getActivity(), PictureCaptureActivity.class);
        startActivity(intent);
    }
}
