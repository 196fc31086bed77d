/*
 * Implements FavouriteDao on a RoomDatabase. The constructor prepares reusable statements once: an
 * insert adapter, an id-keyed delete adapter and two shared DELETE statements. Each write method
 * wraps its statement in a transaction that commits only when the statement returns normally. The
 * read methods map cursor rows into FavouriteModel objects by column name. The two LiveData reads
 * hand their query to the invalidation tracker, which re-runs it whenever favourites_tables
 * changes, while getAnyWord queries straight away on the calling thread.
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

import com.example.speaktranslate.Pojo.FavouriteModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDao_Impl implements FavouriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouriteModel> __insertionAdapterOfFavouriteModel;

  private final EntityDeletionOrUpdateAdapter<FavouriteModel> __deletionAdapterOfFavouriteModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  public FavouriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteModel = new EntityInsertionAdapter<FavouriteModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the table assigns a new id, while any other
        // id is inserted as given. For example, a fresh model with id 0 gets a new id, but a model
        // carrying an id already stored makes OR ABORT fail the insert with a constraint error.
        return "INSERT OR ABORT INTO `favourites_tables` (`id`,`translationToText`,`translationFromText`,`translationToDrawable`,`translationFromDrawable`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteModel value) {
        // Bind positions 1 to 5 follow the column order in the INSERT text, so the two must change
        // together.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getTranslationToText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTranslationToText());
        }
        if (value.getTranslationFromText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslationFromText());
        }
        stmt.bindLong(4, value.translationToDrawable);
        stmt.bindLong(5, value.translationFromDrawable);
      }
    };
    this.__deletionAdapterOfFavouriteModel = new EntityDeletionOrUpdateAdapter<FavouriteModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the model passed in must carry its stored id. Its other fields
        // are ignored, and an id that matches no row deletes nothing.
        return "DELETE FROM `favourites_tables` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands the compiled statement out through
    // acquire and release, so every acquire needs a matching release.
    this.__preparedStmtOfDeleteAllFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites_tables";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites_tables WHERE translationToText = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertFavourite(FavouriteModel favouriteModel) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back, leaving the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteModel.insert(favouriteModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteWord(FavouriteModel favouriteModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted; that count is dropped here, so deleting a row
      // that is not stored passes silently.
      __deletionAdapterOfFavouriteModel.handle(favouriteModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFavorite() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavorite.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteProduct(String productName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    // A null name is bound as NULL, and because = NULL never matches in SQL, that call deletes no
    // rows.
    if (productName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavouriteModel>> getAllFavourite() {
    final String _sql = "SELECT * FROM favourites_tables ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks the query as not running inside a transaction. The Callable runs on
    // Room's query executor when the LiveData is observed, and again after each write to
    // favourites_tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourites_tables"}, false, new Callable<List<FavouriteModel>>() {
      @Override
      public List<FavouriteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, and a missing column throws, so these names must
          // match the table schema.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTranslationToText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToText");
          final int _cursorIndexOfTranslationFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromText");
          final int _cursorIndexOfTranslationToDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToDrawable");
          final int _cursorIndexOfTranslationFromDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromDrawable");
          final List<FavouriteModel> _result = new ArrayList<FavouriteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavouriteModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTranslationToText;
            _tmpTranslationToText = _cursor.getString(_cursorIndexOfTranslationToText);
            final String _tmpTranslationFromText;
            _tmpTranslationFromText = _cursor.getString(_cursorIndexOfTranslationFromText);
            _item = new FavouriteModel();
            _item.setId(_tmpId);
            _item.setTranslationToText(_tmpTranslationToText);
            _item.setTranslationFromText(_tmpTranslationFromText);
            _item.translationToDrawable = _cursor.getInt(_cursorIndexOfTranslationToDrawable);
            _item.translationFromDrawable = _cursor.getInt(_cursorIndexOfTranslationFromDrawable);
            _result.add(_item);
          }
          // Rows come back newest id first: ids 1, 2, 3 give the list 3, 2, 1. An empty table
          // yields an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused each time the Callable re-runs, so it is released only when the
      // Callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavouriteModel>> getFavoriteListData(String product) {
    final String _sql = "SELECT * FROM favourites_tables WHERE translationToText LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern is bound as NULL, and LIKE NULL is never true, so the LiveData then emits an
    // empty list.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourites_tables"}, false, new Callable<List<FavouriteModel>>() {
      @Override
      public List<FavouriteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTranslationToText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToText");
          final int _cursorIndexOfTranslationFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromText");
          final int _cursorIndexOfTranslationToDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToDrawable");
          final int _cursorIndexOfTranslationFromDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromDrawable");
          final List<FavouriteModel> _result = new ArrayList<FavouriteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavouriteModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTranslationToText;
            _tmpTranslationToText = _cursor.getString(_cursorIndexOfTranslationToText);
            final String _tmpTranslationFromText;
            _tmpTranslationFromText = _cursor.getString(_cursorIndexOfTranslationFromText);
            _item = new FavouriteModel();
            _item.setId(_tmpId);
            _item.setTranslationToText(_tmpTranslationToText);
            _item.setTranslationFromText(_tmpTranslationFromText);
            _item.translationToDrawable = _cursor.getInt(_cursorIndexOfTranslationToDrawable);
            _item.translationFromDrawable = _cursor.getInt(_cursorIndexOfTranslationFromDrawable);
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
    });
  }

  @Override
  public FavouriteModel[] getAnyWord() {
    final String _sql = "SELECT * from favourites_tables LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTranslationToText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToText");
      final int _cursorIndexOfTranslationFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromText");
      final int _cursorIndexOfTranslationToDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationToDrawable");
      final int _cursorIndexOfTranslationFromDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationFromDrawable");
      // The array is sized from the cursor count, so LIMIT 1 makes it length 0 for an empty table
      // and length 1 otherwise. Without ORDER BY, which row comes back is not fixed.
      final FavouriteModel[] _result = new FavouriteModel[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final FavouriteModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTranslationToText;
        _tmpTranslationToText = _cursor.getString(_cursorIndexOfTranslationToText);
        final String _tmpTranslationFromText;
        _tmpTranslationFromText = _cursor.getString(_cursorIndexOfTranslationFromText);
        _item = new FavouriteModel();
        _item.setId(_tmpId);
        _item.setTranslationToText(_tmpTranslationToText);
        _item.setTranslationFromText(_tmpTranslationFromText);
        _item.translationToDrawable = _cursor.getInt(_cursorIndexOfTranslationToDrawable);
        _item.translationFromDrawable = _cursor.getInt(_cursorIndexOfTranslationFromDrawable);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because, unlike the LiveData reads, this query runs only
      // once.
      _statement.release();
    }
  }
}
