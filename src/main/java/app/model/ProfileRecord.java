/*
 * Serialized whole with Java serialization and no declared serialVersionUID, so adding, removing
 * or retyping a field changes the class's computed id. A record stored before such a change then
 * fails to read, and SessionUtils.getProfileRecord falls back to an empty record.
 */
package app.model;

import java.io.Serializable;

/**
 * The organisation's feature switches for the signed-in user, kept on disk by
 * LoginPresenter2.storeUserFeatures and read back through SessionUtils.getProfileRecord. Each
 * value is "1" (on), "0" (off) or null (never stored).
 */
public class ProfileRecord implements Serializable {

    // Feature states by feature code, as stored after login.
    public String feature1000;
    /**
     * Compare these with "1".equals(...), since calling equals on a null value would throw.
     */
    public String feature1001;
    public String feature1003;
    public String feature1005;
    public String feature1006;
    public String feature1007;
    public String feature1009;
    public String feature1010;
    public String feature1011;
    public String feature1012;
    public String feature1013;
    /** Leaving the exam screen for too long ends the exam. */
    public String feature1014;
    public String feature1015;
    public String feature1016;
    public String feature1017;
    public String feature1018;
    public String feature1020;
    public String feature1021;

    // Switches read by the screens under their own names.
    public String watermarkFlag;
    /**
     * The named switches sit beside the coded ones in the same serialized record, so the same
     * field rules apply.
     */
    public String quizFlag;
    public String recordTrackingFlag;
    public String flag;
    public String premiumFlag;
    public String videoDisabled;
    public String feedbackFlag;
    public String examCategoryFlag;
    public String subjectChangeFlag;
    public String notificationFlag;
    public String passcodeFlag;
    public String multipleCourse;
    public String categoryFlag;
    public String sequentialAccess;
    public String showRemainingTime;
    public String scheduleFilter;
    public String downloadFlag;
    public String classAccessTypeFlag;
}
