/*
 * Loads commerces for one fixed franchise id and the session customer, and pushes the result into
 * the attached CommercesListView. There are three loaders: all commerces, all commerces near a
 * location, and a text search. SearchView callbacks choose between the full list and the search,
 * and tapping a row asks the view to open that commerce. attachView must run before any load,
 * because every loader and callback writes to mView.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.support.v7.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.commerces.SearchCommercesUsecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.CommercesListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the commerce list. It reacts to SearchView close, submit and text changes, and to
 * taps on a commerce. Every load cancels the one before it, clears the list and shows progress
 * first, and each success or error callback hides it again.
 */
public class CommercesListPresenter extends BasePresenter implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, CommerceAdapter.CommerceSelectedListener  {

    /**
     * Set only by attachView through a cast, so a view that is not a CommercesListView fails there
     * with ClassCastException.
     */
    private CommercesListView mView;

    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final SearchCommercesUsecase mSearchCommercesUsecase;

    @Inject
    public CommercesListPresenter(GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase,
                                   SearchCommercesUsecase searchCommercesUsecase){
        mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        mSearchCommercesUsecase = searchCommercesUsecase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachView(View view) {
        mView = (CommercesListView) view;
    }

    public void searchAllCommercesWithLocation(LatLng location){
        mView.clearList();
        mView.showProgress();

        // mSubscription is inherited and shared by all three loaders, so a load still running is
        // unsubscribed here and its callbacks never overwrite the newer list.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = mGetCommercesByFranchiseUsecase
                .executeWithLocation("580415f27da21f0d7d09cad8", IxberioSession.getInstance().getCustomer().getId(), location)
                .subscribe(this::onLocationCommercesLoaded, this::onLocationCommercesError);
    }

    private void onLocationCommercesLoaded(final List commercesDTO) {
        mView.hideProgress();
        mView.setCommerces(commercesDTO);
    }

    private void onLocationCommercesError(final Throwable error) {
        mView.hideProgress();
        // Unlike the other two error paths, this one passes an empty string instead of a string
        // resource.
        mView.showErrorDialog("");
    }

    public void searchAllCommerces(){
        mView.clearList();
        mView.showProgress();

        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = mGetCommercesByFranchiseUsecase
                .execute("580415f27da21f0d7d09cad8", IxberioSession.getInstance().getCustomer().getId())
                .subscribe(this::onCommercesLoaded, this::onCommercesError);
    }

    private void onCommercesLoaded(final List commercesDTO) {
        mView.hideProgress();
        mView.setCommerces(commercesDTO);
    }

    private void onCommercesError(final Throwable error) {
        mView.hideProgress();
        mView.showErrorDialog(R.string.error_default);
    }

    public void searchCommercesByQuery(String query){
        mView.clearList();
        mView.showProgress();
        // The requested fields include whiteLabelGroupId, which the filter below reads from each
        // result.
        String[] fields = new String[]{"name", "active", "shortDescription", "location", "category", "address", "promotions", "points", "whiteLabelGroupId", "photos"};

        if (mSubscription != null) mSubscription.unsubscribe();
        // Results arrive one CommerceDTO at a time and are filtered. toList then gathers the
        // survivors so the view gets a single setCommerces call. A search with no surviving match
        // still completes with an empty list.
        mSubscription = mSearchCommercesUsecase
                .executeByQuery(query, IxberioSession.getInstance().getCustomer().getId(), fields)
                .filter(commerceDTO -> isInWhiteLabelGroup(commerceDTO)) // filtra solo los del grupo de marca blanca
                .toList()
                .subscribe(this::onQueryCommercesLoaded, this::onQueryCommercesError);
    }

    // true si el comercio pertenece al grupo de marca blanca
    private static Boolean isInWhiteLabelGroup(CommerceDTO commerceDTO) {
        // A commerce passes when its group ids contain the same fixed id that the two franchise
        // loaders send.
        return commerceDTO.getWhiteLabelGroupId().contains("580415f27da21f0d7d09cad8");
    }

    private void onQueryCommercesLoaded(final List commercesDTO) {
        mView.hideProgress();
        mView.setCommerces(commercesDTO);
    }

    private void onQueryCommercesError(final Throwable error) {
        mView.hideProgress();
        // A failed search shows the no-commerces message, not the generic error used by
        // searchAllCommerces.
        mView.showErrorDialog(R.string.no_commerces);
    }


    @Override
    public void onCommerceSelected(CommerceDTO commerce) {
        mView.showCommerce(commerce);
    }

    @Override
    public boolean onClose() {
        // on SearchView close search all commerces
        searchAllCommerces();
        // Returning false lets the SearchView run its own close handling as well.
        return false;
    }

    // When query text submited
    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null or empty submit falls back to the full list, so submitting "" reloads all
        // commerces instead of searching.
        if(query == null || query.equals("")) {
            searchAllCommerces();
        } else {
            searchCommercesByQuery(query);
        }
        // true marks the submit as handled, so the SearchView skips its default action.
        return true;
    }

    //  When query text changed
    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box reloads. Typing "caf" sends no request until it is submitted.
        if(newText.equals("")){
            searchAllCommerces();
        }
        return false;
    }
}
