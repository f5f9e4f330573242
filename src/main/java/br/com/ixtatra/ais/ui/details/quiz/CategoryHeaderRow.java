/*
 * Holds one quiz category header row, inflated through data binding, and shows the category's name
 * as its label.
 */
package br.com.ixtatra.ais.ui.details.quiz;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.RowCategoryHeaderBinding;
import br.com.ixtatra.ais.model.quiz.QuizCategory;

// TODO: Centralize this into a generic RecyclerView.ViewHolder with setTitle
public class CategoryHeaderRow extends RecyclerView.ViewHolder {

    public RowCategoryHeaderBinding binding;

    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches holder views
     * itself; the result is passed to the constructor.
     */
    public static RowCategoryHeaderBinding getDataBinding(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater, R.layout.row_category_header, parent, false);

    }

    public CategoryHeaderRow(RowCategoryHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setCategory(QuizCategory item) {
        this.binding.rowCategoryHeaderLabel.setText(item.getName());
    }

}
