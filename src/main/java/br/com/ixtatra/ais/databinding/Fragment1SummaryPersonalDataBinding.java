/*
 * Gives typed access to the personal-data form of fragment_1_summary_personal_data, which holds
 * ten EditableTextView fields and one Button. In this document it is the person binding nested in
 * Fragment1SummaryDataBinding. That parent invalidates it, checks it for pending work and runs it
 * first on each pass. The static inflate and bind overloads all resolve to that one layout and use
 * the default component when none is given. The protected constructor only stores the views a
 * subclass has found.
 */
package br.com.ixtatra.ais.databinding;

public abstract class Fragment1SummaryPersonalDataBinding extends android.databinding.ViewDataBinding {

    /**
     * The field order here is the order the constructor takes its arguments in, so a subclass must
     * pass its views in this same sequence.
     */
    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonComplexityLevelObservation;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormBirthDate;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormComplexityLevel;

    /**
     * The only field that is not an EditableTextView. Nothing in this class attaches a click
     * handler, so the caller must set one before the button does anything.
     */
    @android.support.annotation.NonNull
    public final android.widget.Button summaryPersonFormComplexityLevelEditButton;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormCpf;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormDependentCode;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormHeight;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormMaritalStatus;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormRegistrationNumber;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormSex;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormWeight;

    /**
     * The ten EditableTextView parameters share one type, so they are matched only by position.
     * The Button sits fourth and is the only argument whose placement the compiler can check by
     * type.
     */
    protected Fragment1SummaryPersonalDataBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonComplexityLevelObservation
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormBirthDate
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormComplexityLevel
        , android.widget.Button summaryPersonFormComplexityLevelEditButton
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormCpf
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormDependentCode
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormHeight
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormMaritalStatus
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormRegistrationNumber
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormSex
        , br.com.ixtatra.ais.common.view.EditableTextView summaryPersonFormWeight
    ) {
        // _localFieldCount goes straight to ViewDataBinding; every view is then stored exactly as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryPersonComplexityLevelObservation = summaryPersonComplexityLevelObservation;
        this.summaryPersonFormBirthDate = summaryPersonFormBirthDate;
        this.summaryPersonFormComplexityLevel = summaryPersonFormComplexityLevel;
        this.summaryPersonFormComplexityLevelEditButton = summaryPersonFormComplexityLevelEditButton;
        this.summaryPersonFormCpf = summaryPersonFormCpf;
        this.summaryPersonFormDependentCode = summaryPersonFormDependentCode;
        this.summaryPersonFormHeight = summaryPersonFormHeight;
        this.summaryPersonFormMaritalStatus = summaryPersonFormMaritalStatus;
        this.summaryPersonFormRegistrationNumber = summaryPersonFormRegistrationNumber;
        this.summaryPersonFormSex = summaryPersonFormSex;
        this.summaryPersonFormWeight = summaryPersonFormWeight;
    }

    /**
     * Inflates under a parent using the default component. root supplies the layout parameters,
     * and attachToRoot decides whether the tree is added to it.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryPersonalDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryPersonalDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Every parented path ends here with fragment_1_summary_personal_data, so the library
        // builds the binding registered for that layout.
        return android.databinding.DataBindingUtil.<Fragment1SummaryPersonalDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_personal_data, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless shortcut that relies on the default component.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryPersonalDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryPersonalDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the tree is created detached and its root's layout
        // parameters are not resolved against any container.
        return android.databinding.DataBindingUtil.<Fragment1SummaryPersonalDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_personal_data, null, false, bindingComponent);
    }
    /**
     * Binds a tree already inflated from fragment_1_summary_personal_data instead of inflating a
     * new one, using the default component.
     */
    public static Fragment1SummaryPersonalDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1SummaryPersonalDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the view came from fragment_1_summary_personal_data, the layout
        // id passed to bind.
        return (Fragment1SummaryPersonalDataBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_1_summary_personal_data);
    }
}
