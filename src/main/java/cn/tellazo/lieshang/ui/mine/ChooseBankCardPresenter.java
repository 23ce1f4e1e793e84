/*
 * Keeps the card list shown in the picker in step with the local database, and brings that
 * database up to date from the server. refreshBankCards connects the user's locally stored cards
 * to bankCardItems. It then fetches the server list and writes it back, carrying over which card
 * was selected, and the database change reaches the UI through the same source. selectBankCard
 * records a new choice in the database, off the main thread.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.BankCardDao;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.http.BankCardList;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.ChooseBankCardPresenterViewModel;

import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.room.RoomUtil;
import lib.common.ui.LoadingInterface;
import lib.common.utils.RxUtil;
import lib.common.utils.Utils;

public class ChooseBankCardPresenter extends ChooseBankCardPresenterViewModel implements LoadingInterface {
    /**
     * A mediator, so that database LiveData can be attached as a source and forwarded.
     */
    @LiveData(type = LiveDataType.MEDIATOR)
    List<BankCardItem> bankCardItems;

    void refreshBankCards(String accessToken, String userUUID) {
        // Attached before the request, so cached cards appear at once and the later insert
        // re-emits through this same source.
        getBankCardItems().addSource(
                RoomUtil.getDatabase(LieShangAppDatabase.class).getBankCardDao().loadBankCards(userUUID),
                data -> updateBankCardItems(data)
        );

        // Raised here and lowered in onFinish.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getBankCardList(accessToken), new RequestCallback<BankCardList>() {
            @Override
            public void onResponse(BankCardList response) {
                // An empty or null server list leaves the local cards untouched.
                if (!Utils.isEmpty(response.getData())) {
                    // DAO calls run inside RxUtil.runInBackground because Room rejects queries on the main
                    // thread by default.
                    RxUtil.runInBackground(o -> {
                        BankCardDao bankCardDao = RoomUtil.getDatabase(LieShangAppDatabase.class).getBankCardDao();
                        BankCardItem selected = bankCardDao.getSelectedCard(userUUID);
                        // Stays null when no card is selected. equalsIgnoreCase(null) returns
                        // false, so in that case no card is marked.
                        String selectedUUID = null;
                        if (selected != null)
                            selectedUUID = selected.getUuid();
                        for (BankCardItem datum : response.getData()) {
                            if (datum.getUuid().equalsIgnoreCase(selectedUUID))
                                datum.setSelected(true);
                            // Each card is stamped with the user, so that loadBankCards(userUUID)
                            // finds the rows after the insert.
                            datum.setUser_uuid(userUUID);
                        }
                        bankCardDao.insertAll(response.getData());
                    });
                }
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    /**
     * Called on each emission of the database source, replacing the whole list.
     */
    private void updateBankCardItems(List<BankCardItem> bankCardItems) {
        getBankCardItems().setValue(bankCardItems);
    }


    void selectBankCard(String uuid) {
        RxUtil.runInBackground(o -> {
            BankCardDao bankCardDao = RoomUtil.getDatabase(LieShangAppDatabase.class).getBankCardDao();
            // clearSelection runs before selectCard, so the new choice is the last write and is
            // not undone.
            bankCardDao.clearSelection();
            bankCardDao.selectCard(uuid);
        });
    }
}
