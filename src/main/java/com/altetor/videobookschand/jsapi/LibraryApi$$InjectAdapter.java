/*
 * Dagger adapter that builds LibraryApi. attach resolves the LibraryModel binding and the
 * FolioApiService members binding. get calls the constructor with the model and then injects
 * members. injectMembers only forwards to the parent injector, since LibraryApi declares no
 * injected fields of its own.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // The true flag marks a singleton binding, matching @Singleton on the class, so one instance
    // is shared by everything injected from this graph.
    super("com.altetor.videobookschand.jsapi.LibraryApi", "members/com.altetor.videobookschand.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.altetor.videobookschand.library.model.LibraryModel", LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.altetor.videobookschand.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }

}
