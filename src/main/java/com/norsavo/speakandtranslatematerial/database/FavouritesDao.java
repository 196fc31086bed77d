package com.norsavo.speakandtranslatematerial.database;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norsavo.speakandtranslatematerial.models.Favourites;

import java.util.List;

/**
 * Blocking queries on the "favourites" table; callers run them on Dispatchers.IO. A favourite is
 * recognised by its output text, which is how the translation screens add and remove it.
 */
@Dao
public interface FavouritesDao {

    /** An id of 0 lets Room generate the key. */
    @Insert
    void insertFavourite(@NonNull Favourites favourite);

    @Query("SELECT EXISTS(SELECT 1 FROM favourites WHERE textOutput = :textOutput)")
    boolean isFavourite(@NonNull String textOutput);

    @Query("DELETE FROM favourites WHERE textOutput = :textOutput")
    void deleteByOutputText(@NonNull String textOutput);

    /** Newest first: ids grow with every insert. */
    @NonNull
    @Query("SELECT * FROM favourites ORDER BY id DESC")
    List<Favourites> getAllFavourites();

    @Query("DELETE FROM favourites WHERE id = :id")
    void deleteFavouriteById(int id);
}
