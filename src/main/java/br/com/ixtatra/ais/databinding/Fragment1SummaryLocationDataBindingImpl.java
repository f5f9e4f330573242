/*
 * Builds the location-data binding from an inflated root: mapBindings fills a seven-slot array
 * through sViewsWithIds, and the private constructor passes the six address EditableTextView slots
 * to the parent and tags the root. The only state is one dirty bit, set by invalidateAll, reported
 * by hasPendingBindings and cleared by executeBindings.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for fragment_1_summary_location_data.
 * It declares no variables and no observable fields.
 */
public class Fragment1SummaryLocationDataBindingImpl extends Fragment1SummaryLocationDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are street, number, neighborhood, city, state and cep; slot 0 is the root
        // LinearLayout, hence 7 in the mapBindings call.
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_street, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_number, 2);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_neighborhood, 3);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_city, 4);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_state, 5);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_form_address_cep, 6);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public Fragment1SummaryLocationDataBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Fragment1SummaryLocationDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent as cep, city, neighborhood, number, state, street; all six casts
        // are to one type, so a swapped index would compile yet bind the wrong field.
        super(bindingComponent, root, 0
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[6]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[4]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[3]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[2]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[5]
            , (br.com.ixtatra.ais.common.view.EditableTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so the
        // view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty flag; it replaces the all-ones starting value and
                // stays set until executeBindings runs.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing, so the dirty flags are not touched.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from
            // being lost; no expressions exist to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
