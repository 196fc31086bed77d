package com.norsavo.speakandtranslatematerial.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norsavo.speakandtranslatematerial.database.FavouritesDao
import com.norsavo.speakandtranslatematerial.database.HistoryDao
import com.norsavo.speakandtranslatematerial.models.Favourites
import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory
import com.norsavo.speakandtranslatematerial.utils.FavouriteStates
import com.norsavo.speakandtranslatematerial.utils.HistoryStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * History and favourites for the screens of the newer version. The DAO calls block, so they run
 * on Dispatchers.IO; only deleteHistoryLatestItem reads on the caller's thread.
 */
class DbViewModel(
    private val historyDao: HistoryDao,
    private val favouritesDao: FavouritesDao
) : ViewModel() {

    private val _historyStateFlow = MutableStateFlow<HistoryStates>(HistoryStates.Loading)
    val historyStateFlow: StateFlow<HistoryStates> = _historyStateFlow

    private val _favouriteStateFlow = MutableStateFlow<FavouriteStates>(FavouriteStates.Loading)
    val favouriteStateFlow: StateFlow<FavouriteStates> = _favouriteStateFlow

    private val _isFavorite = MutableLiveData<Boolean>()

    /** Whether the translation last passed to updateFavorite or toggleFavorite is a favourite. */
    val isFavorite: LiveData<Boolean> = _isFavorite

    /**
     * Loads every history row, newest first, into historyStateFlow: Loading, then Success, or
     * Empty when there is none, or Failure when the query throws.
     */
    fun getAllHistory() {
        _historyStateFlow.value = HistoryStates.Loading
        viewModelScope.launch(Dispatchers.IO) {
            loadHistory()
        }
    }

    fun clearAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.clearAllHistory()
            loadHistory()
        }
    }

    fun deleteHistoryItemById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.deleteHistoryById(id)
            loadHistory()
        }
    }

    /**
     * Returns the most recent history row, or null when there is none, reading on the calling
     * thread (the database allows main-thread queries for this). It deletes nothing itself: the
     * caller passes the row's id to deleteHistoryItemById.
     */
    fun deleteHistoryLatestItem(): TextTranslationHistory? {
        return historyDao.getLatestHistory()
    }

    private fun loadHistory() {
        _historyStateFlow.value = try {
            val list = historyDao.getAllHistory()
            if (list.isEmpty()) HistoryStates.Empty else HistoryStates.Success(list)
        } catch (e: Exception) {
            HistoryStates.Failure(e)
        }
    }

    fun insertIntoFavourites(favourite: Favourites) {
        viewModelScope.launch(Dispatchers.IO) {
            favouritesDao.insertFavourite(favourite)
        }
    }

    fun deleteFromFavouriteByOutputText(textOutput: String) {
        viewModelScope.launch(Dispatchers.IO) {
            favouritesDao.deleteByOutputText(textOutput)
        }
    }

    /** Sets isFavorite to whether a favourite with the same output text is stored. */
    fun updateFavorite(favourite: Favourites) {
        viewModelScope.launch(Dispatchers.IO) {
            _isFavorite.postValue(favouritesDao.isFavourite(favourite.textOutput))
        }
    }

    /**
     * Adds the favourite when none with its output text is stored, otherwise removes it; then
     * updates isFavorite and calls back on the main thread with true when it was added.
     */
    fun toggleFavorite(favourite: Favourites, callback: (isAdded: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val isAdded = if (favouritesDao.isFavourite(favourite.textOutput)) {
                favouritesDao.deleteByOutputText(favourite.textOutput)
                false
            } else {
                favouritesDao.insertFavourite(favourite)
                true
            }
            _isFavorite.postValue(isAdded)
            withContext(Dispatchers.Main) {
                callback(isAdded)
            }
        }
    }

    /**
     * Loads every favourite, newest first, into favouriteStateFlow: Loading, then Success, or
     * Empty when there is none, or Failure when the query throws.
     */
    fun getAllFavourites() {
        _favouriteStateFlow.value = FavouriteStates.Loading
        viewModelScope.launch(Dispatchers.IO) {
            loadFavourites()
        }
    }

    fun deleteFavouriteById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            favouritesDao.deleteFavouriteById(id)
            loadFavourites()
        }
    }

    private fun loadFavourites() {
        _favouriteStateFlow.value = try {
            val list = favouritesDao.getAllFavourites()
            if (list.isEmpty()) FavouriteStates.Empty else FavouriteStates.Success(list)
        } catch (e: Exception) {
            FavouriteStates.Failure(e)
        }
    }
}
