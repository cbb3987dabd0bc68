package com.fenrorex.moui.common.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorex.common.R;
import com.fenrorex.moui.common.mvp.BasePresenter;
import com.fenrorex.moui.common.mvp.IView;
import com.fenrorex.moui.common.utils.UIUtils;

/**
 * Stand-in for the maker's moui library: the base of an MVP screen. onCreate calls
 * setupActivityComponent (which sets mPresenter), then shows initContextView's layout under a
 * plain header, then initData. beforeJump runs before the screen is left (finish, back) or another
 * is started; onResume and onDestroy are forwarded to the presenter.
 */
public abstract class MVPActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    protected P mPresenter;

    public abstract void setupActivityComponent();

    public abstract int initContextView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.init(getApplicationContext());
        setupActivityComponent();
        setContentView(R.layout.moui_activity);
        ViewGroup content = findViewById(R.id.moui_content);
        LayoutInflater.from(this).inflate(initContextView(savedInstanceState), content, true);
        findViewById(R.id.moui_header_back).setOnClickListener(v -> onBackPressed());
        initData(savedInstanceState);
    }

    /** Shows the title in the header. */
    public void initHeader(String title) {
        ((TextView) findViewById(R.id.moui_header_title)).setText(title);
    }

    /** Called before the screen is left or another screen is started. */
    public void beforeJump() {
    }

    @Override
    public void finish() {
        beforeJump();
        super.finish();
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        beforeJump();
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }
}
