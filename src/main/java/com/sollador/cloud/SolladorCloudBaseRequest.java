package com.sollador.cloud;

/** Base of the request bodies that the backend takes. */
public class SolladorCloudBaseRequest {
}
