/*
 * Abstract base of a layout's data binding, built like the clip-count binding: the constructor
 * stores the views that a concrete subclass passes in, and that subclass implements setViewModel.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

/**
 * Binding for the activity_start_choose_theme layout. It exposes the theme list and the refresh
 * button, and holds one MyViewModel variable.
 */
public abstract class ActivityStartChooseThemeBinding extends ViewDataBinding {
  /**
   * The tests wait until it shows more than one child row, then tap a row at its centre to open
   * the clip count screen.
   */
  @NonNull
  public final RecyclerView activityChooseThemeRecyclerView;

  @NonNull
  public final Button btnRefresh;

  @Bindable
  protected MyViewModel mViewModel;

  protected ActivityStartChooseThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityChooseThemeRecyclerView, Button btnRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChooseThemeRecyclerView = activityChooseThemeRecyclerView;
    this.btnRefresh = btnRefresh;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);
}
