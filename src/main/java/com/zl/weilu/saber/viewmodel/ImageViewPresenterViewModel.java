/*
 * Carries an image URL string to observers. The LiveData is made by getImgUrl or getImgUrlValue,
 * and any setImgUrl or postImgUrl call before that has no effect.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ImageViewPresenterViewModel extends ViewModel {
    private MutableLiveData<String> mImgUrl;

    public MutableLiveData<String> getImgUrl() {
        if (mImgUrl == null) {
            mImgUrl = new MutableLiveData<>();
        }
        return mImgUrl;
    }

    public String getImgUrlValue() {
        return getImgUrl().getValue();
    }

    public void setImgUrl(String imgUrl) {
        if (mImgUrl == null) {
            return;
        }
        mImgUrl.setValue(imgUrl);
    }

    /**
     * May run on a background thread; observers get the URL later, on the main thread.
     */
    public void postImgUrl(String imgUrl) {
        if (mImgUrl == null) {
            return;
        }
        mImgUrl.postValue(imgUrl);
    }
}
