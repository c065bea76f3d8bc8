// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api, 1.x API shape).
// No billing service is reached: it answers unpaid, so a purchase flow ends with USER_CANCELED and
// no purchase. SKU details come from the catalogue file billing-catalogue.properties on the class
// path. Only test code may switch it to paid (setPaidForTests), after which a purchase flow
// delivers a new Purchase that stays owned until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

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
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static volatile boolean paidForTests;
    /**
     * Purchases made and not consumed yet, like the store's record of the account's purchases.
     */
    private static final List<Purchase> owned = new ArrayList<>();
    private static final AtomicLong orderNumber = new AtomicLong(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: when paid, a purchase flow completes with a new purchase of its SKU.
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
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
     * Starts a purchase. Unpaid, the listener then hears USER_CANCELED and no purchase; paid (tests
     * only), it hears OK and the new purchase.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (!paidForTests) {
            mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
            return BillingResponse.OK;
        }
        final Purchase purchase;
        synchronized (owned) {
            for (Purchase p : owned) {
                if (p.getSku().equals(params.getSku())) {
                    mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, null));
                    return BillingResponse.ITEM_ALREADY_OWNED;
                }
            }
            purchase = new Purchase("GPA.0000-" + orderNumber.getAndIncrement(), params.getSku(), UUID.randomUUID().toString());
            owned.add(purchase);
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase)));
        return BillingResponse.OK;
    }

    /**
     * Removes the owned purchase with this token and answers on the main thread.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        int code = BillingResponse.ITEM_NOT_OWNED;
        if (!ready) {
            code = BillingResponse.SERVICE_DISCONNECTED;
        } else {
            synchronized (owned) {
                for (int i = 0; i < owned.size(); i++) {
                    if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                        owned.remove(i);
                        code = BillingResponse.OK;
                        break;
                    }
                }
            }
        }
        final int responseCode = code;
        mainHandler.post(() -> consumeListener.onConsumeResponse(responseCode, purchaseToken));
    }

    /**
     * The owned (not consumed) purchases; all are in-app ones.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (owned) {
                purchases.addAll(owned);
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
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
