/*
 * Lists resumes from the presenter in a paged RecyclerView, with search, dialing, a detail view,
 * sharing and, in select mode, picking resumes to hand back to the caller. initView reads the
 * extras that start puts in, builds the row adapter and wraps it in a load-more footer whose
 * callback asks the presenter for the next page. The presenter answers through LiveData, which
 * ReferrerResumeActivity_Providers routes to the @OnChange methods here; they replace or append
 * list data, adjust the footer and show the empty view. A search, a finished edit, or a return
 * from a detail view reloads from page 1. In select mode the confirm button gathers checked items
 * and, after a dialog, finishes with their uuids as the result.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.ReferrerResumeItem;
import cn.tellazo.lieshang.ui.view.CommonTips2Dialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.ui.view.SharePopupView;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;
import cn.tellazo.third_party.ThirdPartyUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.lxj.xpopup.XPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.InputMethodUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class ReferrerResumeActivity extends LoadingDialogActivity {

    /**
     * Filled by ReferrerResumeActivity_Providers with the ViewModel for this activity; it stays
     * null until that binding has run.
     */
    @BindViewModel
    ReferrerResumePresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_confirm)
    View tvConfirm;
    /**
     * Holds the loaded items; the checkbox handlers, the detail handler and the confirm button all
     * index into its data list.
     */
    private CommonAdapter<ReferrerResumeItem> adapter;
    /**
     * Footer wrapper around adapter. A short or failed first page turns loading off, so every
     * refresh path turns it back on first.
     */
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Overwritten in initView from the "boolean_1" extra; a missing extra gives false.
     */
    private boolean selectMode = true;
    private String jobId;
    /**
     * Set when a detail screen is opened, so that onResume reloads the first page once on return.
     */
    private boolean needRefresh = false;

    /**
     * Stores jobId under "id" and the select flag under "boolean_1", the keys initView reads. With
     * a null consumer the screen starts without waiting for a result; otherwise the consumer gets
     * the result only when it is RESULT_OK, which onTipsDialogClick sets for both dialog buttons.
     */
    @SuppressLint("CheckResult")
    public static void start(Activity activity, String jobId, boolean isSelect, final Consumer<? super ActivityResultInfo> consumer) {
        Intent intent = new Intent(activity, ReferrerResumeActivity.class);
        intent.putExtra("id", jobId);
        intent.putExtra("boolean_1", isSelect);
        if (consumer == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(ReferrerResumeActivity::isResultOk)
                    .subscribe(consumer);
        }
    }

    /**
     * Filter for start: any other result code, including the default cancel code of an activity
     * that finishes without setResult, never reaches the consumer.
     */
    private static boolean isResultOk(ActivityResultInfo info) throws Exception {
        return info.getResultCode() == Activity.RESULT_OK;
    }

    @Override
    protected void initView() {
        selectMode = getIntent().getBooleanExtra("boolean_1", false);
        jobId = getIntent().getStringExtra("id");

        // Only select mode changes the confirm button; otherwise it keeps the visibility set in
        // the layout.
        if (selectMode) {
            tvConfirm.setVisibility(View.VISIBLE);
        }
        adapter = new CommonAdapter<ReferrerResumeItem>(this, R.layout.layout_choose_resume_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, ReferrerResumeItem item, int position) {
                CheckBox cbCheck = holder.getView(R.id.cb_check);
                View viewTemp = holder.getView(R.id.view_temp);
                // The handler finds the row from the tag, so the tag has to be set again on every
                // bind because row views are recycled.
                cbCheck.setOnClickListener(this::onCheckClicked);
                cbCheck.setTag(position);
                if (selectMode) {
                    // Rows whose is_check is 1 hide the checkbox and cannot be picked; the other
                    // rows show it.
                    if (item.getIs_check() == 1) {
                        cbCheck.setVisibility(View.GONE);
                    } else {
                        cbCheck.setVisibility(View.VISIBLE);
                    }
                    viewTemp.setVisibility(View.VISIBLE);
                    // Restores the stored choice, since a recycled checkbox still shows the state
                    // of the row it held before.
                    cbCheck.setChecked(item.isChecked());
                } else {
                    cbCheck.setVisibility(View.GONE);
                    viewTemp.setVisibility(View.GONE);
                }

                holder.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; a row with no mobile number ignores the tap.
                        if (!TextUtils.isEmpty(item.getMobile())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                            startActivity(intent);
                        }
                    }
                });

                View tvLookResume = holder.getView(R.id.tv_look_resume);
                tvLookResume.setTag(position);
                tvLookResume.setOnClickListener(this::onLookResumeClick);
                holder.setText(R.id.tv_referrer_resume_title, item.getProfession_second_name());
                holder.setText(R.id.tv_referrer_resume_name, item.getName());
                holder.setText(R.id.tv_age, getString(R.string.age, item.getAge()));
                holder.setText(R.id.tv_sex, item.getGender());
                ImageView ivHead = holder.getView(R.id.iv_head);
                ImageUtil.loadImage(ReferrerResumeActivity.this, QiNiuUtil.toFullUrl(item.getAvatar()), ivHead);
            }

            private void onCheckClicked(View view) {
                // Writes the new state back into the item, because the confirm button reads
                // choices from the data and not from the views.
                int index = (int) view.getTag();
                CheckBox cbChoose = (CheckBox) view;
                adapter.getDatas().get(index).setChecked(cbChoose.isChecked());
            }

            private void onLookResumeClick(View view) {
                // Marks the list as stale so that onResume refreshes it when the detail screen
                // closes.
                needRefresh = true;
                int index = (int) view.getTag();
                ResumeDetailActivity.notResumeComplete(mContext, adapter.getDatas().get(index).getUuid());
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The wrapper calls loadMore when the end of the list is reached. The no-more view starts
        // hidden, and onFinishOrFailed turns it on only when a later page fails.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(this::loadMore)
                .into(rvList);

        layoutTitleBar.setRightListener(this::onShareClick);
        layoutTitleBar.setRightSecondListener(this::onEditResumeClick);
    }

    /**
     * Asks for the next page by the presenter's own counter, passing the current search text as it
     * is and the job id.
     */
    private void loadMore(LoadMoreAdapter.Enabled enabled) {
        presenter.loadResumes(UserManager.getInstance().getAccessToken(), etSearch.getText().toString(), jobId);
    }

    /**
     * Hides the keyboard first; showSharePopup opens the popup later, once the presenter posts the
     * URL.
     */
    private void onShareClick(View view) {
        InputMethodUtil.hideSoftInput(etSearch);
        presenter.loadShareUrl(UserManager.getInstance().getAccessToken());
    }

    private void onEditResumeClick(View view) {
        EditResumeActivity.referrer(this, this::onEditResultReceived);
    }

    /**
     * After an edit, reloads from page 1 with the trimmed keyword and turns paging back on.
     */
    private void onEditResultReceived(ActivityResultInfo info) throws Exception {
        String keyword = etSearch.getText().toString().trim();
        loadMoreAdapter.setLoadMoreEnabled(true);
        presenter.refreshResumes(UserManager.getInstance().getAccessToken(), keyword, jobId);
    }

    @Override
    protected void initData() {
        // Lets the presenter receive this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
    }

    @OnChange
    void updateRightSecondVisibility(Boolean isReferrer) {
        if (isReferrer) {
            layoutTitleBar.setRightSecondVisibility(View.VISIBLE);
        } else {
            layoutTitleBar.setRightSecondVisibility(View.GONE);
        }
    }

    @OnChange
    void showSharePopup(String url) {
        // One handler per share target; each shares the same URL with a fixed icon, title and
        // description.
        XPopup.get(this)
                .asCustom(new SharePopupView(context
                        , view -> shareToWechat(url, view)
                        , view -> shareToWechatMoments(url, view)
                        , view -> shareToQq(url, view)
                        , view -> shareToWeibo(url, view)))
                .show();
    }

    private void shareToWechat(String url, View view) {
        ThirdPartyUtil.shareWebToWechat(this
                , url
                , R.mipmap.ic_launcher
                , "猎赏，中国灵活用工服务平台"
                , "兼职工，小时工，临时工，季节工，长期工总有一个岗位适合你就业。。。。。"
                , null);
    }

    private void shareToWechatMoments(String url, View view) {
        ThirdPartyUtil.shareWebToWechatMoments(this
                , url
                , R.mipmap.ic_launcher
                , "猎赏，中国灵活用工服务平台"
                , "兼职工，小时工，临时工，季节工，长期工总有一个岗位适合你就业。。。。。"
                , null);
    }

    private void shareToQq(String url, View view) {
        ThirdPartyUtil.shareWebToQq(this
                , url
                , R.mipmap.ic_launcher
                , "猎赏，中国灵活用工服务平台"
                , "兼职工，小时工，临时工，季节工，长期工总有一个岗位适合你就业。。。。。"
                , null);
    }

    private void shareToWeibo(String url, View view) {
        ThirdPartyUtil.shareWebToWeibo(this
                , url
                , R.mipmap.ic_launcher
                , "猎赏，中国灵活用工服务平台"
                , "兼职工，小时工，临时工，季节工，长期工总有一个岗位适合你就业。。。。。"
                , null);
    }

    @OnChange
    void onResumesChanged(List<ReferrerResumeItem> items) {
        if (presenter.isFirstPageLoaded()) {
            adapter.getDatas().clear();
        }

        if (items != null) {
            adapter.getDatas().addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onFinishOrFailed(Boolean isFinish) {
        if (isFinish) {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onEmptyViewStatusChanged(Boolean status) {
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this
                    , R.mipmap.pic_bitmap_5
                    , "暂无简历哦～");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }

    @Override
    @OnChange
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each return from a detail screen causes one
        // refresh.
        if (needRefresh) {
            needRefresh = false;
            String keyword = etSearch.getText().toString().trim();
            loadMoreAdapter.setLoadMoreEnabled(true);
            presenter.refreshResumes(UserManager.getInstance().getAccessToken(), keyword, jobId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_referrer_resume;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm: {
                // With no rows loaded, a toast replaces the dialog.
                if (adapter.getDatas().isEmpty()) {
                    ToastUtil.showCustomShort("没有可以推荐的简历，请分享");
                } else {
                    ArrayList<String> uuids = new ArrayList<>();
                    // Gathers checked items from every loaded page, not just the rows on screen.
                    for (ReferrerResumeItem item : adapter.getDatas()) {
                        if (item.isChecked()) {
                            uuids.add(item.getUuid());
                        }
                    }

                    if (uuids.isEmpty()) {
                        ToastUtil.showCustomShort("请选择要推荐的简历");
                    } else {
                        CommonTips2Dialog tipsDialog = new CommonTips2Dialog(this, "是否屏蔽其联系方式");
                        tipsDialog.show();
                        tipsDialog.setMsg2("此目的是防止投递公司私下联系投递人员");
                        tipsDialog.setMsg2TextColor(getResources().getColor(R.color.textColor_999999));
                        tipsDialog.setCloseVisibility(true);
                        // One listener serves both buttons and tells them apart by view id in
                        // onTipsDialogClick.
                        View.OnClickListener listener = view1 -> onTipsDialogClick(tipsDialog, uuids, view1);
                        tipsDialog.setCancelClickListener(listener);
                        tipsDialog.setConfirmClickListener(listener);
                    }
                }
                break;
            }
            case R.id.tv_search: {
                String keyword = etSearch.getText().toString().trim();
                if (keyword.isEmpty()) {
                    ToastUtil.showCustomShort("请输入职位关键字进行搜索");
                } else {
                    // Turns paging back on in case an earlier short or failed page turned it off,
                    // then starts again from page 1.
                    loadMoreAdapter.setLoadMoreEnabled(true);
                    String token = UserManager.getInstance().getAccessToken();
                    presenter.refreshResumes(token, keyword, jobId);
                }
                break;
            }
        }


    }

    /**
     * Both buttons return RESULT_OK with the same uuids, and "boolean_1" carries the choice: true
     * for confirm, false for cancel. Any other id sets no result. The dialog is dismissed and the
     * activity finishes in every case.
     */
    private void onTipsDialogClick(CommonTips2Dialog dialog, ArrayList<String> uuids, View view) {
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_confirm:
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("boolean_1", true)
                        .putStringArrayListExtra("data", uuids));
                break;
            case R.id.tv_cancel:
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("boolean_1", false)
                        .putStringArrayListExtra("data", uuids));
                break;
        }
        finish();
    }
}
