/*
 * Fragment-side counterpart of ActivitiesComponent, with the same AppComponent dependency, scope
 * and ActivityModule. It is therefore built from an activity, and it injects the three fragment
 * types listed below.
 */
package com.ixberio.klikinapp.injector.components;

import com.ixberio.klikinapp.injector.PerActivity;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.views.fragments.CommerceDetailsFragment;
import com.ixberio.klikinapp.views.fragments.OrderCategoriesFragment;
import com.ixberio.klikinapp.views.fragments.ProductsByCategoryListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface FragmentsComponent {

    void inject(CommerceDetailsFragment fragment);

    void inject(OrderCategoriesFragment fragment);

    /**
     * A fragment added later must get its own overload here, since injection goes by the declared
     * parameter type.
     */
    void inject(ProductsByCategoryListFragment fragment);
}
