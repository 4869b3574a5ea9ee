/*
 * Serves as the concrete binding for the confirm-quiz-production layout. The static table gives
 * each view id a slot in the array that mapBindings fills, with slot 0 for the root, and the
 * constructor hands those slots to the base class. mDirtyFlags tracks pending work: it starts with
 * all bits set, invalidateAll sets it to 2 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. The view model is only stored, and no
 * expression reads it.
 */
package ath.dontthinkso.patchworkmoviefactory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ath.dontthinkso.patchworkmoviefactory.R;

public class ActivityConfirmQuizProductionBindingImpl extends ActivityConfirmQuizProductionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 here plus slot 0 for the root give the array size of 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnQuit, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.tvDetails, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityConfirmQuizProductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmQuizProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. The casts follow the table, so btnQuit is bindings[1]
        // and tvDetails is bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout once mapping is done. setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to keep hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not taken.
        if (ath.dontthinkso.patchworkmoviefactory.BR.viewModel == variableId) {
            setViewModel((ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel ViewModel) {
        // Only stores the value, with no dirty bit or rebind, because no binding expression reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is no change that could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole of the work.
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to all ones right after the base constructor returns, then narrowed to 2 by the
     * constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
