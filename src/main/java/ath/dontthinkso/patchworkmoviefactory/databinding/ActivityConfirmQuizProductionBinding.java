/*
 * Holds typed references to the four views of the confirm-quiz-production layout, plus a bindable
 * view model slot, and offers static ways to obtain an instance. Every inflate and bind overload
 * ends in a ViewDataBinding helper given R.layout.activity_confirm_quiz_production. The shorter
 * overloads fill in DataBindingUtil's default component. The subclass decides what setViewModel
 * does, while getViewModel just returns the protected field.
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

public abstract class ActivityConfirmQuizProductionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDetails;

  /**
   * Protected so the subclass's setViewModel can write it. It stays null until set.
   */
  @Bindable
  protected MyViewModel mViewModel;

  /**
   * The view arguments arrive already located in the inflated layout. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected ActivityConfirmQuizProductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnQuit, Button button, TextView textView4, TextView tvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.button = button;
    this.textView4 = textView4;
    this.tvDetails = tvDetails;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfirmQuizProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmQuizProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmQuizProductionBinding>inflateInternal(inflater, R.layout.activity_confirm_quiz_production, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmQuizProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmQuizProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityConfirmQuizProductionBinding>inflateInternal(inflater, R.layout.activity_confirm_quiz_production, null, false, component);
  }

  @NonNull
  public static ActivityConfirmQuizProductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmQuizProductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from this same layout.
    return (ActivityConfirmQuizProductionBinding)bind(component, view, R.layout.activity_confirm_quiz_production);
  }
}
