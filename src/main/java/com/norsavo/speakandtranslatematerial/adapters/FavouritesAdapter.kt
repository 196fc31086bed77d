/*
 * Shows saved favourite translations in a list. Native ad rows are mixed in when ads are enabled,
 * the network is available and ads have not been removed. setData builds a flat list of BaseItem
 * wrappers; each wrapper reports a view type and binds itself to the holder that
 * onCreateViewHolder created for that type. The copy, share and delete buttons pass data out
 * through the public callback fields. Ad rows load their ad through the Activity kept from the
 * last setData call.
 */
package com.norsavo.speakandtranslatematerial.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.databinding.ListAdItemBinding
import com.norsavo.speakandtranslatematerial.databinding.RowHistoryBinding
import com.norsavo.speakandtranslatematerial.models.BaseItem
import com.norsavo.speakandtranslatematerial.models.Favourites
import com.norsavo.speakandtranslatematerial.utils.getFavoriteNativeId

class FavouritesAdapter(val context:Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds favourites and ad placeholders in display order, so its indexes are adapter positions,
     * not favourites-list indexes.
     */
    private var entitiesList = mutableListOf<BaseItem>()
    private var adsHashMap: HashMap<Int, Any> = HashMap()
    /**
     * This is saved by setData, and ad rows bind nothing while it is null.
     */
    private var activity:Activity? = null
    /**
     * The position passed here counts ad rows too, so it can differ from the favourite's index in
     * the list given to setData.
     */
    var onDeleteClick:((deleteId:Int,adapterPosition:Int)->Unit)? = null
    var onShareClick:((outputText:String)->Unit)? = null
    var onCopyClick:((outputText:String)->Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        isNativeAdEnable: Boolean, isAutoAdsRemoved: Boolean, favouritesList: List<Favourites>,
        isNetworkAvailable: Boolean, countAfter: Int,activity: Activity
    ) {
        this.activity=activity
        entitiesList.clear()
        // With countAfter 3, an ad goes before the favourite at index 1 and then before indexes 5,
        // 8, 11 and so on, where index minus 2 is a multiple of 3. Indexes 2 to 4 get no ad,
        // because the index must exceed countAfter and 4 minus 2 is not a multiple of 3.
        favouritesList.forEachIndexed { index, favourite ->
        when {
                isNativeAdEnable && isNetworkAvailable -> {
                    if (!isAutoAdsRemoved) {
                        if (index == 1) {
                            entitiesList.add(NativeItem())
                        } else if (index > countAfter) {
                            // countAfter is used as a divisor here, so it must be positive
                            // whenever ads are being inserted.
                            val position = index - 2
                            if (position % countAfter == 0) {
                                entitiesList.add(NativeItem())
                            }
                        }
                        entitiesList.add(MyHistoryItemView(favourite))
                    } else {
                        entitiesList.add(MyHistoryItemView(favourite))
                    }

                }

                else -> entitiesList.add(MyHistoryItemView(favourite))
            }
        }
        // The whole list is rebuilt on each call, so a full refresh is needed rather than
        // item-level notifications.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets a history row. Every other type, including the 2 reported by NativeItem,
        // gets the ad row layout.
        return if (viewType==0){
            val binding = RowHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HistoryViewHolder(binding)
        }else{
            val binding = ListAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NativeViewHolder(binding)
        }

    }

    override fun getItemCount(): Int {
        if (entitiesList.isNullOrEmpty()) {
            return 0
        }
        return entitiesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = entitiesList[position]) {
            is NativeItem -> {
                // adsHashMap is keyed by adapter position, and the item's nativeAd is only
                // replaced when an entry exists for this position.
                if (adsHashMap.get(position)!=null){
                    item.nativeAd =  adsHashMap.get(position)
                }
                item.bindItem(holder,position)
            }
            is MyHistoryItemView -> item.bindItem(holder, position)
        }
    }

    /**
     * Types 0 and 1 pass through unchanged, and any other value is mapped to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (entitiesList[position].itemType()) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }
    class MyHistoryItemView constructor(private var favourite: Favourites) : BaseItem() {
        override fun itemType(): Int {
            return 0
        }

        /**
         * The cast depends on type 0 always being paired with a HistoryViewHolder in
         * onCreateViewHolder.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as HistoryViewHolder).bindHistoryData(favourite)
        }
    }

    private class NativeItem constructor(var nativeAd: Any? = null) : BaseItem() {
        override fun itemType(): Int {
            return 2
        }

        /**
         * Type 2 falls into the non-zero branch of onCreateViewHolder, so the holder here is
         * always a NativeViewHolder.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as NativeViewHolder).bind()
        }
    }

    inner class HistoryViewHolder(val binding: RowHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindHistoryData(model: Favourites) {
            // Shows the language pair as input name, a dash, then output name.
            binding.languagesNameTv.text = "${model.inputLngName} - ${model.outputLngName}"
            binding.inputTextTv.text = model.textInput
            binding.outputTextTv.text = model.textOutput

            binding.btnCopy.setOnClickListener {
                onCopyClick?.invoke(model.textOutput)
            }
            binding.btnShare.setOnClickListener {
                onShareClick?.invoke(model.textOutput)
            }
            // adapterPosition is read when the button is clicked, so it reflects any moves since
            // the row was bound.
            binding.btnDelete.setOnClickListener {
                onDeleteClick?.invoke(model.id,adapterPosition)
            }
        }

    }

    inner class NativeViewHolder(val binding: ListAdItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The ad is loaded into adfram with the small native layout, its small placeholder
            // layout and the favourites native id. Nothing happens when setData has not yet
            // supplied an Activity.
            activity?.let { activity ->
                activity.loadAndShowNativeAd(binding.adfram,R.layout.native_small_layout,R.layout.native_placeholder_small_layout,activity.getFavoriteNativeId(),null)

            }
        }
    }

}
