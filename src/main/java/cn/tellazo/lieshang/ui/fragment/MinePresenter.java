/*
 * Holds the data behind the profile page as LiveData and runs the requests that change it. User
 * info comes from two sources: UserManager's user-info LiveData, merged in through a mediator, and
 * direct fetches by updateInfo. The withdrawal-password check publishes a Boolean. Each profile
 * edit goes through submitUpdate, which drives the loading flag and then asks UserManager to
 * refresh.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.annotation.SuppressLint;
import android.util.ArrayMap;
import android.util.Log;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.entity.http.UserInfoBean;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.MinePresenterViewModel;

import java.io.File;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

import retrofit2.Call;

public class MinePresenter extends MinePresenterViewModel implements LoadingInterface {

    /**
     * A mediator, so it can both take values from UserManager's LiveData and be set directly.
     */
    @LiveData(type = LiveDataType.MEDIATOR)
    UserInfo userInfo;
    @LiveData
    String updateSuccess;
    @LiveData
    Boolean isHaveWithdrawPwd;

    public MinePresenter() {
        // Merges UserManager's user-info stream into this LiveData from construction on.
        getUserInfo().addSource(UserManager.getInstance().getUserInfoLiveData(), this::updateUserInfo);
    }

    private void updateUserInfo(UserInfo userInfo) {
        // Null values from UserManager are dropped, so the last known user info stays.
        if (userInfo != null)
            getUserInfo().setValue(userInfo);
    }

    /**
     * 查询是否设置提现密码
     *
     * @param accessToken
     */
    void setWithdrawPwd(String accessToken) {
        getLoadingLiveData().setValue(true);
        // A successful response publishes true. Any failure, including a network error, publishes
        // false, which the fragment treats as "no password set".
        HttpRequest.enqueue(LieShangUtil.api.isPayPasswordSet(accessToken), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar response) {
                getIsHaveWithdrawPwd().setValue(true);
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailure(Throwable t, String error_code, String error_message) {
                super.handleFailure(t, error_code, error_message, false);
                getIsHaveWithdrawPwd().setValue(false);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the loading indicator is always turned off.
                getLoadingLiveData().setValue(false);
            }
        });
    }

    public void updateAvatar(File file) {
        // Loading stays on through the upload and the following profile update: submitUpdate sets
        // it again and clears it in onFinish. onFailed clears it if the upload fails.
        getLoadingLiveData().setValue(true);
        QiNiuUtil.uploadFile(file, new QiNiuUtil.OnUploadListener() {
            @Override
            public void onSuccess(ArrayMap<String, String> result) {
                // The upload result is looked up by the file's absolute path and sent as the
                // avatar, the second argument.
                submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), result.get(file.getAbsolutePath()),
                        null, null, null, null, null, null, null,
                        UserManager.getInstance().getUserInfo().getRongcloud_account(), null));

            }

            @Override
            public void onFailed(String error) {
                getLoadingLiveData().setValue(false);
                ToastUtil.showCustomShort(R.string.error_uploading_pictures);
            }
        });
    }

    public void updateName(String name) {
        // updateUserInfo takes positional arguments. Besides the token: avatar is second, name
        // third, age fourth, province, city and area fifth to seventh, gender eighth, marital
        // ninth, the rongcloud account tenth and signature eleventh. Each method fills only its
        // own slots.
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, name,
                null, null, null, null, null, null, UserManager.getInstance().getUserInfo().getRongcloud_account(), null));
    }

    public void updateLocation(String province, String city, String area) {
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, null, null, province, city, area, null, null, null, null));
    }

    public void updateGender(String gender) {
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, null, null, null, null, null, gender, null, null, null));
    }

    public void updateAge(String age) {
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, null, age, null, null, null, null, null, null, null));
    }

    public void updateMarital(String marital) {
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, null, null, null, null, null, null, marital, null, null));
    }

    public void updateSignature(String signature) {
        submitUpdate(LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, null, null, null, null, null, null, null, null, signature));
    }

    private void submitUpdate(Call<Scalar> call) {
        // Shared by all edits: turns on loading, publishes the success text on a response, and in
        // onFinish turns loading off and calls refreshUserInfo.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(call, new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar response) {
                getUpdateSuccess().setValue("修改成功");
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
                // The refresh happens after failures too. Whatever UserManager then publishes on
                // its user-info LiveData reaches getUserInfo through the source added in the
                // constructor.
                UserManager.getInstance().refreshUserInfo();
            }
        });
    }

    public void updateInfo() {
        // Shows no loading indicator, since it runs on every resume and on each visibility change.
        HttpRequest.enqueue(LieShangUtil.api.getUserInfo(UserManager.getInstance().getAccessToken()), new RequestCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                // A response is used only if both the user info and its rongcloud token are
                // non-null; otherwise the previous value stays.
                if (response.getUser_info() != null&&response.getUser_info().getRongcloud_token()!=null) {
                    getUserInfo().setValue(response.getUser_info());

                }
            }


            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailure(Throwable t, String error_code, String error_message) {
                super.handleFailure(t, error_code, error_message, false);
                Log.i("UserManager", "onFailure: " + error_message + "，\n堆栈=" + Utils.getStackTraceInfo());
            }
        });
    }
}
