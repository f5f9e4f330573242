/*
 * Holds the binding of one row in the selected-options list, so the adapter can set its text and
 * wire its delete button.
 */
package br.com.ixtatra.ais.common.view.multiselection;

import android.support.v7.widget.RecyclerView;

import br.com.ixtatra.ais.databinding.ViewMultiSelectionSelectedOptionRowBinding;

class MultiSelectionSelectedOptionRow extends RecyclerView.ViewHolder {
    public ViewMultiSelectionSelectedOptionRowBinding binding;

    MultiSelectionSelectedOptionRow(ViewMultiSelectionSelectedOptionRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
