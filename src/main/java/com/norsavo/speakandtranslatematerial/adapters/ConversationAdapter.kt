/*
 * Shows the conversation in a RecyclerView whose rows come from an AsyncListDiffer, which computes
 * list changes off the main thread. Each row inflates the left or right layout from its model's
 * viewType. Copy, speak and favourite taps pass the row's model to listeners that the host sets
 * through the setOn...Click methods. New rows enter only through addItem. Favourite state is
 * changed on the model in place, so the adapter redraws that row itself.
 */
package com.norsavo.speakandtranslatematerial.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.models.TranslatorModel

/**
 * The conversation, newest at the top. A row's viewType says which mic produced it: 0 (left,
 * input language spoken) or 1 (right, output language spoken).
 */
class ConversationAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    /**
     * Each listener stays null until its setter runs; a tap before then only does the adapter's
     * own work.
     */
    private var copyClickListener: ((TranslatorModel) -> Unit)? = null
    private var speakClickListener: ((TranslatorModel) -> Unit)? = null
    private var favouriteClickListener: ((TranslatorModel) -> Unit)? = null

    /** Rows are told apart by identity: two equal translations are still two rows. */
    private val diffCallback = object : DiffUtil.ItemCallback<TranslatorModel>() {
        override fun areItemsTheSame(oldItem: TranslatorModel, newItem: TranslatorModel): Boolean =
            oldItem === newItem

        // A row kept from the old list is the same object in the new list, so it is compared with
        // itself and an in-place favourite flip is never seen here.
        override fun areContentsTheSame(oldItem: TranslatorModel, newItem: TranslatorModel): Boolean =
            oldItem == newItem
    }

    /**
     * currentList is read-only and backs the count, the view types and binding; change it only
     * through submitList.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvInput: TextView = itemView.findViewById(R.id.tvInput)
        val tvOutput: TextView = itemView.findViewById(R.id.tvOutput)
        val btnCopy: Button = itemView.findViewById(R.id.btnCopy)
        val btnSpeak: Button = itemView.findViewById(R.id.btnSpeak)
        val btnFavourite: Button = itemView.findViewById(R.id.btnFavourite)
    }

    /**
     * Any viewType other than 1 maps to 0, so onCreateViewHolder only ever sees two types.
     */
    override fun getItemViewType(position: Int): Int =
        if (differ.currentList[position].viewType == 1) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout =
            if (viewType == 1) R.layout.row_conversation_right else R.layout.row_conversation_left
        return ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = differ.currentList[position]
        holder.tvInput.text = model.textInput
        holder.tvOutput.text = model.textOutput
        holder.btnFavourite.text = if (model.isFavourite) "Unfavourite" else "Favourite"

        holder.btnCopy.setOnClickListener { copyClickListener?.invoke(model) }
        holder.btnSpeak.setOnClickListener { speakClickListener?.invoke(model) }
        // The flag is flipped before the listener runs, so it sees the new state.
        holder.btnFavourite.setOnClickListener {
            model.isFavourite = !model.isFavourite
            // The position is read at click time because the bound position can be stale once rows
            // shift; NO_POSITION means the row is leaving, so no redraw is asked for.
            val rowPosition = holder.bindingAdapterPosition
            if (rowPosition != RecyclerView.NO_POSITION) notifyItemChanged(rowPosition)
            favouriteClickListener?.invoke(model)
        }
    }

    /** Puts the row at the top; the differ's list listeners run once the list is committed. */
    fun addItem(model: TranslatorModel) {
        // Builds a new list rather than changing currentList. For example, [A, B] becomes [M, A,
        // B], which the identity diff reports as one insert at position 0.
        differ.submitList(listOf(model) + differ.currentList)
    }

    /**
     * Each setter replaces any earlier listener.
     */
    fun setOnCopyClick(listener: (TranslatorModel) -> Unit) {
        copyClickListener = listener
    }

    fun setOnSpeakClick(listener: (TranslatorModel) -> Unit) {
        speakClickListener = listener
    }

    fun setOnFavouriteClick(listener: (TranslatorModel) -> Unit) {
        favouriteClickListener = listener
    }
}
