/*
 * Exposes translation history and favourites to the UI. Every insert, clear and delete is
 * forwarded to a repository built from the application. The history and favourite LiveData lists
 * are fetched from that repository once, at construction, and cached.
 */
package com.example.speaktranslate.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.speaktranslate.Pojo.FavouriteModel;
import com.example.speaktranslate.Pojo.HistoryModel;
import com.example.speaktranslate.repository.TranslationRepository;

import java.util.List;

public class TranslationViewModel extends AndroidViewModel {
    private TranslationRepository  translationRepository;
    private LiveData<List<HistoryModel>> historyList;
    private LiveData<List<FavouriteModel>> checkList,favouriteList;
    public TranslationViewModel(Application application) {
        super(application);

         translationRepository =new TranslationRepository(application);
         // Fetched once so every observer of this view model shares the same LiveData instances
         // rather than asking the repository again.
         historyList =translationRepository.getHistoryList();
         favouriteList =translationRepository.getFavouriteList();
    }

    public void insert(HistoryModel historyModel) {
        translationRepository.insert(historyModel);

    }
    public LiveData<List<HistoryModel>> getAllHistory() {
        return historyList;
    }

    public void clearHistory() {
        translationRepository.clearHistory();
    }

    public void clearFavorite() {
        translationRepository.clearFavourite();
    }

    public void insertFavorite(FavouriteModel favouriteModel) {
        translationRepository.insertFavorite(favouriteModel);
    }

    public LiveData<List<FavouriteModel>> getFavouriteList() {
        return favouriteList;
    }

    /**
     * Removes favourites by their word text rather than by model; how the match is made is left to
     * the repository.
     */
    public void deleteFavoriteWord(String word) {
        translationRepository.deleteFavoriteWord(word);
    }
}
