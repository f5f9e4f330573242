/*
 * Binds one data row of a history section, laying its values into five column slots by the same
 * index the header row uses. An ordinary column shows the row's text value. A column of type
 * "more" shows an icon that opens a dialog with that value's content and a single button that
 * dismisses it.
 */
package br.com.ixtatra.ais.ui.details.history;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.RowHistorySectionItemBinding;
import br.com.ixtatra.ais.model.history.HistorySectionColumn;
import br.com.ixtatra.ais.model.history.HistorySectionRow;
import br.com.ixtatra.ais.model.history.HistorySectionRowValue;

import java.util.ArrayList;
import java.util.List;

class HistorySectionItemRow extends RecyclerView.ViewHolder {

    private RowHistorySectionItemBinding binding;

    private List<View> columnViews;

    public static RowHistorySectionItemBinding getDataBinding(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater, R.layout.row_history_section_item, parent, false);

    }

    HistorySectionItemRow(RowHistorySectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        columnViews = new ArrayList<>();
        columnViews.add(binding.rowHistorySectionCol1);
        columnViews.add(binding.rowHistorySectionCol2);
        columnViews.add(binding.rowHistorySectionCol3);
        columnViews.add(binding.rowHistorySectionCol4);
        columnViews.add(binding.rowHistorySectionCol5);

    }

    /**
     * columns are the row's own section columns, passed in by the adapter, so the row lines up
     * with its section's header.
     */
    void set(HistorySectionRow row, List<HistorySectionColumn> columns, boolean isFirst) {
        List<HistorySectionRowValue> rowValues = row.getValues();

        for (int i = 0; i < columnViews.size(); i ++) {
            HistorySectionColumn column = i < columns.size() ? columns.get(i) : null;
            // Slots past the section's column count are hidden, whatever values the row holds.
            if (column == null) {
                columnViews.get(i).setVisibility(View.GONE);
                continue;
            }
            if (column.getType() == null || !column.getType().equals("more"))  {
                // This cast and the ImageView cast below require that slots used for ordinary
                // columns are TextViews in the layout and slots used for "more" columns are
                // ImageViews; a mismatch throws ClassCastException.
                TextView view = (TextView) columnViews.get(i);
                boolean hasRowValues = i < rowValues.size();
                // The column's type is passed to getValue here, whereas the "more" branch passes
                // null. A row with fewer values than columns hides the extra slots.
                view.setText(hasRowValues ? rowValues.get(i).getValue(columns.get(i).getType()) : null);
                view.setVisibility(hasRowValues ? View.VISIBLE : View.GONE);
            } else {
                ImageView view = (ImageView) columnViews.get(i);
                boolean hasRowValues = i < rowValues.size();
                final String moreContent = hasRowValues ? rowValues.get(i).getValue(null) : null;
                // The listener captures the column and moreContent of this bind. Rebinding the
                // slot replaces the listener, so a recycled holder's dialog reflects its latest
                // row.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
                        builder.setTitle(column.getName())
                                .setMessage(moreContent)
                                .setPositiveButton("Fechar", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
                view.setVisibility(hasRowValues ? View.VISIBLE : View.GONE);
            }
        }

        // INVISIBLE, unlike the header's GONE, keeps the divider's space, so the first row of a
        // section takes the same room as the rows after it.
        binding.rowHistorySectionItemDivider.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
    }

}
