package com.norsavo.speakandtranslatematerial.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.norsavo.speakandtranslatematerial.models.Favourites;
import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory;

/**
 * The newer version's database: the "history" and "favourites" tables. It is written in Java so
 * that javac's Room processor generates AppDatabase_Impl and the DAO implementations; the
 * instance is built once in di/AppModule.kt.
 */
@Database(entities = {Favourites.class, TextTranslationHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "speak_and_translate_database";

    public abstract HistoryDao historyDao();

    public abstract FavouritesDao favouritesDao();
}
