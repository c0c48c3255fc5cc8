/*
 * Declares typed getters and setters for values kept for the logged-in session. These cover
 * student and teacher identity, class and division selection, branding colours, logos and
 * watermark, media, language codes, client credentials and the login timestamp. It extends
 * SessionStore, and SessionSettingsImpl backs each value with a fixed storage key.
 */
package app.session;

import app.presenter.SessionStore;

public interface SessionSettings extends SessionStore {

    /**
     * Takes an int, unlike the string values here; the implementation commits it to the
     * "SolladorPref" file that logout clears.
     */
    void setSkipLogin(int val);

    String getOrgToken();

    void setSubscriptionStatus(String subscriptionStatus);

    String getWatermarkText();

    String getStudentName();

    String getCourseCode();

    String getWatermarkImg();

    void setStudentDivisionEnd(String studentDivisionEnd);

    String getClientId();

    String getStudentClassName();

    void setDestLanCode(String destLanCode);

    void setUserName(String userName);

    String getStudentId();

    void setStudentClassInChargeName(String studentClassInChargeName);

    void setStudentName(String studentName);

    String getStudentMobile();

    String getSubscribedClassId();

    void setWatermarkText(String watermarkText);

    String getSubscriptionStatus();

    /**
     * Kept apart from the division start and end values, so setting it does not change them.
     */
    void setStudentDivision(String studentDivision);

    void setCAppId(String cAppId);

    void setTextColor(String textColor);

    void setStudentClassInChargeEmail(String studentClassInChargeEmail);

    void setActivityFlag(String activityFlag);

    /**
     * The implementation stores this under a different key from setAppClientSecret, so
     * getAppClientSecret does not return this value.
     */
    void setClientSecret(String clientSecret);

    void setCourseCode(String courseCode);

    void setPrimary(String primary);

    String getSplashLogo();

    void setContentAppId(String contentAppId);

    String getStudentDivisionEnd();

    void setCourseType(String courseType);

    void setEndColor(String endColor);

    String getExamCategoryFlag();

    void setAppClientSecret(String appClientSecret);

    String getUserName();

    void setTeacherMode(String teacherMode);

    String getSelectedStudentClassName();

    String getStudentEmail();

    void setHeadingColor(String headingColor);

    String getMediaType();

    String getPrimary();

    String getStudentDivisionStart();

    /**
     * Returns -1 when no time is stored or the stored value is 0, so -1 means no recorded login.
     */
    long getLoggedTime();

    void setMediaType(String mediaType);

    void setStudentId(String studentId);

    String getSelectedStudentDivisionId();

    /**
     * The selected division id is kept apart from the student's own division values.
     */
    void setSelectedStudentDivisionId(String studentDivisionId);

    void setStartColor(String startColor);

    void setMediaId(String mediaId);

    void setCurrentMode(String currentMode);

    String getTeacherMode();

    String getTeacherId();

    void setSourceLanCode(String sourceLanCode);

    void setSecondary(String secondary);

    /**
     * Written synchronously, so getLoggedTime returns it at once; storing 0 reads back as -1.
     */
    void setLoggedTime(long loggedTime);

    /**
     * Read by LogoutPresenterImpl for the logout request; this interface has no setter for it.
     */
    String getLoginAppId();

    void setSubscribedClassId(String subscribedClassId);

    void setStudentClassName(String studentClassName);

    String getCAppId();

    void setStudentEmail(String studentEmail);

    void setStudentClassInChargeId(String studentClassInChargeId);

    /**
     * Kept under a different key from setClientId, so getClientId does not return it.
     */
    void setLoginClientId(String loginClientId);

    void setLoginLogo(String loginLogo);

    void setOrgToken(String orgToken);

    void setClientId(String clientId);

    String getContentLevel();

    void setWatermarkImg(String watermarkImg);

    String getStartColor();

    String getSecondary();

    String getLoginLogo();

    String getMediaId();

    String getAppClientSecret();

    void setExamCategoryFlag(String examCategoryFlag);

    void setStudentMobile(String studentMobile);

    void setPackageCategory(String packageCategory);

    void setTeacherName(String teacherName);

    void setTeacherCourseCode(String teacherCourseCode);

    String getTeacherCourseCode();

    void setTeacherId(String teacherId);

    void setStudentDivisionStart(String studentDivisionStart);

    void setSelectedStudentClassName(String studentClassName);

    void setContentLevel(String contentLevel);

    void setSplashLogo(String splashLogo);

    String getEndColor();

    String getActivityFlag();

    /**
     * The name of the selected subject's mode, read back by getUserMood.
     */
    void setUserMood(String s);

    String getUserMood();
}
