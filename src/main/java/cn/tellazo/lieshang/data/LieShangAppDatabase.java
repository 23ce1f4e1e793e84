/*
 * Declares a Room database at schema version 3 over the city, bank card and common cache entities,
 * with one DAO accessor per table for callers to query through.
 */
package cn.tellazo.lieshang.data;

import android.arch.persistence.room.Database;

import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.CommonCacheItem;

import lib.common.room.AbstractAppDatabase;

@Database(entities = {CityItem.class, BankCardItem.class,CommonCacheItem.class}, version = 3)
public abstract class LieShangAppDatabase extends AbstractAppDatabase {


    public abstract CityDao getCityDao();

    public abstract CommonCacheDao getCommonCacheDao();

    public abstract BankCardDao getBankCardDao();

}
