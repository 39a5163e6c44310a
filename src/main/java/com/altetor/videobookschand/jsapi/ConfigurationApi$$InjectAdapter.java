/*
 * Supplies ConfigurationApi to a Dagger 1 object graph. attach resolves the DeviceUtils and
 * ExternalIntentHandler bindings, which get passes to the constructor in that order. It also
 * resolves the JsApiService members binding, used afterwards to inject the inherited fields.
 * getDependencies lists the two constructor bindings as get dependencies and the supertype as a
 * members dependency. All three fields stay null until attach runs.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.utils.DeviceUtils;
import com.altetor.videobookschand.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link ConfigurationApi} by injecting
 * its {@code @Inject}-annotated constructor.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi>{
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // This flag is false, unlike in the other adapters, because ConfigurationApi has no Singleton
    // annotation. The graph therefore does not keep a single instance of it.
    super("com.altetor.videobookschand.jsapi.ConfigurationApi", "members/com.altetor.videobookschand.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding(
        "com.altetor.videobookschand.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding(
        "com.altetor.videobookschand.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding(
        "members/com.altetor.videobookschand.jsapi.JsApiService", ConfigurationApi.class,
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    ConfigurationApi result = new ConfigurationApi(
        deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
