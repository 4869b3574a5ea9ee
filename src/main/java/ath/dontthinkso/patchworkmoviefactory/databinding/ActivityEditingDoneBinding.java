/*
 * Holds typed references to the six views of the editing-done layout (two buttons, a progress bar
 * and three text views), plus a bindable view model slot. All inflate and bind overloads lead to a
 * ViewDataBinding helper with R.layout.activity_editing_done. The overloads without a component
 * supply DataBindingUtil's default one. setViewModel is left to the subclass, and getViewModel
 * returns the protected field.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

public abstract class ActivityEditingDoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvGrid;

  @NonNull
  public final TextView tvSoluce;

  @NonNull
  public final TextView tvVideo;

  /**
   * Written only through the subclass's setViewModel, and null before that.
   */
  @Bindable
  protected MyViewModel mViewModel;

  /**
   * Takes views already located in the inflated layout, in the order btnQuit, btnReset,
   * progressBar2, tvGrid, tvSoluce, tvVideo. The subclass must pass them in that order.
   */
  protected ActivityEditingDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQuit, Button btnReset, ProgressBar progressBar2, TextView tvGrid,
      TextView tvSoluce, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.btnReset = btnReset;
    this.progressBar2 = progressBar2;
    this.tvGrid = tvGrid;
    this.tvSoluce = tvSoluce;
    this.tvVideo = tvVideo;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditingDoneBinding>inflateInternal(inflater, R.layout.activity_editing_done, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ActivityEditingDoneBinding>inflateInternal(inflater, R.layout.activity_editing_done, null, false, component);
  }

  @NonNull
  public static ActivityEditingDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditingDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_editing_done.
    return (ActivityEditingDoneBinding)bind(component, view, R.layout.activity_editing_done);
  }
}
