/*
 * Holds the choices a user makes for one product: one option per option group, a list of extras, a
 * quantity and a comment. It keeps the view's total price in step with those choices.
 * setReferenceProduct fills the view and resets the selections. Every later change through
 * setOption, setSelectedExtras or the number picker reruns updateTotalPrice, which recomputes the
 * total from scratch. addProduct turns the current state into a ProductRequestDTO and posts it on
 * the default EventBus once per unit. setReferenceProduct must run before any option, extra or
 * quantity change, because updateTotalPrice reads the reference product and both selection fields.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.content.Context;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.ExtraDTO;
import com.ixberio.klikinapp.model.entities.OptionDTO;
import com.ixberio.klikinapp.model.entities.OptionGroupDTO;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.model.entities.ProductRequestDTO;
import com.ixberio.klikinapp.model.events.ProductAddedToCartEvent;
import com.ixberio.klikinapp.mvp.views.ProductDetailsView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.ValidationUtils;
import com.ixberio.klikinapp.views.custom.NumberPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProductDetailsPresenter extends BasePresenter {

    @Inject
    public ProductDetailsPresenter() {
    }

    private ProductDetailsView mView;
    private ProductDTO mChoosenProduct;
    private ProductDTO mReferenceProduct;
    private String mComments;

    /**
     * setSelectedExtras replaces this list as a whole, and the presenter keeps the caller's list
     * itself rather than building its own.
     */
    private List<ExtraDTO> mSelectedExtras;
    /**
     * Holds one chosen option per group, and putting an equal group key again replaces the earlier
     * choice.
     */
    private Map<OptionGroupDTO, OptionDTO> mSelectedOptions;
    private int mQuantity;
    /**
     * mTotal is the price for all units, while mOptionsTotal and mExtrasTotal are per-unit sums;
     * all three are reset on every recompute, and addProduct sends the two sums with the request.
     */
    private float mTotal;
    private float mOptionsTotal;
    private float mExtrasTotal;

    @Override
    public void attachView(View view) {
        mView = (ProductDetailsView) view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Quantity starts at 1, and setPicker uses it as the picker's minimum, so setPicker
        // belongs after onCreate.
        mQuantity = 1;
    }

    public void setPicker(NumberPicker picker) {
        picker.setMinValue(mQuantity);
        // Each picker change stores the new quantity and reprices, which needs setReferenceProduct
        // to have run already.
        picker.setOnValueChangedListener(
                (newValue, lastValue) -> {
                    mQuantity = newValue;
                    updateTotalPrice();
                }
        );
    }

    public void setReferenceProduct(ProductDTO product) {
        mReferenceProduct = product;
        mView.setProductName(product.getName());
        mView.setProductDescription(product.getDescription());
        mView.setProductBasePrice(product.getPrice());
        mView.updateOptionList(product.getOptionGroups());

        // A null or empty extras list hides the extras section.
        if (product.getExtras() == null || product.getExtras().size() == 0)
            mView.hideExtras();
        else
            mView.showExtras();

        // The extras list must exist before initSelectedOptions runs, since each setOption call
        // there reprices and iterates mSelectedExtras.
        mSelectedExtras = new ArrayList<>();
        initSelectedOptions();
    }

    private void initSelectedOptions() {
        mSelectedOptions = new HashMap<>();
        // Each group defaults to its first option, so every group needs at least one option; the
        // total is repriced once per group and once more after the loop.
        for (OptionGroupDTO group : mReferenceProduct.getOptionGroups())
            setOption(group, group.getOptions().get(0));
        updateTotalPrice();
    }

    public void setOption(OptionGroupDTO group, OptionDTO selectedOption) {
        mSelectedOptions.put(group, selectedOption);
        updateTotalPrice();
    }

    public void showAvailableExtras() {
        mView.showExtrasDialog(mReferenceProduct.getExtras());
    }

    public void setSelectedExtras(Context context, List<ExtraDTO> extras) {
        mSelectedExtras = extras;
        updateTotalPrice();
        if (extras.size() > 0) {
            String extraDescription = extras.get(0).getName();

            // Names are joined with a comma and a space in list order, so extras named A and B
            // give "A, B"; an empty list shows the optional placeholder instead.
            for (int i = 1; i < extras.size(); i++)
                extraDescription += ", " + extras.get(i).getName();

            mView.updateProductExtras(extraDescription);
        } else {
            mView.updateProductExtras(context.getString(R.string.extra_optional));
        }
    }

    public void setComments(Context context, String comments) {
        mComments = comments;
        // An empty comment is still stored, but the view shows the example hint text.
        if (ValidationUtils.isEmpty(comments))
            mView.updateProductComments(context.getString(R.string.extra_comments_example));
        else
            mView.updateProductComments(comments);
    }

    private void updateTotalPrice() {
        // Example: base 5.00, one option at 1.50, extras at 0.50 and 1.00, and quantity 2 give
        // (5.00 + 1.50 + 0.50 + 1.00) × 2 = 16.00, while mOptionsTotal and mExtrasTotal each stay
        // 1.50.
        mTotal = mReferenceProduct.getPrice();
        mOptionsTotal = 0.00f;
        mExtrasTotal = 0.00f;

        for (OptionDTO option : mSelectedOptions.values()) {
            mTotal += option.getPrice();
            mOptionsTotal += option.getPrice();
        }

        for (ExtraDTO extra : mSelectedExtras) {
            mTotal += extra.getPrice();
            mExtrasTotal += extra.getPrice();
        }
        mTotal = mTotal * mQuantity;
        mView.updateTotalPrice(mTotal);
    }

    public void addProduct() {
        ProductRequestDTO product = new ProductRequestDTO();

        product.setCommerceId(mReferenceProduct.getCommerceId());
        product.setId(mReferenceProduct.getId());
        product.setCategoryId(mReferenceProduct.getCategoryId());
        product.setName(mReferenceProduct.getName());
        // The request carries the base price and the per-unit option and extra sums separately,
        // not mTotal.
        product.setPrice(mReferenceProduct.getPrice());
        product.setDescription(mReferenceProduct.getDescription());
        product.setExtras(getSelectedExtraIds());
        product.setExtrasDetails(getSelectedExtras());
        product.setOptions(getSelectedOptionIds());
        product.setOptionsDetails(getSelectedOptions());
        product.setExtrasPrices(mExtrasTotal);
        product.setOptionsPrices(mOptionsTotal);
        product.setComments(mComments);
        // Posts one event per unit, each with the same request instance, so a quantity of 3 posts
        // three events.
        for (int i = 0; i < mQuantity; i++) {
            EventBus.getDefault().post(new ProductAddedToCartEvent(product));
        }
        mView.addProduct();
    }

    /**
     * Both option lists walk the same unchanged map, so the id and the name at each index belong
     * to the same option.
     */
    private List<String> getSelectedOptionIds() {
        List<String> result = new ArrayList<>();

        for (OptionDTO option : mSelectedOptions.values())
            result.add(option.getId());

        return result;
    }

    private List<String> getSelectedOptions() {
        List<String> result = new ArrayList<>();

        for (OptionDTO option : mSelectedOptions.values())
            result.add(option.getName());

        return result;
    }

    private List<String> getSelectedExtraIds() {
        List<String> result = new ArrayList<>();

        for (ExtraDTO extra : mSelectedExtras)
            result.add(extra.getId());

        return result;
    }

    private List<String> getSelectedExtras() {
        List<String> result = new ArrayList<>();

        for (ExtraDTO extra : mSelectedExtras)
            result.add(extra.getName());

        return result;
    }
}
