// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api, 1.x API shape).
// No billing service is reached: it answers unpaid, so a purchase flow ends with USER_CANCELED and
// no purchase. SKU details come from the catalogue file billing-catalogue.properties on the class
// path. No purchase is ever owned, and consuming a token answers ITEM_NOT_OWNED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final String CATALOGUE = "billing-catalogue.properties";

    /**
     * The SKU types.
     */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * The response codes of the billing calls.
     */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers on the main thread with the catalogue's details of the asked SKUs; all are in-app ones.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        Properties catalogue = loadCatalogue();
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String description = catalogue.getProperty(sku + ".description");
            if (description == null || !SkuType.INAPP.equals(params.getSkuType())) continue;
            details.add(new SkuDetails(sku, description, catalogue.getProperty(sku + ".price", "")));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    /**
     * Starts a purchase, which is never paid: the listener hears USER_CANCELED and no purchase.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    /**
     * Answers on the main thread that the purchase is not owned, as no purchase ever is.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final int responseCode = ready ? BillingResponse.ITEM_NOT_OWNED : BillingResponse.SERVICE_DISCONNECTED;
        mainHandler.post(() -> consumeListener.onConsumeResponse(responseCode, purchaseToken));
    }

    /**
     * The owned (not consumed) purchases: none.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>());
    }

    private static Properties loadCatalogue() {
        Properties catalogue = new Properties();
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(CATALOGUE)) {
            if (in == null) {
                Log.w(TAG, CATALOGUE + " is not on the class path; no SKU details");
            } else {
                catalogue.load(in);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + CATALOGUE, e);
        }
        return catalogue;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
