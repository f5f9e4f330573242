/*
 * Binds a section header row in the history list: the section title, up to five column captions,
 * and a divider above every header but the first. Caption views are matched to the section's
 * columns by index.
 */
package br.com.ixtatra.ais.ui.details.history;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.RowHistorySectionHeaderBinding;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySectionColumn;

import java.util.ArrayList;
import java.util.List;

class HistorySectionHeaderRow extends RecyclerView.ViewHolder {

    public RowHistorySectionHeaderBinding binding;

    private List<TextView> columnViews;

    public static RowHistorySectionHeaderBinding getDataBinding(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater, R.layout.row_history_section_header, parent, false);
    }

    HistorySectionHeaderRow(RowHistorySectionHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // Fixed order of the five caption views; slot i matches column i of the section, so any
        // column beyond the fifth is not shown.
        columnViews = new ArrayList<>();
        columnViews.add(binding.rowHistorySectionHeaderCol1);
        columnViews.add(binding.rowHistorySectionHeaderCol2);
        columnViews.add(binding.rowHistorySectionHeaderCol3);
        columnViews.add(binding.rowHistorySectionHeaderCol4);
        columnViews.add(binding.rowHistorySectionHeaderCol5);
    }

    void set(HistorySection item, boolean isFirst) {
        binding.rowHistorySectionHeaderLabel.setText(item.getTitle());
        List<HistorySectionColumn> columns = item.getColumns();

        for (int i = 0; i < columnViews.size(); i ++) {
            TextView column = columnViews.get(i);
            boolean hasColumn = i < columns.size();
            // Each slot has three cases. With no column, the view is hidden. With an ordinary
            // column, its name is shown. With a column of type "more", the view stays visible with
            // empty text, holding the place of the icon the item rows show there. For example,
            // columns [Date, Dose, more] give Date and Dose in slots 0 and 1, a blank visible slot
            // 2, and hidden slots 3 and 4.
            if (!hasColumn || columns.get(i).getType() == null || !columns.get(i).getType().equals("more"))  {
                column.setText(hasColumn ? columns.get(i).getName() : null);
                column.setVisibility(hasColumn ? View.VISIBLE : View.GONE);
            } else {
                column.setText("");
                column.setVisibility(View.VISIBLE);
            }
        }

        binding.rowHistorySectionHeaderDivider.setVisibility(isFirst ? View.GONE : View.VISIBLE);
    }

}
