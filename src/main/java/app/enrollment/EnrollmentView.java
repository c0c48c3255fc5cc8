/*
 * Methods through which the enrollment presenter and its callbacks update the screen: plans,
 * migration, class names, user details and errors. onFinished comes through AuthCallback.
 */
package app.enrollment;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.lanmenex.model.SolladorError;

import app.callbacks.AuthCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * data call-back to the presentation
 * </p>
 */
public interface EnrollmentView extends AuthCallback {
	void showPackagePlans(ArrayList<PackagePlansResponse> list);

	void showMigrationSuccess();

	/**
	 * Receives the ready-made no-plan text from PackagePlansCallback.
	 */
	void showNoPlans(String string);

	void showUserError(SolladorError error);

	void showUserDetails(UserResponse res);

	void showClassNames(List<? extends SolladorAppGetClassName> list);

	void showNoClasses();

	void showError(String msg);
}
