/*
 * Generic wrapper that Gson fills from every backend reply. T decides how the data member is read,
 * and Info carries the paging and outcome values. Callers that use the raw type get data in Gson's
 * untyped form. Info's fields have only getters, so only Gson sets them.
 */
package com.sollador.cloud;

import com.google.gson.annotations.SerializedName;

/** The backend's envelope: the payload in data, paging and status in info. */
public class SolladorCloudBaseResponse<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("info")
    public Info info;

    /**
     * The paging values are boxed Integers, so they stay null when a reply omits them; check them
     * before unboxing.
     */
    public static class Info {
        @SerializedName("page_count")
        private Integer pageCount;

        @SerializedName("current_page")
        private Integer currentPage;

        @SerializedName("message")
        private String message;

        @SerializedName("status")
        private String status;

        public Integer getPageCount() {
            return pageCount;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }
}
