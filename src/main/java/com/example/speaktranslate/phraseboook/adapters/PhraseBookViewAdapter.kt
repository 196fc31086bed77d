/*
 * Lists the phrases of one phrase book entry, each card showing a source text and its translation.
 * Every row uses one layout and one holder. A tap on a card reports its position through
 * LoadPhaseDetails.loadPhaseDetailsOpen.
 */
package com.example.speaktranslate.phraseboook.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.example.speaktranslate.R
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookDetailsModel

class PhraseBookViewAdapter(
    val context: Context,
    private val detailsList: List<PhraseBookDetailsModel>,
    private val phaseBookInterface: LoadPhaseDetails
    ) : RecyclerView.Adapter<PhraseBookViewAdapter.MyViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhraseBookViewAdapter.MyViewHolder {
        val view = inflater.inflate(R.layout.phrase_book_detail_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhraseBookViewAdapter.MyViewHolder, position: Int) {
        // A new listener is set on each bind and replaces the one from the holder's earlier row,
        // so a recycled card reports the position it was last bound to.
        holder.body.setOnClickListener {
            phaseBookInterface.loadPhaseDetailsOpen(position)
        }

        holder.inputText.text = detailsList[position].inputText
        holder.outputText.text = detailsList[position].outputText
    }

    override fun getItemCount(): Int {
        // RecyclerView calls getItemCount often, and every call logs the size at error level.
        Log.e("this_","detailsList.size "+detailsList.size)
        return detailsList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val body: CardView = itemView.findViewById(R.id.mainBody)
        val inputText: TextView = itemView.findViewById(R.id.inputText)
        val outputText: TextView = itemView.findViewById(R.id.outputText)
    }

    /**
     * This is the callback for taps on a phrase card. It receives only the adapter position, not
     * the model.
     */
    interface LoadPhaseDetails {
        fun loadPhaseDetailsOpen(position: Int)
    }

    companion object {
        private var counter2 = 0
    }
}
