/*
 * Supplies SignOut instances to a Dagger object graph. attach resolves one binding for each of the
 * six injected services, plus the members binding of the Operation superclass. getDependencies
 * reports all of them as member-injection dependencies. get builds a SignOut with its no-argument
 * constructor and then fills its fields. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.altetor.videobookschand.library.operation;

import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.persistence.PersistenceManager;
import com.altetor.videobookschand.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<EntitlementService> _entitlementService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<SettingsService> _settingsService;
  private Binding<Operation> supertype;

  public SignOut$$InjectAdapter() {
    // The first key is used to provide instances and the "members/" key to inject fields. The
    // false flag marks the binding as not a singleton, so each get call builds a new SignOut.
    super("com.altetor.videobookschand.library.operation.SignOut", "members/com.altetor.videobookschand.library.operation.SignOut", false, SignOut.class);
  }

  @Override
  public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.altetor.videobookschand.auth.AuthenticationProvider", SignOut.class);
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.altetor.videobookschand.entitlement.EntitlementService", SignOut.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.altetor.videobookschand.library.model.LibraryModel", SignOut.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.altetor.videobookschand.utils.NetworkUtils", SignOut.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.altetor.videobookschand.persistence.PersistenceManager", SignOut.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.altetor.videobookschand.configuration.SettingsService", SignOut.class);
    // This asks for Operation's field injector rather than a provider. The false flag lets the
    // request succeed even when Operation has no injectable members of its own.
    supertype = (Binding<Operation>) linker.requestBinding("members/com.altetor.videobookschand.library.operation.Operation", SignOut.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into getBindings, because the
    // no-argument constructor takes nothing from the graph.
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SignOut get() {
    SignOut result = new SignOut();
    // Without this call the returned SignOut would have every injected field null.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SignOut object) {
    // Each service instance is fetched from its binding at injection time, in the same order
    // attach requested them.
    object._authenticationProvider = _authenticationProvider.get();
    object._entitlementService = _entitlementService.get();
    object._libraryModel = _libraryModel.get();
    object._networkUtils = _networkUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._settingsService = _settingsService.get();
    // Superclass members are injected after SignOut's own fields.
    supertype.injectMembers(object);
  }
}
