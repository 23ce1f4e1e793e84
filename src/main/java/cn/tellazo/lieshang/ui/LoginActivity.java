/*
 * Login screen: collects a phone number and password, dispatches the six clickable views in
 * onClick, and reacts to results from LoginPresenter. LoginActivity_Providers assigns presenter
 * and calls onLoginSuccess, onThirdParty and showLoading when the presenter's LiveData change,
 * while LoginActivity_ViewBinding fills the view fields and routes clicks to onClick. Registration
 * and password reset run as separate screens whose result callbacks copy a returned phone number
 * into the account field.
 */
package cn.tellazo.lieshang.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.push.PushUtil;
import cn.magicwindow.MLinkAPIFactory;

import com.umeng.socialize.UMShareAPI;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import lib.common.app.AppActivityManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.result.ActivityResultInfo;

/**
 * 登录
 */
public class LoginActivity extends LoadingDialogActivity {

    /**
     * Read in initView; when the extra is absent the back button stays hidden.
     */
    private static final String EXTRA_SHOW_RETURN_BTN = "isShowReturnBtn";

    @BindViewModel
    LoginPresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * 启动页面
     *
     * @param context   上下文
     * @param isShowReturnBtn 是否显示返回按钮
     */
    public static void start(Context context, boolean isShowReturnBtn) {
        start(context, isShowReturnBtn, false);
    }

    /**
     * 启动页面
     *
     * @param context   上下文
     * @param isShowReturnBtn 是否显示返回按钮
     * @param isNewTask 是否在新的任务栈
     */
    public static void start(Context context, boolean isShowReturnBtn, boolean isNewTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_SHOW_RETURN_BTN, isShowReturnBtn);
        // Needed when context is not an Activity, since starting an activity from outside one
        // requires a new task.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        MLinkAPIFactory.createAPI(this).deferredRouter();

        UserManager.getInstance().setRefreshing(false);

        AppActivityManager.finishAllExcept(this);

        layoutTitleBar.setLeftVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_RETURN_BTN, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // presenter must already be set here, as LoginActivity_Providers does; adding it as an
        // observer lets it follow this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
    }


    /**
     * 登录成功，关闭当前页面
     */
    @OnChange
    public void onLoginSuccess(Boolean isSuccess) {
        // Only true acts. The push alias reads the mobile number that LoginPresenter.saveLoginInfo
        // stored in UserManager before it set this flag, so the order of steps there matters.
        if (isSuccess) {
            PushUtil.setAlias(UserManager.getInstance().getUserInfo().getMobile());

            finish();
            AppUtil.startActivity(this, MainActivity.class);
        }

    }


    /**
     * 第三方登录，手机号注册
     */
    @OnChange
    public void onThirdParty(String uuid) {
        // The uuid comes from LoginPresenter.loginWithThirdParty and is passed on to the
        // registration screen.
        RegisterAndPwdActivity.thirdParty(this, uuid, LoginActivity::onThirdPartyResult);
    }

    private static void onThirdPartyResult(ActivityResultInfo info) throws Exception {

    }

    @Override
    @OnChange
    protected void showLoading(Boolean loading) {
        // Overridden only so LoginActivity_Providers can route the loading LiveData here; the base
        // class does the work.
        super.showLoading(loading);
    }

    //-------------以下是主要事件
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_login_hint, R.id.iv_wechat, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed; login() returns early if either check fails.
                presenter.login(etAccount.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
            case R.id.tv_register:
                // The typed account prefills the next screen.
                RegisterAndPwdActivity.register(this, etAccount.getText().toString().trim(), this::onRegisterResult);
                break;
            case R.id.tv_forget_pwd:
                RegisterAndPwdActivity.forgetPwd(this, etAccount.getText().toString().trim(), this::onForgetPwdResult);
                break;
            case R.id.tv_login_hint:
                CommonWebViewActivity.loginRegisterProtocol(this.context);
                break;
            case R.id.iv_wechat:
                presenter.loginWithWeChat(this);
                break;
            case R.id.iv_qq:
                presenter.loginWithQq(this);
                break;
            default:
                break;
        }
    }

    private void onRegisterResult(ActivityResultInfo activityResultInfo) throws Exception {
        // If the returned intent has a non-empty "phone" extra, for example "12345678901", it
        // replaces the account text and the password is cleared; no intent or an empty phone
        // leaves both fields unchanged.
        if (activityResultInfo.getData() != null) {
            String phone = activityResultInfo.getData().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etAccount.setText(phone);
                etPwd.setText("");
            }
        }
    }

    private void onForgetPwdResult(ActivityResultInfo activityResultInfo) throws Exception {
        // Same handling as onRegisterResult, for the password-reset screen's result.
        if (activityResultInfo.getData() != null) {
            String phone = activityResultInfo.getData().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etAccount.setText(phone);
                etPwd.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the social sign-in SDK so the QQ and WeChat authorization started by
        // LoginPresenter can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
