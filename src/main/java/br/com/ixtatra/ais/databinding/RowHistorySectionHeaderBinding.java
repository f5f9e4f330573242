/*
 * Wraps the history section header row: five column TextViews, a divider image and a label, all
 * from R.layout.row_history_section_header. The views come in through the constructor and are
 * stored once in public final fields that callers write to directly. The static inflate and bind
 * overloads mirror each other. Those without a DataBindingComponent fall back to DataBindingUtil's
 * default, and the component-taking ones inflate or bind and cast the result to this type.
 */
package br.com.ixtatra.ais.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public abstract class RowHistorySectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowHistorySectionHeaderCol1;

  @NonNull
  public final TextView rowHistorySectionHeaderCol2;

  @NonNull
  public final TextView rowHistorySectionHeaderCol3;

  @NonNull
  public final TextView rowHistorySectionHeaderCol4;

  @NonNull
  public final TextView rowHistorySectionHeaderCol5;

  @NonNull
  public final ImageView rowHistorySectionHeaderDivider;

  @NonNull
  public final TextView rowHistorySectionHeaderLabel;

  /**
   * Views arrive in a fixed order: five columns, then the divider, then the label. Swapping two
   * TextView arguments would still compile but would wire the wrong columns.
   */
  protected RowHistorySectionHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView rowHistorySectionHeaderCol1, TextView rowHistorySectionHeaderCol2,
      TextView rowHistorySectionHeaderCol3, TextView rowHistorySectionHeaderCol4,
      TextView rowHistorySectionHeaderCol5, ImageView rowHistorySectionHeaderDivider,
      TextView rowHistorySectionHeaderLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowHistorySectionHeaderCol1 = rowHistorySectionHeaderCol1;
    this.rowHistorySectionHeaderCol2 = rowHistorySectionHeaderCol2;
    this.rowHistorySectionHeaderCol3 = rowHistorySectionHeaderCol3;
    this.rowHistorySectionHeaderCol4 = rowHistorySectionHeaderCol4;
    this.rowHistorySectionHeaderCol5 = rowHistorySectionHeaderCol5;
    this.rowHistorySectionHeaderDivider = rowHistorySectionHeaderDivider;
    this.rowHistorySectionHeaderLabel = rowHistorySectionHeaderLabel;
  }

  @NonNull
  public static RowHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates the header and attaches it to root only if attachToRoot is true. With a null root
    // the row gets no parent layout params.
    return (RowHistorySectionHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_history_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static RowHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates the same layout with a null parent and no attach, for callers that add the view to
    // a parent themselves.
    return (RowHistorySectionHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_history_section_header, null, false, component);
  }

  public static RowHistorySectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RowHistorySectionHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from row_history_section_header. The cast throws
    // ClassCastException if the binding returned is of a different type.
    return (RowHistorySectionHeaderBinding)bind(component, view, R.layout.row_history_section_header);
  }
}
