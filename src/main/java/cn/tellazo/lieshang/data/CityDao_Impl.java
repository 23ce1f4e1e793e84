/*
 * Stores and reads rows of the chinese_city table through a Room database, mapping each row to and
 * from a CityItem with eleven columns. Writes are synchronous and wrapped in a transaction:
 * insertAll batches rows through an insert-or-replace adapter, and deleteAll empties the table
 * through a shared statement. hasCities and getAllCities also query synchronously on the caller's
 * thread. The remaining lookups return RxJava Singles whose SQL runs only when subscribed. They
 * filter rows by the level column, or find related rows by first looking up the city or province
 * code of a given district code.
 */
package cn.tellazo.lieshang.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cn.tellazo.lieshang.entity.CityItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state of its own: its three final fields are built once in the constructor and
 * shared by every call. Each method either runs SQL right away or returns a Single that captures a
 * bound query.
 */
@SuppressWarnings("unchecked")
public class CityDao_Impl implements CityDao {
  /**
   * Every query, transaction and shared statement in this class goes through this single database
   * handle.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. insertAll uses it to bind each CityItem into the INSERT OR
   * REPLACE statement defined below.
   */
  private final EntityInsertionAdapter<CityItem> __insertionAdapterOfCityItem;

  /**
   * Wraps the DELETE statement so deleteAll can borrow a compiled statement with acquire() and
   * hand it back with release(), instead of building the SQL text on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the insertion adapter and the shared delete statement. No SQL is run against the
   * database here.
   */
  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityItem = new EntityInsertionAdapter<CityItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into SQL NULL, so a CityItem whose id is still 0 is
        // not written with a literal 0. A nonzero id is written as given. With OR REPLACE, a row
        // that conflicts on a uniqueness constraint is deleted and the new row inserted, so
        // inserting id 5 twice overwrites the first row instead of failing.
        return "INSERT OR REPLACE INTO `chinese_city`(`id`,`province`,`province_code`,`province_en`,`city`,`city_code`,`city_en`,`district_county`,`district_county_code`,`district_county_en`,`level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityItem value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each text field is checked first and bound as SQL
        // NULL when absent. The same pattern repeats for the nine text columns, positions 2 to 10.
        if (value.getProvince() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvince());
        }
        if (value.getProvince_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvince_code());
        }
        if (value.getProvince_en() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProvince_en());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCity_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity_code());
        }
        if (value.getCity_en() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_en());
        }
        if (value.getDistrict_county() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDistrict_county());
        }
        if (value.getDistrict_county_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDistrict_county_code());
        }
        if (value.getDistrict_county_en() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistrict_county_en());
        }
        // level is bound as a number with no null check, as the last placeholder. The level-based
        // queries below filter on its values 1, 2 and 3.
        stmt.bindLong(11, value.getLevel());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this statement removes every row of chinese_city.
        final String _query = "delete from chinese_city";
        return _query;
      }
    };
  }

  /**
   * Because all rows go through one transaction, a failure partway through rolls back the rows
   * this call already inserted, so the list is stored all together or not at all. An empty list
   * begins and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(List<CityItem> records) {
    // The finally block runs endTransaction() even when the batch throws. setTransactionSuccessful() is reached only after insert(records)
    // returns normally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityItem.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared DELETE inside its own transaction. The table is left empty only if the
   * statement completes and the transaction is marked successful.
   */
  @Override
  public void deleteAll() {
    // _stmt is taken with acquire() before the try and handed back through release(_stmt) in finally, after
    // endTransaction(), so it is returned even if executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs synchronously and reports whether chinese_city holds at least one row. For example, with
   * three rows the first row yields 1 and the method returns true. With an empty table the cursor
   * has no first row and it returns false.
   */
  @Override
  public boolean hasCities() {
    final String _sql = "select 1 from chinese_city";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool; the 0 means there are no
    // arguments to bind. It must be handed back with release() once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // moveToFirst returns false when the query produced no rows, which is the empty-table case.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The selected expression is the constant 1, so any row that exists makes _tmp 1 and the
        // result true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen in finally so that
      // an exception during reading does not leak either of them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table synchronously on the caller's thread, rows of every level, into a new
   * list. An empty table gives an empty list, not null.
   */
  @Override
  public List<CityItem> getAllCities() {
    final String _sql = "select * from chinese_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so the column order that
      // select * returns does not matter. getColumnIndexOrThrow throws if any of the eleven names
      // is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
      final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
      final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
      final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
      final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
      final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      // The list is presized to the cursor's row count, so adding the rows does not need to grow
      // it.
      final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits each row once and stops
      // after the last.
      while(_cursor.moveToNext()) {
        final CityItem _item;
        // Each row becomes its own new CityItem, filled through setters from the column positions
        // found above. The same eleven-column mapping appears in each reading method below.
        _item = new CityItem();
        final long _tmpId;
        // id is read as a long and level further down as an int, matching bindLong in the adapter.
        // The other nine columns are read as strings.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        _item.setProvince(_tmpProvince);
        final String _tmpProvince_code;
        _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
        _item.setProvince_code(_tmpProvince_code);
        final String _tmpProvince_en;
        _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
        _item.setProvince_en(_tmpProvince_en);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpCity_code;
        _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
        _item.setCity_code(_tmpCity_code);
        final String _tmpCity_en;
        _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
        _item.setCity_en(_tmpCity_en);
        final String _tmpDistrict_county;
        _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
        _item.setDistrict_county(_tmpDistrict_county);
        final String _tmpDistrict_county_code;
        _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
        _item.setDistrict_county_code(_tmpDistrict_county_code);
        final String _tmpDistrict_county_en;
        _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
        _item.setDistrict_county_en(_tmpDistrict_county_en);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        // Items are added in the order the cursor returns them. The SQL has no ORDER BY, so
        // callers should not rely on any particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row for one district code. Unlike getAllCities, nothing is queried when this
   * method returns. The query runs when the Single is subscribed, and it ends in onError rather
   * than a value when no row matches.
   */
  @Override
  public Single<CityItem> findDistrict(String districtCode) {
    final String _sql = "select * from chinese_city where district_county_code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as SQL NULL. In SQL, district_county_code=NULL is never true, so a null
    // argument always ends in EmptyResultSetException.
    if (districtCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtCode);
    }
    // The argument is bound once, when findDistrict is called, and the cursor is opened only
    // inside call(). call() closes its cursor but never _statement, so call() can run again with
    // the same bound code. _statement.release() is reached only from finalize(), when this Callable is
    // collected.
    return Single.fromCallable(new Callable<CityItem>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CityItem call() throws Exception {
        // Exceptions thrown in call(), including the EmptyResultSetException below, are delivered
        // by Single.fromCallable to the subscriber as onError.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final CityItem _result;
          // Only the first matching row is read. If several rows share the district code, the
          // others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _result.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _result.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _result.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _result.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _result.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _result.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _result.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _result.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error. For example,
          // subscribing with a code absent from the table gives zero rows, _result stays null, and
          // the subscriber receives EmptyResultSetException carrying the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here. _statement stays usable because it is released from
          // finalize().
          _cursor.close();
        }
      }
    });
  }

  /**
   * Finds the level-2 row sharing a city code with the given district, all in a single query. For
   * example, if district code D has city_code C, the result is the first level-2 row whose
   * city_code is C.
   */
  @Override
  public Single<CityItem> findCityByDistrict(String districtCode) {
    // The inner select yields the city_code of the row matching the argument. If no row matches it
    // yields NULL, the outer comparison matches nothing, and call() throws
    // EmptyResultSetException. If several rows match, SQLite uses the first value the subquery
    // returns.
    final String _sql = "select * from chinese_city where level=2 and city_code=(select city_code from chinese_city where district_county_code=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (districtCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtCode);
    }
    // As with findDistrict, the argument is bound here when the method is called, and the query
    // runs only when the Single is subscribed.
    return Single.fromCallable(new Callable<CityItem>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CityItem call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final CityItem _result;
          // Only the first level-2 row with that city code becomes the result. Any further matches
          // are dropped.
          if(_cursor.moveToFirst()) {
            _result = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _result.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _result.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _result.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _result.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _result.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _result.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _result.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _result.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
          } else {
            _result = null;
          }
          // No matching level-2 row, for example a district whose city has no level-2 entry, is
          // reported as EmptyResultSetException through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits every level-2 row. Unlike the single-row lookups, an empty result is emitted as an empty
   * list, not an error.
   */
  @Override
  public Single<List<CityItem>> findCities() {
    final String _sql = "SELECT * FROM chinese_city where level=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // There is no argument to bind. call() leaves the statement open, so it can run repeatedly,
    // and release() is reached only from finalize().
    return Single.fromCallable(new Callable<List<CityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CityItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // Presized from getCount, as in getAllCities. Zero rows give an empty list that is still
          // emitted as the Single's value.
          final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityItem _item;
            _item = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _item.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _item.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _item.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _item.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _item.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _item.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            // Rows are collected in cursor order. The query has no ORDER BY, so no particular
            // order is guaranteed.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or mapping throws. The error then reaches
          // the subscriber through onError.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same as findCities but filtered to level 1. It emits an empty list rather than an error when
   * no level-1 row exists.
   */
  @Override
  public Single<List<CityItem>> findProvinces() {
    final String _sql = "SELECT * FROM chinese_city where level=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<CityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CityItem> call() throws Exception {
        // Each subscription opens a new cursor over the same pooled statement. Subscribing twice
        // runs the query twice.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // The list capacity comes from the cursor's row count. The rows are then mapped exactly
          // as in the other list-returning methods.
          final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityItem _item;
            _item = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _item.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _item.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _item.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _item.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _item.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _item.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * The argument is a district code, not a province code. The query first finds that district's
   * province_code, then emits every level-2 row sharing it.
   */
  @Override
  public Single<List<CityItem>> findCitiesInProvince(String districtCode) {
    // For example, if code D belongs to a row with province_code P, the outer select returns the
    // level-2 rows whose province_code is P. An unknown or null code makes the subquery NULL and
    // yields an empty list, not an error.
    final String _sql = "select * from chinese_city where level=2 and province_code=(select province_code from chinese_city where district_county_code=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (districtCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtCode);
    }
    // No EmptyResultSetException is thrown here. An empty result is emitted as an empty list.
    return Single.fromCallable(new Callable<List<CityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CityItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // Presized to the number of level-2 rows found for the province.
          final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityItem _item;
            _item = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _item.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _item.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _item.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _item.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _item.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _item.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the level-3 rows that share a city_code with the given district's row. If that row is
   * itself level 3, it appears in the result along with its siblings.
   */
  @Override
  public Single<List<CityItem>> findDistrictsInCity(String districtCode) {
    // An unknown or null code makes the subquery NULL, so the outer filter matches nothing and the
    // Single emits an empty list. If several rows carry the code, the first city_code the subquery
    // returns is used.
    final String _sql = "select * from chinese_city where level=3 and city_code=(select city_code from chinese_city where district_county_code=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (districtCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtCode);
    }
    return Single.fromCallable(new Callable<List<CityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CityItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // Holds one item per level-3 row in the same city, in cursor order.
          final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityItem _item;
            _item = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _item.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _item.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _item.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _item.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _item.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _item.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the city-level and district-level rows for the city that contains the given district, as
   * one list.
   */
  @Override
  public Single<List<CityItem>> findRegionsByDistrict(String districtCode) {
    // ORDER BY level puts all level-2 rows before all level-3 rows. For example, a city row with
    // two districts comes out as the city followed by the two districts. The order among rows of
    // the same level is not fixed by this SQL.
    final String _sql = "select * from chinese_city where (level=2 or level=3) and city_code=(select city_code from chinese_city where district_county_code=?) order by level";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (districtCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtCode);
    }
    // The statement is bound once, so every subscription to this Single queries the same district
    // code.
    return Single.fromCallable(new Callable<List<CityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CityItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
          final int _cursorIndexOfProvinceEn = _cursor.getColumnIndexOrThrow("province_en");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
          final int _cursorIndexOfCityEn = _cursor.getColumnIndexOrThrow("city_en");
          final int _cursorIndexOfDistrictCounty = _cursor.getColumnIndexOrThrow("district_county");
          final int _cursorIndexOfDistrictCountyCode = _cursor.getColumnIndexOrThrow("district_county_code");
          final int _cursorIndexOfDistrictCountyEn = _cursor.getColumnIndexOrThrow("district_county_en");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // The capacity equals the combined count of level-2 and level-3 rows matched for the
          // city. The list may be empty if the code is unknown.
          final List<CityItem> _result = new ArrayList<CityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityItem _item;
            _item = new CityItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpProvince_code;
            _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
            _item.setProvince_code(_tmpProvince_code);
            final String _tmpProvince_en;
            _tmpProvince_en = _cursor.getString(_cursorIndexOfProvinceEn);
            _item.setProvince_en(_tmpProvince_en);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCity_code;
            _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
            _item.setCity_code(_tmpCity_code);
            final String _tmpCity_en;
            _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            _item.setCity_en(_tmpCity_en);
            final String _tmpDistrict_county;
            _tmpDistrict_county = _cursor.getString(_cursorIndexOfDistrictCounty);
            _item.setDistrict_county(_tmpDistrict_county);
            final String _tmpDistrict_county_code;
            _tmpDistrict_county_code = _cursor.getString(_cursorIndexOfDistrictCountyCode);
            _item.setDistrict_county_code(_tmpDistrict_county_code);
            final String _tmpDistrict_county_en;
            _tmpDistrict_county_en = _cursor.getString(_cursorIndexOfDistrictCountyEn);
            _item.setDistrict_county_en(_tmpDistrict_county_en);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            // Rows are appended in cursor order, so the ordering by level from the SQL carries
            // over into the list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it whether mapping succeeds or throws. The pooled
          // statement is released later from finalize().
          _cursor.close();
        }
      }
    });
  }
}
