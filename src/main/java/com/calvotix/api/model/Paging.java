/*
 * Gson model for list paging data, mapping snake_case JSON keys onto these fields; limit arrives
 * as text.
 */
package com.calvotix.api.model;

import com.google.gson.annotations.SerializedName;

public class Paging {
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("total_records")
    private int totalRecords;
    @SerializedName("limit")
    private String limit;
    @SerializedName("current_page")
    private int currentPage;
}
