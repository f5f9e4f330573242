/*
 * Builds the concrete binding for fragment_1_summary_data. The root LinearLayout includes three
 * layouts whose bindings land in slots 2 to 4, and lastComment sits in slot 1. The binding keeps
 * one dirty bit per nested binding plus one for itself, and it reports pending work if it or any
 * child has some. Each pass runs the children's bindings in the order person, address, contact.
 * Invalidating this binding also invalidates all three children.
 */
package br.com.ixtatra.ais.databinding;

import android.view.View;

public class Fragment1SummaryDataBindingImpl extends Fragment1SummaryDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for five slots, matching the count given to mapBindings. setIncludes on slot 0
        // says the root includes the three layouts, which are bound into slots 2, 3 and 4 in the
        // order the names are listed.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"fragment_1_summary_personal_data", "fragment_1_summary_location_data", "fragment_1_summary_contact_data"},
            new int[] {2,3,4},
            new int[] {br.com.ixtatra.ais.R.layout.fragment_1_summary_personal_data,
                    br.com.ixtatra.ais.R.layout.fragment_1_summary_location_data,
                    br.com.ixtatra.ais.R.layout.fragment_1_summary_contact_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.ixtatra.ais.R.id.last_comment, 1);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public Fragment1SummaryDataBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Slot layout: 0 is the root, 1 lastComment, 2 person, 3 address and 4 contact.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Fragment1SummaryDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, which onFieldChange numbers 0 contact, 1 address and 2 person. The
        // argument order differs from the slot order, so address takes bindings[3] and person
        // takes bindings[2].
        super(bindingComponent, root, 3
            , (br.com.ixtatra.ais.databinding.Fragment1SummaryLocationDataBinding) bindings[3]
            , (br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding) bindings[4]
            , (android.view.View) bindings[1]
            , (br.com.ixtatra.ais.databinding.Fragment1SummaryPersonalDataBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's own bit. It sits above the child bits 0x1, 0x2 and 0x4
                // that the change handlers set.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated before the rebind request, so their own bindings are
        // already pending when this pass runs them.
        person.invalidateAll();
        address.invalidateAll();
        contact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock. The children are asked afterwards,
        // outside it, and the first child with pending work ends the check.
        if (person.hasPendingBindings()) {
            return true;
        }
        if (address.hasPendingBindings()) {
            return true;
        }
        if (contact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the three local fields declared by the constructor. Any other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeContact((br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding) object, fieldId);
            case 1 :
                return onChangeAddress((br.com.ixtatra.ais.databinding.Fragment1SummaryLocationDataBinding) object, fieldId);
            case 2 :
                return onChangePerson((br.com.ixtatra.ais.databinding.Fragment1SummaryPersonalDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContact(br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding Contact, int fieldId) {
        // Only BR._all, meaning the whole child changed, marks this binding. Returning true asks
        // the library to rebind; returning false ignores the change.
        if (fieldId == br.com.ixtatra.ais.BR._all) {
            synchronized(this) {
                    // Each child sets its own bit. A contact change on a clear flag gives 0x1, and
                    // changes to all three children give 0x1 | 0x2 | 0x4 = 0x7.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(br.com.ixtatra.ais.databinding.Fragment1SummaryLocationDataBinding Address, int fieldId) {
        if (fieldId == br.com.ixtatra.ais.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePerson(br.com.ixtatra.ais.databinding.Fragment1SummaryPersonalDataBinding Person, int fieldId) {
        if (fieldId == br.com.ixtatra.ais.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags raised mid-pass survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch executeBindingsOn
        executeBindingsOn(person);
        executeBindingsOn(address);
        executeBindingsOn(contact);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
