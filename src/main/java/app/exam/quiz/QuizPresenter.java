/*
 * Declares the quiz operations a presenter offers, each taking the view that receives its results:
 * loading start data, selection and category pages and batches, quiz lists, quiz data and media,
 * uploading media and answer files, and submitting answers and quizzes. It also inherits
 * SessionStore<Object>.
 */
package app.exam.quiz;

import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq;

import app.presenter.SessionStore;

import java.io.File;

/** Presenter related to quizzes
 *
 */
public interface QuizPresenter extends SessionStore<Object> {

    void loadQuizStart(QuizStartView mView, String contentAppId);

    void loadQuizSelection(QuizSelectionView mView);

    void loadQuizMedia(QuizMediaView mView, String requestFrom, String userId, boolean newLogin);

    void loadQuizCategories(QuizCategoryView mView, int offset);

    void loadQuizList(QuizListView mView, String categoryId, String contentId);

    void loadQuizSelectionPage(QuizSelectionView mView, String idToSearch, int updatedOffset);

    void loadQuizData(QuizDataView mView, String filter, int offset);

    void loadQuizCategoryPage(QuizCategoryView mView, String categorySearch, int updatedOffset);

    void uploadMediaFile(
            QuizSubmitView mView,
            File file,
            String mediaType,
            String mediaPath
    );

    void submitQuizAnswer(String attemptId, String mediaId, QuizSubmitView mView);

    void loadQuizSelectionBatch(QuizSelectionView mView, String category, int offset);

    void uploadMedia(QuizMediaView mView, File file, String mediaId);

    void loadQuizCategoryBatch(QuizCategoryView mView, String category, int offset);

    void submitQuiz(SolladorQuizSubmitReq submitReq, String attemptId, QuizSubmitView mView);

    /**
     * Differs from submitQuiz only by the isSubmitted flag in its signature.
     */
    void submitQuizFinal(SolladorQuizSubmitReq submitReq, String attemptId, QuizSubmitView mView, boolean isSubmitted);

    /**
     * Unlike uploadMediaFile, identifies the upload by attempt id and media id rather than media
     * type and path.
     */
    void uploadAnswerFile(
            QuizSubmitView mView,
            File file,
            String attemptId,
            String mediaId
    );

}
