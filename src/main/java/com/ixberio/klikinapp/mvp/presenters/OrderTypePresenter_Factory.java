/*
 * Dagger factory for OrderTypePresenter: each get call builds a new presenter with its empty
 * constructor and then runs member injection on it. create wraps the given injector in a new
 * factory.
 */
package com.ixberio.klikinapp.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OrderTypePresenter_Factory implements Factory<OrderTypePresenter> {
  private final MembersInjector<OrderTypePresenter> membersInjector;

  public OrderTypePresenter_Factory(MembersInjector<OrderTypePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderTypePresenter get() {
    OrderTypePresenter instance = new OrderTypePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderTypePresenter> create(
      MembersInjector<OrderTypePresenter> membersInjector) {
    return new OrderTypePresenter_Factory(membersInjector);
  }
}
