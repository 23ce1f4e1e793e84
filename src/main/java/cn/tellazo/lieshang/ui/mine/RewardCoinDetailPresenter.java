/*
 * Loads the reward-coin money list for a token and reports it through LiveData. loadList turns the
 * loading flag on, enqueues getMoneyLists and publishes the response data to the list LiveData. In
 * onFinish it turns loading off and sets the empty-view status to true.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.MoneyLists;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.RewardCoinDetailPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class RewardCoinDetailPresenter extends RewardCoinDetailPresenterViewModel
    implements EmptyViewInterface, LoadingInterface {

  @LiveData
  List<MoneyLists.DataBean> list;

  void loadList(String token) {
    getLoadingLiveData().setValue(true);
    HttpRequest.enqueue(LieShangUtil.api.getMoneyLists(token), new RequestCallback<MoneyLists>() {
      @Override public void onResponse(MoneyLists response) {
        // A null data field is swapped for an empty list, so list observers receive a list rather
        // than null.
        if (response.getData() == null) {
          response.setData(new ArrayList<>());
        }
        getList().setValue(response.getData());
      }

      @Override public void onFinish() {
        getLoadingLiveData().setValue(false);
        getEmptyViewStatus().setValue(true);
      }
    });
  }
}
