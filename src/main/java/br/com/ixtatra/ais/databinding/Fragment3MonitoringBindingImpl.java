/*
 * Builds the monitoring binding from an inflated root that is a NestedScrollView: mapBindings
 * fills a five-slot array through sViewsWithIds, and the private constructor passes the PersonView
 * and three MultiSelectionView slots to the parent and tags the root. One dirty bit is the only
 * state; invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for fragment_3_monitoring.
 * It declares no variables and no observable fields.
 */
public class Fragment3MonitoringBindingImpl extends Fragment3MonitoringBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are person view 1, medicines 2, doctors 3, diagnostics 4; the NestedScrollView
        // root is slot 0, so mapBindings gets 5.
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.form_3_person_view, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.monitoring_medicines_view, 2);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.monitoring_doctors_view, 3);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.monitoring_diagnostics_view, 4);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    public Fragment3MonitoringBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Fragment3MonitoringBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes diagnostics, doctors, medicines, so slots 4, 3, 2 run in reverse; all
        // three are MultiSelectionView, so a wrong index would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (br.com.ixtatra.ais.common.view.PersonView) bindings[1]
            , (br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView) bindings[4]
            , (br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView) bindings[3]
            , (br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView) bindings[2]
            );
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clearing the root's tag then calling setRootTag leaves this binding stored on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 replaces the all-ones starting value and stays until executeBindings
                // clears it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
