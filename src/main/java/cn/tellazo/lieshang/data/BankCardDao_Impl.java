/*
 * Implements BankCardDao against a RoomDatabase. Writes go through one insertion adapter or two
 * reusable update statements, each inside a transaction, so a thrown exception rolls the write
 * back. The two LiveData reads wrap their query in a ComputableLiveData that registers an observer
 * on bank_card_info on its first compute and reruns the query whenever that table is invalidated,
 * so changes made by insert, clearSelection or selectCard reach observers. getSelectedCard runs
 * the same query as loadSelectedCard once, on the calling thread. Every read maps cursor columns
 * to a BankCardItem by name and turns the integer isSelected into a boolean.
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

import cn.tellazo.lieshang.entity.BankCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BankCardDao_Impl implements BankCardDao {
  private final RoomDatabase database;
  /**
   * Holds the INSERT OR REPLACE statement and its binding for BankCardItem, and is shared by
   * insert and insertAll.
   */
  private final EntityInsertionAdapter insertionAdapter;
  /**
   * Holds one compiled update statement, reused across calls through acquire and release instead
   * of being compiled each time.
   */
  private final SharedSQLiteStatement clearSelectionStatement;
  private final SharedSQLiteStatement selectStatement;

  public BankCardDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BankCardItem>(database) {
      @Override
      public String createQuery() {
        // Matches the REPLACE strategy in the interface: a row that conflicts on a unique or
        // primary key constraint is deleted and this row is inserted in its place.
        return "INSERT OR REPLACE INTO `bank_card_info`(`isSelected`,`uuid`,`user_uuid`,`card`,`cardtype`,`create_time`,`bank_name`,`last_card`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankCardItem value) {
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the selection queries
        // compare it against 1.
        stmt.bindLong(1, value.isSelected() ? 1 : 0);
        // Each nullable string is bound as SQL NULL instead of being passed to bindString, which
        // rejects null. Placeholders 2 to 8 follow the column order in createQuery, so the two
        // must change together.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getUser_uuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_uuid());
        }
        if (value.getCard() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCard());
        }
        if (value.getCardtype() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardtype());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreate_time());
        }
        if (value.getBank_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBank_name());
        }
        if (value.getLast_card() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLast_card());
        }
      }
    };
    this.clearSelectionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the flag on the cards of all users, not just
        // one user's.
        return "update bank_card_info set isSelected=0";
      }
    };
    this.selectStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Does not reset any other row. Run clearSelection first, or several cards can end up
        // flagged.
        return "update bank_card_info set isSelected=1 where uuid=?";
      }
    };
  }

  @Override
  public void insert(BankCardItem item) {
    // If insertionAdapter throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<BankCardItem> items) {
    database.beginTransaction();
    try {
      // The whole list is written inside one transaction. Either every item is stored, or, on an
      // exception, none are. An empty list writes nothing.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearSelection() {
    // Acquired before the transaction and released in finally, so the compiled statement is handed
    // back even when the update throws and later calls can reuse it.
    final SupportSQLiteStatement stmt = clearSelectionStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearSelectionStatement.release(stmt);
    }
  }

  @Override
  public void selectCard(String bankCardUuid) {
    final SupportSQLiteStatement stmt = selectStatement.acquire();
    database.beginTransaction();
    try {
      // A null uuid binds NULL, and uuid = NULL is never true in SQL, so no row is selected.
      if (bankCardUuid == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, bankCardUuid);
      }
      // The count of changed rows is not used, so an unknown uuid changes zero rows without error.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      selectStatement.release(stmt);
    }
  }

  @Override
  public LiveData<List<BankCardItem>> loadBankCards(String userUuid) {
    final String _sql = "select * from bank_card_info where user_uuid=?";
    // Takes a pooled query object sized for one argument. It is bound once here and reused by
    // every later compute, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    return new ComputableLiveData<List<BankCardItem>>() {
      private InvalidationTracker.Observer observer;

      @Override
      protected List<BankCardItem> compute() {
        // The observer is created on the first compute, which runs once the LiveData becomes
        // active. The table is therefore watched only after someone observes it.
        if(observer == null) {
          observer = new InvalidationTracker.Observer("bank_card_info") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the observer stays alive through this
          // field for as long as the ComputableLiveData exists. Each invalidation calls
          // invalidate(), which schedules another compute.
          database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are looked up by name because select * fixes no order. A column missing from
          // the table makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfUserUuid = _cursor.getColumnIndexOrThrow("user_uuid");
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfCardtype = _cursor.getColumnIndexOrThrow("cardtype");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
          final int _cursorIndexOfLastCard = _cursor.getColumnIndexOrThrow("last_card");
          // Sized from the row count, so the list never has to grow. A user with no cards gets an
          // empty list, not null.
          final List<BankCardItem> _result = new ArrayList<BankCardItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BankCardItem _item;
            _item = new BankCardItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero value counts as selected, which matches the 1 or 0 written by bind.
            _item.setSelected(_tmp != 0);
            final String _tmpUuid;
            // getString returns null for a NULL column, so fields that bind stored as NULL come
            // back as null.
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpUser_uuid;
            _tmpUser_uuid = _cursor.getString(_cursorIndexOfUserUuid);
            _item.setUser_uuid(_tmpUser_uuid);
            final String _tmpCard;
            _tmpCard = _cursor.getString(_cursorIndexOfCard);
            _item.setCard(_tmpCard);
            final String _tmpCardtype;
            _tmpCardtype = _cursor.getString(_cursorIndexOfCardtype);
            _item.setCardtype(_tmpCardtype);
            final String _tmpCreate_time;
            _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            _item.setCreate_time(_tmpCreate_time);
            final String _tmpBank_name;
            _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
            _item.setBank_name(_tmpBank_name);
            final String _tmpLast_card;
            _tmpLast_card = _cursor.getString(_cursorIndexOfLastCard);
            _item.setLast_card(_tmpLast_card);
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

  @Override
  public LiveData<BankCardItem> loadSelectedCard(String userUuid) {
    final String _sql = "select * from bank_card_info where user_uuid=? and isSelected=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    return new ComputableLiveData<BankCardItem>() {
      // Serves the same role as in loadBankCards: it is registered on the first compute and
      // triggers a recompute whenever bank_card_info changes.
      private InvalidationTracker.Observer observer;

      @Override
      protected BankCardItem compute() {
        if(observer == null) {
          observer = new InvalidationTracker.Observer("bank_card_info") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfUserUuid = _cursor.getColumnIndexOrThrow("user_uuid");
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfCardtype = _cursor.getColumnIndexOrThrow("cardtype");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
          final int _cursorIndexOfLastCard = _cursor.getColumnIndexOrThrow("last_card");
          final BankCardItem _result;
          // Only the first row is read. If a user has two flagged cards because clearSelection was
          // skipped, whichever row the database returns first wins. With no flagged card the
          // LiveData value becomes null.
          if(_cursor.moveToFirst()) {
            _result = new BankCardItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _result.setSelected(_tmp != 0);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _result.setUuid(_tmpUuid);
            final String _tmpUser_uuid;
            _tmpUser_uuid = _cursor.getString(_cursorIndexOfUserUuid);
            _result.setUser_uuid(_tmpUser_uuid);
            final String _tmpCard;
            _tmpCard = _cursor.getString(_cursorIndexOfCard);
            _result.setCard(_tmpCard);
            final String _tmpCardtype;
            _tmpCardtype = _cursor.getString(_cursorIndexOfCardtype);
            _result.setCardtype(_tmpCardtype);
            final String _tmpCreate_time;
            _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            _result.setCreate_time(_tmpCreate_time);
            final String _tmpBank_name;
            _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
            _result.setBank_name(_tmpBank_name);
            final String _tmpLast_card;
            _tmpLast_card = _cursor.getString(_cursorIndexOfLastCard);
            _result.setLast_card(_tmpLast_card);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in loadBankCards, the query has to outlive every recompute, so it is released only on
        // garbage collection.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public BankCardItem getSelectedCard(String userUuid) {
    // Runs the same query as loadSelectedCard, once and synchronously. Room refuses to run it on
    // the main thread unless the database allows main-thread queries.
    final String _sql = "select * from bank_card_info where user_uuid=? and isSelected=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUserUuid = _cursor.getColumnIndexOrThrow("user_uuid");
      final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
      final int _cursorIndexOfCardtype = _cursor.getColumnIndexOrThrow("cardtype");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
      final int _cursorIndexOfLastCard = _cursor.getColumnIndexOrThrow("last_card");
      final BankCardItem _result;
      // Returns null when the user has no flagged card. With several flagged cards, the first row
      // returned is used.
      if(_cursor.moveToFirst()) {
        _result = new BankCardItem();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _result.setSelected(_tmp != 0);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpUser_uuid;
        _tmpUser_uuid = _cursor.getString(_cursorIndexOfUserUuid);
        _result.setUser_uuid(_tmpUser_uuid);
        final String _tmpCard;
        _tmpCard = _cursor.getString(_cursorIndexOfCard);
        _result.setCard(_tmpCard);
        final String _tmpCardtype;
        _tmpCardtype = _cursor.getString(_cursorIndexOfCardtype);
        _result.setCardtype(_tmpCardtype);
        final String _tmpCreate_time;
        _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
        final String _tmpBank_name;
        _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
        _result.setBank_name(_tmpBank_name);
        final String _tmpLast_card;
        _tmpLast_card = _cursor.getString(_cursorIndexOfLastCard);
        _result.setLast_card(_tmpLast_card);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, this query runs only once, so it goes back to the pool in
      // finally right after the cursor is closed.
      _statement.release();
    }
  }
}
