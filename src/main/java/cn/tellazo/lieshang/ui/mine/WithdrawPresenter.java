/*
 * Keeps the withdrawal screen's state as observable values: whether the last withdrawal succeeded,
 * the fee quoted for an amount, and the bank card currently marked as selected. The constructor
 * attaches the selected card to a database query for the current user, so the value follows the
 * stored data. submitWithdraw and loadWithdrawServiceCharge each post an asynchronous request and
 * write the reply into the matching value. Only the withdrawal request raises and clears the
 * inherited loading flag.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.entity.http.WithdrawServiceCharge;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.WithdrawPresenterViewModel;

import java.math.BigDecimal;

import lib.common.connection.http.HttpRequest;
import lib.common.room.RoomUtil;
import lib.common.ui.LoadingInterface;
import lib.common.utils.ToastUtil;

public class WithdrawPresenter extends WithdrawPresenterViewModel implements LoadingInterface {

    /**
     * Set to true after a successful withdrawal and false after a failed one; it stays null until
     * the first request finishes.
     */
    @LiveData
    Boolean withdrawStatus;

    @LiveData
    Double withdrawServiceCharge;

    /**
     * The mediator type lets the constructor feed this value from a database source instead of
     * setting it by hand.
     */
    @LiveData(type = LiveDataType.MEDIATOR)
    BankCardItem selectedItem;

    public WithdrawPresenter() {
        // The current user's info must already be loaded when the presenter is built, because its
        // uuid is read here to scope the card query.
        getSelectedItem().addSource(RoomUtil.getDatabase(LieShangAppDatabase.class)
                        .getBankCardDao()
                        .loadSelectedCard(UserManager.getInstance().getUserInfo().getUuid()), item -> this.updateSelectedItem(item)
        );
    }

    private void updateSelectedItem(BankCardItem item) {
        // Null results from the query are dropped, so the card shown last stays selected when the
        // query yields no row.
        if (item != null) {
            getSelectedItem().setValue(item);
        }
    }

    void submitWithdraw(String bank_uuid, String amount, String bank_pay_password, String accessToken) {
        // The loading flag is raised before the request is queued, and the onFinish callback below
        // clears it.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.withdraw(accessToken, bank_uuid, amount, bank_pay_password), new RequestCallback<Scalar>() {

            @Override
            public void onResponse(Scalar scalar) {
                getWithdrawStatus().setValue(true);
                // After success the cached user info is refreshed, so screens reading it see the
                // state after the withdrawal.
                UserManager.getInstance().refreshUserInfo();
            }

            @Override
            public void onFailure(Throwable e, String code, String msg) {
                // The parent's failure handling runs first, then observers get false.
                super.onFailure(e, code, msg);
                getWithdrawStatus().setValue(false);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }


    void loadWithdrawServiceCharge(String amount) {
        // No request is sent for an empty amount or one below 50. For example, "30" returns here,
        // while "50" and "50.00" pass, because compareTo ignores scale.
        if (TextUtils.isEmpty(amount)) return;
        BigDecimal amountValue = new BigDecimal(amount);
        BigDecimal minAmount = new BigDecimal("50");
        if (amountValue.compareTo(minAmount) < 0) return;
        HttpRequest.enqueue(LieShangUtil.api.getWithdrawServiceCharge(amount), new RequestCallback<WithdrawServiceCharge>() {
            @Override
            public void onResponse(WithdrawServiceCharge o) {
                getWithdrawServiceCharge().setValue(o.getMoney_fee());
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onFailure(Throwable e, String code, String msg) {
                // handleFailure is called with false in place of super.onFailure, which is why the
                // lint check is suppressed. This callback then shows its own short toast.
                super.handleFailure(e, code, msg, false);
                ToastUtil.showCustomShort("获取手续费失败");
            }
        });
    }
}
