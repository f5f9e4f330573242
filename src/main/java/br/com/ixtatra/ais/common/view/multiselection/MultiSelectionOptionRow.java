package br.com.ixtatra.ais.common.view.multiselection;

import android.support.v7.widget.RecyclerView;

import br.com.ixtatra.ais.databinding.ViewMultiSelectionOptionRowBinding;

/**
 * Classe usada para manter a referencia para os views dentro da lista de itens
 */
class MultiSelectionOptionRow extends RecyclerView.ViewHolder {
    public ViewMultiSelectionOptionRowBinding binding;

    /**
     * The binding's root becomes itemView. The binding is public so the adapters read the row's
     * widgets directly.
     */
    MultiSelectionOptionRow(ViewMultiSelectionOptionRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
