/*
 * Feeds the auto-complete dropdown of MultiSelectionView with options that come only from its
 * Filter, never from ArrayAdapter's own storage. Typed text goes to performFiltering, which asks
 * the supplied MultiSelectionOptionsFilter for matches and hands it the shared list of selected
 * options. publishResults then stores the result in visibleOptions and refreshes the dropdown.
 * getCount, getItem and getView all read visibleOptions.
 */
package br.com.ixtatra.ais.common.view.multiselection;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.ViewMultiSelectionOptionRowBinding;

import java.util.ArrayList;
import java.util.List;

class MultiSelectionOptionsAdapter extends ArrayAdapter<MultiSelectionOption> implements Filterable {
    private final Filter filter;
    /**
     * Null until the first result is published, and getCount reports 0 until then.
     */
    private List<MultiSelectionOption> visibleOptions;

    MultiSelectionOptionsAdapter(@NonNull Context context,
                                 @NonNull final MultiSelectionView.MultiSelectionOptionsFilter filter,
                                 final List<MultiSelectionOption> selectedOptionsList) {
        // The layout id given to super is not used for rows, because getView inflates them itself.
        super(context, R.layout.view_multi_selection_option_row);
        this.filter = new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android's Filter runs this on a worker thread; the filter must return a non-null
                // list, since its size is read.
                ArrayList<MultiSelectionOption> values = filter.getOptionsFiltered(constraint, selectedOptionsList);
                FilterResults result = new FilterResults();
                result.values = values;
                result.count = values.size();

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, so visibleOptions is only replaced there; the cast holds
                // because values is always the ArrayList built above.
                visibleOptions = (ArrayList<MultiSelectionOption>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return visibleOptions == null ? 0 : visibleOptions.size();
    }

    @Nullable
    @Override
    public MultiSelectionOption getItem(int position) {
        return visibleOptions.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MultiSelectionOptionRow holder;
        // A recycled row keeps its holder in the view tag, so only new rows are inflated.
        if (convertView == null) {
            ViewMultiSelectionOptionRowBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_multi_selection_option_row, parent, false);
            holder = new MultiSelectionOptionRow(binding);
            holder.itemView.setTag(holder);
        } else {
            holder = (MultiSelectionOptionRow) convertView.getTag();
        }

        final MultiSelectionOption option = visibleOptions.get(position);
        holder.binding.viewMultiSelectionRowTextView.setText(option.getMultiSelectionName());

        return holder.itemView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
