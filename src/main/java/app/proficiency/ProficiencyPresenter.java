package app.proficiency;

import app.presenter.SessionStore;

/**
 * This is the presenter class which is used to load proficiency of student.
 * */
public interface ProficiencyPresenter extends SessionStore<Object> {

    void loadProficiency(ProficiencyView mView);
}
