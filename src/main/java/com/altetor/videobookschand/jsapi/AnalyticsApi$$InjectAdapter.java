/*
 * Supplies AnalyticsApi to a Dagger 1 object graph. attach looks up the TrackerService binding and
 * the members binding of JsApiService. get builds the object with the tracker and then runs the
 * inherited member injection. getDependencies reports both bindings so the graph knows what this
 * one needs. attach must run before get or injectMembers, because both fields stay null until
 * then.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link AnalyticsApi} by injecting
 * its {@code @Inject}-annotated constructor.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi>{
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The true flag marks this as a singleton binding, which matches the Singleton annotation on
    // AnalyticsApi.
    super("com.altetor.videobookschand.jsapi.AnalyticsApi", "members/com.altetor.videobookschand.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)linker.requestBinding(
        "com.altetor.videobookschand.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding(
        "members/com.altetor.videobookschand.jsapi.JsApiService", AnalyticsApi.class,
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(
        trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
