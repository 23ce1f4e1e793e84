/*
 * Loads one shop's detail over HTTP and publishes it through the shopDetail LiveData, together
 * with a loading flag. loadDetail sets loading to true, enqueues the V1Api request, and posts the
 * parsed model on success or null on failure; onFinish then clears loading.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.data.http.V1Api;
import cn.tellazo.lieshang.entity.ShopDetailModel;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ShopDetailPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class ShopDetailPresenter extends ShopDetailPresenterViewModel implements LoadingInterface {

  @LiveData
  ShopDetailModel shopDetail;


  public void loadDetail(String accessToken, String companyUuid) {
    getLoadingLiveData().setValue(true);

    HttpRequest.enqueue(HttpRequest.createService(V1Api.class).getShopDetail(accessToken, companyUuid), new RequestCallback<ShopDetailModel>() {
      @Override
      public void onResponse(ShopDetailModel data) {
        getShopDetail().setValue(data);
      }

      @Override
      public void onFailure(Throwable cause, String code, String message) {
        // The parent's failure handling runs first; posting null then tells observers the load
        // ended without data.
        super.onFailure(cause, code, message);
        getShopDetail().setValue(null);
      }

      @Override
      public void onFinish() {
        getLoadingLiveData().setValue(false);
      }
    });
  }
}
