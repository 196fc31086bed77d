/*
 * Binds a list of saved translations into RecyclerView rows, each showing two texts, two flag
 * images and a heart button for favourites. Rows arrive through setTranslation, which swaps in the
 * whole list and redraws it. The heart shows whether a row's translationToText appears in the
 * favourites strings given to the constructor. A tap on the heart inserts a FavouriteModel through
 * the activity's TranslationViewModel unless that text is already in that list.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.Pojo.FavouriteModel;
import com.example.speaktranslate.Pojo.HistoryModel;
import com.example.speaktranslate.R;
import com.example.speaktranslate.mvvm.TranslationViewModel;

import java.util.ArrayList;
import java.util.List;

public class TranslationListAdapter extends RecyclerView.Adapter<TranslationListAdapter.WordViewHolder> {

    private final LayoutInflater mInflater;
    private List<HistoryModel> translationWordsList;
    /**
     * The constructor replaces this empty list with the caller's list reference. That list must
     * therefore not be null, and changes the caller makes to it show up on the next bind.
     */
    private List<String> favouritelist = new ArrayList<>();
    private Context context;
    private TranslationViewModel translationViewModel;

    public onClickEventListner clickEventListner;

    public TranslationListAdapter(Context context, List<String> favouritelist, onClickEventListner clickEventListner) {
        mInflater = LayoutInflater.from(context);
        this.clickEventListner = clickEventListner;
        this.context = context;
        // The cast requires the context to be a FragmentActivity, and any other Context throws
        // ClassCastException. The view model is scoped to that activity, so this adapter shares
        // the same instance with the activity's other users.
        translationViewModel = ViewModelProviders.of((FragmentActivity) context).get(TranslationViewModel.class);
        this.favouritelist = favouritelist;


    }

    /**
     * Holds each row's views, looked up once when the row is inflated so that binding does not
     * search the layout again.
     */
    class WordViewHolder extends RecyclerView.ViewHolder {
        private final TextView translatedWordView,translatedWordFrom;
        TextView txtViewStatus;
        ImageView flagInput, flagOutput;
        ImageView favouriteButton;

        private WordViewHolder(View itemView) {
            super(itemView);
            translatedWordView = itemView.findViewById(R.id.textView);
            translatedWordFrom = itemView.findViewById(R.id.textView_From);
            flagInput = itemView.findViewById(R.id.flag_input);
            flagOutput = itemView.findViewById(R.id.flag_output);
            favouriteButton = itemView.findViewById(R.id.imageView_star_Btn);
        }


    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View itemView = mInflater.inflate(R.layout.recyclerview_item, parent, false);
        return new WordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WordViewHolder holder, final int position) {
        if (translationWordsList != null) {
            final HistoryModel current = translationWordsList.get(position);
            holder.translatedWordView.setText(current.getTranslationFromText());
            holder.translatedWordFrom.setText(current.getTranslationToText());


try {
    holder.flagInput.setImageResource(current.translationToDrawable);
    holder.flagOutput.setImageResource(current.translationFromDrawable);

}catch (Exception ex)
{

}


            // Both heart states are set on every bind because holders are recycled and would
            // otherwise keep the previous row's icon. For example, with favourites ["hola"], a row
            // whose to-text is "hola" gets the filled heart and one with "hello" gets the empty
            // one.
            if (favouritelist.size() != 0) {
                for (int i = 0; i < favouritelist.size(); i++) {
                    if (favouritelist.contains(current.getTranslationToText())) {
                        holder.favouriteButton.setImageResource(R.drawable.ic_heart_fill);


                    } else {
                        holder.favouriteButton.setImageResource(R.drawable.ic_heart_unfill);

                    }
                }
            } else {
                holder.favouriteButton.setImageResource(R.drawable.ic_heart_unfill);
            }
            // Each bind sets a new listener that replaces the old one and captures this row's
            // model and holder, so a tap acts on the row last bound to that holder.
            holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (favouritelist.size() != 0) {
                        if (favouritelist.contains(current.getTranslationToText())) {
                            Toast.makeText(context, "Already Exist", Toast.LENGTH_SHORT).show();
                        } else {


                            translationViewModel.insertFavorite(new FavouriteModel(current.getTranslationToText(), current.getTranslationFromText(), current.getTranslationToDrawable(), current.translationFromDrawable));
                            holder.favouriteButton.setImageResource(R.drawable.ic_heart_fill);

                        }

                    } else {
                        translationViewModel.insertFavorite(new FavouriteModel(current.getTranslationToText(), current.getTranslationFromText(), current.getTranslationToDrawable(), current.translationFromDrawable));
                        holder.favouriteButton.setImageResource(R.drawable.ic_heart_fill);

                    }


                }
            });

        }
    }

    /**
     * The list reference is stored as given, and notifyDataSetChanged rebinds every visible row.
     * Passing null makes getItemCount return 0.
     */
    public void setTranslation(List<HistoryModel> translationList) {
        translationWordsList = translationList;
        notifyDataSetChanged();
    }

    public List<HistoryModel> getTranslationList() {
        return translationWordsList;
    }

    // translationWordsList stays null until setTranslation() is called.
    @Override
    public int getItemCount() {
        if (translationWordsList != null)
            return translationWordsList.size();
        else return 0;
    }


    public interface onClickEventListner {
        void clickFvtEvent(View view, int itemPosition);

        void clickEventForDelete(View view, int itemPosition);
    }


}
