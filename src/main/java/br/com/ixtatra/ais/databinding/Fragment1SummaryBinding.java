/*
 * Gives typed, final access to the views of the fragment_1_summary layout: a data view stub, two
 * LinearLayouts, a RecyclerView, several text and image views and a LevelCircleView. The static
 * inflate and bind overloads all lead to DataBindingUtil or ViewDataBinding.bind with that one
 * layout id, and use the default binding component when none is passed. The protected constructor
 * only stores the views it is handed; finding them in the inflated tree is the subclass's job.
 */
package br.com.ixtatra.ais.databinding;

public abstract class Fragment1SummaryBinding extends android.databinding.ViewDataBinding {

    /**
     * Wraps the data stub. Until the stub is inflated the proxy holds no binding, so callers must
     * check getBinding() for null before using it.
     */
    @android.support.annotation.NonNull
    public final android.databinding.ViewStubProxy dataStub;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout fragment1SummaryDiagnosticsList;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout summaryCardBadges;

    /**
     * Only the list container is bound here. No adapter or layout manager is set in this class, so
     * the fragment must supply both before any item appears.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView summaryCardDiagnostics;

    @android.support.annotation.NonNull
    public final android.widget.TextView summaryDetailTextView;

    @android.support.annotation.NonNull
    public final android.widget.ImageView summaryInsuranceImageView;

    @android.support.annotation.NonNull
    public final android.widget.TextView summaryPersonAgeLabel;

    @android.support.annotation.NonNull
    public final android.widget.TextView summaryPersonAgeNumber;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.LevelCircleView summaryPersonComplexityLevel;

    @android.support.annotation.NonNull
    public final android.widget.TextView summaryPersonImc;

    @android.support.annotation.NonNull
    public final android.widget.TextView summaryPersonNameView;

    @android.support.annotation.NonNull
    public final android.widget.ImageView summaryProfileImageView;

    /**
     * Receives views the subclass has already located. _localFieldCount is the number of
     * observable fields ViewDataBinding tracks for this layout, and it goes straight to super.
     */
    protected Fragment1SummaryBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.databinding.ViewStubProxy dataStub
        , android.widget.LinearLayout fragment1SummaryDiagnosticsList
        , android.widget.LinearLayout summaryCardBadges
        , android.support.v7.widget.RecyclerView summaryCardDiagnostics
        , android.widget.TextView summaryDetailTextView
        , android.widget.ImageView summaryInsuranceImageView
        , android.widget.TextView summaryPersonAgeLabel
        , android.widget.TextView summaryPersonAgeNumber
        , br.com.ixtatra.ais.common.view.LevelCircleView summaryPersonComplexityLevel
        , android.widget.TextView summaryPersonImc
        , android.widget.TextView summaryPersonNameView
        , android.widget.ImageView summaryProfileImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataStub = dataStub;
        this.fragment1SummaryDiagnosticsList = fragment1SummaryDiagnosticsList;
        this.summaryCardBadges = summaryCardBadges;
        this.summaryCardDiagnostics = summaryCardDiagnostics;
        this.summaryDetailTextView = summaryDetailTextView;
        this.summaryInsuranceImageView = summaryInsuranceImageView;
        this.summaryPersonAgeLabel = summaryPersonAgeLabel;
        this.summaryPersonAgeNumber = summaryPersonAgeNumber;
        this.summaryPersonComplexityLevel = summaryPersonComplexityLevel;
        this.summaryPersonImc = summaryPersonImc;
        this.summaryPersonNameView = summaryPersonNameView;
        this.summaryProfileImageView = summaryProfileImageView;
    }

    /**
     * Inflates with a parent. root supplies the layout parameters, and attachToRoot decides
     * whether the new tree is also added to it; the default component is used.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Both parented inflate paths end here and name fragment_1_summary, so the library builds
        // the binding class registered for that layout.
        return android.databinding.DataBindingUtil.<Fragment1SummaryBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless variant. It passes a null root and false, so the root view's layout parameters
     * are not resolved against any container.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment1SummaryBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary, null, false, bindingComponent);
    }
    /**
     * Binds a view tree already inflated from fragment_1_summary instead of inflating a new one,
     * using the default component.
     */
    public static Fragment1SummaryBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1SummaryBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view really came from fragment_1_summary, because that layout id is
        // what ViewDataBinding.bind is given.
        return (Fragment1SummaryBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_1_summary);
    }
}
