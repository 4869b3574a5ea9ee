/*
 * Holds typed references to the two views of the main layout, a button and a text view, plus a
 * bindable view model slot. Instances come from static inflate and bind overloads that end in a
 * ViewDataBinding helper with R.layout.activity_main. The overloads without a component use
 * DataBindingUtil's default one. The subclass implements setViewModel, and getViewModel returns
 * what it stored.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button activityMainGetTokenBtn;

  /**
   * Typed as TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView editText3;

  /**
   * Written by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected MyViewModel mViewModel;

  /**
   * Views arrive already found in the inflated layout, in the order button then text view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityMainGetTokenBtn, TextView editText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainGetTokenBtn = activityMainGetTokenBtn;
    this.editText3 = editText3;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
