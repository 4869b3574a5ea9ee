/*
 * Declares the injection entry points of the app graph, which is built from the database, context,
 * network and view model modules. Because the component carries @ApplicationScope, module bindings
 * marked with that scope are kept once per component instance. Each inject method fills the
 * members of one kind of target: the view model, the job service, or one of six activities.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import ath.dontthinkso.patchworkmoviefactory.ui.ConfirmQuizProductionActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingDoneActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingInProgressActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.MainActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseClipNumberActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseThemeActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.utils.QuizCompletionUpdateJobService;

import dagger.Component;

@ApplicationScope
@Component(modules = {DatabaseModule.class, AppContextModule.class, NetworkModule.class, ViewModelModule.class})
public interface RepositoryComponent {

    void inject(MyViewModel target);

    void inject(MainActivity target);

    void inject(StartChooseThemeActivity target);

    void inject(StartChooseClipNumberActivity target);

    void inject(ConfirmQuizProductionActivity target);

    void inject(EditingInProgressActivity target);

    void inject(EditingDoneActivity target);

    void inject(QuizCompletionUpdateJobService target);
}
