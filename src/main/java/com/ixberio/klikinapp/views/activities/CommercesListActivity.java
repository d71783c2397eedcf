/*
 * Home list of commerces in a RecyclerView, with the presenter both feeding the list and receiving
 * its events. On start, a last known location is looked up if fine-location permission is granted,
 * and the presenter searches with those coordinates or, without them, searches all commerces. The
 * menu's SearchView sends query-text and close events straight to the presenter. The presenter
 * drives the screen back through setCommerces, clearList and showCommerce, and the last opens the
 * details screen with the full commerce.
 */
package com.ixberio.klikinapp.views.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.CommercesListPresenter;
import com.ixberio.klikinapp.mvp.views.CommercesListView;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home screen: the franchise's commerces, nearest first when the last location is readable.
 */
public class CommercesListActivity extends BaseActivity implements CommercesListView {

    /**
     * Injected in initInjector. It must be set before initUi runs, because the adapter is built
     * around it.
     */
    @Inject
    CommercesListPresenter mPresenter;

    /**
     * Set by ButterKnife.bind in initUi and cleared by the binder's unbind.
     */
    @Bind(R.id.commerces_list)
    RecyclerView mCommercesList;

    /**
     * Created in initUi. setCommerces and clearList assume it already exists.
     */
    private CommerceAdapter mAdapter;

    @Override CommercesListPresenter getPresenter() { return mPresenter; }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override void initUi() {
        // The layout must be inflated before bind, since bind looks the views up inside it.
        setContentView(R.layout.activity_commerces_list);
        ButterKnife.bind(this);
        // The adapter receives the presenter instance itself, so it holds null if injection has
        // not run yet.
        mAdapter = new CommerceAdapter(mPresenter);
        mCommercesList.setLayoutManager(new LinearLayoutManager(this));
        mCommercesList.setAdapter(mAdapter);
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // A non-null location selects the search with coordinates. A missing permission or no
        // stored fix falls back to the plain search.
        Location location = getLastLocation();
        if (location != null) {
            mPresenter.searchAllCommercesWithLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            mPresenter.searchAllCommerces();
        }
    }

    /**
     * Returns the first non-null last known location over the enabled providers, in the order
     * getProviders(true) lists them. Example: for [gps, network] with gps null and network holding
     * a fix, the network fix is returned and later providers are no longer queried. It returns
     * null when permission is denied, no provider is enabled or none has a fix.
     */
    private Location getLastLocation() {
        Location location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
        return location;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commerces_list, menu);
        // The action view must be the support SearchView class, otherwise the cast throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_home_search).getActionView();
        // The presenter has to implement both SearchView listener interfaces for these calls to
        // compile.
        searchView.setOnQueryTextListener(mPresenter);
        searchView.setOnCloseListener(mPresenter);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home_scan) {
            // false opens the scanner in its non-single mode.
            startActivity(GenericScannerActivity.newIntent(this, false));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void setCommerces(List<CommerceDTO> commerces) {
        mAdapter.setCommerces(commerces);
    }

    @Override public void clearList() {
        // An empty list is passed rather than null, so the adapter always receives a list.
        mAdapter.setCommerces(new ArrayList<>());
    }

    @Override public void showCommerce(CommerceDTO commerce) {
        // A details screen started with the full commerce shows no scan menu item.
        startActivity(CommerceDetailsActivity.newIntent(this, commerce));
    }
}
