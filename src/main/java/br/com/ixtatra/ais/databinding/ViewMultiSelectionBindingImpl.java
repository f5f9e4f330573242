/*
 * Binds the view_multi_selection layout. The static id table tells mapBindings which slot of its
 * array each view with an id goes to, and the private constructor casts those slots into the
 * parent's view fields. Construction ends in invalidateAll, which marks the binding dirty and asks
 * for a rebind. executeBindings only clears the flags, so hasPendingBindings is true from
 * construction until that rebind has run.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for view_multi_selection.
 * It declares no variables and no observable fields.
 */
public class ViewMultiSelectionBindingImpl extends ViewMultiSelectionBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the top view and the three ids take 1 to 3, which is why mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.multi_selection_auto_complete, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.multi_selection_add_button, 2);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.multi_selection_recycler_view, 3);
    }

    public ViewMultiSelectionBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMultiSelectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in the layout, or it throws ClassCastException here. Slot
        // 0 is not in the id table; it holds the top LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.multiSelectionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, because requestRebind and
        // executeBindings may run on different threads.
        synchronized(this) {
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
        // There are no variables to set, so any id is accepted and nothing is stored.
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
