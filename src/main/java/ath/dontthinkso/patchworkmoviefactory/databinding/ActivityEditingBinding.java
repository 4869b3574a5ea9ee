/*
 * Holds typed references to the progress bar and two text views of the editing layout, plus a
 * bindable view model slot. Callers get an instance through the static inflate and bind overloads,
 * each of which ends in a ViewDataBinding helper with R.layout.activity_editing. The overloads
 * without a component pass DataBindingUtil's default one. The subclass provides setViewModel, and
 * getViewModel returns what it stored.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

public abstract class ActivityEditingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvProgress;

  /**
   * Written by the subclass's setViewModel, and null until that call.
   */
  @Bindable
  protected MyViewModel mViewModel;

  /**
   * Receives views already found in the inflated layout, in the order progressBar, textView3,
   * tvProgress. The subclass must match this order when it passes them in.
   */
  protected ActivityEditingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView textView3, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textView3 = textView3;
    this.tvProgress = tvProgress;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditingBinding>inflateInternal(inflater, R.layout.activity_editing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached.
    return ViewDataBinding.<ActivityEditingBinding>inflateInternal(inflater, R.layout.activity_editing, null, false, component);
  }

  @NonNull
  public static ActivityEditingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_editing.
    return (ActivityEditingBinding)bind(component, view, R.layout.activity_editing);
  }
}
