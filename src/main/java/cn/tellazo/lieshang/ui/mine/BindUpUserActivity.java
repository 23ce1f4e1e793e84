/*
 * Lets the user bind to an inviter, either by typing an invitation code or phone number, or by
 * scanning a QR code whose URL carries the code. The code is sent to the server with the current
 * access token. On success the screen reports RESULT_OK and closes, which is what a caller that
 * opened it through startActivity with a consumer is waiting for.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.ui.ScanActivity;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.LieShangUtil;

import io.reactivex.functions.Consumer;

import java.util.Set;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

import okhttp3.HttpUrl;

public class BindUpUserActivity extends LoadingDialogActivity {

  @BindView(R.id.layout_title_bar)
  CommonTitleBar layoutTitleBar;
  @BindView(R.id.et_invote_code)
  EditText etInvoteCode;
  @BindView(R.id.iv_scan)
  ImageView ivScan;
  @BindView(R.id.btn_next)
  CommonBgBtn btnNext;

  /**
   * With a null consumer the screen is started without waiting for a result. Otherwise the result
   * is observed through AvoidOnResult, and only RESULT_OK results reach the consumer, so a
   * cancelled screen is silently dropped.
   */
  public static void startActivity(Activity activity, Consumer<? super ActivityResultInfo> consumer) {
    Intent intent = new Intent(activity, BindUpUserActivity.class);
    if (consumer == null)
      activity.startActivity(intent);
    else
      new AvoidOnResult(activity)
              .startForResult(intent)
              .filter(info -> isResultOk(info))
              .subscribe(consumer);
  }

  /**
   * Declared to throw so that it fits the signature of the Rx filter predicate.
   */
  private static boolean isResultOk(ActivityResultInfo info) throws Exception {
    return info.getResultCode() == RESULT_OK;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bind_up_user;
  }

  @Override
  protected void initData() {
  }

  @OnClick(R.id.iv_scan)
  public void toScan() {
    // The scan result comes back through the same result mechanism and is parsed in
    // handleScanResult.
    ScanActivity.startActivity(this, info -> this.handleScanResult(info));
  }

  /**
   * A cancelled scan, or one with no intent data, is ignored without any message.
   */
  private void handleScanResult(ActivityResultInfo info) throws Exception {
    if (info == null || info.getData() == null)
      return;

    String data = info.getData().getStringExtra("data");
    // HttpUrl.parse returns null for text that is not an http or https URL, so a plain code
    // scanned as text ends at the not-found toast.
    HttpUrl httpUrl = HttpUrl.parse(data);
    if (httpUrl == null) {
      ToastUtil.showCustomLong("未找到邀请码");
      return;
    }

    Set<String> names = httpUrl.queryParameterNames();
    // Both query parameters must be present. For a query of link_type=1&data=ABC, the field is
    // filled with ABC; the value of link_type is not checked.
    if (names.contains("link_type")
            && names.contains("data")) {
      etInvoteCode.setText(httpUrl.queryParameter("data"));
    } else {
      ToastUtil.showCustomLong("未找到邀请码");
    }
  }

  @OnClick(R.id.btn_next)
  public void submit() {
    String code = etInvoteCode.getText().toString();
    // Only emptiness is checked here; whether the text is a code or a phone number is left to the
    // server.
    if (TextUtils.isEmpty(code)) {
      ToastUtil.showCustomShort("请输入邀请码/邀请人手机号");
      return;
    }
    setLoadingMessage("正在绑定");
    HttpRequest.enqueue(LieShangUtil.api.bindTeam(UserManager.getInstance().getAccessToken(), code), new RequestCallback<Scalar>() {
      @Override
      public void onResponse(Scalar response) {
        // The cast assumes the server returns the success message as a String scalar.
        ToastUtil.showCustomLong((String) response.getScalar());
        // The result is set before finish, so the caller's filter sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFinish() {
        // Closes the dialog shown while the bind request runs.
        progressDialog.dismiss();
      }
    });
  }
}
