/*
 * Builds RegistrationPresenter instances for Dagger. get asks each provider for a dependency,
 * passes the three to the constructor, then runs the members injector on the new object before
 * returning it. Each get call creates a new presenter, and create is a static shortcut for the
 * constructor.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.commerces.GetFranchisePublicInfoUsecase;
import com.ixberio.klikinapp.domain.security.RegistrationUsecase;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final MembersInjector<RegistrationPresenter> membersInjector;
  private final Provider<RegistrationUsecase> registrationUsecaseProvider;
  private final Provider<GetFranchisePublicInfoUsecase> getFranchisePublicInfoUsecaseProvider;
  private final Provider<CredentialsPreference> credentialsPreferenceProvider;

  public RegistrationPresenter_Factory(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<RegistrationUsecase> registrationUsecaseProvider,
      Provider<GetFranchisePublicInfoUsecase> getFranchisePublicInfoUsecaseProvider,
      Provider<CredentialsPreference> credentialsPreferenceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert registrationUsecaseProvider != null;
    this.registrationUsecaseProvider = registrationUsecaseProvider;
    assert getFranchisePublicInfoUsecaseProvider != null;
    this.getFranchisePublicInfoUsecaseProvider = getFranchisePublicInfoUsecaseProvider;
    assert credentialsPreferenceProvider != null;
    this.credentialsPreferenceProvider = credentialsPreferenceProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // The arguments follow the constructor's order: registration use case, franchise use case,
    // then credentials preference.
    RegistrationPresenter instance = new RegistrationPresenter(
        registrationUsecaseProvider.get(), 
        getFranchisePublicInfoUsecaseProvider.get(), 
        credentialsPreferenceProvider.get());
    // Member injection runs after construction, so any injected fields or methods of the presenter
    // are filled only once the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegistrationPresenter> create(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<RegistrationUsecase> registrationUsecaseProvider,
      Provider<GetFranchisePublicInfoUsecase> getFranchisePublicInfoUsecaseProvider,
      Provider<CredentialsPreference> credentialsPreferenceProvider) {
    return new RegistrationPresenter_Factory(
        membersInjector,
        registrationUsecaseProvider,
        getFranchisePublicInfoUsecaseProvider,
        credentialsPreferenceProvider);
  }
}
