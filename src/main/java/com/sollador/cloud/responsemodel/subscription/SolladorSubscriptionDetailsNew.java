package com.sollador.cloud.responsemodel.subscription;

import com.sollador.cloud.responsemodel.SolladorSubscriptnDetails;

/**
 * One entry of the subscription-details list. It is the same server model as
 * SolladorSubscriptnDetails, whose fields and accessors it inherits.
 */
public class SolladorSubscriptionDetailsNew extends SolladorSubscriptnDetails {
}
