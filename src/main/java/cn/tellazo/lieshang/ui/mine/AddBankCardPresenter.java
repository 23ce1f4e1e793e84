/*
 * Runs the add-card flow as three chained requests. A verification call checks that the name, ID
 * number, card number and mobile match; a lookup call fetches the card's bank name and type; and a
 * bind call sends those together with the SMS code and access token. Each request starts only
 * inside the previous one's success branch. The shared loading LiveData is set true at the start
 * and cleared on every failure or at the final finish. The isSuccess and getCode fields carry
 * results back to the activity, and sendBindCode runs a separate single-request SMS flow.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.BankCardDao;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.http.BankCardInfo;
import cn.tellazo.lieshang.entity.http.CheckBankCard;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.CheckOutEtContentUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.AddBankCardPresenterViewModel;

import java.util.UUID;

import lib.common.connection.http.CommonRequestCallback;
import lib.common.connection.http.HttpRequest;
import lib.common.room.RoomUtil;
import lib.common.ui.LoadingInterface;
import lib.common.utils.RxUtil;
import lib.common.utils.ToastUtil;

public class AddBankCardPresenter extends AddBankCardPresenterViewModel implements LoadingInterface {

    @LiveData
    Boolean isSuccess;

    @LiveData
    Boolean getCode;

    @SuppressLint("CheckResult")
    void addBankCard(String access_token, String cno, String name, String idcard, String mobile, String code) {
        getLoadingLiveData().setValue(true);

        // A UUID string has 36 characters including four hyphens, so removing the hyphens leaves
        // 32 hex characters; the truncation still caps the request sequence at 32.
        String reqSeq = UUID.randomUUID().toString().replace("-", "");
        if (reqSeq.length() > 32) {
            reqSeq = reqSeq.substring(0, 32);
        }

        HttpRequest.enqueue(LieShangUtil.api.verifyBankCard("YOUR_BANK_CARD_VERIFY_APP_KEY", name, idcard, cno, mobile, reqSeq),
                new CommonRequestCallback<CheckBankCard>() {

                    @Override
                    public void onResponse(CheckBankCard checkBankCard) {
                        // A missing result, a non-zero error code or a result value other than "1"
                        // each count as rejection. In that case this callback's own onFailure
                        // toasts the message and clears loading, and the lookup request is never
                        // sent.
                        if (checkBankCard.getResult() == null
                                || checkBankCard.getError_code() != 0
                                || !"1".equals(checkBankCard.getResult().getRes()))
                            onFailure(new Throwable(), String.valueOf(checkBankCard.getError_code()),
                                    "银行卡信息有误，请重新输入");
                        else
                            HttpRequest.enqueue(LieShangUtil.api.queryBankCard("YOUR_BANK_CARD_INFO_APP_KEY", cno),
                                    new CommonRequestCallback<BankCardInfo>() {
                                        @Override
                                        public void onResponse(BankCardInfo bankCardInfo) {
                                            // The bank name must be present because it is passed
                                            // to the bind call; an empty one is treated the same
                                            // as an error code.
                                            if (bankCardInfo.getResult() == null
                                                    || bankCardInfo.getError_code() != 0
                                                    || TextUtils.isEmpty(bankCardInfo.getResult().getBankname()))
                                                onFailure(new Throwable(), String.valueOf(bankCardInfo.getError_code()),
                                                        "银行卡信息有误，请重新输入");
                                            else
                                                HttpRequest.enqueue(LieShangUtil.api.bindBankCard(access_token, cno, bankCardInfo.getResult().getCardtype(),
                                                        name, idcard, mobile, bankCardInfo.getResult().getBankname(), code),
                                                        new RequestCallback<BankCardItem>() {

                                                            @Override
                                                            public void onResponse(BankCardItem bankCardItem) {
                                                                // The local save runs in the background, and
                                                                // isSuccess is set straight away without waiting for
                                                                // the save to complete.
                                                                RxUtil.runInBackground(o -> saveBankCard(bankCardItem, o));

                                                                getIsSuccess().setValue(true);
                                                            }

                                                            // Tags the card with the current user's uuid before
                                                            // storing it.
                                                            private void saveBankCard(BankCardItem bankCardItem, Object o) throws Exception {
                                                                BankCardDao bankCardDao = RoomUtil.getDatabase(LieShangAppDatabase.class)
                                                                        .getBankCardDao();

                                                                bankCardItem.setUser_uuid(UserManager.getInstance().getUserInfo().getUuid());
                                                                // The insert comes before selection, so selectCard
                                                                // can find the new row by its uuid.
                                                                bankCardDao.insert(bankCardItem);

                                                                // the newly added card becomes the only selected one
                                                                bankCardDao.clearSelection();
                                                                bankCardDao.selectCard(bankCardItem.getUuid());
                                                            }

                                                            @Override
                                                            public void onFinish() {
                                                                getLoadingLiveData().setValue(false);
                                                            }
                                                        });
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable, String errorCode, String msg) {
                                            // A failed lookup ends the chain, so loading is
                                            // cleared here after the message is toasted.
                                            super.onFailure(throwable, errorCode, msg);
                                            ToastUtil.showCustomShort(msg);
                                            getLoadingLiveData().setValue(false);
                                        }
                                    });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorCode, String msg) {
                        super.onFailure(throwable, errorCode, msg);
                        ToastUtil.showCustomShort(msg);
                        getLoadingLiveData().setValue(false);
                    }
                });
    }

    /**
     * If checkPhoneInvalid reports the number as invalid, the method returns before loading is
     * turned on, so no request is made and getCode stays unchanged.
     */
    void sendBindCode(String accountNum, String accessToken) {
        // 检测手机号是否合法
        if (CheckOutEtContentUtil.checkPhoneInvalid(accountNum))
            return;

        // 请求服务器，发送验证码
        getLoadingLiveData().setValue(true);
        // onFinish clears loading whether or not the send succeeds, while only onResponse sets
        // getCode.
        HttpRequest.enqueue(LieShangUtil.api.sendSmsCode(accountNum, "bind", accessToken),
                new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar scalar) {
                        getGetCode().setValue(true);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });
    }
}
