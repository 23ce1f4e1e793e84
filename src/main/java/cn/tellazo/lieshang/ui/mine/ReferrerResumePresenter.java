/*
 * A ViewModel that fetches pages of referrer resumes and a share URL over HTTP and reports each
 * result through LiveData fields that the activity observes. page holds the next page to request:
 * refreshResumes resets it to 1, each successful reply raises it, and the activity reads it
 * through isFirstPageLoaded to choose between replacing and appending. Each list request also
 * posts isReferrer, the finish-or-failed flag, the loading flag and emptyViewStatus, which the
 * activity turns into title-bar, footer, dialog and empty-view changes.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.ReferrerResumeItem;
import cn.tellazo.lieshang.entity.http.ReferrerResumeList;
import cn.tellazo.lieshang.entity.http.ShareResume;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ReferrerResumePresenterViewModel;

import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.Utils;

public class ReferrerResumePresenter extends ReferrerResumePresenterViewModel implements EmptyViewInterface
        , LoadingInterface {


    @LiveData
    List<ReferrerResumeItem> referrerResumeItems;

    @LiveData
    Boolean isReferrer;

    @LiveData
    String shareResumeUrl;

    @LiveData
    Boolean emptyViewStatus;
    /**
     * The next page number, sent as a string together with Constants.DEFAULT_SIZE as the page
     * size.
     */
    private Integer page = 1;

    // The page counter is advanced before items are posted, so 2 means the first page just arrived
    boolean isFirstPageLoaded() {
        return page == 2;
    }

    /**
     * Resetting to 1 makes the reply's page++ produce 2, which tells the activity to replace its
     * list.
     */
    void refreshResumes(String token, String key, String id) {
        page = 1;
        loadResumes(token, key, id);
    }

    void loadResumes(String token, String key, String id) {
        // Only the first page shows the loading dialog; later pages show the list footer instead.
        if (page == 1) {
            getLoadingLiveData().setValue(true);
        }
        HttpRequest.enqueue(LieShangUtil.api.getReferrerResumeList(token
                        , key
                        , id
                        , page.toString()
                        , Constants.DEFAULT_SIZE.toString())
                , new RequestCallback<ReferrerResumeList>() {
                    @Override
                    public void onResponse(ReferrerResumeList data) {
                        getIsReferrer().setValue(true);
                        // The counter must rise before the items are posted. setValue notifies
                        // observers synchronously, and the activity reads isFirstPageLoaded() during
                        // that call.
                        page++;
                        getReferrerResumeItems().setValue(data.getData());

                        // Paging ends when a reply is empty or shorter than a full page. For
                        // example, with a size of 10, a reply of 7 items ends it, while 10 items
                        // leave it open; a full last page is followed by one more request that
                        // comes back empty.
                        boolean isFinishOrFailed = Utils.isEmpty(data.getData()) || data.getData().size() < Constants.DEFAULT_SIZE;
                        if (isFinishOrFailed) {
                            getIsFinishOrFailed().setValue(true);
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String code, String msg) {
                        super.onFailure(throwable, code, msg);
                        // false hides the activity's second title-bar action.
                        getIsReferrer().setValue(false);


                        // A failed first page ends paging; a failed later page posts false, which
                        // the activity shows as the load-failed footer. page is not raised on
                        // failure, so the next request asks for the same page again.
                        if (page == 1) {
                            getIsFinishOrFailed().setValue(true);
                        } else {
                            getIsFinishOrFailed().setValue(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Posting true to emptyViewStatus makes the activity check its row count
                        // again once the request is done.
                        getLoadingLiveData().setValue(false);
                        getEmptyViewStatus().setValue(true);
                    }
                });
    }

    void loadShareUrl(String token) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getShareResume(token)
                , new RequestCallback<ShareResume>() {
                    @Override
                    public void onResponse(ShareResume data) {
                        // A null URL posts nothing, so no popup opens, but onFinish still clears
                        // the loading flag.
                        if (data.getUrl() != null) {
                            getShareResumeUrl().setValue(data.getUrl());
                        }
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });
    }
}
