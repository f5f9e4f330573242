/*
 * Keeps the three row_chapter_header views as public final fields, fixed when the binding is
 * built. A subclass resolves the views and passes them to the protected constructor, which hands
 * the root and local field count to ViewDataBinding before storing each view.
 */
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

    /**
     * Parameters follow field order, not slot order, so a subclass must cast each bindings slot to
     * the type at the matching position; each view is stored as given, with no check.
     */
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
}
