package com.example.speaktranslate.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.speaktranslate.Pojo.FavouriteModel;
import com.example.speaktranslate.Pojo.HistoryModel;
import com.example.speaktranslate.repository.TranslationRepository;

import java.util.List;

public class TranslationViewModel extends AndroidViewModel {
    private TranslationRepository  mtranslationRepository;
    private LiveData<List<HistoryModel>> historyList;
    private LiveData<List<FavouriteModel>> checkList,favouriteList;
    public TranslationViewModel(Application application) {
        super(application);

         mtranslationRepository =new TranslationRepository(application);
         // Both lists are fetched once, here, so every caller of the getters observes the same
         // LiveData instance.
         historyList =mtranslationRepository.getHistoryList();
         favouriteList =mtranslationRepository.getFavouriteList();
    }

    /**
     * Nothing is returned from the write methods. Callers see changes only through the LiveData
     * getters.
     */
    public void insert(HistoryModel historyModel) {
        mtranslationRepository.insert(historyModel);

    }
    public LiveData<List<HistoryModel>> getAllHistory() {
        return historyList;
    }

    public void clearHistory() {
        mtranslationRepository.clearHistory();
    }

    public void clearFavorite() {
        mtranslationRepository.clearFavourite();
    }

    public void insertFavorite(FavouriteModel favouriteModel) {
        mtranslationRepository.insertFavorite(favouriteModel);
    }

    public LiveData<List<FavouriteModel>> getFavouriteList() {
        return favouriteList;
    }

    /**
     * Matches on the word text, not on a FavouriteModel instance.
     */
    public void deleteFavoriteWord(String word) {
        mtranslationRepository.deleteFavoriteWord(word);
    }
}
