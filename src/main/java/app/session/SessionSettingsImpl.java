/*
 * Stores and reads the values declared by SessionSettings as entries under fixed names, mostly
 * through the inherited prefs helper's get and put. A getter and its setter must use exactly the
 * same key. Keys are case-sensitive, so "student_name" and "STUDENT_NAME" would be different
 * entries. The skip-login flag and the logged time bypass the helper and go straight to the
 * "SolladorPref" SharedPreferences file as int and long, committed synchronously; that is the file
 * ClearSessionTask empties on logout. Several similar-sounding values live under distinct keys, as
 * noted at their setters.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.presenter.UserSession;

public class SessionSettingsImpl extends UserSession implements SessionSettings {

    /**
     * The value is stored as an int under "set_skip_login", so a reader must use getInt on the
     * same file; SharedPreferences throws ClassCastException if getString is used on that key.
     */
    @Override
    public void setSkipLogin(int val) {

        // Writes straight into the "SolladorPref" file with a synchronous commit, bypassing
        // PrefsStore. ClearSessionTask clears this same file on logout.
        SharedPreferences prefs = this.prefs.context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("set_skip_login", val);
        editor.commit();
    }


    /**
     * Hands the context to UserSession, from which this class takes the prefs helper and the
     * prefs.context that its direct SharedPreferences calls use.
     */
    public SessionSettingsImpl(Context context) {
        super(context);
    }


    @Override
    public String getOrgToken() {
        return prefs.get("ORG_TOKEN");
    }

    @Override
    public void setSubscriptionStatus(String subscriptionStatus) {
        prefs.put("SUBSCRIPTION_STATUS", subscriptionStatus);
    }

    @Override
    public String getWatermarkText() {
        return prefs.get("WATERMARK_TEXT");
    }

    @Override
    public String getStudentName() {
        return prefs.get("student_name");
    }

    @Override
    public String getCourseCode() {
        return prefs.get("COURSE_CODE");
    }

    @Override
    public String getWatermarkImg() {
        return prefs.get("WATERMARK_IMG");
    }

    @Override
    public void setStudentDivisionEnd(String studentDivisionEnd) {
        prefs.put("STUDENT_DIVISION_END", studentDivisionEnd);
    }

    @Override
    public String getClientId() {
        return prefs.get("CLIENT_ID");
    }

    /**
     * Reads the same "teacher_id" key as getTeacherId but is not declared in SessionSettings, so
     * callers need a SessionSettingsImpl reference to use it.
     */
    public String getTeacherIdRaw() {
        return prefs.get("teacher_id");
    }

    /**
     * Reads the "source_lan_code" key that setSourceLanCode writes; like getTeacherIdRaw, it
     * exists only on this class, not on the interface.
     */
    public String getSourceLanCode() {
        return prefs.get("source_lan_code");
    }

    @Override
    public String getStudentClassName() {
        return prefs.get("student_class_name");
    }

    @Override
    public void setDestLanCode(String destLanCode) {
        prefs.put("dest_lan_code", destLanCode);
    }

    @Override
    public void setUserName(String userName) {
        prefs.put("user_name", userName);
    }

    @Override
    public void setStudentClassInChargeName(String studentClassInChargeName) {
        prefs.put("student_class_in_charge_name", studentClassInChargeName);
    }

    @Override
    public void setStudentName(String studentName) {
        prefs.put("student_name", studentName);
    }

    @Override
    public String getStudentMobile() {
        return prefs.get("STUDENT_MOBILE");
    }

    @Override
    public String getSubscribedClassId() {
        return prefs.get("SUBSCRIBED_CLASS_ID");
    }

    @Override
    public void setWatermarkText(String watermarkText) {
        prefs.put("WATERMARK_TEXT", watermarkText);
    }

    @Override
    public String getSubscriptionStatus() {
        return prefs.get("SUBSCRIPTION_STATUS");
    }

    /**
     * Writes "student_division", a key separate from "STUDENT_DIVISION_START" and
     * "STUDENT_DIVISION_END", so it does not change what getStudentDivisionStart or
     * getStudentDivisionEnd return.
     */
    @Override
    public void setStudentDivision(String studentDivision) {
        prefs.put("student_division", studentDivision);
    }

    @Override
    public void setCAppId(String cAppId) {
        prefs.put("C_APP_ID", cAppId);
    }

    @Override
    public void setTextColor(String textColor) {
        prefs.put("TEXT_COLOR", textColor);
    }

    @Override
    public void setStudentClassInChargeEmail(String studentClassInChargeEmail) {
        prefs.put("student_class_in_charge_email", studentClassInChargeEmail);
    }

    @Override
    public void setActivityFlag(String activityFlag) {
        prefs.put("ACTIVITY_FLAG", activityFlag);
    }

    /**
     * Writes lower-case "client_secret", while getAppClientSecret reads upper-case
     * "CLIENT_SECRET", so a value set here is not what that getter returns.
     */
    @Override
    public void setClientSecret(String clientSecret) {
        prefs.put("client_secret", clientSecret);
    }

    @Override
    public void setCourseCode(String courseCode) {
        prefs.put("COURSE_CODE", courseCode);
    }

    @Override
    public void setPrimary(String primary) {
        prefs.put("PRIMARY", primary);
    }

    @Override
    public String getSplashLogo() {
        return prefs.get("SPLASH_LOGO");
    }

    @Override
    public void setContentAppId(String contentAppId) {
        prefs.put("content_app_id", contentAppId);
    }

    @Override
    public String getStudentDivisionEnd() {
        return prefs.get("STUDENT_DIVISION_END");
    }

    @Override
    public void setCourseType(String courseType) {
        prefs.put("COURSE_TYPE", courseType);
    }

    @Override
    public void setEndColor(String endColor) {
        prefs.put("END_COLOR", endColor);
    }

    @Override
    public String getExamCategoryFlag() {
        return prefs.get("EXAM_CATEGORY_FLAG");
    }

    /**
     * Writes "CLIENT_SECRET", the key that getAppClientSecret reads back.
     */
    @Override
    public void setAppClientSecret(String appClientSecret) {
        prefs.put("CLIENT_SECRET", appClientSecret);
    }

    @Override
    public String getUserName() {
        return prefs.get("user_name");
    }

    @Override
    public void setTeacherMode(String teacherMode) {
        prefs.put("teacher_mode", teacherMode);
    }

    @Override
    public String getSelectedStudentClassName() {
        return prefs.get("SELECTED_STUDENT_CLASSNAME");
    }

    @Override
    public String getStudentEmail() {
        return prefs.get("student_email");
    }

    @Override
    public void setHeadingColor(String headingColor) {
        prefs.put("HEADING_COLOR", headingColor);
    }

    @Override
    public String getMediaType() {
        return prefs.get("MEDIA_TYPE");
    }

    @Override
    public String getPrimary() {
        return prefs.get("PRIMARY");
    }

    @Override
    public String getStudentDivisionStart() {
        return prefs.get("STUDENT_DIVISION_START");
    }

    /**
     * Reads the long "LOGGED_TIME" directly from "SolladorPref", the file setLoggedTime commits
     * to, rather than through the prefs helper.
     */
    @Override
    public long getLoggedTime() {

        SharedPreferences prefs = this.prefs.context.getSharedPreferences("SolladorPref",
                Context.MODE_PRIVATE);

        long result = 0;
        try {
            result = prefs.getLong("LOGGED_TIME", 0);

            // getLong returns the default 0 both when the key is missing and when 0 was stored,
            // and both become -1. For example, right after logout has cleared the file the result
            // is -1, while after setLoggedTime(5000) it is 5000.
            if (0 == result) {
                result = -1;
            }
        } catch (Exception e) {
            // If getLong throws, as SharedPreferences does with ClassCastException when the key
            // holds another type, the trace is printed and the method returns 0; this is the only
            // path that yields 0.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Commits synchronously as a long under "LOGGED_TIME", so getLoggedTime sees the new value as
     * soon as this returns; storing 0 reads back as -1.
     */
    @Override
    public void setLoggedTime(long loggedTime) {
        SharedPreferences prefs = this.prefs.context.getSharedPreferences(
                "SolladorPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("LOGGED_TIME", loggedTime);
        editor.commit();
    }

    @Override
    public void setMediaType(String mediaType) {
        prefs.put("MEDIA_TYPE", mediaType);
    }

    @Override
    public String getSelectedStudentDivisionId() {
        return prefs.get("SELECTED_STUDENT_DIVISION_ID");
    }

    /**
     * Selected-student values use their own upper-case keys, separate from "student_class_name"
     * and "student_division". Selecting a class or division therefore leaves the student's own
     * profile values unchanged.
     */
    @Override
    public void setSelectedStudentDivisionId(String studentDivisionId) {
        prefs.put("SELECTED_STUDENT_DIVISION_ID", studentDivisionId);
    }

    @Override
    public void setStartColor(String startColor) {
        prefs.put("START_COLOR", startColor);
    }

    @Override
    public void setMediaId(String mediaId) {
        prefs.put("MEDIA_ID", mediaId);
    }

    @Override
    public void setCurrentMode(String currentMode) {
        prefs.put("current_mode", currentMode);
    }

    @Override
    public String getTeacherMode() {
        return prefs.get("teacher_mode");
    }

    @Override
    public String getTeacherId() {
        return prefs.get("teacher_id");
    }

    @Override
    public void setSourceLanCode(String sourceLanCode) {
        prefs.put("source_lan_code", sourceLanCode);
    }

    @Override
    public void setSecondary(String secondary) {
        prefs.put("SECONDARY", secondary);
    }

    public String getLoginAppId() {
        return prefs.get("login_app_id");
    }

    @Override
    public void setSubscribedClassId(String subscribedClassId) {
        prefs.put("SUBSCRIBED_CLASS_ID", subscribedClassId);
    }

    @Override
    public void setStudentClassName(String studentClassName) {
        prefs.put("student_class_name", studentClassName);
    }

    @Override
    public String getCAppId() {
        return prefs.get("C_APP_ID");
    }

    @Override
    public void setStudentEmail(String studentEmail) {
        prefs.put("student_email", studentEmail);
    }

    @Override
    public void setStudentClassInChargeId(String studentClassInChargeId) {
        prefs.put("student_class_in_charge_id", studentClassInChargeId);
    }

    /**
     * Writes lower-case "client_id", not the "CLIENT_ID" key behind setClientId and getClientId,
     * so getClientId does not return what is stored here.
     */
    @Override
    public void setLoginClientId(String loginClientId) {
        prefs.put("client_id", loginClientId);
    }

    @Override
    public void setLoginLogo(String loginLogo) {
        prefs.put("LOGIN_LOGO", loginLogo);
    }

    @Override
    public void setOrgToken(String orgToken) {
        prefs.put("ORG_TOKEN", orgToken);
    }

    @Override
    public void setClientId(String clientId) {
        prefs.put("CLIENT_ID", clientId);
    }

    @Override
    public String getContentLevel() {
        return prefs.get("content_level");
    }

    @Override
    public void setWatermarkImg(String watermarkImg) {
        prefs.put("WATERMARK_IMG", watermarkImg);
    }

    @Override
    public String getStartColor() {
        return prefs.get("START_COLOR");
    }

    @Override
    public String getSecondary() {
        return prefs.get("SECONDARY");
    }

    @Override
    public String getLoginLogo() {
        return prefs.get("LOGIN_LOGO");
    }

    @Override
    public String getMediaId() {
        return prefs.get("MEDIA_ID");
    }

    @Override
    public String getAppClientSecret() {
        return prefs.get("CLIENT_SECRET");
    }

    @Override
    public void setExamCategoryFlag(String examCategoryFlag) {
        prefs.put("EXAM_CATEGORY_FLAG", examCategoryFlag);
    }

    @Override
    public void setStudentMobile(String studentMobile) {
        prefs.put("STUDENT_MOBILE", studentMobile);
    }

    @Override
    public void setPackageCategory(String packageCategory) {
        prefs.put("PACKAGE_CATEGORY", packageCategory);
    }

    @Override
    public void setTeacherName(String teacherName) {
        prefs.put("teacher_name", teacherName);
    }

    /**
     * The teacher course code has its own "teacher_course_code" key, independent of the
     * "COURSE_CODE" key used by setCourseCode.
     */
    @Override
    public void setTeacherCourseCode(String courseCode) {
        prefs.put("teacher_course_code", courseCode);
    }

    @Override
    public String getTeacherCourseCode() {
        return prefs.get("teacher_course_code");
    }

    /**
     * Writes "teacher_id", which both getTeacherId and getTeacherIdRaw read back.
     */
    @Override
    public void setTeacherId(String teacherId) {
        prefs.put("teacher_id", teacherId);
    }

    @Override
    public void setStudentDivisionStart(String studentDivisionStart) {
        prefs.put("STUDENT_DIVISION_START", studentDivisionStart);
    }

    @Override
    public void setSelectedStudentClassName(String studentClassName) {
        prefs.put("SELECTED_STUDENT_CLASSNAME", studentClassName);
    }

    @Override
    public void setContentLevel(String contentLevel) {
        prefs.put("content_level", contentLevel);
    }

    @Override
    public void setSplashLogo(String splashLogo) {
        prefs.put("SPLASH_LOGO", splashLogo);
    }

    @Override
    public String getEndColor() {
        return prefs.get("END_COLOR");
    }

    @Override
    public String getActivityFlag() {
        return prefs.get("ACTIVITY_FLAG");
    }

    @Override
    public void setUserMood(String s) {
        prefs.put("user_mood", s);
    }

    /**
     * Returns whatever setUserMood last stored under "user_mood".
     */
    @Override
    public String getUserMood() {
        return prefs.get("user_mood");
    }
}
