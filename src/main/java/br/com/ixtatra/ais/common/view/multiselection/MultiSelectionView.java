/*
 * Lets the user build a list of options, either by picking from an auto-complete dropdown or, in
 * add-button mode, by filling in a dialog with a name, an optional call user and a specialty. One
 * selectedOptions list is shared with both adapters: the options filter reads it, and the
 * selected-options list shows and edits it. Callers must call setSelectedOptions and
 * setOptionsFilter before the first pick. They must also call setListener, since a pick with no
 * listener throws AssertionError. Every pick goes through listener.optionAdded, and the object it
 * returns is what gets listed; deletions are reported to optionRemoved when a listener exists.
 */
package br.com.ixtatra.ais.common.view.multiselection;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.ViewMultiSelectionBinding;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * View que permite ao usuário escolher opções para uma lista
 */
public class MultiSelectionView extends LinearLayout {
    /**
     * Created by setOptionsFilter; it serves both the main auto-complete and the add dialog's
     * specialty field.
     */
    private MultiSelectionOptionsAdapter optionsAdapter;
    private MultiSelectionSelectedOptionsAdapter selectedOptionsAdapter;
    /**
     * Never reassigned; setSelectedOptions refills it, so the adapters holding it keep seeing the
     * current selection.
     */
    private List<MultiSelectionOption> selectedOptions = new ArrayList<>();
    private OnActionListener listener;
    private ViewMultiSelectionBinding binding;

    public MultiSelectionView(Context context) {
        super(context);
        init();
    }

    public MultiSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_multi_selection, this, true);

        // set click listener to handle auto complete option click
        binding.multiSelectionAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current filtered list at the clicked position.
                MultiSelectionOption selectedOption = optionsAdapter.getItem(position);
                // Clears the typed text so the next search starts empty.
                binding.multiSelectionAutoComplete.setText(null);

                if (listener == null) {
                    throw new AssertionError("ActionListener must be set");
                }
                // The listener may return a different object than the one picked; the returned
                // object is what is stored and shown.
                MultiSelectionOption finalOption = listener.optionAdded(selectedOption);
                selectedOptionsAdapter.addItem(finalOption);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.multiSelectionRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling and item animations are both turned off; without an animator, inserts
        // and removals appear at once.
        binding.multiSelectionRecyclerView.setNestedScrollingEnabled(false);
        binding.multiSelectionRecyclerView.setItemAnimator(null);
    }

    private void setupAddItemDialog() {
        binding.multiSelectionAddButton.setOnClickListener(new OnClickListener() {

            // Shared by the dialog's callbacks; it is reset on each opening and by the clear
            // button.
            MultiSelectionOption specialtySelected;

            @Override
            public void onClick(View v) {
                openAddCustomItemDialog();
            }

            private void openAddCustomItemDialog() {
                specialtySelected = null;
                // The layout is given a parent only for its layout params and is not attached; the
                // dialog hosts it through setView.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.monitoring_doctor_add, binding.multiSelectionLayout, false);
                final AlertDialog alertDialog = new AlertDialog.Builder(MultiSelectionView.this.getContext()).create();
                alertDialog.setTitle("Adicionar novo");
                // Not cancelable, so it closes only through its buttons.
                alertDialog.setCancelable(false);
                final EditText doctorNameField = view.findViewById(R.id.monitoring_doctor_name_field);
                final EditText doctorCallField = view.findViewById(R.id.monitoring_doctor_call_field);
                final AutoCompleteTextView specialtiesOptionsTextView = view.findViewById(R.id.multi_selection_specialty_auto_complete_dialog);
                final ImageButton clearButton = view.findViewById(R.id.multi_selection_specialty_auto_complete_clear);
                clearButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                specialtySelected = null;
                                specialtiesOptionsTextView.setEnabled(true);
                                specialtiesOptionsTextView.setText(null);
                                clearButton.setVisibility(GONE);
                            }
                        }
                );
                // Reuses the main options adapter, so specialty suggestions come from the same
                // filter; setOptionsFilter must have run first.
                specialtiesOptionsTextView.setAdapter(optionsAdapter);
                specialtiesOptionsTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MultiSelectionOption item = optionsAdapter.getItem(position);
                        specialtySelected = item;
                        // Locking the field keeps the chosen specialty until the clear button
                        // unlocks it.
                        specialtiesOptionsTextView.setEnabled(false);
                        clearButton.setVisibility(VISIBLE);
                    }
                });
                // The dialog closes when this button is pressed, so a failed check shows an error
                // whose OK reopens a new add dialog with empty fields.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Adicionar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) {
                            throw new AssertionError("ActionListener must be set");
                        }
                        MultiSelectionOption finalOption;
                        // In this mode each option must be a DoctorSpecialtyOption, or the cast
                        // throws ClassCastException.
                        DoctorSpecialtyOption selectedOption = (DoctorSpecialtyOption) specialtySelected;
                        if (selectedOption == null) {
                            showErrorMessageAndReopenAddDialog("É obrigatório escolher uma especialidade");
                            return;
                        }
                        // The name is written onto the picked option object itself, before the
                        // empty check runs.
                        selectedOption.doctorName = doctorNameField.getText().toString();
                        if (selectedOption.doctorName.isEmpty()) {
                            showErrorMessageAndReopenAddDialog("É obrigatório inserir um nome");
                            return;
                        }
                        // An empty call field leaves the option's existing doctorSkypeUser value
                        // unchanged.
                        if (!doctorCallField.getText().toString().isEmpty()){
                            selectedOption.doctorSkypeUser = doctorCallField.getText().toString();
                        }
                        finalOption = listener.optionAdded(selectedOption);
                        selectedOptionsAdapter.addItem(finalOption);
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.setView(view);
                alertDialog.show();
            }

            // Not cancelable, so leaving it always goes through OK, which opens the add dialog
            // again.
            private void showErrorMessageAndReopenAddDialog(String message) {
                AlertDialog alertDialog = new AlertDialog.Builder(MultiSelectionView.this.getContext()).create();
                alertDialog.setTitle("Erro");
                alertDialog.setMessage(message);
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAddCustomItemDialog();
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Each call builds a fresh adapter bound to the shared selectedOptions list.
     */
    public void setOptionsFilter(MultiSelectionOptionsFilter filter) {
        this.optionsAdapter = new MultiSelectionOptionsAdapter(getContext(), filter, (selectedOptions));
        binding.multiSelectionAutoComplete.setAdapter(this.optionsAdapter);
    }

    public void setSelectedOptions(List<? extends MultiSelectionOption> selectedOptions) {
        // Clears and refills the existing list instead of replacing it, which keeps the options
        // adapter's reference valid; passing [A, B] over [C] leaves [A, B].
        this.selectedOptions.clear();
        this.selectedOptions.addAll(selectedOptions);

        // A new adapter is built on every call and wired to report deletions.
        this.selectedOptionsAdapter = new MultiSelectionSelectedOptionsAdapter(this.selectedOptions);
        this.selectedOptionsAdapter.setOnItemDeletedListener(new MultiSelectionSelectedOptionsAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, MultiSelectionOption item) {
                // The item has already left the list when this runs; without a listener, the
                // removal goes unreported.
                if (MultiSelectionView.this.listener != null) {
                    MultiSelectionView.this.listener.optionRemoved(item);
                }
            }
        });
        binding.multiSelectionRecyclerView.setAdapter(this.selectedOptionsAdapter);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the auto-complete and installs the add button's dialog handler, so picks then come
     * only from the dialog.
     */
    public void setAddButtonMode() {
        setupAddItemDialog();
        binding.multiSelectionAutoComplete.setVisibility(GONE);
        binding.multiSelectionAddButton.setVisibility(VISIBLE);
    }

    public interface OnActionListener {
        // quando opção for selecionada deve ser chamado este método
        MultiSelectionOption optionAdded(MultiSelectionOption item);

        /**
         * Called after the item has been removed from the list.
         */
        void optionRemoved(MultiSelectionOption item);
    }

    /**
     * getOptionsFiltered runs on the Filter's worker thread with the typed text and the current
     * selection, and must return a non-null list.
     */
    public abstract static class MultiSelectionOptionsFilter {
        protected abstract ArrayList<MultiSelectionOption> getOptionsFiltered(
                CharSequence filterString, List<MultiSelectionOption> selectedOptions);
    }

}
