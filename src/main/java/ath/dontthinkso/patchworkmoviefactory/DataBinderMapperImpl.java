/*
 * Maps layout resource ids and root view tags to the generated binding classes for the app's six
 * activity layouts. getDataBinder turns the resource id into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected string and
 * constructs the matching binding. getLayoutId goes the other way, from tag to resource id,
 * through InnerLayoutIdLookup. convertBrIdToString names BR ids, and collectDependencies supplies
 * the androidx base-adapters mapper.
 */
package ath.dontthinkso.patchworkmoviefactory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityConfirmQuizProductionBindingImpl;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityEditingBindingImpl;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityEditingDoneBindingImpl;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityMainBindingImpl;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityStartChooseClipNumberBindingImpl;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityStartChooseThemeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCONFIRMQUIZPRODUCTION = 1;

  private static final int LAYOUT_ACTIVITYEDITING = 2;

  private static final int LAYOUT_ACTIVITYEDITINGDONE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSTARTCHOOSECLIPNUMBER = 5;

  private static final int LAYOUT_ACTIVITYSTARTCHOOSETHEME = 6;

  /**
   * Resource ids are arbitrary ints, so they are folded into the dense constants 1 to 6 above for
   * the switch below; a capacity of 6 matches the six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_quiz_production, LAYOUT_ACTIVITYCONFIRMQUIZPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editing, LAYOUT_ACTIVITYEDITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editing_done, LAYOUT_ACTIVITYEDITINGDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_choose_clip_number, LAYOUT_ACTIVITYSTARTCHOOSECLIPNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_choose_theme, LAYOUT_ACTIVITYSTARTCHOOSETHEME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unregistered id, which is why the internal constants
    // start at 1 and the next test uses > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check runs before the switch, so a registered layout whose root view has no tag
      // fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONFIRMQUIZPRODUCTION: {
          // Each tag must match exactly, including the _0 suffix; a tag from another layout throws
          // IllegalArgumentException instead of building the wrong binding.
          if ("layout/activity_confirm_quiz_production_0".equals(tag)) {
            return new ActivityConfirmQuizProductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_quiz_production is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITING: {
          if ("layout/activity_editing_0".equals(tag)) {
            return new ActivityEditingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINGDONE: {
          if ("layout/activity_editing_done_0".equals(tag)) {
            return new ActivityEditingDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editing_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTCHOOSECLIPNUMBER: {
          if ("layout/activity_start_choose_clip_number_0".equals(tag)) {
            return new ActivityStartChooseClipNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_choose_clip_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTCHOOSETHEME: {
          if ("layout/activity_start_choose_theme_0".equals(tag)) {
            return new ActivityStartChooseThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_choose_theme is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids outside the six registered ones give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for registered and unregistered ids alike, this
      // overload ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same value SparseIntArray.get uses above for an
    // unregistered layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for a missing key, so any id other than 0 and 1 returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base-adapters mapper is the single dependency, so the returned list always
    // holds one element.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built when the class is first used; it mirrors BR, with 0 as _all
   * and 1 as viewModel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag; for example, "layout/activity_main_0"
   * gives R.layout.activity_main.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_confirm_quiz_production_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_confirm_quiz_production);
      sKeys.put("layout/activity_editing_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_editing);
      sKeys.put("layout/activity_editing_done_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_editing_done);
      sKeys.put("layout/activity_main_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_main);
      sKeys.put("layout/activity_start_choose_clip_number_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_start_choose_clip_number);
      sKeys.put("layout/activity_start_choose_theme_0", ath.dontthinkso.patchworkmoviefactory.R.layout.activity_start_choose_theme);
    }
  }
}
