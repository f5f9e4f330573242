/*
 * Shows the chosen options, each row with a delete button, over a list it shares by reference with
 * MultiSelectionView, so adding and removing here change that same list. addItem appends and
 * notifies one insertion. A delete click removes the item, notifies the removal and then reports
 * the item to the delete listener.
 */
package br.com.ixtatra.ais.common.view.multiselection;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.ViewMultiSelectionSelectedOptionRowBinding;

import java.util.List;

class MultiSelectionSelectedOptionsAdapter extends
        RecyclerView.Adapter<MultiSelectionSelectedOptionRow> {
    private List<MultiSelectionOption> selectedOptionsList;
    /**
     * Must be set before any delete click, because onClick calls it without a null check.
     */
    private OnItemDeleteListener onItemDeletedListener;

    void setOnItemDeletedListener(OnItemDeleteListener onItemDeletedListener) {
        this.onItemDeletedListener = onItemDeletedListener;
    }

    MultiSelectionSelectedOptionsAdapter(List<MultiSelectionOption> selectedOptionsList) {
        this.selectedOptionsList = selectedOptionsList;
    }

    @Override
    public MultiSelectionSelectedOptionRow onCreateViewHolder(
            ViewGroup parent, int viewType) {
        final ViewMultiSelectionSelectedOptionRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.view_multi_selection_selected_option_row, parent, false);
        return new MultiSelectionSelectedOptionRow(binding);
    }

    @Override
    public void onBindViewHolder(final MultiSelectionSelectedOptionRow holder, int position) {
        holder.binding.viewMultiSelectionRowTextView.setText(selectedOptionsList.get(position).getMultiSelectionName());

        holder.binding.viewMultiSelectionRowDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier removals shift rows after
                // binding; it is negative (NO_POSITION) when the row has left the adapter, and the
                // click is then ignored.
                int position = holder.getAdapterPosition();

                if (position >= 0) {
                    MultiSelectionOption itemDeleted = selectedOptionsList.remove(position);

                    // The RecyclerView is told about the removal before the listener hears of it.
                    MultiSelectionSelectedOptionsAdapter.this.notifyItemRemoved(position);
                    MultiSelectionSelectedOptionsAdapter.this.onItemDeletedListener.onItemDelete(position, itemDeleted);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.selectedOptionsList.size();
    }

    /**
     * Appends to the end and notifies that index; with two items, the new one lands at index 2.
     */
    void addItem(MultiSelectionOption itemToAdd) {
        this.selectedOptionsList.add(itemToAdd);

        // notify the adapter that data changed.
        notifyItemInserted(selectedOptionsList.size()-1);
    }

    interface OnItemDeleteListener {
        void onItemDelete(int position, MultiSelectionOption item);
    }
}
