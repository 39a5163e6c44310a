/*
 * Dagger adapter that fills the injected thread-helper field of a JsApiMediator. attach resolves
 * the binding through the linker, getDependencies reports it as a members-injection dependency,
 * and injectMembers copies its value into the object.
 */
package com.altetor.videobookschand.jsapi;

import com.altetor.videobookschand.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // The null provide key means this binding only injects fields and never creates mediators; the
    // JsApiMediator constructor calls inject on itself.
    super(null, "members/com.altetor.videobookschand.jsapi.JsApiMediator", false, JsApiMediator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.altetor.videobookschand.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }

}
