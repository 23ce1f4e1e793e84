/*
 * Shows one image under a title taken from the intent extras. Only type TYPE_BROKER_TEMPLATE
 * triggers a load: initData asks the presenter for the broker template, and the URL comes back
 * through imgUrl into showImage. beAgentTemplate builds and starts such an intent.
 */
package cn.tellazo.lieshang.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;

public class ImageViewActivity extends LoadingDialogActivity {

    private static final int TYPE_BROKER_TEMPLATE = 0x4;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @BindView(R.id.iv)
    ImageView iv;

    @BindViewModel
    ImageViewPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
        layoutTitleBar.setTitle(getIntent().getStringExtra("title"));

        // A missing type defaults to -1, so a plain launch shows only the title and no image.
        if (getIntent().getIntExtra("type", -1) == TYPE_BROKER_TEMPLATE){
            presenter.loadBrokerTemplate();
        }
    }

    @OnChange
    void showImage(String url){
        // Called by ImageViewActivity_Providers on each imgUrl change.
        ImageUtil.loadImage(this, url, iv);
    }

    public static void beAgentTemplate(Context context){
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("title", "身份证模板");
        intent.putExtra("type", TYPE_BROKER_TEMPLATE);
        context.startActivity(intent);
    }

}
