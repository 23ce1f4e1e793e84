/*
 * Loads one company's detail over the HTTP API and posts it to the companyDetail LiveData that
 * CompanyDetailActivity observes. The loading flag is raised before the request and cleared in
 * onFinish. sendResume, which the activity calls, comes from SendResumeInterface.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.CompanyDetail;
import cn.tellazo.lieshang.ui.function.SendResumeInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.CompanyDetailPresenterViewModel;

import lib.common.connection.http.HttpRequest;

public class CompanyDetailPresenter extends CompanyDetailPresenterViewModel implements SendResumeInterface {

    @LiveData
    CompanyDetail companyDetail;

    void loadCompanyDetail(String id) {
        getLoadingLiveData().setValue(true);

        HttpRequest.enqueue(LieShangUtil.api.getCompanyDetail(id), new RequestCallback<CompanyDetail>() {
            @Override
            public void onResponse(CompanyDetail data) {
                // Posted as received, including null, which makes the activity close.
                getCompanyDetail().setValue(data);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
