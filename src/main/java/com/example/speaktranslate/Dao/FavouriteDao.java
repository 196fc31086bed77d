/*
 * Room access interface for favourites_tables. It offers single inserts and deletes, clearing the
 * table, deleting every row whose translationToText equals a given string, and reads returned
 * either as LiveData or as an array of at most one row.
 */
package com.example.speaktranslate.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.speaktranslate.Pojo.FavouriteModel;

import java.util.List;

@Dao
public interface FavouriteDao {

    @Insert
    void insertFavourite(FavouriteModel favouriteModel);


    @Delete
    void deleteFavoriteWord(FavouriteModel favouriteModel);

    @Query("DELETE FROM favourites_tables")
    void deleteAllFavorite();


    @Query("DELETE FROM favourites_tables WHERE translationToText = :productName")
    void deleteProduct(String productName);

    @Query("SELECT * FROM favourites_tables ORDER BY id DESC")
    LiveData<List<FavouriteModel>> getAllFavourite();

    /**
     * The argument is used as a LIKE pattern, so the caller supplies any % or _ wildcards; without
     * them it must match the whole text.
     */
    @Query("SELECT * FROM favourites_tables WHERE translationToText LIKE :product")
    LiveData<List<FavouriteModel>> getFavoriteListData(String product);

    @Query("SELECT * from favourites_tables LIMIT 1")
    FavouriteModel[] getAnyWord();


}
