/*
 * Runs question searches for QuestionActivity and reports results, loading and empty state through
 * LiveData. searchQuestions raises the loading flag and enqueues the request. It publishes the
 * list in onResponse, then in onFinish lowers the flag and triggers the activity's empty-state
 * check.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.QuestionItem;
import cn.tellazo.lieshang.entity.http.QuestionList;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.QuestionPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class QuestionPresenter extends QuestionPresenterViewModel implements EmptyViewInterface, LoadingInterface {
    @LiveData
    List<QuestionItem> questionItems;

    void searchQuestions(String question) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getQuestionList(question), new RequestCallback<QuestionList>() {
            @Override
            public void onResponse(QuestionList list) {
                // Missing data becomes an empty list, so observers never receive null. A response
                // without data therefore clears the screen and lets the empty view appear.
                if (list.getData() == null) {
                    list.setData(new ArrayList<>());
                }
                getQuestionItems().setValue(list.getData());
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
                // The value true is never read by the activity. Setting it only triggers the
                // activity's count-based empty-view check.
                getEmptyViewStatus().setValue(true);
            }
        });
    }
}
