/*
 * Builds the guided-chapter binding from a root that is itself the RecyclerView: mapBindings needs
 * one slot and no id map, and the constructor hands slot 0 to the parent and tags that same view.
 * A single dirty bit, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

/**
 * Concrete binding for fragment_2_quiz_guided_chapter.
 * It declares no variables and no observable fields.
 */
public class Fragment2QuizGuidedChapterBindingImpl extends Fragment2QuizGuidedChapterBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view below the root is bound by id; the root always goes to slot 0.
        sViewsWithIds = null;
    }

    public Fragment2QuizGuidedChapterBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Fragment2QuizGuidedChapterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
            );
        // The root and the RecyclerView field are one view, so its tag is cleared through the
        // parent field instead of a separate root field.
        this.quizGuidedChapterRecyclerView.setTag(null);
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
