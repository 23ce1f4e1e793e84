/*
 * Room data-access contract for the common_cache table: a replacing insert, a delete of all rows
 * of one type, and an observable select of those rows.
 */
package cn.tellazo.lieshang.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.tellazo.lieshang.entity.CommonCacheItem;

import java.util.List;

@Dao
public interface CommonCacheDao {

    /**
     * Replaces any existing row with the same content, which is the table's primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CommonCacheItem commonCacheItem);

    @Query("delete from common_cache where type=:type")
    void deleteByType(int type);

    @Query("select * from common_cache where type=:type")
    LiveData<List<CommonCacheItem>> queryByType(int type);

}
