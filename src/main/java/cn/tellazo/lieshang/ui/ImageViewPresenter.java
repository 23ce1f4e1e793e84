/*
 * Fetches a configuration value by key over HTTP and publishes its content as imgUrl for
 * ImageViewActivity. The loading flag is raised before the request and lowered in onFinish.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ValueContent;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ImageViewPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class ImageViewPresenter extends ImageViewPresenterViewModel implements LoadingInterface {

    /**
     * Config key passed to getConfigValue for the broker template image.
     */
    private static final String BROKER_TEMPLATE = "broker_template";

    @LiveData
    String imgUrl;

    void loadBrokerTemplate(){
        loadTemplate(BROKER_TEMPLATE);
    }


    void loadTemplate(String key){
        getLoadingLiveData().setValue(true);

        HttpRequest.enqueue(LieShangUtil.api.getConfigValue(key), new RequestCallback<ValueContent>() {
            @Override
            public void onResponse(ValueContent data) {
                // A response without a value or content leaves imgUrl unchanged, so no image load
                // is triggered.
                if (data.getValue() != null && data.getValue().getContent() != null){
                    getImgUrl().setValue(data.getValue().getContent());
                }
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
