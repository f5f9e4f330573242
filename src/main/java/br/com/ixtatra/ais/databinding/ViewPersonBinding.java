/*
 * Gives typed access to the person card views in R.layout.view_person: the name, the birth date,
 * an age-and-level label, a LevelCircleView for the complexity level, and three images (profile,
 * insurance and call-doctor). The static inflate and bind methods create the binding, with the
 * no-component overloads using DataBindingUtil's default component. Callers then fill the public
 * final fields themselves, since this class stores no data of its own.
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
import br.com.ixtatra.ais.common.view.LevelCircleView;

public abstract class ViewPersonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callDoctorImageView;

  @NonNull
  public final TextView personAgeAndLevel;

  @NonNull
  public final TextView personBirthDate;

  @NonNull
  public final LevelCircleView personComplexityLevel;

  @NonNull
  public final ImageView personInsuranceImageView;

  @NonNull
  public final TextView personName;

  @NonNull
  public final ImageView personProfileImageView;

  /**
   * Constructor arguments follow the fields in alphabetical name order, from callDoctorImageView
   * to personProfileImageView. Each view is stored once.
   */
  protected ViewPersonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView callDoctorImageView, TextView personAgeAndLevel,
      TextView personBirthDate, LevelCircleView personComplexityLevel, ImageView personInsuranceImageView,
      TextView personName, ImageView personProfileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callDoctorImageView = callDoctorImageView;
    this.personAgeAndLevel = personAgeAndLevel;
    this.personBirthDate = personBirthDate;
    this.personComplexityLevel = personComplexityLevel;
    this.personInsuranceImageView = personInsuranceImageView;
    this.personName = personName;
    this.personProfileImageView = personProfileImageView;
  }

  @NonNull
  public static ViewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates view_person into root, attaching it only when attachToRoot is true, and casts the
    // result to ViewPersonBinding.
    return (ViewPersonBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_person, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and no attach, so the returned card view is detached.
    return (ViewPersonBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_person, null, false, component);
  }

  public static ViewPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPersonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view already inflated from view_person. The cast fails with ClassCastException if
    // the binding returned is of a different type.
    return (ViewPersonBinding)bind(component, view, R.layout.view_person);
  }
}
