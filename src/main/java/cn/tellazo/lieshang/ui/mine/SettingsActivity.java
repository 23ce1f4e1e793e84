/*
 * Settings screen: it shows the cache size and a version label, and routes taps on six rows to
 * about, cache clearing, feedback, questions, password change and logout. Cache clearing and
 * logout first ask for confirmation in a CommonTips2Dialog. A confirmed logout or a
 * password-change result both call presenter.logout, whose logoutSuccess LiveData returns through
 * onLogout. The presenter field is filled by SettingsActivity_Providers before initData registers
 * it as a lifecycle observer.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.ui.view.CommonTips2Dialog;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.Locale;

import lib.common.app.AppActivityManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.FileUtil;
import lib.common.utils.result.ActivityResultInfo;

public class SettingsActivity extends LoadingDialogActivity {
  @BindView(R.id.tv_app_version) TextView tvAppVersion;
  @BindView(R.id.tv_cache) TextView tvCache;
  @BindViewModel SettingsPresenter presenter;

  @Override
  protected void initView() {
    showCacheSize();
  }

  @Override
  protected void initData() {
    tvAppVersion.setText(getAppVersionName(this));
    getLifecycle().addObserver(presenter);
  }

  @OnChange
  public void onLogout(Boolean state) {
    AppActivityManager.finishAllActivities();
    AppUtil.startActivity(this, LoginActivity.class);
  }

  @Override
  @OnChange
  protected void showLoading(Boolean show) {
    super.showLoading(show);
  }

  @OnClick({ R.id.layout_about, R.id.layout_clear, R.id.layout_question, R.id.layout_feedback,
      R.id.layout_modify_pwd, R.id.tv_logout })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_about:
        CommonWebViewActivity.about(context);
        break;

      case R.id.layout_clear:
        CommonTips2Dialog dialog = new CommonTips2Dialog(this, "是否清除缓存？");
        dialog.setConfirmClickListener(view -> onClearCacheConfirmed(dialog, view));
        dialog.show();
        break;

      case R.id.layout_feedback:
        AppUtil.startActivity(this, FeedbackActivity.class);
        break;

      case R.id.layout_modify_pwd:
        // Passes the current user's mobile number, and any result delivered to the callback
        // triggers presenter.logout.
        RegisterAndPwdActivity.modifyPwd(this, UserManager.getInstance().getUserInfo().getMobile(), info -> onPwdModified(info));
        break;

      case R.id.layout_question:
        AppUtil.startActivity(this, QuestionActivity.class);
        break;

      case R.id.tv_logout:
        CommonTips2Dialog logoutDialog = new CommonTips2Dialog(this, "是否退出登录？");
        logoutDialog.setConfirmClickListener(view -> onLogoutConfirmed(logoutDialog, view));
        logoutDialog.show();
        break;
    }
  }

  private void onClearCacheConfirmed(CommonTips2Dialog dialog, View view) {
    dialog.dismiss();
    // Deletes under the cache directory, then recomputes the size so the label reflects what is
    // left.
    FileUtil.deleteFolder(FileUtil.getCacheDir().getAbsolutePath(), false);
    showCacheSize();
  }

  private void onPwdModified(ActivityResultInfo info) throws Exception {
    presenter.logout();
  }

  private void onLogoutConfirmed(CommonTips2Dialog dialog, View view) {
    dialog.dismiss();
    presenter.logout();
  }

  // Shows the cache size, or nothing when it rounds to zero.
  private void showCacheSize() {
    double fileMb = FileUtil.getFolderSize(FileUtil.getCacheDir());
    // Two checks blank the label: an exact zero, and a size that formats to "0.0 M". In a locale
    // that uses a dot, 0.04 gives "0.0 M" and a blank label, while 1.26 gives "1.3 M".
    if (fileMb != 0) {
      String size = String.format(Locale.getDefault(), "%.1f M", fileMb);
      if (!"0.0 M".equals(size)) {
        tvCache.setText(size);
      } else {
        tvCache.setText("");
      }
    } else {
      tvCache.setText("");
    }
  }

  /**
   * Builds "<app name>_<package name>_<versionName>", for example "App_a.b_1.2". Returns "" when
   * versionName is null or empty. If the package lookup throws, it returns the name and package
   * without a version.
   */
  public String getAppVersionName(Context context) {
    StringBuilder builder = new StringBuilder();
    builder.append(getString(R.string.app_name));
    builder.append("_");
    builder.append(getApplicationInfo().packageName);
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      String versionName = packageInfo.versionName;
      int versionCode = packageInfo.versionCode;
      if (versionName == null || versionName.length() <= 0) {
        return "";
      }
      builder.append("_");
      builder.append(versionName);
    } catch (Exception e) {
    }
    return builder.toString();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_settings;
  }
}
