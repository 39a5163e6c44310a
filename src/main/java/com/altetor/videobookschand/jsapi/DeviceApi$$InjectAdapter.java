/*
 * Supplies DeviceApi to a Dagger 1 object graph. attach resolves the DeviceUtils, NetworkUtils and
 * PurchasingServiceFactory bindings plus the JsApiService members binding. get passes the first
 * three to the constructor in that order, then injectMembers fills the inherited JsApiService
 * fields through the supertype binding. getDependencies reports the three constructor bindings as
 * get dependencies and the supertype as a members dependency. Every field stays null until attach
 * has run.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.purchasing.PurchasingServiceFactory;
import com.altetor.videobookschand.utils.DeviceUtils;
import com.altetor.videobookschand.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link DeviceApi} by injecting
 * its {@code @Inject}-annotated constructor.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi>{
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The true flag marks a singleton binding, matching the Singleton annotation on DeviceApi.
    super("com.altetor.videobookschand.jsapi.DeviceApi", "members/com.altetor.videobookschand.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding(
        "com.altetor.videobookschand.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding(
        "com.altetor.videobookschand.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>)linker.requestBinding(
        "com.altetor.videobookschand.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding(
        "members/com.altetor.videobookschand.jsapi.JsApiService", DeviceApi.class, false,
        true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // Construction happens before member injection, so the DeviceApi constructor cannot rely on
    // the inherited JsApiService fields being set.
    DeviceApi result = new DeviceApi(
        deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
