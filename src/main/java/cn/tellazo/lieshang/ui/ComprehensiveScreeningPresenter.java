/*
 * Loads an extra filter group from the server and publishes it through LiveData for the activity.
 * loadOtherContentItems enqueues the request. When a response carries non-empty data, it builds a
 * title, an "all" item and one option per tag, all of type 6, and sets that list as the new
 * LiveData value. An empty response publishes nothing, so no extra group appears.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.ComprehensiveScreeningContentItem;
import cn.tellazo.lieshang.entity.ComprehensiveScreeningTitleItem;
import cn.tellazo.lieshang.entity.http.SpecialTag;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ComprehensiveScreeningPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.Utils;

public class ComprehensiveScreeningPresenter extends ComprehensiveScreeningPresenterViewModel {

    @LiveData
    List<RvItemInterface> otherContentItems;

    /**
     * 加载其他内容条目
     */
    void loadOtherContentItems() {
        HttpRequest.enqueue(LieShangUtil.api.getSpecialTags("1", "1000"), new RequestCallback<SpecialTag>() {
            @Override
            public void onResponse(SpecialTag responseBody) {
                if (!Utils.isEmpty(responseBody.getData())) {
                    List<RvItemInterface> list = new ArrayList<>();
                    list.add(new ComprehensiveScreeningTitleItem("其他"));
                    list.add(new ComprehensiveScreeningContentItem("全部", true, false, 6));

                    for (SpecialTag.DataBean data : responseBody.getData()) {
                        ComprehensiveScreeningContentItem item = new ComprehensiveScreeningContentItem(data.getName(), false, false, 6);
                        // Keeps the tag's uuid in extra next to its display name, so the returned
                        // item carries both.
                        item.getExtra().add(data.getUuid());
                        list.add(item);
                    }

                    getOtherContentItems().setValue(list);
                }
            }
        });
    }


}
