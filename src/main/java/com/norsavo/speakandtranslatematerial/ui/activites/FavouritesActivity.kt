/*
 * Lists the stored favourites and lets the user copy, share or delete each one. onCreate starts
 * collecting DbViewModel's favouriteStateFlow and then asks it to load. Every later change reaches
 * the screen through that same collector, including the reload that follows a confirmed delete.
 * The collector sets which of the progress bar, the list and the empty layout is visible, and
 * hands a Success list to the adapter.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norsavo.speakandtranslatematerial.adapters.FavouritesAdapter
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivityFavouritesBinding
import com.norsavo.speakandtranslatematerial.ui.viewModels.DbViewModel
import com.norsavo.speakandtranslatematerial.utils.FavouriteStates
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.shareText
import com.norsavo.speakandtranslatematerial.utils.showLog
import com.norsavo.speakandtranslatematerial.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourites added on the translation screens, newest first, in the style of HistoryActivity.
 */
class FavouritesActivity : AppCompatActivity() {
    lateinit var binding: ActivityFavouritesBinding
    private val dbViewModel: DbViewModel by viewModel()
    lateinit var adapter: FavouritesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavouritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The collector hands its data to this adapter, so it is built before setCollector runs.
        adapter = FavouritesAdapter(this)
        setCollector()
        dbViewModel.getAllFavourites()

        adapter.onCopyClick = { copyText(this, it) }
        adapter.onShareClick = { shareText(this, it) }
        // Only the id is used and the second argument is ignored; nothing is deleted until the
        // dialog is confirmed.
        adapter.onDeleteClick = { id, _ -> showDeleteFavouriteDialog(id) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteFavouriteDialog(id: Int) {
        AlertDialog.Builder(this).setTitle("Delete Favourite item!")
            .setMessage("Are you sure you want to delete this item?")
            .setPositiveButton("YES") { _, _ ->
                dbViewModel.deleteFavouriteById(id)
                // Shown as soon as the delete is queued. deleteFavouriteById then reloads, and the
                // new Success or Empty state reaches the collector.
                showToast(this, "Item deleted successfully")
            }.setNegativeButton("NO", null).create().show()
    }

    private fun setCollector() {
        // Collection runs while the activity is at least created and ends when it is destroyed. A
        // StateFlow hands over its current value first, so a state set before collection starts is
        // not missed.
        lifecycleScope.launchWhenCreated {
            dbViewModel.favouriteStateFlow.collect {
                showLog("handleResponse: $it")
                // The bar shows only for Loading; the list and the empty layout keep their
                // previous visibility meanwhile.
                binding.progressBar.visibility =
                    if (it is FavouriteStates.Loading) View.VISIBLE else View.GONE
                if (it is FavouriteStates.Success) {
                    binding.favouritesRv.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                    // The first argument is true only when remote config's favoriteNative equals
                    // 1.
                    adapter.setData(
                        getRemoteConfig().favoriteNative.value == 1,
                        false,
                        it.response,
                        this@FavouritesActivity.isInternetConnected(),
                        5,
                        this@FavouritesActivity
                    )
                    // The adapter is set again on each Success, so the list rebinds after every
                    // reload.
                    binding.favouritesRv.adapter = adapter
                } else if (it !is FavouriteStates.Loading) {
                    // Empty and Failure both show the empty layout; only Failure adds a toast with
                    // its error.
                    if (it is FavouriteStates.Failure) showToast(this@FavouritesActivity, "Error: ${it.error}")
                    binding.favouritesRv.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
