/*
 * Logs the current user out. logout shows loading and sends the access token to the logout API. On
 * a response it sets logoutSuccess and then calls UserManager.logout; onFinish hides loading.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.SettingsPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class SettingsPresenter extends SettingsPresenterViewModel implements LoadingInterface {
  @LiveData Boolean logoutSuccess;

  void logout() {
    getLoadingLiveData().setValue(true);
    HttpRequest.enqueue(LieShangUtil.api.logout(UserManager.getInstance().getAccessToken()),
        new RequestCallback<Scalar>() {
          @Override public void onResponse(Scalar response) {
            // setValue notifies active observers at once, so SettingsActivity.onLogout runs before
            // UserManager.logout is called.
            getLogoutSuccess().setValue(true);
            UserManager.getInstance().logout();
          }

          @Override public void onFinish() {
            getLoadingLiveData().setValue(false);
          }
        });
  }
}
