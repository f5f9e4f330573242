/*
 * Binds the row_guided_question_multiple_choice layout. mapBindings turns the root view into four
 * slots, the private constructor casts slots 1 to 3 for the superclass and keeps slot 0 as the
 * root LinearLayout, then invalidates. A single dirty-flag long, read and written only under the
 * instance lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for row_guided_question_multiple_choice.
 * It declares no variables and no observable fields.
 */
public class RowGuidedQuestionMultipleChoiceBindingImpl extends RowGuidedQuestionMultipleChoiceBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.row_guided_question_multiple_choice_label, 1);
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.history_picker_image, 2);
        // Label is slot 1, image 2 and answers container 3; the casts in the private constructor
        // depend on this numbering.
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.row_guided_question_multiple_choice_answers_container, 3);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowGuidedQuestionMultipleChoiceBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Four slots, root plus three views with ids; mapBindings returns them indexed by the
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowGuidedQuestionMultipleChoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive out of numeric order (2, 3, 1) because they must match the superclass
        // parameters: image, container, label.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the root tag and the fields are already set when the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; 0x1 is the only bit this binding
                // sets.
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
        // Returning false means no change notification ever schedules a rebind, since no
        // observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a later invalidateAll start a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
