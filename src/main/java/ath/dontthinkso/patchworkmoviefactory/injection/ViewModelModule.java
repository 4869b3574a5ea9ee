/*
 * Supplies the ViewModelFactory and, through a map multibinding keyed by view model class, a
 * MyViewModel that is shared by reference count. A static cache holds the live instance, so every
 * request from any component returns it until its clear callback removes it; the next request then
 * builds a fresh one. The factory receives the map of providers, not instances.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import androidx.lifecycle.ViewModel;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ShareViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

@Module
public class ViewModelModule {
    /**
     * Static, so it outlives modules and components. It is keyed by class and holds at most the
     * single MyViewModel entry used below.
     */
    private static final Map<Class<? extends ViewModel>, ViewModel> mShareCache = new HashMap<>();

    @MapKey
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface ViewModelKey {

        /**
         * The class literal that becomes this entry's key in the multibound map.
         */
        Class<? extends ViewModel> value();
    }

    /**
     * The component scopes this binding, so the factory is built once from the provider map.
     */
    @ApplicationScope
    @Provides
    ViewModelFactory viewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return new ViewModelFactory(viewModels);
    }

    @ViewModelKey(MyViewModel.class)
    @IntoMap
    @Provides
    ViewModel viewModel1() {
        ShareViewModel vm;
        // Example: the first call misses and builds a view model; the second call hits and returns
        // that same object, raising its count again.
        if (mShareCache.containsKey(MyViewModel.class)) {
            vm = (ShareViewModel)mShareCache.get(MyViewModel.class);
        } else {
            try {
                vm = new MyViewModel();
                // Registered before caching, so clearing the view model removes its entry and the
                // next call creates a new one.
                vm.setOnShareClearedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mShareCache.remove(MyViewModel.class);
                    }
                });
            } catch (Exception e) {
                // Any construction failure is rethrown unchecked, with the cause kept.
                throw new RuntimeException("Cannot create an instance of " + MyViewModel.class, e);
            }
            mShareCache.put(MyViewModel.class, vm);
        }
        vm.incRefCount();
        return vm;
    }
}
