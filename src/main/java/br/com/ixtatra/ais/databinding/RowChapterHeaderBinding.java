package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the row_chapter_header layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class RowChapterHeaderBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageButton rowChapterEditButton;

    @android.support.annotation.NonNull
    public final android.view.View rowChapterHeaderDivider;

    @android.support.annotation.NonNull
    public final android.widget.TextView rowChapterHeaderLabel;

    protected RowChapterHeaderBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton rowChapterEditButton
        , android.view.View rowChapterHeaderDivider
        , android.widget.TextView rowChapterHeaderLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowChapterEditButton = rowChapterEditButton;
        this.rowChapterHeaderDivider = rowChapterHeaderDivider;
        this.rowChapterHeaderLabel = rowChapterHeaderLabel;
    }

    @android.support.annotation.NonNull
    public static RowChapterHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowChapterHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowChapterHeaderBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_chapter_header, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RowChapterHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowChapterHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowChapterHeaderBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_chapter_header, null, false, bindingComponent);
    }
    public static RowChapterHeaderBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowChapterHeaderBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowChapterHeaderBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.row_chapter_header);
    }
}
