/*
 * Lists country languages as rows with a name and a flag, and lets the user pick one for either
 * the input side or the output side. The shared isOutputSpinner flag from utils decides which side
 * a row acts on, and which stored position is drawn in the primary color. A row click stores the
 * position and the language through the utils setters, then calls the single listener registered
 * with setOnItemClickListener.
 */
package com.norsavo.speakandtranslatematerial.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.databinding.LanguageItemsRowBinding
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel
import com.norsavo.speakandtranslatematerial.utils.getFlagsByName
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.isOutputSpinner
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.setInputLanguage
import com.norsavo.speakandtranslatematerial.utils.setOutputLanguage
import com.theartofdev.edmodo.cropper.setWithGlide

/**
 * The context is used both for the flag lookup by name and for resolving the row text colors.
 */
class CountriesLanguagesAdapter(val context:Context) : RecyclerView.Adapter<CountriesLanguagesAdapter.ViewHolder>() {

    private var languageList=ArrayList<CountryLanguagesModel>()
    /**
     * Only one listener is kept, so a later setOnItemClickListener call replaces the earlier one.
     * It takes no arguments; the receiver must read the chosen language from the utils state that
     * the click has just set.
     */
    private var onItemClickListener:(()->Unit)? =null

    inner class ViewHolder(val binding: LanguageItemsRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LanguageItemsRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.tvCountry.text=languageList[position].name
        // The flag is looked up by the language's display name. When that lookup gives null, no
        // image is set for this row.
        context.getFlagsByName(languageList[position].name)?.let { flag ->
            holder.binding.countryFlag.setWithGlide(flag)
        }
        // Every branch sets a color on each bind. A recycled row would otherwise keep the
        // highlight it had for another position.
        if(isOutputSpinner){
            if (position == outputLanguagePosition) {
                holder.binding.tvCountry.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_primary
                    )
                )
            } else {
                holder.binding.tvCountry.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        }else{
            if (position == inputLanguagePosition) {
                holder.binding.tvCountry.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_primary
                    )
                )
            } else {
                holder.binding.tvCountry.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        }
        // The position is captured at bind time, so the stored position is the one the row had
        // when it was bound. The click does not rebind any row, so the highlight only moves when
        // the rows are bound again.
        holder.itemView.setOnClickListener {
            if (isOutputSpinner) {
                outputLanguagePosition = position
                setOutputLanguage(languageList[position])
            } else {
                inputLanguagePosition = position
                setInputLanguage(languageList[position])
            }

            onItemClickListener?.invoke()
        }
    }

    /**
     * This swaps in the list reference without notifying the adapter, so the caller must trigger a
     * refresh.
     */
    fun setData(list: ArrayList<CountryLanguagesModel>) {
        languageList=list
    }

    fun setOnItemClickListener(listener: () -> Unit) {
        this.onItemClickListener=listener
    }
}
