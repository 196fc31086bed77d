/*
 * Builds and shows the language list as a Material dialog, titled for the side being picked and
 * scrolled to the current pick. The adapter's item click closes the dialog and then runs
 * onSelected.
 */
package com.norsavo.speakandtranslatematerial.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.adapters.CountriesLanguagesAdapter
import com.norsavo.speakandtranslatematerial.utils.countriesLanguagesList
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.isOutputSpinner
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition

/**
 * The list of languages. CountriesLanguagesAdapter stores the picked language itself (input or
 * output, as isOutputSpinner says); this dialog then closes and tells the screen.
 */
class LanguagesDialog(private val context: Context) {

    fun showLanguageListDialog(onSelected: () -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_languages, null)
        val languagesRv = view.findViewById<RecyclerView>(R.id.languagesRv)

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(if (isOutputSpinner) "Translate to" else "Translate from")
            .setView(view)
            .setNegativeButton("Cancel", null)
            .create()

        val adapter = CountriesLanguagesAdapter(context)
        adapter.setData(countriesLanguagesList)
        adapter.setOnItemClickListener {
            // The dialog is dismissed before onSelected runs, so the screen reacts with it already
            // gone.
            dialog.dismiss()
            onSelected()
        }
        languagesRv.layoutManager = LinearLayoutManager(context)
        languagesRv.adapter = adapter
        // Opens at the language picked now.
        val selected = if (isOutputSpinner) outputLanguagePosition else inputLanguagePosition
        // Positions stay -1 until setCountriesLanguagesList finds them, and stay -1 if no code
        // matched. In that case the list opens at its top instead of scrolling to a row that does
        // not exist.
        if (selected in 0 until adapter.itemCount) {
            languagesRv.scrollToPosition(selected)
        }

        dialog.show()
    }
}
