/*
 * Binds the phrase book's category list, where each entry is either an ad slot or a category card.
 * getItemViewType maps TypeAd to view type 0 and every other type to 1. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it. A tap on a category card
 * reports its position and drawable name through LoadPhaseBook.
 */
package com.example.speaktranslate.phraseboook.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.example.speaktranslate.R
import com.example.speaktranslate.ads.populateUnifiedNativeAdView
import com.example.speaktranslate.audiosharing.TYPE
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookListModel
import com.example.speaktranslate.phraseboook.util.setImage
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class PhraseBookAdapter(
    val context: Context,
    private val categoryList: List<PhraseBookListModel>,
    private val phaseBookInterface: LoadPhaseBook,
    private val activity: Activity

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is set from outside the adapter. While it stays null, ad rows are not populated and
     * keep the layout as inflated.
     */
    var nativeAd : UnifiedNativeAd? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mHolder : RecyclerView.ViewHolder
        // 0 is the ad type from getItemViewType; any other value gets a category card.
        if (viewType == 0){
            val v = LayoutInflater.from(parent.context).inflate(R.layout.unified_native_ad_recycler_view, parent, false)
            mHolder = AdViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
            mHolder = MyViewHolder(v)
        }

        return mHolder
    }

    override fun onBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {

        // The item's type is checked again here, so the cast matches the holder that
        // getItemViewType chose. An item whose type is neither TypeAd nor TypeFile gets a category
        // card that is left unbound.
        if (categoryList[position].type == TYPE.TypeAd) {
            val holder = mHolder as AdViewHolder
            if (nativeAd != null){
                populateUnifiedNativeAdView(nativeAd!!,holder.view as UnifiedNativeAdView)
            }
        }else if (categoryList[position].type == TYPE.TypeFile){
            val holder = mHolder as MyViewHolder
            // The listener captures the position at bind time and passes the item's drawable
            // string as the category argument.
            holder.body.setOnClickListener {
                phaseBookInterface.loadPhaseBook(position, categoryList[position].drawable)
            }
            // The same drawable string that is sent on a tap also picks the card's image.
            context.setImage(categoryList[position].drawable, holder.categoryImage)
            holder.categoryText.text = categoryList[position].category
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val body: CardView = itemView.findViewById(R.id.mainBody)
        val categoryText: TextView = itemView.findViewById(R.id.categoryText)
        val categoryImage: ImageView = itemView.findViewById(R.id.categoryImage)
    }

    inner class AdViewHolder(val view: View): RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return if (categoryList[position].type == TYPE.TypeAd){
            0
        } else {
            1
        }
    }

    /**
     * This is the callback for taps on category cards. It receives the adapter position and the
     * item's drawable name.
     */
    interface LoadPhaseBook {
        fun loadPhaseBook(position: Int, category: String)
    }

    companion object {
        private var counter = 0
    }
}
