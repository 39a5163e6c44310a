/*
 * Supplies AuthenticationApi to a Dagger 1 object graph. attach resolves the
 * AuthenticationProvider binding for the constructor and the JsApiService members binding for
 * inherited field injection. get builds the object with the provider and then injects those
 * inherited members. injectMembers can also be called on its own for an instance that already
 * exists. Both fields are null until attach runs, so it must come first.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link AuthenticationApi} by injecting
 * its {@code @Inject}-annotated constructor.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi>{
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the Singleton annotation on
    // AuthenticationApi.
    super("com.altetor.videobookschand.jsapi.AuthenticationApi", "members/com.altetor.videobookschand.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding(
        "com.altetor.videobookschand.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding(
        "members/com.altetor.videobookschand.jsapi.JsApiService", AuthenticationApi.class,
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(
        authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
