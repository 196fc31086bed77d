/*
 * Implements HistoryDao on a RoomDatabase with a reusable insert adapter, an id-keyed delete
 * adapter and a shared statement that clears the table. Writes run inside transactions that roll
 * back if the statement throws. getAllTranslations returns LiveData whose query re-runs whenever
 * history_table changes, mapping each row, including the stored state flag, into a HistoryModel.
 */
package com.example.speaktranslate.Dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.speaktranslate.Pojo.HistoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryModel> __insertionAdapterOfHistoryModel;

  private final EntityDeletionOrUpdateAdapter<HistoryModel> __deletionAdapterOfHistoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the table assigns one. Inserting an id that already
        // exists fails under OR ABORT and rolls back.
        return "INSERT OR ABORT INTO `history_table` (`id`,`state`,`translationToText`,`translationFromText`,`translationToDrawable`,`translationFromDrawable`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so state is stored as 1 for true and 0 for false.
        _tmp = value.isState() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getTranslationToText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslationToText());
        }
        if (value.getTranslationFromText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslationFromText());
        }
        stmt.bindLong(5, value.translationToDrawable);
        stmt.bindLong(6, value.translationFromDrawable);
      }
    };
    this.__deletionAdapterOfHistoryModel = new EntityDeletionOrUpdateAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the rest of the model is ignored, and an unknown id
        // deletes nothing.
        return "DELETE FROM `history_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_table";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(HistoryModel historyModel) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally; otherwise
    // endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryModel.insert(historyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(HistoryModel historyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryModel.handle(historyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHistory() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after the transaction ends, so it goes back for
    // reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HistoryModel>> getAllTranslations() {
    final String _sql = "SELECT * FROM history_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs on Room's query executor each time history_table is written while the
    // LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_table"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name throws if a column is missing, so these names must match the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTranslationToText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToText");
          final int _cursorIndexOfTranslationFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromText");
          final int _cursorIndexOfTranslationToDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToDrawable");
          final int _cursorIndexOfTranslationFromDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromDrawable");
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpState = _tmp != 0;
            final String _tmpTranslationToText;
            _tmpTranslationToText = _cursor.getString(_cursorIndexOfTranslationToText);
            final String _tmpTranslationFromText;
            _tmpTranslationFromText = _cursor.getString(_cursorIndexOfTranslationFromText);
            _item = new HistoryModel();
            _item.setId(_tmpId);
            _item.setState(_tmpState);
            _item.setTranslationToText(_tmpTranslationToText);
            _item.setTranslationFromText(_tmpTranslationFromText);
            _item.translationToDrawable = _cursor.getInt(_cursorIndexOfTranslationToDrawable);
            _item.translationFromDrawable = _cursor.getInt(_cursorIndexOfTranslationFromDrawable);
            _result.add(_item);
          }
          // Newest id comes first: ids 4, 5, 6 return as 6, 5, 4. An empty table gives an empty
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is finalized, because each re-run
        // reuses it.
        _statement.release();
      }
    });
  }
}
