/*
 * Holds the LiveData that the web activity observes. loadPage turns a key into a rich-text page
 * URL and posts it to content, and loadQuestionDetail fetches a question through the HTTP API and
 * posts it to questionDetail. The getters come from the base class
 * CommonWebViewPresenterViewModel. The loading flag is set to true before a request and cleared in
 * onFinish.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.QuestionDetail;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.CommonWebViewPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class CommonWebViewPresenter extends CommonWebViewPresenterViewModel implements LoadingInterface {
    /**
     * 关于我们
     */
    private static final String ABOUT_US_APP_KEY = "about_us_app";

    /**
     * 登录注册协议
     */
    private static final String GVRP_KEY = "gvrp";

    /**
     * 申请协议
     */
    private static final String RESUME_GVRP_KEY = "resume_gvrp";

    /**
     * 申领规则
     */
    private static final String BROKER_APPLY_KEY = "broker_apply";

    /**
     * 消息详情
     */
    private static final String MESSAGE_KEY = "message";

    /**
     * 悬赏金说明
     */
    private static final String MONEY_EXPLAIN_KEY = "money_explain";

    /**
     * Observed by the activity's loadUrl, which may rewrite the host through pageHost.
     */
    @LiveData
    String content;

    @LiveData
    QuestionDetail questionDetail;

    void loadAboutUs() {
        loadPage(ABOUT_US_APP_KEY);
    }

    void loadBrokerApply() {
        loadPage(BROKER_APPLY_KEY);
    }

    void loadResumeProtocol() {
        loadPage(RESUME_GVRP_KEY);
    }

    void loadGvrp() {
        loadPage(GVRP_KEY);
    }

    void loadMessage() {
        loadPage(MESSAGE_KEY);
    }

    void loadMoneyExplain() {
        loadPage(MONEY_EXPLAIN_KEY);
    }

    /**
     * The key is appended as the "key" query parameter without encoding, so keys must be URL-safe
     * like the constants above. setValue delivers on the main thread.
     */
    void loadPage(String key) {
        if ("release".equals("release")) { //正式环境
            getContent().setValue("https://m.example-app.example/rich-text?key=" + key);
        } else {
            getContent().setValue("https://share-test.example-app.example/rich-text?key=" + key);
        }
    }

    void loadQuestionDetail(String id) {
        // The flag is raised before the request, and onFinish lowers it.
        getLoadingLiveData().setValue(true);

        HttpRequest.enqueue(LieShangUtil.api.getQuestionDetail(id), new RequestCallback<QuestionDetail>() {
            @Override
            public void onResponse(QuestionDetail data) {
                // Responses with a null answer are dropped, so the observer is not called and the
                // page stays blank.
                if (data.getAnswer() != null) {
                    getQuestionDetail().setValue(data);
                }
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
