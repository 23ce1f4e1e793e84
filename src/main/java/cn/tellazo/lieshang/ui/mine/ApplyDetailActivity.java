/*
 * Shows one job application in detail. initData asks ApplyDetailPresenter to load it by the "id"
 * extra, and the presenter's LiveData results come back through the @OnChange methods.
 * onApplyInfoChanged then fills the position, company, resume and status-timeline sections and
 * sets up the bottom buttons. Each bottom button carries the status code it submits as a string
 * tag, so onClick and rightBtnChangeStatus send whatever the latest onApplyInfoChanged stored.
 * Some right-button states also hold a confirmation dialog under R.id.tag_id_1, which is shown
 * first and submits on confirm. The title bar's right action asks the presenter to open a chat
 * with the company.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ApplyInfo;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.ui.view.CommonTips2Dialog;
import cn.tellazo.lieshang.ui.view.CommonTipsDialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.alibaba.fastjson.JSON;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

/**
 * @desc : 投递详情
 */
public class ApplyDetailActivity extends LoadingDialogActivity {


    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.rv_apply_status)
    RecyclerView rvApplyStatus;
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;
    @BindView(R.id.view_referrer_resume_line_bottom)
    View viewReferrerResumeLineBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_referrer_resume_title)
    TextView tvReferrerResumeTitle;
    @BindView(R.id.tv_referrer_resume_name)
    TextView tvReferrerResumeName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_call)
    TextView tvCall;

    /**
     * Assigned by ApplyDetailActivity_Providers through ViewModelProviders, so it must be bound
     * before initData or any click uses it.
     */
    @BindViewModel
    ApplyDetailPresenter presenter;


    /**
     * Backs the status timeline; its list is created empty in initView and later refilled in place
     * by showStatusLog.
     */
    private CommonAdapter<ApplyInfo.LogBean> adapter;

    /**
     * Latest detail delivered by the presenter; it stays null until the first load, and every
     * click handler checks it because uuids come from it.
     */
    private ApplyInfo applyInfo;

    /**
     * Puts the application uuid under the "id" extra, which initData reads back to request the
     * detail.
     */
    public static void start(Context context, String uuid) {
        AppUtil.startActivityWithExtra(context, ApplyDetailActivity.class, "id", uuid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    protected void initView() {
        layoutTitleBar.setRightListener(this::onTitleRightClick);

        tvSignUp.setVisibility(View.INVISIBLE);
        // 隐藏拨号按钮及分隔线
        tvCall.setVisibility(View.GONE);
        viewReferrerResumeLineBottom.setVisibility(View.GONE);
        viewLineBottom.setVisibility(View.INVISIBLE);


        // Fixed size tells the RecyclerView its own size does not depend on adapter contents;
        // nested scrolling is turned off so it does not pass scroll gestures to a nested-scrolling
        // parent.
        rvApplyStatus.setHasFixedSize(true);
        rvApplyStatus.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<ApplyInfo.LogBean>(this, R.layout.layout_apply_status_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, ApplyInfo.LogBean logBean, int position) {
                holder.setText(R.id.tv_status, logBean.getContent());
                holder.setText(R.id.tv_date_time, logBean.getCreate_time());

                View viewTop = holder.getView(R.id.view_top);
                View viewCircle = holder.getView(R.id.view_circle);
                View viewBottom = holder.getView(R.id.view_bottom);

                // Status 0, 1 and 2 pick the passed, failed and normal circle drawables; any other
                // value leaves the circle background unchanged. The presenter sets only the newest
                // entry to 0 or 1, and the others keep their server status.
                switch (logBean.getStatus()) {
                    case 0:
                        viewCircle.setBackgroundResource(R.drawable.apply_status_step_passed_bg);
                        break;
                    case 1:
                        viewCircle.setBackgroundResource(R.drawable.apply_status_step_failed_bg);
                        break;
                    case 2:
                        viewCircle.setBackgroundResource(R.drawable.apply_status_step_normal_bg);
                }

                // Connector lines link the dots. A lone item shows neither, the first item hides
                // its top line, the last hides its bottom line, and middle items show both. With
                // three items, position 0 shows only the bottom line, 1 shows both and 2 shows
                // only the top.
                if (adapter.getItemCount() == 1) {
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                } else if (position == 0) {
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.VISIBLE);
                } else if (position == adapter.getItemCount() - 1) {
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.GONE);
                } else {
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                }
            }
        };
        rvApplyStatus.setLayoutManager(new LinearLayoutManager(this));
        rvApplyStatus.setAdapter(adapter);

    }

    /**
     * Does nothing before a detail has loaded or when it has no company. Otherwise the presenter
     * looks up chat data, and its result arrives in openChat.
     */
    private void onTitleRightClick(View view) {
        if (applyInfo == null){
            return;
        }
        ApplyInfo.CompanyBean companyBean = applyInfo.getCompany();
        if (companyBean != null) {
            presenter.startChat(UserManager.getInstance().getAccessToken(),companyBean.getUuid(),applyInfo.getPosition_uuid());
        }
    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
        // The uuid comes from the "id" extra set by start; a missing extra passes null to the
        // request.
        presenter.loadApplyDetail(UserManager.getInstance().getAccessToken(),getIntent().getStringExtra("id"));
    }

    @OnChange
    void onApplyInfoChanged(ApplyInfo applyInfo) {
        // The field is stored before the null check, so after a failed load the click handlers see
        // null and return early.
        this.applyInfo = applyInfo;

        // A null detail is treated as a failed load: a short toast is shown and the screen closes.
        if (applyInfo == null){
            ToastUtil.showCustomShort("加载失败");
            finish();
            return;
        }

        tvStatus.setText(applyInfo.getApply_status());
        // 根据投递状态显示不同的按钮
        switch (applyInfo.getStatus()) {
            case 0:
            // tvRight's plain tag holds the status to submit, and the keyed tag R.id.tag_id_1
            // holds a confirmation dialog. onClick finds the dialog and shows it, and only its
            // confirm button submits.
            case 11: {
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("取消报名");
                tvRight.setTag("9");
                CommonTips2Dialog dialog = new CommonTips2Dialog(this, "是否确认取消报名？");
                dialog.setConfirmClickListener(v -> onCancelConfirmed(dialog, v));
                tvRight.setTag(R.id.tag_id_1, dialog);
                break;
            }
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            case 10:
            // These statuses offer no action, so the whole bottom bar is hidden.
            case 12: {
                layoutBottom.setVisibility(View.GONE);
                break;
            }
            // No dialog is stored here, so a click on either button submits that button's tag at
            // once.
            case 2: {
                tvLeft.setText("拒绝面试");
                tvRight.setText("接受面试");
                tvLeft.setTag("3");
                tvRight.setTag("10");
                break;
            }
            case 4: {
                tvLeft.setText("拒绝入职");
                tvRight.setText("接受入职");
                tvLeft.setTag("7");
                tvRight.setTag("5");
                break;
            }
            case 8:
            case 9: {
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("重新提交");
                tvRight.setTag("11");
                CommonTips2Dialog dialog = new CommonTips2Dialog(this, "是否确认重新提交简历？");
                dialog.setConfirmClickListener(v -> onResubmitConfirmed(dialog, v));
                tvRight.setTag(R.id.tag_id_1, dialog);
                break;
            }
        }

        // 显示职位信息
        showPositionInfo(applyInfo);
        // 显示简历信息
        showResumeInfo(applyInfo);
        // 显示投递状态
        showStatusLog(applyInfo);
    }

    /**
     * Both confirm handlers dismiss their dialog first and then submit tvRight's plain tag through
     * rightBtnChangeStatus.
     */
    private void onCancelConfirmed(CommonTips2Dialog dialog, View v) {
        dialog.dismiss();
        rightBtnChangeStatus();
    }

    private void onResubmitConfirmed(CommonTips2Dialog dialog, View v) {
        dialog.dismiss();
        rightBtnChangeStatus();
    }

    /**
     * An empty or missing log leaves the previous timeline in place. Otherwise the adapter's list
     * is replaced whole and redrawn.
     */
    private void showStatusLog(ApplyInfo applyInfo) {
        List<ApplyInfo.LogBean> log = applyInfo.getLog();
        if (!Utils.isEmpty(log)) {
            adapter.getDatas().clear();
            adapter.getDatas().addAll(log);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing here changes when the detail has no resume. The avatar path is turned into a full
     * URL by QiNiuUtil before loading.
     */
    private void showResumeInfo(ApplyInfo applyInfo) {
        ApplyInfo.InfoResumeBean infoResumeBean = applyInfo.getInfo_resume();
        if (infoResumeBean != null) {
            tvAge.setText(getString(R.string.age, infoResumeBean.getAge()));
            tvReferrerResumeTitle.setText(infoResumeBean.getProfession_second_name());
            tvReferrerResumeName.setText(infoResumeBean.getName());
            tvSex.setText(infoResumeBean.getGender());
            ImageUtil.loadImage(context, QiNiuUtil.toFullUrl(infoResumeBean.getAvatar()), ivHead);
        }
    }

    private void showPositionInfo(ApplyInfo applyInfo) {
        ApplyInfo.PositionBean position = applyInfo.getPosition();
        if (position != null) {
            tvTitle.setText(position.getName());
            // salary_interval is formatted with min then max salary. work_info below takes five
            // arguments in order: city, county, minimum age, maximum age, gender.
            tvSalary.setText(Utils.context.getString(R.string.salary_interval, position.getSalary_min(), position.getSalary_max()));
            if (TextUtils.isEmpty(position.getNature())) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(position.getNature());
            }
            // The reward label is hidden when the amount parses to 0; otherwise it shows the raw
            // string, not the parsed number.
            if (Utils.safeParseDouble(position.getReward_member_money()) == 0) {
                tvReward.setVisibility(View.GONE);
            } else {
                tvReward.setVisibility(View.VISIBLE);
                tvReward.setText(Utils.context.getString(R.string.reward, position.getReward_member_money()));
            }
            tvInfo.setText(Utils.context.getString(R.string.work_info, position.getCity(), position.getCounty(), position.getAge_min(), position.getAge_max(), position.getGender()));
        }

        //公司信息
        ApplyInfo.CompanyBean company = applyInfo.getCompany();
        if (company != null) {
            tvName.setText(company.getName());
            ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(company.getImg_src()), ivLogo);
        }else{
            // Without a company, the name and logo keep their previous contents and the whole
            // detail is logged as JSON.
            LogUtil.log(ApplyDetailActivity.class.getSimpleName(),"公司信息为null = " + JSON.toJSONString(this.applyInfo));
        }
    }

    /**
     * Receives the server's message for a failed status change and shows it in a one-button dialog
     * with an error icon.
     */
    @OnChange
    void showChangeStatusError(String msg) {
        CommonTipsDialog dialog = new CommonTipsDialog(this, msg);
        dialog.setStatusIcon(R.mipmap.pic_mine_mistaken);
        dialog.setConfirmDefClickListener();
        dialog.setPositive("我知道了");
        dialog.setPositiveColor(getResources().getColor(R.color.textColor_141414));
        dialog.show();
    }

    /**
     * 开启会话
     */
    @OnChange
    void openChat(ChatCommunicationList.DataBeanX.DataBean bean){

        // Opens a conversation with the company's rongcloud account; bean and its company must be
        // non-null here since both are dereferenced.
        LieShangUtil.startConversation(context,bean.getCompany().getRongcloud_account(),bean);

    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        // tvLeft submits its tag at once with no confirmation. tvRight shows the dialog stored
        // under R.id.tag_id_1 when there is one, and otherwise submits directly.
        switch (view.getId()) {
            case R.id.tv_left:
                if (applyInfo == null) {
                    return;
                }
                // tvLeft's tag is set only for statuses 2 and 4; toString is called on it without
                // a null check.
                presenter.changeApplyStatus(UserManager.getInstance().getAccessToken(),applyInfo.getUuid(), tvLeft.getTag().toString());
                break;
            case R.id.tv_right:
                Object tag = tvRight.getTag(R.id.tag_id_1);
                if (tag instanceof CommonTips2Dialog) {
                    ((CommonTips2Dialog) tag).show();
                } else {
                    rightBtnChangeStatus();
                }
                break;
        }
    }

    /**
     * Sends tvRight's plain tag as the new status for this application's uuid. It is reached both
     * from direct clicks and from the dialog confirm handlers.
     */
    public void rightBtnChangeStatus() {
        if (applyInfo == null) {
            return;
        }
        presenter.changeApplyStatus(UserManager.getInstance().getAccessToken(),applyInfo.getUuid(), tvRight.getTag().toString());
    }

    /**
     * Opens the resume screen only when both the detail and its resume are present.
     */
    @OnClick(R.id.tv_look_resume)
    public void onClick() {
        if (applyInfo != null && applyInfo.getInfo_resume() != null) {
            ResumeDetailActivity.resumeComplete(context, applyInfo.getInfo_resume().getUuid());
        }
    }
}
