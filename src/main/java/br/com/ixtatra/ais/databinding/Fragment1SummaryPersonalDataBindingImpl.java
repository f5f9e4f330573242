/*
 * Binds the personal-data summary layout by finding eleven child views and the root LinearLayout
 * by resource id, passing them to the parent binding and tracking whether a rebind is pending.
 * Construction runs mapBindings, then the private constructor, which tags the root and calls
 * invalidateAll. requestRebind later leads to executeBindings, which only clears the pending flag.
 * mDirtyFlags is the one piece of shared state, and it is read and written under the instance
 * lock.
 */
package br.com.ixtatra.ais.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import br.com.ixtatra.ais.R;

public class Fragment1SummaryPersonalDataBindingImpl extends Fragment1SummaryPersonalDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these run 1 to 11; for example, the birth-date view lands in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summary_person_form_registration_number, 1);
        sViewsWithIds.put(R.id.summary_person_form_dependent_code, 2);
        sViewsWithIds.put(R.id.summary_person_form_birth_date, 3);
        sViewsWithIds.put(R.id.summary_person_form_cpf, 4);
        sViewsWithIds.put(R.id.summary_person_form_sex, 5);
        sViewsWithIds.put(R.id.summary_person_form_marital_status, 6);
        sViewsWithIds.put(R.id.summary_person_form_weight, 7);
        sViewsWithIds.put(R.id.summary_person_form_height, 8);
        sViewsWithIds.put(R.id.summary_person_form_complexity_level, 9);
        sViewsWithIds.put(R.id.summary_person_form_complexity_level_edit_button, 10);
        sViewsWithIds.put(R.id.summary_person_complexity_level_observation, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Fragment1SummaryPersonalDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 12 entries, which is slot 0 plus the eleven ids above.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Fragment1SummaryPersonalDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor takes its views, not in slot order:
        // slot 11 (the observation view) goes first and slot 3 (the birth date) second. Changing
        // the order of these casts would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[11]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[3]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[9]
            , (Button) bindings[10]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[4]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[2]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[8]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[6]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[1]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[5]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is untagged and the binding is recorded on root before invalidateAll, which
        // marks the binding dirty and schedules the first executeBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with a single bit rather than ORing into them; one bit
                // stands for "everything pending".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value, stores nothing and reports success to every caller.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A concurrent invalidateAll either lands
        // before the read or sets the bit again for a later pass. No view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
