/*
 * Robolectric tests that drive the real screens from launch through Settings to Buy credits. The
 * first runs without a billing shadow and checks that tapping Buy leaves the server credits, the
 * dialogs and the MoneyConsume table as they were. The second installs ShadowPaidBillingClient,
 * whose purchase and consume answers are posted to the main looper. It checks the server credit
 * and the saved MoneyConsume row before that looper runs, then the row's deletion, the
 * confirmation dialog and the action bar total after it runs.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.databinding.FragmentBuyCreditBinding;
import com.calvotix.databinding.FragmentSettingBinding;
import com.calvotix.databinding.ItemBuyCreditBinding;
import com.calvotix.fragments.BuyCreditFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Job 23: Settings → Buy credits lists the store's SKUs; unpaid changes nothing, paid is credited. */
public class BuyCreditsJobTest extends AppTestBase {

    /**
     * The store when paid, made by test code alone: a purchase flow delivers a purchase of the SKU
     * asked for, and consuming that purchase answers OK once.
     */
    @Implements(BillingClient.class)
    public static class ShadowPaidBillingClient {
        /**
         * Static, so the purchase and consume calls of every client instance share it; removing a
         * token on consume makes a second consume of that token answer ITEM_NOT_OWNED.
         */
        private static final Set<String> owned = ConcurrentHashMap.newKeySet();
        @RealObject
        private BillingClient realClient;

        @Implementation
        protected int launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Reads the client's private listener field, which is the one the app handed to the
            // client.
            PurchasesUpdatedListener listener = ReflectionHelpers.getField(realClient, "listener");
            // A random token for each purchase, so every purchase is distinct.
            String token = "token-" + UUID.randomUUID();
            owned.add(token);
            // The Purchase is built by reflection from three strings, one of them the SKU the flow
            // asked for.
            Purchase purchase = ReflectionHelpers.callConstructor(Purchase.class, from(String.class, "GPA." + token),
                    from(String.class, params.getSku()), from(String.class, token));
            // The answer is posted rather than called directly, so it only arrives once the test
            // runs the main looper.
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase)));
            return BillingClient.BillingResponse.OK;
        }

        @Implementation
        protected void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
            int code = owned.remove(purchaseToken) ? BillingClient.BillingResponse.OK : BillingClient.BillingResponse.ITEM_NOT_OWNED;
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeResponse(code, purchaseToken));
        }
    }

    private int userId;
    private Activity main;

    /** Signs a new user in and opens Settings → Buy credits; returns its SKU list once shown. */
    private RecyclerView openBuyCredits() throws Exception {
        // A new normal user for each test, so credits start at 0.
        userId = Integer.parseInt(signIn(register("normal", "Buyer")).getUserId());
        main = launchApp();
        main.findViewById(R.id.frame_setting).performClick();
        idle(50);
        FragmentSettingBinding settings = DataBindingUtil.getBinding(current(main).getView());
        settings.btnBuy.performClick();
        idle(50);
        BuyCreditFragment buy = (BuyCreditFragment) current(main);
        RecyclerView list = ((FragmentBuyCreditBinding) DataBindingUtil.getBinding(buy.getView())).list;
        // Waits for six SKUs and at least three laid-out rows, because row(list, 2) needs the
        // holder at position 2 to exist.
        waitUntil("the SKU list", () -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 2);
        return list;
    }

    private static ItemBuyCreditBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theStandInListsTheSkusAndBuyingStaysUnpaid() throws Exception {
        RecyclerView list = openBuyCredits();
        ItemBuyCreditBinding first = row(list, 0);
        assertEquals("10 credits", first.txtTitle.getText().toString());
        assertEquals("$0.99", first.txtPrice.getText().toString());
        assertEquals("50 credits", row(list, 2).txtTitle.getText().toString());

        // Kept so the check below can tell whether the click opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        first.btnBuy.performClick();
        // Gives any purchase handling half a second to act before checking that nothing changed.
        idle(500);
        assertEquals(0, server.user(userId).credits);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(0, sqlNumber("SELECT COUNT(*) FROM MoneyConsume"));
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class, instrumentedPackages = "com.android.billingclient.api")
    public void aPaidPurchaseIsKeptCreditedThenConsumed() throws Exception {
        RecyclerView list = openBuyCredits();
        // Row 2 is the "50 credits" SKU.
        row(list, 2).btnBuy.performClick();
        // Only the store's answer is delivered: the recharge's reply waits for the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls in real time without running the main looper: the server takes the credit before
        // the app handles the reply.
        for (int i = 0; i < 500 && server.user(userId).credits != 50; i++) Thread.sleep(10);
        assertEquals(50, server.user(userId).credits);
        // The row is still there because the recharge reply has not been handled yet.
        assertEquals(50, sqlNumber("SELECT amount FROM MoneyConsume"));
        // waitUntil runs the main looper, which delivers the recharge reply and the consume
        // answer; after them the row is gone.
        waitUntil("the row deleted after consuming", () -> sqlNumber("SELECT COUNT(*) FROM MoneyConsume") == 0);
        assertTrue(dialogShows("50 credits added"));
        TextView credits = ((MainActivity) main).provideActionBar().ly.itemCredit;
        // Waits for the action bar to show the new total.
        waitUntil("the action bar credits", () -> "50 Credits".contentEquals(credits.getText()));
    }
}
