/*
 * Shows the user's profile page: name, location, avatar, broker badge, invite code and balance,
 * plus entries that open related screens. Data arrives through MinePresenter's LiveData, which
 * MineFragment_Providers wires to onUserChange, onWithdrawPwdChanged and showLoading. The fragment
 * asks for fresh data in onResume and whenever it becomes visible. Tapping withdrawal first asks
 * the presenter whether a withdrawal password exists. The answer either opens the withdraw screen
 * or shows a dialog whose link runs the password setup and then opens the withdraw screen.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.ui.mine.BaseInfoActivity;
import cn.tellazo.lieshang.ui.mine.BeAgentActivity;
import cn.tellazo.lieshang.ui.mine.MyApplyActivity;
import cn.tellazo.lieshang.ui.mine.MyAttentionActivity;
import cn.tellazo.lieshang.ui.mine.MyPostActivity;
import cn.tellazo.lieshang.ui.mine.MyTeamActivity;
import cn.tellazo.lieshang.ui.mine.QrcodeActivity;
import cn.tellazo.lieshang.ui.mine.ReferrerResumeActivity;
import cn.tellazo.lieshang.ui.mine.ResumeDetailActivity;
import cn.tellazo.lieshang.ui.mine.RewardCoinDetailActivity;
import cn.tellazo.lieshang.ui.mine.SettingsActivity;
import cn.tellazo.lieshang.ui.mine.WithdrawActivity;
import cn.tellazo.lieshang.ui.view.CommonDialog;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.common.ui.LoadingDialogFragment;
import lib.common.utils.AppUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;

public class MineFragment extends LoadingDialogFragment {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_reward_value)
    TextView tvRewardValue;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_invote_code)
    TextView tv_invote_code;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Assigned by MineFragment_Providers through ViewModelProviders, so it is never constructed
     * here.
     */
    @BindViewModel
    MinePresenter presenter;
    /**
     * The withdrawal-password tips dialog. A new one replaces it each time the password check
     * answers false, and onDestroy dismisses whichever one is current.
     */
    private CommonDialog dialog;
  /**
   * Last non-null user info received. It stays null until the first update arrives, and until then
   * the copy button does nothing.
   */
  private UserInfo userInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Depends on presenter having already been assigned by MineFragment_Providers; if
        // presenter were still null, this line would throw.
        getLifecycle().addObserver(presenter);
    }

    @OnChange
    public void onUserChange(UserInfo userInfo) {
        if (userInfo != null) {
          this.userInfo=userInfo;
            tvName.setText(userInfo.getName());
            String location = LieShangUtil.joinStrings(userInfo.getProvince(), userInfo.getCity(), userInfo.getCounty());
            // If the joined province, city and county text is empty or only spaces, a fixed
            // placeholder is shown instead.
            tvLocation.setText(location.trim().isEmpty() ? "未完善信息" : location);
            ImageUtil.loadImage(MineFragment.this, QiNiuUtil.toFullUrl(userInfo.getAvatar()), ivHead);

            // The badge shows only for the exact string "1"; any other value, including null,
            // hides it.
            if ("1".equals(userInfo.getIs_broker())) {
                tvBroker.setVisibility(View.VISIBLE);
            } else {
                tvBroker.setVisibility(View.GONE);
            }
            // An empty or null code still shows the label, with a fixed text in place of the code.
            if (!TextUtils.isEmpty(userInfo.getInvite_code())){
                tv_invote_code.setText("邀请码："+userInfo.getInvite_code());
            }else{
                tv_invote_code.setText("邀请码：无");
            }


            tvRewardValue.setText(userInfo.getMoney());
        }
    }

    @OnChange
    void onWithdrawPwdChanged(Boolean haveWithdrawPwd) {
        if (haveWithdrawPwd) {
            AppUtil.startActivity(context, WithdrawActivity.class);
        } else {
            dialog = new CommonDialog(context, R.layout.dlg_withdraw_pwd_tips, true, false);
            dialog.show();

            dialog.setClickListener(R.id.iv_close, this::dismissTipsDialog);
            TextView tv_set = dialog.findViewById(R.id.tv_set);
            // setFlags replaces the whole flag set, which also drops anti-aliasing; the next line
            // turns anti-aliasing back on.
            tv_set.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_set.getPaint().setAntiAlias(true);
            tv_set.setOnClickListener(this::onSetPwdClick);
        }
    }

    private void dismissTipsDialog(View view) {
        dialog.dismiss();
    }

    private void onSetPwdClick(View view) {
        // Starts the password setup for the mobile number stored in UserManager, with
        // onPwdSetResult as the callback. The tips dialog is closed right after launching.
        RegisterAndPwdActivity.withdrawPwd(getActivity(), UserManager.getInstance().getUserInfo().getMobile(), this::onPwdSetResult);
        dialog.dismiss();
    }

    /**
     * Opens the withdraw screen whatever resultInfo contains.
     */
    private void onPwdSetResult(ActivityResultInfo resultInfo) throws Exception {
        AppUtil.startActivity(context, WithdrawActivity.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes user info when the fragment is paged into view. onResume also refreshes, which
        // covers returning to the host screen.
        if (isVisibleToUser) {
            presenter.updateInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.updateInfo();
    }

    @OnClick({R.id.layout_invite_code, R.id.layout_team, R.id.layout_resume, R.id.layout_referrer_resume,
            R.id.layout_apply, R.id.layout_post, R.id.layout_attention, R.id.layout_became_agent})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each id must also appear in the @OnClick list
        // above, or the click never reaches this method.
        switch (view.getId()) {
            case R.id.layout_apply:
                AppUtil.startActivity(context, MyApplyActivity.class);
                break;
            case R.id.layout_attention:
                AppUtil.startActivity(context, MyAttentionActivity.class);
                break;
            case R.id.layout_post:
                AppUtil.startActivity(context, MyPostActivity.class);
                break;
            case R.id.layout_became_agent:// 我要成为经纪人
                AppUtil.startActivity(context, BeAgentActivity.class);
                break;
            case R.id.layout_invite_code:// 邀请码
                QrcodeActivity.startActivity(context);
                break;
            case R.id.layout_team:// 我的团队
                MyTeamActivity.startActivity(getActivity());
                break;
            case R.id.layout_referrer_resume:
                ReferrerResumeActivity.start(getActivity(), null, false, null);
                break;
            case R.id.layout_resume:
                ResumeDetailActivity.resumeComplete(context, null);
                break;
        }
    }

    @OnClick({R.id.view_base_info, R.id.iv_settings, R.id.tv_look_detail, R.id.tv_withdrawal,R.id.tv_copy})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.view_base_info:
                AppUtil.startActivity(context, BaseInfoActivity.class);
                break;
            case R.id.iv_settings:
                AppUtil.startActivity(context, SettingsActivity.class);
                break;
            case R.id.tv_look_detail:
                AppUtil.startActivity(context, RewardCoinDetailActivity.class);
                break;
            case R.id.tv_withdrawal:
                // Does not open a screen directly: the presenter's answer comes back later through
                // onWithdrawPwdChanged.
                presenter.setWithdrawPwd(UserManager.getInstance().getAccessToken());
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only when user info has arrived and carries a non-empty code; otherwise
                // nothing is copied and no toast appears.
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getInvite_code())){
                    clipboard.setPrimaryClip(ClipData.newPlainText("", userInfo.getInvite_code()));
                    ToastUtil.showCustomShort("复制成功");
                }
                break;
        }
    }

    @OnClick(R.id.tv_reward)
    public void onClick() {
        CommonWebViewActivity.moneyExplain(context);
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its host.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in MineFragment_ViewBinding, or binding fails
        // when the view is created.
        return R.layout.fragment_mine;
    }

}
