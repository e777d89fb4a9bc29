/*
 * Holds one optional string, myKey, which defaults to null.
 */
package gov.torreria.traffic.etraffic.utils

data class KeyObject(
    val myKey: String? = null
)
