/*
 * Shows the saved history in a list and lets the user copy, share or delete one entry, or clear
 * every entry. onCreate sets up the binding and toolbar, creates the adapter, starts collecting
 * the view model's history state flow, asks for all history and then wires the click handlers. The
 * list, progress bar, clear button and empty layout change only when the flow emits a state. Both
 * kinds of deletion go to the view model after a YES/NO confirmation dialog.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norsavo.speakandtranslatematerial.adapters.HistoryAdapter
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivityHistoryBinding
import com.norsavo.speakandtranslatematerial.ui.viewModels.DbViewModel
import com.norsavo.speakandtranslatematerial.utils.HistoryStates
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.shareText
import com.norsavo.speakandtranslatematerial.utils.showLog
import com.norsavo.speakandtranslatematerial.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryActivity : AppCompatActivity() {
    lateinit var binding: ActivityHistoryBinding
    private val dbViewModel: DbViewModel by viewModel()
    lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter must exist before setClickListeners and the collector touch this lateinit
        // field, or they would throw UninitializedPropertyAccessException.
        adapter = HistoryAdapter(this)
        setCollector()
        // The result does not come back from this call; it arrives as states on historyStateFlow
        // and is handled in setCollector.
        dbViewModel.getAllHistory()

        setClickListeners()
    }

    /**
     * The toolbar up arrow enabled above finishes the activity through onBackPressed. The super
     * call still runs and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setClickListeners() {
        adapter.onCopyClick = {
            copyText(this, it)
        }
        adapter.onShareClick = {
            shareText(this, it)
        }
        // Only the id is used; the callback's second argument is ignored.
        adapter.onDeleteClick = { id, _ ->
            showDeleteHistoryDialog(id)
        }
        binding.btnClearHistory.setOnClickListener {
            showClearHistoryDialog()
        }
    }

    private fun showClearHistoryDialog() {
        val dialog = AlertDialog.Builder(this).setTitle("Clear History list!")
            .setMessage("Are you sure you want to delete all history items?")
            .setPositiveButton("YES") { _, _ ->
                dbViewModel.clearAllHistory()
                // The toast appears as soon as the request is made, without waiting for the flow
                // to emit a new state.
                showToast(this, "All items deleted successfully")
            }.setNegativeButton("NO", null).create()
        dialog.show()
    }

    private fun showDeleteHistoryDialog(id: Int) {
        val dialog = AlertDialog.Builder(this).setTitle("Delete History item!")
            .setMessage("Are you sure you want to delete this item?")
            .setPositiveButton("YES") { _, _ ->
                dbViewModel.deleteHistoryItemById(id)
                showToast(this, "Item deleted successfully")
            }.setNegativeButton("NO", null).create()
        dialog.show()
    }

    private fun setCollector() {
        // launchWhenCreated runs the collection only while the lifecycle is at least CREATED and
        // cancels it when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            dbViewModel.historyStateFlow.collect {
                showLog("handleResponse: $it")
                when (it) {
                    is HistoryStates.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is HistoryStates.Success -> {
                        // A Success with an empty list is shown exactly like the Empty state: the
                        // list and clear button are hidden and the empty layout is shown.
                        if (it.response.isNotEmpty()) {
                            binding.btnClearHistory.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                            binding.historyRv.visibility = View.VISIBLE
                            binding.emptyLayout.visibility = View.GONE
                            // The first flag is true only when the remote config historyNative
                            // value is exactly 1, so 0 or 2 both give false. Connectivity is
                            // checked again on each non-empty emission.
                            adapter.setData(
                                getRemoteConfig().historyNative.value == 1,
                                false,
                                it.response,
                                this@HistoryActivity.isInternetConnected(),
                                5,
                                this@HistoryActivity
                            )
                            // The adapter is set on the RecyclerView again on every non-empty
                            // Success, and notifyDataSetChanged then rebinds every row with the
                            // new data.
                            binding.historyRv.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } else {
                            binding.btnClearHistory.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.historyRv.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                        }
                    }
                    is HistoryStates.Failure -> {
                        // On failure the error is logged and shown in a toast, and the screen
                        // falls back to the empty layout.
                        Log.e("TAG", "handleResponse: ${it.error}")
                        binding.btnClearHistory.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.historyRv.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                        Toast.makeText(
                            this@HistoryActivity, "Error: ${it.error}", Toast.LENGTH_SHORT
                        ).show()
                    }
                    is HistoryStates.Empty -> {
                        binding.btnClearHistory.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.historyRv.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Back always calls finish directly, without calling the superclass method.
     */
    override fun onBackPressed() {
        finish()
    }
}
