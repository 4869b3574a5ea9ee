/*
 * Builds and holds the app's object graph: a database, its settings DAO, an access-token
 * interceptor, an HTTP client, the Api built on that client, an AppRepository that combines them,
 * and a ViewModelFactory backed by a one-entry map of view model providers. The Builder collects
 * the modules, and build() creates the component, whose constructor wires every provider in
 * initialize() before any inject call can run. Each inject overload passes its target to a private
 * helper that reads from these providers. The view model and the job service receive the
 * repository, and the six activities receive the factory. Bound objects are created lazily, on the
 * first get().
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import androidx.lifecycle.ViewModel;

import ath.dontthinkso.patchworkmoviefactory.data.api.Api;
import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor;
import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor_Factory;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;
import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository;
import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository_Factory;
import ath.dontthinkso.patchworkmoviefactory.ui.ConfirmQuizProductionActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.ConfirmQuizProductionActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingDoneActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingDoneActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingInProgressActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingInProgressActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.MainActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.MainActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseClipNumberActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseClipNumberActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseThemeActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseThemeActivity_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel_MembersInjector;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;
import ath.dontthinkso.patchworkmoviefactory.utils.QuizCompletionUpdateJobService;
import ath.dontthinkso.patchworkmoviefactory.utils.QuizCompletionUpdateJobService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every binding except the ViewModel map and its one view model is wrapped in DoubleCheck. Each
 * one is therefore created at most once per component instance and then reused.
 */
@SuppressWarnings("unchecked")
public final class DaggerRepositoryComponent implements RepositoryComponent {
  /**
   * Database handle that AppRepository receives together with the DAO taken from the same
   * DatabaseModule.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<AppSettingsDao> provideAppSettingsDaoProvider;

  /**
   * A single interceptor feeds both the HTTP client and AppRepository, so both hold the same
   * object.
   */
  private Provider<EmbedAccessTokenInterceptor> embedAccessTokenInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Yields the Api built from the scoped HTTP client.
   */
  private Provider<Api> provideRetrofitProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<ViewModel> viewModel1Provider;

  /**
   * Maps each view model class to a provider rather than to an instance, so every lookup in the
   * map still calls get(), which runs viewModel1 again.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * One ViewModelFactory per component, handed to every activity that is injected.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private and reached only through Builder.build(), which makes sure all three modules are
   * non-null.
   */
  private DaggerRepositoryComponent(
      DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam,
      ViewModelModule viewModelModuleParam) {
    initialize(databaseModuleParam, networkModuleParam, viewModelModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider field must be assigned before it is passed into a later
   * factory, because a factory captures the provider reference when it is created. Moving a line
   * up would hand a factory a null provider, which fails on its first get().
   */
  private void initialize(
      final DatabaseModule databaseModuleParam,
      final NetworkModule networkModuleParam,
      final ViewModelModule viewModelModuleParam) {
    // Both database bindings wrap factories over the same DatabaseModule, which opened the
    // database in its own constructor.
    this.provideDatabaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam));
    this.provideAppSettingsDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvideAppSettingsDaoFactory.create(databaseModuleParam));
    // This factory belongs to the interceptor class itself and takes no module.
    this.embedAccessTokenInterceptorProvider =
        DoubleCheck.provider(EmbedAccessTokenInterceptor_Factory.create());
    // The chain runs interceptor, then HTTP client, then Api. The first get() on a later provider
    // pulls the earlier one, and after that the cached value is returned.
    this.provideHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, embedAccessTokenInterceptorProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideHttpClientProvider));
    // Sharing example: AppRepository's get() asks the interceptor provider, which returns the same
    // object the HTTP client already received.
    this.appRepositoryProvider =
        DoubleCheck.provider(AppRepository_Factory.create(provideDatabaseProvider, provideAppSettingsDaoProvider, provideRetrofitProvider, embedAccessTokenInterceptorProvider));
    // Not scoped: viewModel1() runs on every request, so each screen raises the shared instance's
    // reference count, and a cleared instance is not handed out again.
    this.viewModel1Provider =
        ViewModelModule_ViewModel1Factory.create(viewModelModuleParam);
    // builder(1) sizes the map for its single entry, keyed by MyViewModel.class from the
    // @ViewModelKey on viewModel1.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MyViewModel.class, viewModel1Provider).build();
    // The factory receives the map provider, and the map is resolved once, when the scoped factory
    // is first built.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelModule_ViewModelFactoryFactory.create(viewModelModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Each public inject overload forwards to a private helper that sets the target's injected
   * members and returns the target; the return value is discarded here.
   */
  @Override
  public void inject(MyViewModel myViewModelParam) {
    injectMyViewModel(myViewModelParam);
  }

  @Override
  public void inject(MainActivity mainActivityParam) {
    injectMainActivity(mainActivityParam);
  }

  @Override
  public void inject(StartChooseThemeActivity startChooseThemeActivityParam) {
    injectStartChooseThemeActivity(startChooseThemeActivityParam);
  }

  @Override
  public void inject(StartChooseClipNumberActivity startChooseClipNumberActivityParam) {
    injectStartChooseClipNumberActivity(startChooseClipNumberActivityParam);
  }

  @Override
  public void inject(ConfirmQuizProductionActivity confirmQuizProductionActivityParam) {
    injectConfirmQuizProductionActivity(confirmQuizProductionActivityParam);
  }

  @Override
  public void inject(EditingInProgressActivity editingInProgressActivityParam) {
    injectEditingInProgressActivity(editingInProgressActivityParam);
  }

  @Override
  public void inject(EditingDoneActivity editingDoneActivityParam) {
    injectEditingDoneActivity(editingDoneActivityParam);
  }

  @Override
  public void inject(QuizCompletionUpdateJobService quizCompletionUpdateJobServiceParam) {
    injectQuizCompletionUpdateJobService(quizCompletionUpdateJobServiceParam);
  }

  /**
   * The first call here builds the repository, along with the HTTP client and Api behind it; later
   * calls reuse it.
   */
  private MyViewModel injectMyViewModel(MyViewModel instance) {
    MyViewModel_MembersInjector.injectRepository(instance, appRepositoryProvider.get());
    return instance;
  }

  /**
   * Every activity helper reads the same scoped provider, so all six activities share one
   * ViewModelFactory instance.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private StartChooseThemeActivity injectStartChooseThemeActivity(StartChooseThemeActivity instance) {
    StartChooseThemeActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private StartChooseClipNumberActivity injectStartChooseClipNumberActivity(StartChooseClipNumberActivity instance) {
    StartChooseClipNumberActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ConfirmQuizProductionActivity injectConfirmQuizProductionActivity(ConfirmQuizProductionActivity instance) {
    ConfirmQuizProductionActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private EditingInProgressActivity injectEditingInProgressActivity(EditingInProgressActivity instance) {
    EditingInProgressActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private EditingDoneActivity injectEditingDoneActivity(EditingDoneActivity instance) {
    EditingDoneActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The job service receives the same AppRepository that MyViewModel gets from this component.
   */
  private QuizCompletionUpdateJobService injectQuizCompletionUpdateJobService(
      QuizCompletionUpdateJobService instance) {
    QuizCompletionUpdateJobService_MembersInjector.injectRepository(instance, appRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects modules before build(). Setters reject null, and calling one again replaces the
   * module set earlier.
   */
  public static final class Builder {
    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private ViewModelModule viewModelModule;

    private Builder() {
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder appContextModule(AppContextModule appContextModule) {
      Preconditions.checkNotNull(appContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    /**
     * DatabaseModule is required because it needs a Context. The other two modules have no-arg
     * constructors and get fresh instances when none was supplied.
     */
    public RepositoryComponent build() {
      // Fails when databaseModule(...) was never called.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // Each build() makes a new component with its own scoped instances, though viewModel1 still
      // draws from the static cache in ViewModelModule.
      return new DaggerRepositoryComponent(databaseModule, networkModule, viewModelModule);
    }
  }
}
