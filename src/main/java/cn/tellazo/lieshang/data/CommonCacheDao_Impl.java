/*
 * Implements the common_cache queries over a RoomDatabase. Insert and delete each run in their own
 * transaction, using statements built once in the constructor and reused on every call. The select
 * returns LiveData whose value is recomputed whenever Room's invalidation tracker reports a write
 * to common_cache, such as one made through insert or deleteByType here.
 */
package cn.tellazo.lieshang.data;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.CommonCacheItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CommonCacheDao_Impl implements CommonCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCommonCacheItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public CommonCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds type to the first placeholder and content to the second, binding SQL NULL when content
    // is null. Because content is the primary key, inserting (1, "a") and then (2, "a") leaves a
    // single row with type 2.
    this.__insertionAdapterOfCommonCacheItem = new EntityInsertionAdapter<CommonCacheItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `common_cache`(`type`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonCacheItem value) {
        stmt.bindLong(1, value.getType());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    // acquire hands out this cached delete statement, or a fresh one while another caller holds
    // it, so concurrent deletes never share bindings.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from common_cache where type=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CommonCacheItem commonCacheItem) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonCacheItem.insert(commonCacheItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, inside finally, so the shared statement is
      // returned even when the delete fails.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CommonCacheItem>> queryByType(final int type) {
    final String _sql = "select * from common_cache where type=?";
    // The bound query is kept for the whole life of the LiveData and is given back to Room's pool
    // only when it is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return new ComputableLiveData<List<CommonCacheItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CommonCacheItem> compute() {
        // The observer is created on the first computation and stored in _observer, which keeps it
        // alive while the tracker holds it only weakly. Each change to common_cache calls
        // invalidate, which triggers another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("common_cache") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          // Each run builds a fresh list sized from the row count, so no matching rows gives an
          // empty list, not null.
          final List<CommonCacheItem> _result = new ArrayList<CommonCacheItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommonCacheItem _item;
            _item = new CommonCacheItem();
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
