/*
 * Sealed result type for loading favourites: Loading, Empty, Success with the list, or Failure
 * with the thrown error.
 */
package com.norsavo.speakandtranslatematerial.utils

import com.norsavo.speakandtranslatematerial.models.Favourites

sealed class FavouriteStates {
    object Loading : FavouriteStates()
    object Empty : FavouriteStates()
    class Success(val response: List<Favourites>) : FavouriteStates()
    class Failure(val error: Throwable) : FavouriteStates()
}
