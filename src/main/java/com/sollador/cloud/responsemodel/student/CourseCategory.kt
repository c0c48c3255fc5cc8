/*
 * Holds one course category parsed with Gson; @field:SerializedName maps the snake_case JSON keys
 * onto camelCase properties.
 */
package com.sollador.cloud.responsemodel.student

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so counts arrive as text and a key absent from the JSON
 * stays null.
 */
data class CourseCategory(
    val id: String?,

    val name: String?,

    @field:SerializedName("org_id")
    val orgId: String?,

    @field:SerializedName("live_class_status")
    val liveClassStatus: String?,

    @field:SerializedName("category_count")
    val categoryCount: String?,

    @field:SerializedName("class_count")
    val classCount: String?,

    @field:SerializedName("course_description")
    val courseDescription: String?,

    val status: String?
)
