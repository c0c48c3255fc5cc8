/*
 * Declaration order fixes ordinal() and values(), so a new kind belongs at the end wherever either
 * is stored.
 */
package app.ui.common;

/** The kind of content a download or listing belongs to. */
public enum CourseType {
    LMS, TEST, EXAM, TASK
}
