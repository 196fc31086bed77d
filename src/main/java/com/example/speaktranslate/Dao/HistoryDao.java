/*
 * Room access interface for history_table. It can insert or delete one record, clear the table,
 * and observe all records newest id first as LiveData that re-emits when the table changes.
 */
package com.example.speaktranslate.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.speaktranslate.Pojo.HistoryModel;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert
    void insertHistory(HistoryModel historyModel);

    @Delete
    void deleteHistory(HistoryModel historyModel);

    @Query("DELETE FROM history_table")
    void deleteAllHistory();

    @Query("SELECT * FROM history_table ORDER BY id DESC")
    LiveData<List<HistoryModel>> getAllTranslations();

}
