/*
 * Dagger members injector for LibraryApiMediator. attach requests a binding for each of the eight
 * service fields plus the JsApiMediator members binding. getDependencies reports all nine as
 * members-injection dependencies. injectMembers assigns each service, then hands off to the parent
 * injector, which sets the thread helper. There is no provider: the mediator is built with new and
 * injects itself from the JsApiMediator constructor.
 */
package com.altetor.videobookschand.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // The null provide key means the graph can fill a mediator's fields but cannot create one.
    super(null, "members/com.altetor.videobookschand.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The request order differs from the field order. This has no effect, because each binding is
    // resolved and assigned on its own.
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.AuthenticationApi", LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.altetor.videobookschand.jsapi.AnalyticsApi", LibraryApiMediator.class);
    // The members/ key asks for the parent's field injector rather than a provider, so
    // JsApiMediator's own injected fields get filled too.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.altetor.videobookschand.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LibraryApiMediator object) {
    // LibraryApi is bound as a singleton, so every mediator injected from this graph gets the same
    // instance and joins that instance's shared mediator set.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // The parent injection runs last; the two sets of fields do not overlap, so the order has no
    // effect.
    supertype.injectMembers(object);
  }

}
