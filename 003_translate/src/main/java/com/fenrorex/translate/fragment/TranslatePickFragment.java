/*
 * Shows a screen with two entry buttons and opens either the text translation screen or the
 * picture capture screen, depending on which one is tapped. initView inflates the layout and sets
 * this fragment as the click listener of both buttons. onClick then routes by view id to a method
 * that starts the matching activity.
 */
package com.fenrorex.translate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.picture.PictureCaptureActivityPhoto;
import com.fenrorex.translate.activity.text.TextTransActivityPhoto;
import com.fenrorex.universal.activity.BaseFragment;
import com.fenrorex.universal.dagger.component.AppComponent;

public class TranslatePickFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Left empty, so nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.translate_pick_fragment, container, false);
        initFragmentView(view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on views with any other id are ignored.
        if (id == R.id.text_trans) {
            jumpTextTranslate();
        }
        if (id == R.id.picture_trans) {
            jumptPictureTranslate();
        }
    }

    private void initFragmentView(View view) {
        view.findViewById(R.id.text_trans).setOnClickListener(this);
        view.findViewById(R.id.picture_trans).setOnClickListener(this);
    }

    private void jumpTextTranslate() {
        Intent intent = new Intent(getActivity(), TextTransActivityPhoto.class);
        startActivity(intent);
    }

    private void jumptPictureTranslate() {
        Intent intent = new Intent(getActivity(), PictureCaptureActivityPhoto.class);
        startActivity(intent);
    }
}
