/*
 * Keeps a list of question items as observable state, held in a MutableLiveData that is only
 * created by the first call to getQuestionItems or getQuestionItemsValue. setQuestionItems and
 * postQuestionItems drop their value if neither getter has run yet.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.QuestionItem;

import java.util.List;

public class QuestionPresenterViewModel extends ViewModel {

    private MutableLiveData<List<QuestionItem>> mQuestionItems;

    public MutableLiveData<List<QuestionItem>> getQuestionItems() {
        if (mQuestionItems == null)
            mQuestionItems = new MutableLiveData<>();
        return mQuestionItems;
    }

    public List<QuestionItem> getQuestionItemsValue() {
        return getQuestionItems().getValue();
    }

    /**
     * setValue must be called on the main thread and notifies active observers at once. A dropped
     * call leaves no trace for observers added later.
     */
    public void setQuestionItems(List<QuestionItem> detail) {
        if (mQuestionItems == null) {
            return;
        }
        mQuestionItems.setValue(detail);
    }

    public void postQuestionItems(List<QuestionItem> detail) {
        if (mQuestionItems == null) {
            return;
        }
        mQuestionItems.postValue(detail);
    }
}
