/*
 * Dagger adapter that creates ReadingApi. attach resolves FolioViewModel and the FolioApiService
 * members binding. get calls the constructor with the view model and then injects members.
 * injectMembers only forwards to the parent injector, because ReadingApi has no injected fields of
 * its own.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching @Singleton on ReadingApi, so one
    // instance is shared across the graph.
    super("com.altetor.videobookschand.jsapi.ReadingApi", "members/com.altetor.videobookschand.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.altetor.videobookschand.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.altetor.videobookschand.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

}
