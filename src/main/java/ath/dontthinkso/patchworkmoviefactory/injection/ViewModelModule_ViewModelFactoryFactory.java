/*
 * Dagger factory for ViewModelFactory. get() resolves the class-to-provider map from its provider
 * and passes it to ViewModelModule.viewModelFactory, rejecting a null result. Because the map
 * holds providers, building the factory creates no view model; only a later get() on a map entry
 * does. In the component this factory is wrapped in DoubleCheck, so its get() runs once.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import androidx.lifecycle.ViewModel;

import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelModule_ViewModelFactoryFactory
    implements Factory<ViewModelFactory> {
  private final ViewModelModule module;

  /**
   * Provider of the whole map; the component passes a MapProviderFactory with one entry keyed by
   * MyViewModel.class.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider;

  public ViewModelModule_ViewModelFactoryFactory(
      ViewModelModule module, 
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    this.module = module;
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return viewModelFactory(module, providerMapProvider.get());
  }

  public static ViewModelModule_ViewModelFactoryFactory create(ViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    return new ViewModelModule_ViewModelFactoryFactory(module, providerMapProvider);
  }

  /**
   * Throws a NullPointerException with the given message when the module returns null.
   */
  public static ViewModelFactory viewModelFactory(
      ViewModelModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> providerMap) {
    return Preconditions.checkNotNull(instance.viewModelFactory(providerMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
