/*
 * Gives callers one access point for translation history and favourites held in
 * TranslationDatabase. The constructor fetches both DAOs and asks them once for the full history
 * and favourites lists as LiveData. The getters hand back those same instances on every call.
 * Every insert and delete is posted to TranslationDatabase.databaseWriteExecutor, so these methods
 * return before the change reaches the database.
 */
package com.example.speaktranslate.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.example.speaktranslate.Dao.FavouriteDao;
import com.example.speaktranslate.Dao.HistoryDao;
import com.example.speaktranslate.Database.TranslationDatabase;
import com.example.speaktranslate.Pojo.FavouriteModel;
import com.example.speaktranslate.Pojo.HistoryModel;

import java.util.List;

public class TranslationRepository {

    private HistoryDao historyDao;
    private FavouriteDao favouriteDao;
    private LiveData<List<HistoryModel>> historyList;
    private LiveData<List<FavouriteModel>> favouriteList;
    private LiveData<List<FavouriteModel>> checkList;

    public TranslationRepository(Application application) {

        TranslationDatabase db = TranslationDatabase.getDatabase(application);
        historyDao = db.historyDao();
        favouriteDao = db.favouriteDao();
        // Queried once here rather than in the getters, so every caller shares these two LiveData
        // objects.
        historyList = historyDao.getAllTranslations();
        favouriteList = favouriteDao.getAllFavourite();
    }

    public void insert(HistoryModel historyModel) {
        // Runs on the executor instead of the caller's thread; the caller gets no result or error
        // back.
        TranslationDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                historyDao.insertHistory(historyModel);
            }
        });
    }

    public LiveData<List<HistoryModel>> getHistoryList() {
        return historyList;

    }

    /**
     * Deletes every history row in the background; favourites are untouched.
     */
    public void clearHistory() {
        TranslationDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                historyDao.deleteAllHistory();
            }
        });

    }

    public void clearFavourite() {
        TranslationDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favouriteDao.deleteAllFavorite();

            }
        });
    }

    public void insertFavorite(FavouriteModel favouriteModel) {
        TranslationDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favouriteDao.insertFavourite(favouriteModel);

            }
        });
    }

    public LiveData<List<FavouriteModel>> getFavouriteList() {
        return favouriteList;
    }


    /**
     * Removes favourites matching the given name through deleteProduct; which rows match depends
     * on that DAO query.
     */
    public void deleteFavoriteWord(String name) {
        TranslationDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                favouriteDao.deleteProduct(name);
            }
        });

    }

}
