/*
 * Holds a QuestionDetail and a content string as LiveData, each made lazily by its own getter. Set
 * and post calls made before the matching getter has run return early and store nothing.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.QuestionDetail;

public class CommonWebViewPresenterViewModel extends ViewModel {
    private MutableLiveData<QuestionDetail> mQuestionDetail;
    private MutableLiveData<String> mContent;

    public CommonWebViewPresenterViewModel() {

    }

    public MutableLiveData<QuestionDetail> getQuestionDetail() {
        if (mQuestionDetail == null) {
            mQuestionDetail = new MutableLiveData<>();
        }
        return this.mQuestionDetail;
    }

    public QuestionDetail getQuestionDetailValue() {
        return getQuestionDetail().getValue();
    }

    /**
     * Main-thread only, because it calls setValue; it notifies active observers before returning.
     */
    public void setQuestionDetail(final QuestionDetail questionDetail) {
        if (this.mQuestionDetail == null) {
            return;
        }
        this.mQuestionDetail.setValue(questionDetail);
    }

    public void postQuestionDetail(final QuestionDetail questionDetail) {
        if(this.mQuestionDetail == null) {
            return;
        }
        this.mQuestionDetail.postValue(questionDetail);
    }

    public MutableLiveData<String> getContent() {
        if (mContent == null) {
            mContent = new MutableLiveData<>();
        }
        return this.mContent;
    }

    /**
     * Also creates the content holder if it is absent, so it returns null rather than throwing
     * when nothing is set yet.
     */
    public String getContentValue() {
        return getContent().getValue();
    }

    public void setContent(final String content) {
        if (this.mContent == null) {
            return;
        }
        this.mContent.setValue(content);
    }

    /**
     * Off-main-thread variant of setContent. If it is called twice before delivery, only the
     * second string is delivered.
     */
    public void postContent(final String content) {
        if(this.mContent == null) {
            return;
        }
        this.mContent.postValue(content);
    }
}
