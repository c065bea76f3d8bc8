package com.calvotix.billing.skulist.row;

/**
 * Provides UI data about SKU
 */
public interface RowDataProvider {
    /**
     * Position is the adapter index of the row being bound.
     */
    SkuRowData getData(int position);
}
