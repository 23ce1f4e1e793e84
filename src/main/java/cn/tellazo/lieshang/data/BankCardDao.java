/*
 * Declares the Room queries for the bank_card_info table: upserting one or many cards, reading one
 * user's cards, reading the card flagged with isSelected=1, and changing that flag. Selection
 * takes two updates. clearSelection resets the flag on every row of every user, then selectCard
 * sets it on one uuid, so calling them in that order leaves at most one flagged row.
 */
package cn.tellazo.lieshang.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.tellazo.lieshang.entity.BankCardItem;

import java.util.List;

@Dao
public interface BankCardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BankCardItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BankCardItem> items);

    @Query("select * from bank_card_info where user_uuid=:userUuid and isSelected=1")
    LiveData<BankCardItem> loadSelectedCard(String userUuid);

    @Query("select * from bank_card_info where user_uuid=:userUuid and isSelected=1")
    BankCardItem getSelectedCard(String userUuid);

    @Query("update bank_card_info set isSelected=0")
    void clearSelection();

    @Query("update bank_card_info set isSelected=1 where uuid=:bankCardUuid")
    void selectCard(String bankCardUuid);

    @Query("select * from bank_card_info where user_uuid=:userUuid")
    LiveData<List<BankCardItem>> loadBankCards(String userUuid);
}
