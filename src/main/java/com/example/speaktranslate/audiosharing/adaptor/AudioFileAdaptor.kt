/*
 * Shows a mixed list of saved audio translations and native ad slots in a RecyclerView.
 * getItemViewType turns each entry's TYPE into view type 0 for ads or 1 for files.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. File-row taps go
 * to the AudioItem callback with the row's adapter position, and deletion first asks for
 * confirmation in a dialog. Set nativeAd before ad rows bind, or those rows stay unpopulated.
 */
package com.example.speaktranslate.audiosharing.adaptor

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.populateUnifiedNativeAdView
import com.example.speaktranslate.audiosharing.TYPE
import com.example.speaktranslate.audiosharing.model.AudioFileModel
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AudioFileAdaptor(
    private val audioFileList: List<AudioFileModel>,
    val audioItem: AudioItem,
    val context: Context,
    private val activity: Activity,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One ad object is shared by every ad row; while it is null, ad rows are bound without
     * content.
     */
    var nativeAd: UnifiedNativeAd? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.unified_native_ad_recycler_view, parent, false)
            mHolder = AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
            mHolder = MyViewHolder(view)
        }
        return mHolder
    }

    override fun onBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        // Types are compared by reference, the same way as in getItemViewType, so the holder casts
        // below match the layout inflated for this position.
        if (audioFileList[position].type === TYPE.TypeAd) {

            val mAdHolder = mHolder as AdViewHolder

            nativeAd?.let { populateUnifiedNativeAdView(it, mAdHolder.view as UnifiedNativeAdView) }
        } else if (audioFileList[position].type === TYPE.TypeFile) {
            val myViewHolder = mHolder as MyViewHolder
            // Listeners capture the position at bind time, and each rebind replaces them with
            // fresh ones.
            setOnclickListeners(myViewHolder, position)
            myViewHolder.audioFileName.text = audioFileList[position].title
            myViewHolder.languageFrom.text = audioFileList[position].translateFrom
            myViewHolder.languageTo.text = audioFileList[position].translateTo
        }

    }

    private fun setOnclickListeners(holder: MyViewHolder, position: Int) {

        holder.playButton.setOnClickListener {

            audioItem.play(position)

        }
        holder.shareButton.setOnClickListener {
            // Block repeated share taps for a short while
            holder.shareButton.setClickable(false)
            holder.shareText.setClickable(false)
            // The no-argument Handler posts to the current thread's looper, the UI thread here,
            // and re-enables both share views after 1500 ms.
            Handler().postDelayed({
                holder.shareButton.setClickable(true)
                holder.shareText.setClickable(true)
            }, 1500)
            audioItem.share(position)
        }
        // Only this layout is disabled during the 1500 ms pause, so the other share views stay
        // tappable.
        holder.whatsAppButton_layout.setOnClickListener {
            holder.whatsAppButton_layout.setClickable(false)
            Handler().postDelayed({
                holder.whatsAppButton_layout.setClickable(true)
            }, 1500)
            audioItem.shareWhatsApp(position)
        }
        holder.arrowDown.setOnClickListener {
            audioItem.openItem(position)
        }
        // playText is found by the same id as playButton, so this replaces that listener on the
        // same view; both call play.
        holder.playText.setOnClickListener {
            audioItem.play(position)
        }
        holder.deleteButton.setOnClickListener {
            // The dialog is not cancelable, so it closes only through Yes or No, and only Yes
            // calls deleteItem.
            val builder = AlertDialog.Builder(context)
            builder.setMessage("Do you want to delete audio")
            builder.setPositiveButton(
                "Yes"
            ) { dialog, which -> audioItem.deleteItem(position) }
            builder.setNegativeButton(
                "No"
            ) { dialog, which -> }
            val alertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()

        }
        // deleteText is the same view as deleteButton, so this listener replaces the one above
        // with an identical dialog.
        holder.deleteText.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("Do you want to delete audio")
            builder.setPositiveButton(
                "Yes"
            ) { dialog, which -> audioItem.deleteItem(position) }
            builder.setNegativeButton(
                "No"
            ) { dialog, which -> }
            val alertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()

        }
        // shareText is the same view as shareButton, so this listener is the one that ends up
        // active for share taps.
        holder.shareText.setOnClickListener {
            holder.shareButton.setClickable(false)
            holder.shareText.setClickable(false)
            // myLooper returns null on a thread without a looper, and then the views are never
            // re-enabled.
            Looper.myLooper()?.let { looper ->
                Handler(
                    looper
                ).postDelayed({
                    holder.shareButton.setClickable(true)
                    holder.shareText.setClickable(true)
                }, 1500)
            }
            audioItem.share(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than TypeAd maps to 1, so it gets a file row.
        return if (audioFileList[position].type === TYPE.TypeAd) 0 else 1
    }

    override fun getItemCount(): Int {
        return audioFileList.size
    }

    /**
     * Looks up every control of one audio row once, when the holder is created.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playButton: ImageView = view.findViewById(R.id.PlayButton)
        val shareButton: ImageView = view.findViewById(R.id.shareButton)
        val deleteButton: ImageView = view.findViewById(R.id.deleteButton)
        val whatsAppButton_layout: ConstraintLayout = view.findViewById(R.id.whatsAppButton_layout)
        val arrowDown: ImageView = view.findViewById(R.id.arrowDown)
        val languageTo: TextView = view.findViewById(R.id.toLanguage)
        val languageFrom: TextView = view.findViewById(R.id.fromLanguage)
        val audioFileName: TextView = view.findViewById(R.id.audioFileName)
        val playText: ImageView = view.findViewById(R.id.PlayButton)
        val deleteText: ImageView = view.findViewById(R.id.deleteButton)
        val shareText: ImageView = view.findViewById(R.id.shareButton)
    }

    /**
     * The root of the ad layout must be a UnifiedNativeAdView, because onBindViewHolder casts it
     * to one.
     */
    inner class AdViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks receive indexes into audioFileList, which are the positions captured when the row
     * was bound.
     */
    interface AudioItem {
        fun openItem(position: Int)
        fun deleteItem(position: Int)
        fun play(position: Int)
        fun share(position: Int)
        fun shareWhatsApp(position: Int)

    }

}
