package com.norsavo.speakandtranslatematerial.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory;

import java.util.List;

/**
 * Blocking queries on the "history" table. Callers run them on Dispatchers.IO, except
 * getLatestHistory, which the text translation screen reads on the main thread.
 */
@Dao
public interface HistoryDao {

    /** An id of 0 lets Room generate the key. */
    @Insert
    void insertHistory(@NonNull TextTranslationHistory history);

    /** Newest first: ids grow with every insert. */
    @NonNull
    @Query("SELECT * FROM history ORDER BY id DESC")
    List<TextTranslationHistory> getAllHistory();

    /** The most recent row, or null when the table is empty. */
    @Nullable
    @Query("SELECT * FROM history ORDER BY id DESC LIMIT 1")
    TextTranslationHistory getLatestHistory();

    @Query("DELETE FROM history WHERE id = :id")
    void deleteHistoryById(int id);

    @Query("DELETE FROM history")
    void clearAllHistory();
}
