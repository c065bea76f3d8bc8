/*
 * Base activity for screens that sell credits. It creates a BillingManager in onCreate, hands it
 * to the SKU rows through BillingProvider, and releases it in onDestroy. The buy-credit fragment
 * does not load its own list: a fragment lifecycle callback notices each BuyCreditFragment view as
 * it is created and fills its RecyclerView from here, so the list is rebuilt each time that view
 * is recreated, including on return from the back stack.
 */
package com.calvotix.billing;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.billing.skulist.SkusAdapter;
import com.calvotix.billing.skulist.row.SkuRowData;
import com.calvotix.databinding.FragmentBuyCreditBinding;
import com.calvotix.fragments.BuyCreditFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the billing manager. The credit SKUs are listed on the buy-credit screen,
 * whose list is filled here when its view is created.
 */
public abstract class BaseBillingActivity<T extends ViewDataBinding> extends FragmentHandlingActivity<T>
        implements BillingProvider {

    /**
     * Set in onCreate and null before it, hence the check in onDestroy.
     */
    private BillingManager billingManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building it starts the store connection at once, along with the query for purchases that
        // are still owned.
        billingManager = new BillingManager(this);
        // false limits the callback to fragments held directly by this activity's manager, not
        // nested child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (f instanceof BuyCreditFragment) {
                    // getBinding is null when the view was not inflated through data binding, and
                    // then the list is left alone.
                    FragmentBuyCreditBinding binding = DataBindingUtil.getBinding(v);
                    if (binding != null) {
                        showSkuList(binding.list);
                    }
                }
            }
        }, false);
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Opens the buy-credit screen with the credit SKUs.
     */
    public void onPurchaseButtonClicked() {
        replaceFragmentWithBackstack(BuyCreditFragment.newInstance());
    }

    /**
     * Fills the list with the details of the credit SKUs, in the order of getSkuList.
     */
    private void showSkuList(RecyclerView list) {
        // A new adapter for each created view, so a recreated view never shows the rows of an
        // earlier one.
        SkusAdapter adapter = new SkusAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // SKU ids come from the same delegate factory that later binds and handles each row.
        List<String> skuList = adapter.getUiDelegatesFactory().getSkuList();
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList, (responseCode, skuDetailsList) -> {
            // On a failed query the list stays empty and no message is shown.
            if (responseCode != BillingClient.BillingResponse.OK || skuDetailsList == null) {
                return;
            }
            List<SkuRowData> rows = new ArrayList<>();
            // Rows follow getSkuList order, not the store's. For example, a requested [credits_10,
            // credits_50] returned as [credits_50, credits_10] still lists 10 first, and a SKU the
            // store did not return gets no row.
            for (String sku : skuList) {
                for (SkuDetails details : skuDetailsList) {
                    if (sku.equals(details.getSku())) {
                        rows.add(new SkuRowData(details, BillingClient.SkuType.INAPP));
                    }
                }
            }
            // The adapter is updated on the main thread because the store listener is not assumed
            // to run there.
            runOnUiThread(() -> adapter.updateData(rows));
        });
    }

    @Override
    protected void onDestroy() {
        // Guards against an onCreate that did not get as far as creating the manager.
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }
}
