/*
 * Builds the concrete binding for fragment_1_summary by walking the inflated tree once. It fills
 * thirteen slots, with the root ScrollView at 0 and twelve id'd views at 1 to 12, and hands them
 * to the base constructor. The layout has no variables or observed fields, so its only state is
 * one dirty flag. A rebind only forwards to the binding created from dataStub, and only once that
 * stub has been inflated.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

public class Fragment1SummaryBindingImpl extends Fragment1SummaryBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_profile_image_view, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_insurance_image_view, 2);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_person_name_view, 3);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_detail_text_view, 4);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_card_badges, 5);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_person_age_number, 6);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_person_age_label, 7);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_person_imc, 8);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_person_complexity_level, 9);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.fragment_1_summary_diagnostics_list, 10);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.summary_card_diagnostics, 11);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.data_stub, 12);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;

    public Fragment1SummaryBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count 13 is one more than the highest slot, 12. Adding another id'd view needs both
        // a new slot here and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private Fragment1SummaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Each cast must match the view type declared
        // in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (br.com.ixtatra.ais.common.view.LevelCircleView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Links the proxy to this binding, so the binding created when the stub inflates is
        // attached to this one.
        this.dataStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's layout tag is cleared, this binding is stored on the root so it can be
        // found from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value means a bind is
                // pending.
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
        // The layout declares no variable, so nothing is stored, and every variableId reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A flag raised during a pass is
        // then left for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding() is null until dataStub inflates. From then on, each pass also runs the stub
        // binding's pending work.
        if (dataStub.getBinding() != null) {
            executeBindingsOn(dataStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
