/*
 * Holds the views of one history section item row from R.layout.row_history_section_item: four
 * text columns, an image as the fifth column and a divider. Callers get an instance from the
 * static inflate or bind methods and then write to the public final fields. The overloads without
 * a component pass DataBindingUtil's default component to the full versions.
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

public abstract class RowHistorySectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowHistorySectionCol1;

  @NonNull
  public final TextView rowHistorySectionCol2;

  @NonNull
  public final TextView rowHistorySectionCol3;

  @NonNull
  public final TextView rowHistorySectionCol4;

  @NonNull
  public final ImageView rowHistorySectionCol5;

  /**
   * Typed as a plain View, so callers can change only generic view properties such as visibility.
   */
  @NonNull
  public final View rowHistorySectionItemDivider;

  /**
   * Unlike the header row, the fifth column here is an ImageView. The argument order is four
   * TextViews, then the ImageView, then the divider.
   */
  protected RowHistorySectionItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView rowHistorySectionCol1, TextView rowHistorySectionCol2,
      TextView rowHistorySectionCol3, TextView rowHistorySectionCol4, ImageView rowHistorySectionCol5,
      View rowHistorySectionItemDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowHistorySectionCol1 = rowHistorySectionCol1;
    this.rowHistorySectionCol2 = rowHistorySectionCol2;
    this.rowHistorySectionCol3 = rowHistorySectionCol3;
    this.rowHistorySectionCol4 = rowHistorySectionCol4;
    this.rowHistorySectionCol5 = rowHistorySectionCol5;
    this.rowHistorySectionItemDivider = rowHistorySectionItemDivider;
  }

  @NonNull
  public static RowHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates the row into root, attaching it only when attachToRoot is true, and casts the
    // binding to this type.
    return (RowHistorySectionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_history_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller decides where the row goes.
    return (RowHistorySectionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_history_section_item, null, false, component);
  }

  public static RowHistorySectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RowHistorySectionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view by layout id, without inflating a new one.
    return (RowHistorySectionItemBinding)bind(component, view, R.layout.row_history_section_item);
  }
}
