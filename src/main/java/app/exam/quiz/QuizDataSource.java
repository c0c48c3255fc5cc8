/*
 * Turns quiz screen requests into calls on the cloud quiz, media, user and billing services and
 * routes each reply to a view interface. Each load method builds a service client with the main
 * token or the exam token, queues an asynchronous call and mostly shows a please-wait text at
 * once. The reply reaches an inline or separate callback. That callback usually ends the loading
 * state, tests the reply with checkResponse, reparses the untyped data with a Gson type token, and
 * calls a show or error method on the view. Answer posts carry a counted retry, and the exam-auth
 * path chains a login.
 */
package app.exam.quiz;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.SolladorExamCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.media.MediaUploadManger;
import com.sollador.cloud.contract.quiz.SolladorQuizManager;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.UploadMediaFileUrlRequest;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
import com.sollador.enterprise.ui.activity.quiz.QuizActivity;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.presenter.UserSession;
import app.prefs2.DialogUtils;
import app.ui.common.BaseActivity;
import app.ui.course.BaseFragment;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizDataSource extends UserSession<Object> implements QuizPresenter {
    /**
     * Field initialisers run after super(context) returns, so this.context here is whatever the
     * superclass constructor stored. loadQuizList reads the teacher course code from these
     * settings.
     */
    public SessionSettings userPrefs = new SessionSettingsImpl(this.context);

    public QuizDataSource(Context context) {
        super(context);
    }

    /**
     * Loads the exam authorisation list for the organisation with the main token. When the list is
     * not empty, it logs in to the exam service as its first entry, and QuizLoginCallback gets
     * that login reply. An empty or null list shows the no-exams message, a rejected reply shows
     * the generic error, and a network failure only ends the loading state.
     */
    @Override
    public void loadQuizSelection(QuizSelectionView view) {
        SolladorCloudClient.getClient(getAccessToken())
                .create(SolladorQuizManager.class)
                .getExamAuth("26", getOrgId())
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>> call, Response<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (!checkResponse(response, view)) {
                            if (view == null) {
                                return;
                            }
                            view.showSelectionMessage(QuizDataSource.this.getResourceString(R.string.msg_something_wrong));
                            return;
                        }
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        SolladorCloudBaseResponse cloudBaseResponse = response.body();
                        // The type token gives the generic list type, so the round trip through
                        // Gson yields typed elements and not raw maps.
                        Type listType = new ExamAuthListType().getType();
                        if (cloudBaseResponse == null) {
                            return;
                        }
                        // Serialising data and parsing it again turns the untyped payload into a
                        // list of SolladorExamAuthRes.
                        ArrayList authRes = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                        // noExams is true when the list is null or empty, and that case shows the
                        // no-exams message.
                        boolean noExams = !(authRes != null && !authRes.isEmpty());
                        QuizDataSource quizDataSource = QuizDataSource.this;
                        QuizSelectionView view2 = view;
                        // With noExams false the list has at least one element, so get(0) below
                        // cannot go out of range.
                        if (!noExams) {
                            // Only the first record is used, and later records in the list are
                            // ignored.
                            Object obj = authRes.get(0);
                            Intrinsics.checkNotNullExpressionValue(obj, "authRes[0]");
                            SolladorExamAuthRes res = (SolladorExamAuthRes) obj;
                            Objects.requireNonNull(quizDataSource);
                            Intrinsics.checkNotNullParameter(res, "authRes");
                            // The network is checked only before the login call. When offline,
                            // showLoginError is shown and no login is sent.
                            if (!quizDataSource.isNetworkAvailable(view2)) {
                                if (view2 == null) {
                                    return;
                                }
                                view2.showLoginError();
                                return;
                            }
                            if (view2 != null) {
                                // A second please-wait text covers the login request that follows.
                                String Y = quizDataSource.getResourceString(R.string.msg_pleaseWait);
                                Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
                                view2.onSuccess(Y);
                            }
                            // The login uses the exam client with a null token, while the later
                            // exam calls use getAccessTokenExam.
                            SolladorCloudUserManager userManager = SolladorExamCloudClient.getClient(null)
                                    .create(SolladorCloudUserManager.class);
                            // All login fields except the fixed grant type and type code are taken
                            // from the chosen auth record.
                            SolladorAppUserLoginRequest loginRequest = new SolladorAppUserLoginRequest();
                            loginRequest.userName = res.getUsername();
                            loginRequest.password = res.getContentAppId() + res.getContentAppName() + "@26";
                            loginRequest.grantType = "password";
                            loginRequest.type = "26";
                            loginRequest.clientSecret = res.getContentAppId() + "+" + res.getContentAppName();
                            loginRequest.appId = res.getAppId();
                            loginRequest.contentAppId = res.getContentAppId();
                            loginRequest.clientId = res.getClientId();
                            String contentAppId = res.getContentAppId();
                            // Saved so that loadQuizData can send the same content app id when it
                            // fetches questions for an exam.
                            quizDataSource.prefs.put("content_app_id_exam", contentAppId);
                            // res is handed on so the login callback works with the same record
                            // the request was built from.
                            userManager.doLogin(loginRequest)
                                    .enqueue(new QuizLoginCallback(view2, quizDataSource, res));
                        } else if (view2 != null) {
                            // An empty or null list shows the no-exams message here, and the
                            // loading state was already ended above.
                            view2.showSelectionMessage(quizDataSource.getResourceString(R.string.no_exams));
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // A network failure ends the loading state but shows no message, and the
                        // stack trace goes to standard error.
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        t.printStackTrace();
                    }
                });
        // Shown after the call is queued. view has no null check here, so a null view throws even
        // though the callbacks above allow one.
        String includes = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(includes, "getString(R.string.msg_pleaseWait)");
        view.onSuccess(includes);
    }

    /**
     * Loads the questions tied to one video through the exam client with the exam token, and view
     * must be non-null because the first check throws otherwise. An accepted reply with a body
     * reaches showQuizBatch even when the list is empty, while a rejected reply calls
     * showQuizEmpty. A network failure is only printed, and no please-wait text is shown.
     */
    @Override
    public void loadQuizStart(QuizStartView view, String videoId) {
        Intrinsics.checkNotNullParameter(view, "videoQuestionView");
        SolladorExamCloudClient.getClient(getAccessTokenExam())
                .create(SolladorQuizManager.class)
                .getVideoContentQuestions(videoId)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new VideoQuestionListType().getType();
                            if (cloudBaseResponse != null) {
                                ArrayList searchUnitList = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                                QuizStartView quizStartView = view;
                                // Data that is JSON null parses to a null list, which throws here
                                // before the view sees it.
                                Intrinsics.checkNotNullExpressionValue(searchUnitList, "searchUnitList");
                                quizStartView.showQuizBatch(searchUnitList);
                                return;
                            }
                            return;
                        }
                        // Called without a null check, relying on the non-null view checked at the
                        // start.
                        view.showQuizEmpty();
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // A failure is printed only, and the view gets no message.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Loads one page of attempted quizzes with the main token. Each reply first reports the user
     * as active and ends the loading state. A non-empty list then goes to showQuizzes with its
     * page position, while an empty list or a rejected reply shows the no-exams error. A network
     * failure only ends the loading state.
     */
    @Override
    public void loadQuizCategories(QuizCategoryView view, int pageNo) {
        SolladorCloudClient.getClient(getAccessToken())
                .create(SolladorQuizManager.class)
                .getAttemptedQuiz(null, "1", null, pageNo)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuiz>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuiz>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Runs before the response check, so the active-user report goes out for
                        // rejected replies too.
                        reportActiveUser(QuizDataSource.this);
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new AttemptedQuizListType().getType();
                            Integer currentPage = 1;
                            SolladorCloudBaseResponse.Info info;
                            SolladorCloudBaseResponse.Info info2;
                            // Page info may be missing; both values then default to 1. The Intrinsics.checkNotNull
                            // checks further down still fail on a null value inside the info block.
                            Integer pageCount = (cloudBaseResponse == null || (info = cloudBaseResponse.info) == null) ? Integer.valueOf(1) : info.getPageCount();
                            if (cloudBaseResponse != null && (info2 = cloudBaseResponse.info) != null) {
                                currentPage = info2.getCurrentPage();
                            }
                            // A null body ends the reply here with no message, after the loading
                            // state has already ended.
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            ArrayList categoryList = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            // An empty list and a rejected reply show the same no-exams error, so
                            // the view cannot tell them apart.
                            if (categoryList != null && (!categoryList.isEmpty())) {
                                QuizCategoryView quizCategoryView = view;
                                if (quizCategoryView == null) {
                                    return;
                                }
                                Intrinsics.checkNotNull(currentPage);
                                int intValue = currentPage.intValue();
                                Intrinsics.checkNotNull(pageCount);
                                // Current page comes before page count here, so page 2 of 5
                                // arrives as showQuizzes(list, 2, 5).
                                quizCategoryView.showQuizzes(categoryList, intValue, pageCount.intValue());
                            } else {
                                QuizCategoryView quizCategoryView2 = view;
                                if (quizCategoryView2 == null) {
                                    return;
                                }
                                quizCategoryView2.showCategoryError(QuizDataSource.this.getResourceString(R.string.no_exams));
                            }
                        } else {
                            QuizCategoryView quizCategoryView3 = view;
                            if (quizCategoryView3 == null) {
                                return;
                            }
                            quizCategoryView3.showCategoryError(QuizDataSource.this.getResourceString(R.string.no_exams));
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        // A network failure only ends the loading state and prints the trace, and
                        // no message is shown.
                        t.printStackTrace();
                    }
                });
        // The view must also be a BaseFragment, since the cast below throws ClassCastException for
        // any other QuizCategoryView implementation.
        String includes = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(includes, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(includes);
    }

    /**
     * Loads one page of quiz categories for the organisation with the main token and, within each
     * category, keeps only exams whose closing time is still ahead. Categories stay even when all
     * their exams are filtered out. The no-exams error therefore appears only when the page has no
     * categories, when the reply is rejected or when the network call fails.
     */
    @Override
    public void loadQuizSelectionPage(QuizSelectionView view, String categoryId, int pageNo) {
        SolladorCloudClient.getClient(getAccessToken())
                .create(SolladorQuizManager.class)
                .getCategoryQuizResult(pageNo, categoryId, getOrgId(), "0")
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        reportActiveUser(QuizDataSource.this);
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new CategoryResultTypeToken().getType();
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            // As in loadQuizCategories, a body with no info counts as page 1 of 1.
                            int pageCount = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getPageCount();
                            int currentPage = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getCurrentPage();
                            List<SolladorQuizCategoryRes> categoryList = (List) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            // The current time is read once per reply, so every exam on the page
                            // is compared with the same instant.
                            Date currDate = Calendar.getInstance().getTime();
                            ArrayList quizList = new ArrayList();
                            ArrayList catItems = new ArrayList();
                            // Each category is rebuilt in turn, so catItems keeps the server's
                            // category order.
                            Iterator<SolladorQuizCategoryRes> it = categoryList.iterator();
                            // keep only the exams that have not closed yet
                            while (it.hasNext()) {
                                SolladorQuizCategoryRes item = it.next();
                                // A fresh list per category, so exams never carry over from one
                                // category into the next.
                                ArrayList examQuiz = new ArrayList();
                                List<SolladorQuiz> exams = item.getExams();
                                // A category whose exam list is null throws here instead of being
                                // skipped.
                                Intrinsics.checkNotNull(exams);
                                Iterator<SolladorQuiz> it2 = exams.iterator();
                                while (it2.hasNext()) {
                                    SolladorQuiz j = it2.next();
                                    String str = j.getTimeclose();
                                    Intrinsics.checkNotNullExpressionValue(str, "j.timeclose");
                                    // timeclose holds whole seconds since the epoch as text, and
                                    // multiplying by 1000 gives the milliseconds Date expects, so
                                    // "1500" becomes 1500000 ms. An exam is kept only while now is
                                    // strictly before that instant. Non-numeric text makes
                                    // Long.parseLong throw NumberFormatException out of
                                    // onResponse.
                                    if (currDate.before(new Date(Long.parseLong(str) * ((long) 1000)))) {
                                        examQuiz.add(j);
                                    }
                                }
                                // A new category object carries the filtered exams, so the parsed
                                // object keeps its full exam list.
                                catItems.add(new SolladorQuizCategoryRes(item.getId(), item.getOrgId(), item.getCategoryName(), item.getStatus(), item.getCreated(), examQuiz));
                            }
                            if (!catItems.isEmpty()) {
                                QuizSelectionView quizSelectionView = view;
                                if (quizSelectionView == null) {
                                    return;
                                }
                                // Page count comes before current page here, the reverse of
                                // showQuizzes.
                                quizSelectionView.showSelectionCategories(catItems, pageCount, currentPage);
                                return;
                            }
                            QuizSelectionView quizSelectionView2 = view;
                            if (quizSelectionView2 == null) {
                                return;
                            }
                            quizSelectionView2.showSelectionError(QuizDataSource.this.getResourceString(R.string.no_exams));
                            return;
                        }
                        QuizSelectionView quizSelectionView3 = view;
                        if (quizSelectionView3 == null) {
                            return;
                        }
                        quizSelectionView3.showSelectionError(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }

                    // Unlike loadQuizCategories, a network failure here also shows the no-exams
                    // error after ending the loading state.
                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        t.printStackTrace();
                        QuizSelectionView quizSelectionView = view;
                        if (quizSelectionView == null) {
                            return;
                        }
                        quizSelectionView.showSelectionError(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }
                });
        // view must be a BaseFragment for the cast below.
        String includes = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(includes, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(includes);
    }

    /**
     * Loads one page of quizzes with the main token and keeps those whose closing time is still
     * ahead. It uses the same seconds-to-milliseconds test as loadQuizSelectionPage, but on a flat
     * list. The page is shown only if at least one quiz survives. Otherwise the no-exams message
     * appears, even when the server sent quizzes for this page.
     */
    @Override
    public void loadQuizSelectionBatch(QuizSelectionView view, String siteId, int pageNo) {
        SolladorCloudClient.getClient(getAccessToken())
                .create(SolladorQuizManager.class)
                .getQuiz("0", null, null, null, pageNo)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuiz>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuiz>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        reportActiveUser(QuizDataSource.this);
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new QuizListType().getType();
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            int pageCount = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getPageCount();
                            int currentPage = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getCurrentPage();
                            // A null parse result throws at size() below, and an empty list leads
                            // to the no-exams message.
                            List<SolladorQuiz> quizList = (List) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            Date currDate = Calendar.getInstance().getTime();
                            ArrayList examQuiz = new ArrayList();
                            // len is read once before the loop, and the list is not changed inside
                            // it.
                            int len = quizList.size();
                            // keep only the quizzes that have not closed yet
                            for (int i = 0; i < len; i++) {
                                String str = quizList.get(i).getTimeclose();
                                Intrinsics.checkNotNullExpressionValue(str, "quizList[i].timeclose");
                                // Same test as in loadQuizSelectionPage: "1500" closes at 1500000
                                // ms, and the quiz stays only while now is before it.
                                if (currDate.before(new Date(Long.parseLong(str) * ((long) 1000)))) {
                                    examQuiz.add(quizList.get(i));
                                }
                            }
                            if (true ^ examQuiz.isEmpty()) {
                                QuizSelectionView quizSelectionView = view;
                                if (quizSelectionView == null) {
                                    return;
                                }
                                // The filtered list can be shorter than the server page, while the
                                // page numbers still describe the server's paging.
                                quizSelectionView.showSelectionList(examQuiz, pageCount, currentPage);
                                return;
                            }
                            QuizSelectionView quizSelectionView2 = view;
                            if (quizSelectionView2 == null) {
                                return;
                            }
                            quizSelectionView2.showSelectionMessage(QuizDataSource.this.getResourceString(R.string.no_exams));
                            return;
                        }
                        QuizSelectionView quizSelectionView3 = view;
                        if (quizSelectionView3 == null) {
                            return;
                        }
                        quizSelectionView3.showSelectionMessage(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        t.printStackTrace();
                        QuizSelectionView quizSelectionView = view;
                        if (quizSelectionView == null) {
                            return;
                        }
                        // As in loadQuizSelectionPage, a network failure here also shows the
                        // no-exams message.
                        quizSelectionView.showSelectionMessage(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }
                });
        String includes = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(includes, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(includes);
    }

    /**
     * Loads one page of results for a category through the exam client with the exam token. A
     * non-empty list goes to showQuizData with current page first. An empty list or a rejected
     * reply shows the no-results text, which differs from the no-exams text the main-token loaders
     * use. A network failure only ends the loading state.
     */
    @Override
    public void loadQuizCategoryPage(QuizCategoryView view, String categoryId, int pageNo) {
        SolladorExamCloudClient.getClient(getAccessTokenExam())
                .create(SolladorQuizManager.class)
                .getQuizResults(categoryId, null, null, pageNo)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (checkResponse(response, view)) {
                            AuthCallback authCallback = view;
                            if (authCallback != null) {
                                authCallback.onFinished();
                            }
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new QuizResultListType().getType();
                            Integer currentPage = 1;
                            SolladorCloudBaseResponse.Info info;
                            SolladorCloudBaseResponse.Info info2;
                            Integer pageCount = (cloudBaseResponse == null || (info = cloudBaseResponse.info) == null) ? Integer.valueOf(1) : info.getPageCount();
                            if (cloudBaseResponse != null && (info2 = cloudBaseResponse.info) != null) {
                                currentPage = info2.getCurrentPage();
                            }
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            ArrayList categoryList = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            if (categoryList != null && (true ^ categoryList.isEmpty())) {
                                QuizCategoryView quizCategoryView = view;
                                if (quizCategoryView == null) {
                                    return;
                                }
                                Intrinsics.checkNotNull(currentPage);
                                int intValue = currentPage.intValue();
                                Intrinsics.checkNotNull(pageCount);
                                // Current page precedes page count, as in showQuizzes, so page 3
                                // of 4 arrives as showQuizData(list, 3, 4).
                                quizCategoryView.showQuizData(categoryList, intValue, pageCount.intValue());
                                return;
                            }
                            QuizCategoryView quizCategoryView2 = view;
                            if (quizCategoryView2 == null) {
                                return;
                            }
                            quizCategoryView2.showCategoryMessage(QuizDataSource.this.getResourceString(R.string.no_exams_results));
                            return;
                        }
                        QuizCategoryView quizCategoryView3 = view;
                        if (quizCategoryView3 == null) {
                            return;
                        }
                        quizCategoryView3.showCategoryMessage(QuizDataSource.this.getResourceString(R.string.no_exams_results));
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        // A network failure only ends the loading state, and no message reaches
                        // the view.
                        t.printStackTrace();
                    }
                });
        // As in the other paged loaders, the view must be a BaseFragment for the cast below.
        String Y = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(Y);
    }

    /**
     * Sends the same category request as loadQuizSelectionPage except for its last code, and shows
     * every category on the page without any closing-time filter. Page count comes before current
     * page in showCategories. An empty list, a rejected reply or a network failure shows the
     * no-exams warning.
     */
    @Override
    public void loadQuizCategoryBatch(QuizCategoryView view, String categoryId, int pageNo) {
        SolladorCloudClient.getClient(getAccessToken())
                .create(SolladorQuizManager.class)
                .getCategoryQuizResult(pageNo, categoryId, getOrgId(), "1")
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        reportActiveUser(QuizDataSource.this);
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new CategoryListTypeToken().getType();
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            int pageCount = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getPageCount();
                            int currentPage = cloudBaseResponse.info == null ? 1 : cloudBaseResponse.info.getCurrentPage();
                            List<SolladorQuizCategoryRes> categoryList = (List) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            Calendar.getInstance().getTime();
                            new ArrayList();
                            ArrayList catItems = new ArrayList();
                            // A null parse result makes addAll throw NullPointerException.
                            catItems.addAll(categoryList);
                            if (!catItems.isEmpty()) {
                                QuizCategoryView quizCategoryView = view;
                                if (quizCategoryView == null) {
                                    return;
                                }
                                quizCategoryView.showCategories(catItems, pageCount, currentPage);
                                return;
                            }
                            QuizCategoryView quizCategoryView2 = view;
                            if (quizCategoryView2 == null) {
                                return;
                            }
                            quizCategoryView2.showCategoryWarning(QuizDataSource.this.getResourceString(R.string.no_exams));
                            return;
                        }
                        QuizCategoryView quizCategoryView3 = view;
                        if (quizCategoryView3 == null) {
                            return;
                        }
                        quizCategoryView3.showCategoryWarning(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        t.printStackTrace();
                        QuizCategoryView quizCategoryView = view;
                        if (quizCategoryView == null) {
                            return;
                        }
                        quizCategoryView.showCategoryWarning(QuizDataSource.this.getResourceString(R.string.no_exams));
                    }
                });
        String includes = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(includes, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(includes);
    }

    /**
     * Loads one page of questions for an exam through the exam client, sending the content app id
     * that loadQuizSelection saved in prefs. examId must be a decimal integer string. A null
     * examId fails the not-null check, and text such as "12a" makes Integer.parseInt throw, both
     * before any request is sent.
     */
    @Override
    public void loadQuizData(QuizDataView view, String examId, int pageNo) {
        SolladorQuizManager solladorQuizManager = SolladorExamCloudClient.getClient(getAccessTokenExam())
                .create(SolladorQuizManager.class);
        Intrinsics.checkNotNull(examId);
        solladorQuizManager.getQuestions(Integer.parseInt(examId), this.prefs.get("content_app_id_exam"), pageNo)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (checkResponse(response, view)) {
                            AuthCallback authCallback = view;
                            if (authCallback != null) {
                                authCallback.onFinished();
                            }
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Integer currentPage = 1;
                            SolladorCloudBaseResponse.Info info;
                            SolladorCloudBaseResponse.Info info2;
                            Integer pageCount = (cloudBaseResponse == null || (info = cloudBaseResponse.info) == null) ? Integer.valueOf(1) : info.getPageCount();
                            if (cloudBaseResponse != null && (info2 = cloudBaseResponse.info) != null) {
                                currentPage = info2.getCurrentPage();
                            }
                            Type listType = new QuestionListType().getType();
                            if (cloudBaseResponse != null) {
                                // When data is JSON null the parse gives null, and the check below
                                // throws, but only if a view is present.
                                ArrayList searchUnitList = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                                QuizDataView quizDataView = view;
                                if (quizDataView != null) {
                                    Intrinsics.checkNotNullExpressionValue(searchUnitList, "searchUnitList");
                                    Intrinsics.checkNotNull(pageCount);
                                    int intValue = pageCount.intValue();
                                    Intrinsics.checkNotNull(currentPage);
                                    // Page count comes before current page here, and an empty list
                                    // is still passed on rather than shown as an error.
                                    quizDataView.showDataBatch(searchUnitList, intValue, currentPage);
                                }
                            }
                        } else {
                            QuizDataView quizDataView2 = view;
                            if (quizDataView2 != null) {
                                quizDataView2.showDataError(QuizDataSource.this.getResourceString(R.string.msg_something_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        AuthCallback authCallback = view;
                        if (authCallback != null) {
                            authCallback.onFinished();
                        }
                        t.printStackTrace();
                    }
                });
        String resourceString = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(resourceString, "getString(R.string.msg_pleaseWait)");
        // view is not null-checked here, so it must be non-null even though the callbacks allow a
        // null view.
        view.onSuccess(resourceString);
    }

    /**
     * Asks the media service, with the main token, to delete media of the given type, but only
     * while the network is available. When offline, the method returns with nothing shown. A
     * non-null view must be a BaseFragment for the please-wait cast. flag goes along to
     * DeleteProfilePictureCallback, which hands it back through showMediaList.
     */
    @Override
    public void loadQuizMedia(QuizMediaView view, String mediaType, String serviceType, boolean flag) {
        if (isNetworkAvailable(view)) {
            if (view != null) {
                String Y = getResourceString(R.string.msg_pleaseWait);
                Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
                ((BaseFragment) view).onSuccess(Y);
            }
            SolladorCloudClient.getClient(getAccessToken())
                    .create(MediaUploadManger.class)
                    .deleteProfilePicture(mediaType, serviceType, "dev", getOrgId())
                    .enqueue(new DeleteProfilePictureCallback(view, this, flag));
        }
    }

    /**
     * Fetches a completed quiz's details for the current user and one item through the exam
     * client. CompletedQuizCallback shows the list or the no-exams message. The view must be a
     * BaseFragment for the cast below.
     */
    public void loadCompletedQuiz(QuizResultView view, String itemId) {
        SolladorQuizManager solladorQuizManager = SolladorExamCloudClient.getClient(getAccessTokenExam())
                .create(SolladorQuizManager.class);
        solladorQuizManager
                .getCompletedQuizDetails(getUserId(), "905", itemId, "1")
                .enqueue(new CompletedQuizCallback(view, this));
        String Y = getResourceString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
        ((BaseFragment) view).onSuccess(Y);
    }

    /**
     * Loads content questions for a subject and unit through the exam client, filtered by the
     * teacher course code from userPrefs. No page number is sent, so the page values come only
     * from the reply's info block, defaulting to 1. A non-empty list goes to showQuizList with
     * current page first, and an empty list or rejected reply shows the no-results error. Failures
     * are only printed, and no please-wait text appears.
     */
    @Override
    public void loadQuizList(QuizListView view, String subjectId, String unitId) {
        SolladorQuizManager solladorQuizManager = SolladorExamCloudClient.getClient(getAccessTokenExam())
                .create(SolladorQuizManager.class);

        solladorQuizManager.getContentQuestions(subjectId, unitId, userPrefs.getTeacherCourseCode(), "5")
                .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse cloudBaseResponse = response.body();
                            Type listType = new ContentQuestionListType().getType();
                            Integer currentPage = 1;
                            SolladorCloudBaseResponse.Info info;
                            SolladorCloudBaseResponse.Info info2;
                            Integer pageCount = (cloudBaseResponse == null || (info = cloudBaseResponse.info) == null) ? Integer.valueOf(1) : info.getPageCount();
                            if (cloudBaseResponse != null && (info2 = cloudBaseResponse.info) != null) {
                                currentPage = info2.getCurrentPage();
                            }
                            if (cloudBaseResponse == null) {
                                return;
                            }
                            // An empty or null list and a rejected reply share the no-results
                            // error below.
                            ArrayList list = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
                            if (list != null && (true ^ list.isEmpty())) {
                                QuizListView quizListView = view;
                                if (quizListView == null) {
                                    return;
                                }
                                Intrinsics.checkNotNull(currentPage);
                                int intValue = currentPage.intValue();
                                Intrinsics.checkNotNull(pageCount);
                                quizListView.showQuizList(list, intValue, pageCount.intValue());
                                return;
                            }
                            QuizListView quizListView2 = view;
                            if (quizListView2 == null) {
                                return;
                            }
                            quizListView2.showQuizError(QuizDataSource.this.getResourceString(R.string.no_exams_results));
                            return;
                        }
                        QuizListView quizListView3 = view;
                        if (quizListView3 == null) {
                            return;
                        }
                        quizListView3.showQuizError(QuizDataSource.this.getResourceString(R.string.no_exams_results));
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Links a quiz to an exam with the main token by sending a new request that holds only the
     * exam id. When offline the method does nothing, and otherwise the reply goes to
     * ExamAssociationCallback.
     */
    @Override
    public void submitQuizAnswer(String quizId, String examId, QuizSubmitView view) {
        if (isNetworkAvailable(view)) {
            SolladorQuizSubmitReq quizSubmitReq = new SolladorQuizSubmitReq();
            quizSubmitReq.setExamId(examId);
            SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorQuizManager.class)
                    .putExamAssociation(quizId, quizSubmitReq)
                    .enqueue((Callback) new ExamAssociationCallback(view, this));
        }
    }

    /**
     * Starts a submission with a fresh counter at zero. The same RetrySubmitListener is passed
     * through every retry, so all attempts of this submission share that counter, and a later
     * submitQuiz call starts again from zero.
     */
    @Override
    public void submitQuiz(SolladorQuizSubmitReq solladorQuizSubmitModel, String quizId, QuizSubmitView view) {
        // IntRef is a mutable int holder, so the listener can count across calls while all of them
        // share one object.
        Ref.IntRef retryCount = new Ref.IntRef();
        submitQuizWithRetry(solladorQuizSubmitModel, quizId, view, new RetrySubmitListener(retryCount, this, solladorQuizSubmitModel, quizId, view));
    }

    /**
     * Posts the answers once and hands the listener to PostQuizCallback, which calls retry when
     * the post is rejected or fails. When offline it calls retry at once without a request. With
     * the counter at zero, three failed network checks in a row reach the engine error and nothing
     * is posted. The offline branch casts the listener, so it must be a RetrySubmitListener.
     */
    public final void submitQuizWithRetry(SolladorQuizSubmitReq solladorQuizSubmitModel, String quizId, QuizSubmitView view, Retryable retryListener) {
        Intrinsics.checkNotNullParameter(retryListener, "listener");
        if (isNetworkAvailable(view)) {
            if (view != null) {
                String Y = getResourceString(R.string.msg_pleaseWait);
                Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
                view.onSuccess(Y);
            }
            SolladorQuizManager solladorQuizManager = SolladorExamCloudClient.getClient(getAccessTokenExam())
                    .create(SolladorQuizManager.class);
            if (solladorQuizSubmitModel != null) {
                // Sets the user id on the caller's own request object, and retries resend that
                // same object.
                solladorQuizSubmitModel.setUserId(getUserId());
            }
            // PostQuizCallback receives the request so it can report its state with the result.
            solladorQuizManager.postQuiz(quizId, solladorQuizSubmitModel)
                    .enqueue(new PostQuizCallback(view, this, solladorQuizSubmitModel, retryListener));
        }
        else {
            ((RetrySubmitListener) retryListener).retry();
        }
    }

    /**
     * Called when an answer post is rejected, fails or cannot start for lack of network.
     * RetrySubmitListener decides whether to post again.
     */
    public interface Retryable {
        void retry();
    }

    /**
     * Posts an active-user record for the current student with fixed organisation and description
     * values, using the main token. loadQuizCategories, loadQuizSelectionPage,
     * loadQuizSelectionBatch and loadQuizCategoryBatch call it at the top of every onResponse. Its
     * own reply goes to ActiveUserCallback and does not hold up the caller.
     */
    public static final void reportActiveUser(QuizDataSource quizDataSource) {
        Objects.requireNonNull(quizDataSource);
        SolladorActiveUserReq req = new SolladorActiveUserReq();
        // Only the student id varies, and the other two fields are fixed values.
        req.studentId = quizDataSource.getStudentId();
        req.orgId = "40497";
        req.description = "teacher-exam-association";
        SolladorCloudClient.getClient(quizDataSource.getAccessToken())
                .create(SolladorBillingManager.class)
                .postActiveUser(req)
                .enqueue((Callback) new ActiveUserCallback());
    }

    /**
     * Posts the final answers for an attempt through the exam client with the exam token. Online
     * with showMessage set, baseView must be a BaseActivity for the please-wait cast. Offline, it
     * must be a QuizActivity, since the toast call casts it, and nothing is posted.
     */
    @Override
    public void submitQuizFinal(SolladorQuizSubmitReq solladorQuizSubmitReq, String attemptId, QuizSubmitView baseView, boolean showMessage) {
        // showMessage controls both the please-wait message and the success message in SubmitQuizCallback.
        if (isNetworkAvailable(baseView)) {
            if (showMessage) {
                String Y = getResourceString(R.string.msg_pleaseWait);
                Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
                ((BaseActivity) baseView).onSuccess(Y);
            }
            // solladorQuizSubmitReq must be non-null, since it is dereferenced here.
            solladorQuizSubmitReq.setUserId(getUserId());
            SolladorExamCloudClient.getClient(getAccessTokenExam()).create(SolladorQuizManager.class).quizFinalPost(attemptId, solladorQuizSubmitReq).enqueue(new SubmitQuizCallback(baseView, this, showMessage));
            return;
        }
        DialogUtils.showToast((QuizActivity) baseView, getResourceString(R.string.internet_lost));
    }

    /**
     * Asks the media service for an answer-file upload record, sending the attempt id, fixed codes
     * and an extension picked from answerType. Only the file's name is read here, never its
     * contents. When offline, nothing happens. UploadMediaCallback shows the returned media
     * response with the upload-success text.
     */
    @Override
    public void uploadAnswerFile(QuizSubmitView baseView, File file, String attemptId, String answerType) {
        if (isNetworkAvailable(baseView)) {
            // file extension for the media type code
            String extension = null;
            // Codes not listed, or a null answerType, leave the extension null in the request.
            if (answerType != null) {
                // A String switch compares with equals, so the codes must match exactly, with no
                // spaces.
                switch (answerType) {
                    case "102":
                        extension = "jpg";
                        break;
                    case "103":
                        extension = "png";
                        break;
                    case "104":
                        extension = "mp4";
                        break;
                    case "108":
                        extension = "pdf";
                        break;
                    case "109":
                        extension = "mp3";
                        break;
                    // A file named notes.final.docx gives docx. A name with no dot gives the whole
                    // name, as lastIndexOf returns -1 and substring starts at 0. A null file
                    // throws here.
                    case "105":
                    case "107":
                        // Document answers keep the extension of the picked file.
                        extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                        break;
                    default:
                        break;
                }
            }
            // The extension is the last argument, and the two codes between it and the attempt id
            // are fixed.
            UploadMediaFileUrlRequest uploadMediaFileUrlRequest = new UploadMediaFileUrlRequest(attemptId, "1004", "40497", extension);
            // baseView must be non-null and a BaseFragment for the cast below.
            String Y = getResourceString(R.string.msg_pleaseWait);
            Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
            ((BaseFragment) baseView).onSuccess(Y);
            // answerType goes out with the call as well, beside the extension derived from it.
            SolladorExamCloudClient.getClient(getAccessTokenExam()).create(MediaUploadManger.class).uploadMediaFileExtension(answerType, "dev", uploadMediaFileUrlRequest).enqueue(new UploadMediaCallback(baseView, this));
        }
    }

    /**
     * Uploads a file as a multipart part named file with the wildcard media type, using the main
     * token and the student's class and organisation ids. When offline, or with a non-null file
     * that is missing from disk, it returns with nothing shown. UploadProfilePictureCallback shows
     * the media list from the reply.
     */
    @Override
    public void uploadMedia(QuizMediaView baseView, File file, String imageExtension) {
        if (isNetworkAvailable(baseView)) {
            if ((file == null || file.exists()) ? false : true) {
                return;
            }
            if (baseView != null) {
                // The please-wait text is skipped for a null view, unlike in uploadAnswerFile.
                String Y = getResourceString(R.string.msg_pleaseWait);
                Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
                ((BaseFragment) baseView).onSuccess(Y);
            }
            // The part's file name is the file's own name, or null when file is null.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file == null ? null : file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
            SolladorCloudClient.getClient(getAccessToken())
                    .create(MediaUploadManger.class)
                    .uploadProfilePicture(filePart, imageExtension, "add", "dev", getStudentClassId(), getOrgId())
                    .enqueue(new UploadProfilePictureCallback(baseView, this));
        }
    }

    /**
     * Sends a file as the raw request body to a pre-signed URL through the upload client, which is
     * built without an access token. When offline it does nothing, and the view must be a
     * BaseFragment for the cast below. UploadFileCallback treats only status 200 as success.
     */
    @Override
    public void uploadMediaFile(QuizSubmitView baseView, File file, String preSignedUrl, String answerType) {
        if (isNetworkAvailable(baseView)) {
            // Returns only when the file is non-null but missing. A null file gets past this check
            // and then fails Intrinsics.checkNotNull.
            if ((file == null || file.exists()) ? false : true) {
                return;
            }
            Intrinsics.checkNotNull(file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            String Y = getResourceString(R.string.msg_pleaseWait);
            Intrinsics.checkNotNullExpressionValue(Y, "getString(R.string.msg_pleaseWait)");
            ((BaseFragment) baseView).onSuccess(Y);
            SolladorCloudClient.getUploadClient().create(MediaUploadManger.class).uploadMediaFileUrl(preSignedUrl, requestBody).enqueue(new UploadFileCallback(baseView, this));
        }
    }
}
