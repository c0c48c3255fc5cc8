/*
 * Write-only request: setters fill private fields and Gson reads them reflectively, since there
 * are no getters. The same model goes to the progress POST and PUT, so one type covers creating a
 * note, summary or favourite and changing it later. Every value, including completed and imp, is a
 * String, so flags and ids travel as JSON strings.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Body for recording a student's progress on a content item: favourite (imp), notes, summary,
 * mood and the completed flag. Unset fields are left out of the JSON.
 */
public class SolladorAppSummaryRequest {
    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("learning_type")
    private String learningType;

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("langcode")
    private String langCode;

    @SerializedName("imp")
    private String important;

    @SerializedName("language_pair")
    private String languagePair;

    @SerializedName("mode")
    private String mode;

    @SerializedName("completed")
    private String completed;

    @SerializedName("mood")
    private String mood;

    @SerializedName("summary")
    private String summary;

    @SerializedName("notes")
    private String notes;

    /**
     * A field set on an instance stays in every later serialisation of that instance until it is
     * set to null, so reusing a request can resend old values.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setLearningType(String learningType) {
        this.learningType = learningType;
    }

    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setLanguagePair(String languagePair) {
        this.languagePair = languagePair;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
