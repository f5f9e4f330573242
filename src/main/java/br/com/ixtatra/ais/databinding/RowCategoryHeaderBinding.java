/*
 * Wraps the category header row layout, which holds a single label TextView. Static factories
 * either inflate R.layout.row_category_header or bind to a view that is already inflated. Each
 * overload without a component argument delegates to its counterpart with DataBindingUtil's
 * default component, so the component-taking versions do the actual inflating and binding and cast
 * the result.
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
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public abstract class RowCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowCategoryHeaderLabel;

  protected RowCategoryHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView rowCategoryHeaderLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // The label is set once at construction and never reassigned.
    this.rowCategoryHeaderLabel = rowCategoryHeaderLabel;
  }

  @NonNull
  public static RowCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The inflated view is added to root only when attachToRoot is true. The cast expects this
    // layout to yield a RowCategoryHeaderBinding.
    return (RowCategoryHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_category_header, root, attachToRoot, component);
  }

  @NonNull
  public static RowCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and false, so the returned row is detached and gets no layout params from
    // a parent.
    return (RowCategoryHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.row_category_header, null, false, component);
  }

  public static RowCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RowCategoryHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses the layout id to get the binding for a view that already exists, instead of inflating a
    // new one.
    return (RowCategoryHeaderBinding)bind(component, view, R.layout.row_category_header);
  }
}
