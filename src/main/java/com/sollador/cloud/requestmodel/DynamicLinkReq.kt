/*
 * Holds one nullable long dynamic link string as its only property.
 */
package com.sollador.cloud.requestmodel

data class DynamicLinkReq(
    val longDynamicLink : String?
)
