/*
 * Shows translation history entries in a RecyclerView, with native ad rows mixed in among them.
 * setData rebuilds a flat list of BaseItem rows from the history entries, adds ad placeholders
 * when ads apply, and then asks for a full refresh. getItemViewType reads each row's itemType,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands binding to the
 * row's bindItem. The host assigns the copy, share and delete callbacks, which history rows call
 * from their buttons. setData also supplies the Activity that ad rows need before they can load.
 */
package com.norsavo.speakandtranslatematerial.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.databinding.ListAdItemBinding
import com.norsavo.speakandtranslatematerial.databinding.RowHistoryBinding
import com.norsavo.speakandtranslatematerial.models.BaseItem
import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory
import com.norsavo.speakandtranslatematerial.utils.getHistoryNativeId

@Suppress("DEPRECATION", "NAME_SHADOWING")
class HistoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * These callbacks are nullable, so a button tap does nothing until one is assigned. Copy and
     * share both pass the translated output text, not the input.
     */
    var onCopyClick: ((text: String) -> Unit)? = null
    var onShareClick: ((text: String) -> Unit)? = null
    var onDeleteClick: ((id: Int, position: Int) -> Unit)? = null

    /**
     * Holds the rows in display order, both history rows and ad placeholders. Every position-based
     * method indexes this list, so its size and order decide what the RecyclerView shows.
     */
    private var entitiesList: MutableList<BaseItem> = ArrayList()
    /**
     * Only setData assigns this; until then ad rows bind without loading anything.
     */
    private var activity: Activity? = null
    /**
     * onBindViewHolder looks this up by adapter position and copies any non-null value into the ad
     * row before binding it.
     */
    private var adsHashMap: HashMap<Int, Any> = HashMap()
    private var historyList: List<TextTranslationHistory> = arrayListOf()

    inner class NativeViewHolder(val binding: ListAdItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Loads an ad into the adfram container only when an Activity is known. It passes the
        // small native layout, its placeholder layout and the history ad id resolved from that
        // Activity.
        fun bind() {

            if (activity != null) {
                loadAndShowNativeAd(
                    activity ?: return,
                    binding.adfram,
                    R.layout.native_small_layout,
                    R.layout.native_placeholder_small_layout,
                    getHistoryNativeId(activity ?: return),
                    null, null
                )
            }
        }
    }

    inner class HistoryViewHolder(val binding: RowHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindHistoryData(model: TextTranslationHistory) {

            binding.apply {

                // Joins the input and output language names with a dash, e.g. "English - French".
                languagesNameTv.text = "${model.lngNameInput} - ${model.lngNameOutput}"

                inputTextTv.text = model.textInput
                outputTextTv.text = model.textOutput

                btnCopy.setOnClickListener {
                    onCopyClick?.invoke(model.textOutput)
                }
                btnShare.setOnClickListener {
                    onShareClick?.invoke(model.textOutput)
                }
                btnDelete.setOnClickListener {
                    // adapterPosition counts ad rows, so it indexes the adapter's rows and not
                    // historyItems. It can be RecyclerView.NO_POSITION while a layout is pending.
                    onDeleteClick?.invoke(model.id, adapterPosition)
                }
            }
        }
    }


    /**
     * Wraps one history entry as a type 0 row, which onCreateViewHolder inflates as a history row.
     */
    class MyHistoryItemView(private var historyEntity: TextTranslationHistory) :
        BaseItem() {
        override fun itemType(): Int {
            return 0
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as HistoryViewHolder).bindHistoryData(historyEntity)
        }
    }


    /**
     * Ad row of type 2; onCreateViewHolder gives the ad layout to every type other than 0.
     */
    private class NativeItem(var nativeAd: Any?) : BaseItem() {
        override fun itemType(): Int {
            return 2
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as NativeViewHolder).bind()


        }
    }


    /**
     * Equals the size of entitiesList including ad rows, so it can be larger than the number of
     * history entries.
     */
    override fun getItemCount(): Int =
        if (entitiesList.isEmpty()) 0 else entitiesList.size


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // viewType 0 gets a history row; any other value gets an ad row.
        return if (viewType == 0) {
            val binding = RowHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HistoryViewHolder(binding)
        } else {
            val binding = ListAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NativeViewHolder(binding)
        }
    }


    fun setData(
        isNativeAdEnable: Boolean,
        isAutoAdsRemoved: Boolean,
        historyItems: List<TextTranslationHistory>,
        isNetworkAvailable: Boolean,
        countAfter: Int,
        activity: Activity
    ) {
        this.activity = activity
        // Clearing first stops repeated calls from leaving old rows in front of the new ones.
        entitiesList.clear()
        historyList = historyItems
        for (item in historyItems.withIndex()) {
            // Ads go in only when native ads are enabled, the network is available and ads are not
            // removed; otherwise each entry becomes exactly one history row.
            when {
                // Native ad slots go before the second entry and then periodically past countAfter
                isNativeAdEnable && isNetworkAvailable && !isAutoAdsRemoved -> {
                    if (item.index == 1) {
                        entitiesList.add(
                            NativeItem(
                                null
                            )
                        )
                    } else if (item.index > countAfter) {
                        // With countAfter 3, ads go before the entries at index 1, then 5 ((5-2)%3
                        // == 0), 8, 11 and so on; indexes 2 to 4 get none.
                        if ((item.index - 2) % countAfter == 0) {
                            entitiesList.add(
                                NativeItem(
                                    null
                                )
                            )
                        }
                    }
                    entitiesList.add(MyHistoryItemView(item.value))
                }
                else -> {
                    entitiesList.add(MyHistoryItemView(item.value))
                }
            }
        }
        // Refreshes everything, since the whole row list is rebuilt with no per-item change
        // tracking.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position counts ad rows, so it matches entitiesList indexes and not history indexes.
        when (val item = entitiesList[position]) {
            is NativeItem -> {
                if (adsHashMap[position] != null) {
                    item.nativeAd = (adsHashMap[position] ?: return)
                }
                item.bindItem(holder, position)
            }
            is MyHistoryItemView -> {
                item.bindItem(holder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the row's own type when it is 0 or 1, and 2 for any other value.
        return if (entitiesList[position].itemType() == 0) {
            0
        } else if (entitiesList[position].itemType() == 1) {
            1
        } else {
            2
        }
    }


}
