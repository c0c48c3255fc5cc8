/*
 * Wraps one nullable shortLink string; a null value is allowed.
 */
package com.sollador.cloud.responsemodel

data class DynamicLinkRes(val shortLink: String?)
