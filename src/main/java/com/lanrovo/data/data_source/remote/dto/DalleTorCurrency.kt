/*
 * Gson-mapped currency description nested in response data, holding short and long names and two
 * prefixes under snake_case JSON keys.
 */
package com.lanrovo.data.data_source.remote.dto

import com.google.gson.annotations.SerializedName

data class DalleTorCurrency(
    @SerializedName("currency_name_short") val currencyNameShort: String,
    @SerializedName("currency_prefix_d") val currencyPrefixD: String,
    @SerializedName("currency_prefix_c") val currencyPrefixC: String,
    @SerializedName("currency_name_long") val currencyNameLong: String
)
