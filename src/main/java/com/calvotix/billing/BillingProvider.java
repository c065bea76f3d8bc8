package com.calvotix.billing;

/**
 * Gives the SKU list rows access to the billing manager that launches the purchase flow.
 */
public interface BillingProvider {
    BillingManager getBillingManager();
}
