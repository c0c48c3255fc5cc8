package app.enrollment;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserSubscriptionRequest;
import com.sollador.cloud.requestmodel.exam.StudentDivisionTransferReq;

import app.presenter.SessionStore;

/**
 * <p>
 * Implementers <ul>
 * <li>{@link EnrollmentPresenterImpl}</li>
 * </ul></p>
 *
 * @see EnrollmentPresenterImpl
 */
public interface EnrollmentPresenter extends SessionStore<Object> {
	// Subscribe to a class
	void subscribeToClass(SolladorUserSubscriptionRequest req, EnrollmentView view);

	// Migrate course
	void migrateDivision(EnrollmentView view, StudentDivisionTransferReq req);

	// fetch package plans
	void fetchPackagePlans(EnrollmentView view, String param, String studentId);

	// fetch class names
	void fetchClassNames(EnrollmentView view, String className);

	// fetch user details
	void fetchUserDetails(UserDetailsView myView);
}
