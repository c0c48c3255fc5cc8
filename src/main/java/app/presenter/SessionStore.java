/*
 * Declares a getter for each session value, and a setter only for the values presenters change.
 */
package app.presenter;

/**
 * The stored session a presenter works with: tokens and the ids of the signed-in student, class
 * and organisation. Every presenter contract extends it; UserSession implements it.
 */
public interface SessionStore<T> {

    String getAccessToken();

    void setAccessToken(String accessToken);

    /**
     * The exam token, content app id, content level, language pair and current mode are read-only
     * here.
     */
    String getAccessTokenExam();

    String getOrgId();

    void setOrgId(String orgId);

    String getContentAppId();

    String getUserId();

    void setUserId(String userId);

    String getStudentId();

    void setStudentId(String studentId);

    String getDivisionId();

    void setDivisionId(String divisionId);

    String getStudentClassId();

    void setStudentClassId(String studentClassId);

    String getContentLevel();

    String getLanguagePair();

    String getCurrentMode();

    void registerFcmToken();
}
