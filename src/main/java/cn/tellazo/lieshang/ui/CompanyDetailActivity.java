/*
 * Shows one company. initData asks the presenter for the company named by the "id" extra.
 * showCompanyDetail fills the header views and appends a section title plus the company's
 * positions to a RecyclerView adapter with two item delegates. Tapping a position opens its work
 * detail. Tapping sign-up asks for confirmation first and then has the presenter send the resume
 * with the user's access token. A null detail closes the screen.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.HomeFixed2Item;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.CompanyDetail;
import cn.tellazo.lieshang.ui.view.HomeFixed2ItemViewDelegate;
import cn.tellazo.lieshang.ui.view.HomeItemViewDelegate;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;

import lib.common.ui.LoadingDialogActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.ImageUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.Utils;

public class CompanyDetailActivity extends LoadingDialogActivity {

    /**
     * Assigned and observed by CompanyDetailActivity_Providers, which routes companyDetail to
     * showCompanyDetail and the loading flag to showLoading.
     */
    @BindViewModel
    CompanyDetailPresenter presenter;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MultiItemTypeAdapter<RvItemInterface> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView() {
        SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
        SystemUIUtil.setHeightWithStatusBar(viewStatusBar, 0);

        // The list starts empty and is filled only in showCompanyDetail. The two delegates cover
        // the two row kinds added there: the HomeFixed2Item section title and the position
        // entries.
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        adapter.addItemViewDelegate(new HomeFixed2ItemViewDelegate());

        HomeItemViewDelegate delegate = new HomeItemViewDelegate();

        // Both callbacks receive the row view, whose tag holds the HomeItem that onItemClick and
        // onSignUpClick cast back.
        delegate.setOnItemClickListener(view -> onItemClick(view));
        delegate.setOnSignUpClickListener(view -> {
            onSignUpClick(view);
        });
        adapter.addItemViewDelegate(delegate);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        presenter.loadCompanyDetail(getIntent().getStringExtra("id"));
    }

    @OnChange
    void showCompanyDetail(CompanyDetail companyDetail) {
        // The presenter posts the response as it comes, so a null detail is treated as nothing to
        // show and the activity finishes.
        if (companyDetail == null) {
            finish();
            return;
        }

        tvName.setText(companyDetail.getCompany_name());
        tvLocation.setText(companyDetail.getCompany_address());
        tvInfo.setText(companyDetail.getIntro());
        ImageUtil.loadImage(this, QiNiuUtil.toFullUrl(companyDetail.getImg_src()), ivCompanyLogo);

        // Rows are appended to the existing list, not put in its place; a company without
        // positions shows no section title.
        if (!Utils.isEmpty(companyDetail.getPosition())) {
            adapter.getDatas().add(new HomeFixed2Item("企业才位"));
            adapter.getDatas().addAll(companyDetail.getPosition());

            adapter.notifyDataSetChanged();
        }
    }

    @OnChange
    @Override
    protected void showLoading(Boolean isLoading) {
        super.showLoading(isLoading);
    }

    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }

    private void onSignUpClick(View view) {
        HomeItem item = (HomeItem) view.getTag();
        // Nothing is sent until the dialog's callback runs; the tapped item is captured for it.
        DialogUtil.showConfirmResumeDialog(context, v -> sendResume(item, v));
    }

    private void sendResume(HomeItem item, View view) {
        presenter.sendResume(UserManager.getInstance().getAccessToken(),
                item.getCompany_uuid(),
                item.getPosition_uuid());
    }

    private void onItemClick(View view) {
        // The third argument is passed as null; only the position uuid identifies what to open.
        WorkDetailActivity.start(this, ((HomeItem) view.getTag()).getPosition_uuid(), null);
    }
}
