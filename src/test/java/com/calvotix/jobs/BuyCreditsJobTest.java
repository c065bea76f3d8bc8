package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.databinding.FragmentBuyCreditBinding;
import com.calvotix.databinding.FragmentSettingBinding;
import com.calvotix.databinding.ItemBuyCreditBinding;
import com.calvotix.fragments.BuyCreditFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: Settings → Buy credits lists the store's SKUs; unpaid changes nothing, paid is credited. */
public class BuyCreditsJobTest extends AppTestBase {

    @Test
    public void buyingIsUnpaidUntilTheStorePaysThenCreditedAndConsumed() throws Exception {
        int id = Integer.parseInt(signIn(register("normal", "Buyer")).getUserId());
        Activity main = launchApp();
        main.findViewById(R.id.frame_setting).performClick();
        idle(50);
        FragmentSettingBinding settings = DataBindingUtil.getBinding(current(main).getView());
        settings.btnBuy.performClick();
        idle(50);
        BuyCreditFragment buy = (BuyCreditFragment) current(main);
        RecyclerView list = ((FragmentBuyCreditBinding) DataBindingUtil.getBinding(buy.getView())).list;
        waitUntil("the SKU list", () -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 2);
        ItemBuyCreditBinding first = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        ItemBuyCreditBinding third = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("10 credits", first.txtTitle.getText().toString());
        assertEquals("$0.99", first.txtPrice.getText().toString());
        assertEquals("50 credits", third.txtTitle.getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        first.btnBuy.performClick();
        idle(500);
        assertEquals(0, server.user(id).credits);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(0, sqlNumber("SELECT COUNT(*) FROM MoneyConsume"));

        BillingClient.setPaidForTests(true);
        try {
            third.btnBuy.performClick();
            // Only the store's answer is delivered: the recharge's reply waits for the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 500 && server.user(id).credits != 50; i++) Thread.sleep(10);
            assertEquals(50, server.user(id).credits);
            assertEquals(50, sqlNumber("SELECT amount FROM MoneyConsume"));
            waitUntil("the row deleted after consuming", () -> sqlNumber("SELECT COUNT(*) FROM MoneyConsume") == 0);
        } finally {
            BillingClient.setPaidForTests(false);
        }
        assertTrue(dialogShows("50 credits added"));
        TextView credits = ((MainActivity) main).provideActionBar().ly.itemCredit;
        waitUntil("the action bar credits", () -> "50 Credits".contentEquals(credits.getText()));
    }
}
