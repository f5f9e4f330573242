/*
 * Builds the row_chapter_header binding by having mapBindings fill a four-slot array from the root
 * view, then casting slots 1 to 3 to the divider, label and edit button that the superclass
 * stores. State is one dirty-flag word guarded by the instance lock. invalidateAll sets it and
 * schedules a rebind, hasPendingBindings tests it, and executeBindings clears it without touching
 * any view.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for row_chapter_header.
 * It declares no variables and no observable fields.
 */
public class RowChapterHeaderBindingImpl extends RowChapterHeaderBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.row_chapter_header_divider, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.row_chapter_header_label, 2);
        // These indices decide the casts below: divider is slot 1, label 2, edit button 3, and
        // slot 0 is the root.
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.row_chapter_edit_button, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowChapterHeaderBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowChapterHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; arguments go in superclass order, so slot
        // 3 comes first as the ImageButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first scheduled
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // With no variables to accept, this reports success for any id and keeps nothing.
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
