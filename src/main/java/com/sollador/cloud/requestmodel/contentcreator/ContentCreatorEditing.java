/*
 * A Gson body for editing content. Each field name already matches its annotated key, and
 * base_content_id appears in both. The setters fill a blank instance one field at a time.
 */
package com.sollador.cloud.requestmodel.contentcreator;

import com.google.gson.annotations.SerializedName;

public final class ContentCreatorEditing {

    @SerializedName("base_content_id")
    private String base_content_id;
    @SerializedName("content")
    private String content;
    @SerializedName("description")
    private String description;
    /**
     * The type is a boxed Integer, so it can be null; default Gson settings then omit the key
     * rather than writing zero.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("url")
    private String url;
    /**
     * The weight is held as a string even though type is numeric, so no numeric range is checked.
     */
    @SerializedName("weight")
    private String weight;

    public final String getBase_content_id() {
        return base_content_id;
    }

    public final String getContent() {
        return content;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setBase_content_id(String base_content_id) {
        this.base_content_id = base_content_id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }
}
