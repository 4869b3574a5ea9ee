package ath.dontthinkso.patchworkmoviefactory.ui.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A view model that several screens share. Each screen that takes it raises its reference count;
 * each screen whose store clears it lowers the count, and the last one ends the share:
 * onShareCleared, then the runnable that drops it from the cache.
 */
public abstract class ShareViewModel extends ViewModel {

    private int refCount = 0;
    private Runnable onShareClearedRunnable;

    public void incRefCount() {
        refCount++;
    }

    public void setOnShareClearedRunnable(Runnable onShareClearedRunnable) {
        this.onShareClearedRunnable = onShareClearedRunnable;
    }

    protected abstract void onShareCleared();

    @Override
    protected void onCleared() {
        super.onCleared();
        if (--refCount > 0) return;
        onShareCleared();
        if (onShareClearedRunnable != null) {
            onShareClearedRunnable.run();
        }
    }
}
