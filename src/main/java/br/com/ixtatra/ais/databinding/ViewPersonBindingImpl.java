/*
 * Binds the view_person layout. Each of its seven views with an id gets a slot from 1 to 7, and
 * mapBindings fills an eight-slot array with the top LinearLayout at 0. The private constructor
 * passes the slots to the parent. Nothing is bound to values, so the dirty-flag methods only track
 * whether the first rebind, requested at construction, has run.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for view_person.
 * It declares no variables and no observable fields.
 */
public class ViewPersonBindingImpl extends ViewPersonBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_profile_image_view, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_name, 2);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_age_and_level, 3);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_birth_date, 4);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_complexity_level, 5);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.person_insurance_image_view, 6);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.call_doctor_image_view, 7);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPersonBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The array has 8 slots: 0 for the top view plus one for each of the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the id table. It takes slots 7, 3, 4, 5, 6, 2,
        // 1, in that order. Slot 5 must be a LevelCircleView, and every other cast must also match
        // the layout's view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (br.com.ixtatra.ais.common.view.LevelCircleView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags read here are not used, because there is nothing to update. Clearing them is
        // what ends the pending rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
