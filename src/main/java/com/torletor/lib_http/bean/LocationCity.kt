/*
 * Pairs a city name with its coordinates; no field has a default, so all are required.
 */
package com.torletor.lib_http.bean

data class LocationCity(
    val city: String,
    val latitude: Double,
    val longitude: Double
)
