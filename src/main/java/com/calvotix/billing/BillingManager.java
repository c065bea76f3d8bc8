/*
 * Wraps the store billing client for in-app credit purchases. Each request goes through
 * executeServiceRequest, which runs it at once when connected, or otherwise queues it and starts a
 * connection that flushes the queue on a successful setup. Purchases from the purchase flow or
 * from the startup query go through handlePurchase: credits are parsed from the SKU, a row is
 * written on the io thread, the server is asked to recharge, and only on a success status is the
 * purchase consumed. Results go to the owning BaseActivity's alerts; destroy() cancels pending Rx
 * work and ends the connection.
 */
package com.calvotix.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.MoneyConsume;
import com.calvotix.model.User;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Talks to the store's billing client: SKU details, the purchase flow, and crediting a completed
 * purchase. A purchase is kept as a MoneyConsume row, sent to profile/recharge with its credits,
 * then consumed, and only then its row is deleted.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    /**
     * Credit SKU ids are "credits_" followed by the number of credits they buy.
     */
    private static final String CREDIT_SKU_PREFIX = "credits_";

    /**
     * Used as the Context, as the host of the purchase flow, as the source of the current user and
     * for the alerts.
     */
    private final BaseActivity activity;
    private final BillingClient billingClient;
    /**
     * Holds every Rx subscription made here, so destroy() can cancel them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set by a successful setup and cleared on disconnect; while it is false, each request
     * triggers a new connection attempt.
     */
    private boolean isServiceConnected;
    /**
     * Requests waiting for setup. They run in arrival order and only after an OK setup; a failed
     * setup leaves them queued until a later connection succeeds.
     */
    private final List<Runnable> pendingRequests = new ArrayList<>();

    public BillingManager(BaseActivity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // Purchases completed earlier but not yet credited are handled once connected.
        startServiceConnection(this::queryPurchases);
    }

    private void startServiceConnection(Runnable executeOnSuccess) {
        // A null runnable queues nothing but still starts a connection.
        if (executeOnSuccess != null) {
            pendingRequests.add(executeOnSuccess);
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                Log.d(TAG, "Setup finished. Response code: " + billingResponseCode);
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    isServiceConnected = true;
                    // The queue is copied and cleared before any request runs, so a request that
                    // queues more work does not change the list being iterated.
                    List<Runnable> requests = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                    for (Runnable request : requests) {
                        request.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next request goes through startServiceConnection and reconnects.
                isServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        if (isServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
            // The listener receives the response code and the details; BaseBillingActivity then
            // orders them itself.
            billingClient.querySkuDetailsAsync(params, listener);
        });
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        executeServiceRequest(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build();
            // Opens the store's purchase screen over the activity; the outcome arrives in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, params);
        });
    }

    private void queryPurchases() {
        // Purchases that were never consumed are still owned, so this query finds those left over
        // from earlier sessions.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result != null && result.getResponseCode() == BillingClient.BillingResponse.OK) {
            onPurchasesUpdated(BillingClient.BillingResponse.OK, result.getPurchasesList());
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            // OK with a null list does nothing.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode != BillingClient.BillingResponse.USER_CANCELED) {
            // A cancel by the user is silent; any other code gets a warning alert.
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
            activity.showWarning("The purchase was not completed");
        }
    }

    private static int creditsOf(String sku) {
        // Examples: "credits_25" gives 25, "credits_x" and "premium" give 0, and null gives 0.
        if (sku != null && sku.startsWith(CREDIT_SKU_PREFIX)) {
            try {
                return Integer.parseInt(sku.substring(CREDIT_SKU_PREFIX.length()));
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    private void handlePurchase(Purchase purchase) {
        String token = purchase.getPurchaseToken();
        // Falls back to the token when there is no order id, so the row still gets an id.
        String id = purchase.getOrderId() != null ? purchase.getOrderId() : token;
        MoneyConsume moneyConsume = new MoneyConsume(id, token, creditsOf(purchase.getSku()));
        User user = activity.getCurrentUser();
        // With no user, nothing is written and nothing is consumed, so the purchase stays owned
        // and the next startup query offers it again.
        if (user == null) {
            return;
        }
        // The insert runs on the io thread first, and defer creates the recharge request only
        // after the insert completes. Results are observed on the main thread because they drive
        // alerts.
        disposable.add(Completable.fromAction(() -> AppDatabase.getInstance(activity).moneyConsumeDoa().insert(moneyConsume))
                .subscribeOn(Schedulers.io())
                .andThen(Flowable.defer(() -> ApiClient.getInstance().recharge(user.getToken(), moneyConsume.amount)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A false status skips consume, so the row stays and the purchase stays owned.
                    if (response.isStatus()) {
                        activity.showSuccess(TextUtils.isEmpty(response.getMessage()) ? "Credits added" : response.getMessage());
                        consume(moneyConsume);
                    } else {
                        activity.showError(response.getMessage());
                    }
                }, throwable -> {
                    // A failed insert or network call also leaves the purchase unconsumed, along
                    // with its row if the insert succeeded.
                    Log.e(TAG, "recharge failed", throwable);
                    activity.showError(throwable.getMessage());
                }));
    }

    private void consume(MoneyConsume moneyConsume) {
        // Consume goes through executeServiceRequest so that a dropped connection is reopened
        // first.
        executeServiceRequest(() -> billingClient.consumeAsync(moneyConsume.purchase_token, (responseCode, purchaseToken) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                // The row is deleted only after the store confirms the consume; if the deletion
                // fails, the purchase is consumed but the row stays.
                disposable.add(Completable.fromAction(() -> AppDatabase.getInstance(activity).moneyConsumeDoa().delete(moneyConsume))
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> Log.d(TAG, "consumed " + purchaseToken),
                                throwable -> Log.e(TAG, "row not deleted", throwable)));
            } else {
                // The row is kept when consume fails.
                Log.w(TAG, "consume failed: " + responseCode);
            }
        }));
    }

    public void destroy() {
        // clear() cancels the pending work but leaves the container usable, unlike dispose().
        disposable.clear();
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }
}
