/*
 * Builds and opens the SQLite database behind LieShangAppDatabase and hands out its three DAOs. On
 * first open it creates the three entity tables plus room_master_table, which holds the identity
 * hash. After a migration it compares each table's live structure against the expected one and
 * fails fast on any difference. It also registers the tables with the invalidation tracker that
 * drives LiveData queries, and can wipe every table. DAOs are created lazily, once per database
 * instance.
 */
package cn.tellazo.lieshang.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class LieShangAppDatabase_Impl extends LieShangAppDatabase {
  /**
   * Volatile so that the double-checked getters below publish a fully built DAO to other threads
   * without locking on each read.
   */
  private volatile CityDao _cityDao;

  private volatile CommonCacheDao _commonCacheDao;

  private volatile BankCardDao _bankCardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is passed to the delegate. The first hash string after the delegate must
    // equal the one that createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chinese_city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `province` TEXT, `province_code` TEXT, `province_en` TEXT, `city` TEXT,"
                + " `city_code` TEXT, `city_en` TEXT, `district_county` TEXT, `district_county_code` TEXT,"
                + " `district_county_en` TEXT, `level` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_card_info` (`isSelected` INTEGER NOT NULL,"
                + " `uuid` TEXT NOT NULL, `user_uuid` TEXT, `card` TEXT, `cardtype` TEXT,"
                + " `create_time` TEXT, `bank_name` TEXT, `last_card` TEXT, PRIMARY KEY(`uuid`))");
        // Content, not type, is the primary key, so one type can own many rows while each content
        // value appears only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_cache` (`type` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`content`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        // Row 42 stores the identity hash, which the open helper compares with the one it was
        // given to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                + " VALUES(42, \"770679ef1914429c504d9c266cbcadb0\")");
      }

      // Drops only the three entity tables and leaves room_master_table for createAllTables to
      // overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chinese_city`");
        _db.execSQL("DROP TABLE IF EXISTS `bank_card_info`");
        _db.execSQL("DROP TABLE IF EXISTS `common_cache`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The list is null-checked because there may be no callbacks; any that are present run in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is wired up before the user
        // callbacks run, so a callback can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds the name, SQL type, NOT NULL flag and primary-key position, with 0
        // meaning not a key; here id is INTEGER, NOT NULL and the first key column.
        final HashMap<String, TableInfo.Column> _columnsChineseCity = new HashMap<String, TableInfo.Column>(11);
        _columnsChineseCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChineseCity.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsChineseCity.put("province_code", new TableInfo.Column("province_code", "TEXT", false, 0));
        _columnsChineseCity.put("province_en", new TableInfo.Column("province_en", "TEXT", false, 0));
        _columnsChineseCity.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsChineseCity.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0));
        _columnsChineseCity.put("city_en", new TableInfo.Column("city_en", "TEXT", false, 0));
        _columnsChineseCity.put("district_county", new TableInfo.Column("district_county", "TEXT", false, 0));
        _columnsChineseCity.put("district_county_code", new TableInfo.Column("district_county_code", "TEXT", false, 0));
        _columnsChineseCity.put("district_county_en", new TableInfo.Column("district_county_en", "TEXT", false, 0));
        _columnsChineseCity.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChineseCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChineseCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChineseCity = new TableInfo("chinese_city", _columnsChineseCity, _foreignKeysChineseCity, _indicesChineseCity);
        // Reads the table as it exists on disk. Any difference in columns, keys or indices from
        // the expected info throws, and the later tables are then not checked.
        final TableInfo _existingChineseCity = TableInfo.read(_db, "chinese_city");
        if (! _infoChineseCity.equals(_existingChineseCity)) {
          throw new IllegalStateException("Migration didn't properly handle chinese_city(cn.tellazo.lieshang.entity.CityItem).\n"
                  + " Expected:\n" + _infoChineseCity + "\n"
                  + " Found:\n" + _existingChineseCity);
        }
        final HashMap<String, TableInfo.Column> _columnsBankCardInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsBankCardInfo.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsBankCardInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsBankCardInfo.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", false, 0));
        _columnsBankCardInfo.put("card", new TableInfo.Column("card", "TEXT", false, 0));
        _columnsBankCardInfo.put("cardtype", new TableInfo.Column("cardtype", "TEXT", false, 0));
        _columnsBankCardInfo.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
        _columnsBankCardInfo.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0));
        _columnsBankCardInfo.put("last_card", new TableInfo.Column("last_card", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankCardInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankCardInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankCardInfo = new TableInfo("bank_card_info", _columnsBankCardInfo, _foreignKeysBankCardInfo, _indicesBankCardInfo);
        final TableInfo _existingBankCardInfo = TableInfo.read(_db, "bank_card_info");
        if (! _infoBankCardInfo.equals(_existingBankCardInfo)) {
          throw new IllegalStateException("Migration didn't properly handle bank_card_info(cn.tellazo.lieshang.entity.BankCardItem).\n"
                  + " Expected:\n" + _infoBankCardInfo + "\n"
                  + " Found:\n" + _existingBankCardInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCommonCache = new HashMap<String, TableInfo.Column>(2);
        _columnsCommonCache.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        // Position 1 marks content as the sole key column, matching PRIMARY KEY(`content`) in
        // createAllTables; changing one without the other makes this check fail after a migration.
        _columnsCommonCache.put("content", new TableInfo.Column("content", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonCache = new TableInfo("common_cache", _columnsCommonCache, _foreignKeysCommonCache, _indicesCommonCache);
        final TableInfo _existingCommonCache = TableInfo.read(_db, "common_cache");
        if (! _infoCommonCache.equals(_existingCommonCache)) {
          throw new IllegalStateException("Migration didn't properly handle common_cache(cn.tellazo.lieshang.entity.CommonCacheItem).\n"
                  + " Expected:\n" + _infoCommonCache + "\n"
                  + " Found:\n" + _existingCommonCache);
        }
      }
    }, "770679ef1914429c504d9c266cbcadb0", "72ad2e49febf1b806372d023511b62c9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, which runs the callback above as the database is
    // created, upgraded or opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names are the tables whose writes reach observers, such as the LiveData in
    // CommonCacheDao_Impl.
    return new InvalidationTracker(this, "chinese_city","bank_card_info","common_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or, if one throws, not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chinese_city`");
      _db.execSQL("DELETE FROM `bank_card_info`");
      _db.execSQL("DELETE FROM `common_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the deletes failed: first a full WAL checkpoint, then VACUUM only when no
      // enclosing transaction is still open, because SQLite refuses to VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CityDao getCityDao() {
    // Fast path with no locking. On first use the synchronized block checks again, so two threads
    // cannot each build a CityDao_Impl.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public CommonCacheDao getCommonCacheDao() {
    // Same double-checked pattern; the DAO built here is bound to this database instance.
    if (_commonCacheDao != null) {
      return _commonCacheDao;
    } else {
      synchronized(this) {
        if(_commonCacheDao == null) {
          _commonCacheDao = new CommonCacheDao_Impl(this);
        }
        return _commonCacheDao;
      }
    }
  }

  @Override
  public BankCardDao getBankCardDao() {
    // Same lazy, once-only creation for the bank card DAO.
    if (_bankCardDao != null) {
      return _bankCardDao;
    } else {
      synchronized(this) {
        if(_bankCardDao == null) {
          _bankCardDao = new BankCardDao_Impl(this);
        }
        return _bankCardDao;
      }
    }
  }
}
