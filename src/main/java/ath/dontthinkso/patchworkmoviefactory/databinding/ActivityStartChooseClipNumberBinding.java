/*
 * Abstract base of a layout's data binding: a concrete subclass finds the views and hands them to
 * the constructor, which keeps them in final fields that the screen reads directly, and the
 * subclass implements setViewModel.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

/**
 * Binding for the activity_start_choose_clip_number layout. It exposes the seek bar, its caption
 * and the three buttons, and holds one MyViewModel variable.
 */
public abstract class ActivityStartChooseClipNumberBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final Button buttonDecrease;

  @NonNull
  public final Button buttonIncrease;

  /**
   * The tests set its progress to the clip count, then click button2 to move on to the quiz
   * confirmation screen.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  @Bindable
  protected MyViewModel mViewModel;

  protected ActivityStartChooseClipNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, Button buttonDecrease, Button buttonIncrease, SeekBar seekBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.buttonDecrease = buttonDecrease;
    this.buttonIncrease = buttonIncrease;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  /**
   * Implemented by the concrete binding; it receives the screen's view model, or null.
   */
  public abstract void setViewModel(@Nullable MyViewModel viewModel);
}
