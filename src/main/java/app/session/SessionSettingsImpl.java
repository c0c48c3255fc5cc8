package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsStore;
import app.presenter.UserSession;

public class SessionSettingsImpl extends UserSession implements SessionSettings {

    /**
     * Assigned only after super(context) returns. Any method reached from the UserSession
     * constructor would see null here and throw.
     */
    public PrefsStore prefs2 = null;


    @Override
    public void setSkipLogin(int val) {

        // Writes straight into the "SolladorPref" file with a synchronous commit, bypassing
        // PrefsStore. ClearSessionTask clears this same file on logout.
        SharedPreferences prefs = prefs2.context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("set_skip_login", val);
        editor.commit();
    }


    public SessionSettingsImpl(Context context) {
        super(context);
        prefs2 = new PrefsStore(context);
    }


    @Override
    public String getOrgToken() {
        return prefs2.get("ORG_TOKEN");
    }

    @Override
    public void setSubscriptionStatus(String subscriptionStatus) {
        prefs2.put("SUBSCRIPTION_STATUS", subscriptionStatus);
    }

    @Override
    public String getWatermarkText() {
        return prefs2.get("WATERMARK_TEXT");
    }

    @Override
    public String getStudentName() {
        return prefs2.get("student_name");
    }

    @Override
    public String getCourseCode() {
        return prefs2.get("COURSE_CODE");
    }

    @Override
    public String getWatermarkImg() {
        return prefs2.get("WATERMARK_IMG");
    }

    @Override
    public void setStudentDivisionEnd(String studentDivisionEnd) {
        prefs2.put("STUDENT_DIVISION_END", studentDivisionEnd);
    }

    @Override
    public String getClientId() {
        return prefs2.get("CLIENT_ID");
    }

    /**
     * Reads the same "teacher_id" key as getTeacherId. It is not part of the interface.
     */
    public String getTeacherIdRaw() {
        return prefs2.get("teacher_id");
    }

    /**
     * Not declared in SessionSettings, so callers need this concrete type to read the code set by
     * setSourceLanCode.
     */
    public String getSourceLanCode() {
        return prefs2.get("source_lan_code");
    }

    @Override
    public String getStudentClassName() {
        return prefs2.get("student_class_name");
    }

    @Override
    public void setDestLanCode(String destLanCode) {
        prefs2.put("dest_lan_code", destLanCode);
    }

    @Override
    public void setUserName(String userName) {
        prefs2.put("user_name", userName);
    }

    @Override
    public void setStudentClassInChargeName(String studentClassInChargeName) {
        prefs2.put("student_class_in_charge_name", studentClassInChargeName);
    }

    @Override
    public void setStudentName(String studentName) {
        // Lower-case key, matching getStudentName. Mixed casing across keys means a new accessor
        // must copy the exact key its partner uses.
        prefs2.put("student_name", studentName);
    }

    @Override
    public String getStudentMobile() {
        return prefs2.get("STUDENT_MOBILE");
    }

    @Override
    public String getSubscribedClassId() {
        return prefs2.get("SUBSCRIBED_CLASS_ID");
    }

    @Override
    public void setWatermarkText(String watermarkText) {
        prefs2.put("WATERMARK_TEXT", watermarkText);
    }

    @Override
    public String getSubscriptionStatus() {
        return prefs2.get("SUBSCRIPTION_STATUS");
    }

    @Override
    public void setStudentDivision(String studentDivision) {
        // No getter reads "student_division". The division range keys are the separate START and
        // END entries.
        prefs2.put("student_division", studentDivision);
    }

    @Override
    public void setCAppId(String cAppId) {
        prefs2.put("C_APP_ID", cAppId);
    }

    @Override
    public void setTextColor(String textColor) {
        prefs2.put("TEXT_COLOR", textColor);
    }

    @Override
    public void setStudentClassInChargeEmail(String studentClassInChargeEmail) {
        prefs2.put("student_class_in_charge_email", studentClassInChargeEmail);
    }

    @Override
    public void setActivityFlag(String activityFlag) {
        prefs2.put("ACTIVITY_FLAG", activityFlag);
    }

    @Override
    public void setClientSecret(String clientSecret) {
        // Lower-case "client_secret" is separate from "CLIENT_SECRET" used by the app client
        // secret pair.
        prefs2.put("client_secret", clientSecret);
    }

    @Override
    public void setCourseCode(String courseCode) {
        prefs2.put("COURSE_CODE", courseCode);
    }

    @Override
    public void setPrimary(String primary) {
        prefs2.put("PRIMARY", primary);
    }

    @Override
    public String getSplashLogo() {
        return prefs2.get("SPLASH_LOGO");
    }

    @Override
    public void setContentAppId(String contentAppId) {
        prefs2.put("content_app_id", contentAppId);
    }

    @Override
    public String getStudentDivisionEnd() {
        return prefs2.get("STUDENT_DIVISION_END");
    }

    @Override
    public void setCourseType(String courseType) {
        prefs2.put("COURSE_TYPE", courseType);
    }

    @Override
    public void setEndColor(String endColor) {
        prefs2.put("END_COLOR", endColor);
    }

    @Override
    public String getExamCategoryFlag() {
        return prefs2.get("EXAM_CATEGORY_FLAG");
    }

    @Override
    public void setAppClientSecret(String appClientSecret) {
        // Shares "CLIENT_SECRET" with getAppClientSecret, so both methods address one value.
        prefs2.put("CLIENT_SECRET", appClientSecret);
    }

    @Override
    public String getUserName() {
        return prefs2.get("user_name");
    }

    @Override
    public void setTeacherMode(String teacherMode) {
        prefs2.put("teacher_mode", teacherMode);
    }

    @Override
    public String getSelectedStudentClassName() {
        return prefs2.get("SELECTED_STUDENT_CLASSNAME");
    }

    @Override
    public String getStudentEmail() {
        return prefs2.get("student_email");
    }

    @Override
    public void setHeadingColor(String headingColor) {
        prefs2.put("HEADING_COLOR", headingColor);
    }

    @Override
    public String getMediaType() {
        return prefs2.get("MEDIA_TYPE");
    }

    @Override
    public String getPrimary() {
        return prefs2.get("PRIMARY");
    }

    @Override
    public String getStudentDivisionStart() {
        return prefs2.get("STUDENT_DIVISION_START");
    }

    @Override
    public long getLoggedTime() {

        SharedPreferences prefs = prefs2.context.getSharedPreferences("SolladorPref",
                Context.MODE_PRIVATE);

        // Starts at 0 so that an exception in getLong returns 0, while a missing or stored 0
        // returns -1. Example: no entry gives -1, and a failed read gives 0.
        long result = 0;
        try {
            result = prefs.getLong("LOGGED_TIME", 0);

            // A stored 0 cannot be told apart from "never set"; both come back as -1.
            if (0 == result) {
                result = -1;
            }
        } catch (Exception e) {
            // The failure is only printed. The caller still gets the 0 default.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void setLoggedTime(long loggedTime) {
        SharedPreferences prefs = prefs2.context.getSharedPreferences(
                "SolladorPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Uses putLong; the same key written with another type would make getLong throw, which the
        // getter turns into 0.
        editor.putLong("LOGGED_TIME", loggedTime);
        editor.commit();
    }

    @Override
    public void setMediaType(String mediaType) {
        prefs2.put("MEDIA_TYPE", mediaType);
    }

    @Override
    public String getSelectedStudentDivisionId() {
        return prefs2.get("SELECTED_STUDENT_DIVISION_ID");
    }

    @Override
    public void setSelectedStudentDivisionId(String studentDivisionId) {
        prefs2.put("SELECTED_STUDENT_DIVISION_ID", studentDivisionId);
    }

    @Override
    public void setStartColor(String startColor) {
        prefs2.put("START_COLOR", startColor);
    }

    @Override
    public void setMediaId(String mediaId) {
        prefs2.put("MEDIA_ID", mediaId);
    }

    @Override
    public void setCurrentMode(String currentMode) {
        prefs2.put("current_mode", currentMode);
    }

    @Override
    public String getTeacherMode() {
        return prefs2.get("teacher_mode");
    }

    @Override
    public String getTeacherId() {
        return prefs2.get("teacher_id");
    }

    @Override
    public void setSourceLanCode(String sourceLanCode) {
        prefs2.put("source_lan_code", sourceLanCode);
    }

    @Override
    public void setSecondary(String secondary) {
        prefs2.put("SECONDARY", secondary);
    }

    public String getLoginAppId() {
        return prefs2.get("login_app_id");
    }

    @Override
    public void setSubscribedClassId(String subscribedClassId) {
        prefs2.put("SUBSCRIBED_CLASS_ID", subscribedClassId);
    }

    @Override
    public void setStudentClassName(String studentClassName) {
        prefs2.put("student_class_name", studentClassName);
    }

    @Override
    public String getCAppId() {
        return prefs2.get("C_APP_ID");
    }

    @Override
    public void setStudentEmail(String studentEmail) {
        prefs2.put("student_email", studentEmail);
    }

    @Override
    public void setStudentClassInChargeId(String studentClassInChargeId) {
        prefs2.put("student_class_in_charge_id", studentClassInChargeId);
    }

    @Override
    public void setLoginClientId(String loginClientId) {
        // Key is lower-case "client_id", separate from "CLIENT_ID" written by setClientId. The two
        // values never overwrite each other.
        prefs2.put("client_id", loginClientId);
    }

    @Override
    public void setLoginLogo(String loginLogo) {
        prefs2.put("LOGIN_LOGO", loginLogo);
    }

    @Override
    public void setOrgToken(String orgToken) {
        prefs2.put("ORG_TOKEN", orgToken);
    }

    @Override
    public void setClientId(String clientId) {
        prefs2.put("CLIENT_ID", clientId);
    }

    @Override
    public String getContentLevel() {
        return prefs2.get("content_level");
    }

    @Override
    public void setWatermarkImg(String watermarkImg) {
        prefs2.put("WATERMARK_IMG", watermarkImg);
    }

    @Override
    public String getStartColor() {
        return prefs2.get("START_COLOR");
    }

    @Override
    public String getSecondary() {
        return prefs2.get("SECONDARY");
    }

    @Override
    public String getLoginLogo() {
        return prefs2.get("LOGIN_LOGO");
    }

    @Override
    public String getMediaId() {
        return prefs2.get("MEDIA_ID");
    }

    @Override
    public String getAppClientSecret() {
        return prefs2.get("CLIENT_SECRET");
    }

    @Override
    public void setExamCategoryFlag(String examCategoryFlag) {
        prefs2.put("EXAM_CATEGORY_FLAG", examCategoryFlag);
    }

    @Override
    public void setStudentMobile(String studentMobile) {
        prefs2.put("STUDENT_MOBILE", studentMobile);
    }

    @Override
    public void setPackageCategory(String packageCategory) {
        prefs2.put("PACKAGE_CATEGORY", packageCategory);
    }

    @Override
    public void setTeacherName(String teacherName) {
        prefs2.put("teacher_name", teacherName);
    }

    @Override
    public void setTeacherCourseCode(String courseCode) {
        // The parameter is named courseCode, but the value goes to "teacher_course_code", not
        // "COURSE_CODE".
        prefs2.put("teacher_course_code", courseCode);
    }

    @Override
    public String getTeacherCourseCode() {
        return prefs2.get("teacher_course_code");
    }

    @Override
    public void setTeacherId(String teacherId) {
        // Also read by getTeacherIdRaw.
        prefs2.put("teacher_id", teacherId);
    }

    @Override
    public void setStudentDivisionStart(String studentDivisionStart) {
        prefs2.put("STUDENT_DIVISION_START", studentDivisionStart);
    }

    @Override
    public void setSelectedStudentClassName(String studentClassName) {
        // Shares "SELECTED_STUDENT_CLASSNAME" with its getter. This is separate from
        // "student_class_name".
        prefs2.put("SELECTED_STUDENT_CLASSNAME", studentClassName);
    }

    @Override
    public void setContentLevel(String contentLevel) {
        prefs2.put("content_level", contentLevel);
    }

    @Override
    public void setSplashLogo(String splashLogo) {
        prefs2.put("SPLASH_LOGO", splashLogo);
    }

    @Override
    public String getEndColor() {
        return prefs2.get("END_COLOR");
    }

    @Override
    public String getActivityFlag() {
        return prefs2.get("ACTIVITY_FLAG");
    }

    @Override
    public void setUserMood(String s) {
        // Stored under "user_mood" with no reader in this class.
        prefs2.put("user_mood", s);
    }
}
