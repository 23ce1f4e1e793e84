/*
 * Loads all job classes from the V1 API and publishes them as group items for the job screening
 * screen. loadGroupItems() raises the loading flag, normalizes the response so the list and every
 * name are non-null, copies each group's name and uuid onto its children, and sets the result on
 * getGroupItems(); the request's onFinish lowers the loading flag again.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.data.http.V1Api;
import cn.tellazo.lieshang.entity.JobScreeningChildItem;
import cn.tellazo.lieshang.entity.JobScreeningGroupItem;
import cn.tellazo.lieshang.entity.http.JobScreeningList;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.JobScreeningPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class JobScreeningPresenter extends JobScreeningPresenterViewModel implements LoadingInterface {

    @LiveData
    List<JobScreeningGroupItem> groupItems;

    void loadGroupItems() {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(HttpRequest.createService(V1Api.class).getAllJobClasses(), new RequestCallback<JobScreeningList>() {
            @Override
            public void onResponse(JobScreeningList data) {

                if (data.getData() == null) {
                    data.setData(new ArrayList<>());
                }

                for (JobScreeningGroupItem item : data.getData()) {

                    // The group's name is fixed before the inner loop because each child copies
                    // it; for a group with a null name and uuid "g1", every child ends with group
                    // content "" and group uuid "g1".
                    if (item.getName() == null) {
                        item.setName("");
                    }

                    for (JobScreeningChildItem child : item.getLower()) {
                        if (child.getName() == null) {
                            child.setName("");
                        }
                        child.setGroupContent(item.getName());
                        child.setGroupUuid(item.getUuid());
                    }
                }
                getGroupItems().setValue(data.getData());
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
