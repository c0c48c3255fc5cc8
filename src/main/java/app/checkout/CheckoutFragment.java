/*
 * Drives the checkout screen for one package plan, from showing the price to the steps that follow
 * a payment. onViewCreated reads the plan and subject from the arguments and the student data from
 * SessionSettings, works out the payable amount, fills the views and asks the login presenter for
 * class names. The proceed button creates a gateway order, and showOrderId opens the Razorpay
 * checkout. The payment outcome is verified through the payment presenter. A successful
 * subscription then leads to class lookup, subscription, division transfer, a confirmation dialog
 * and finally a fresh login. The callbacks share state through fields such as orderPayId,
 * expiryTime, modeText, selectedClass and divisionMatched, so the order in which the presenters
 * answer matters.
 */
package app.checkout;

import com.sollador.solartech.BuildConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserSubscriptionRequest;
import com.sollador.cloud.requestmodel.exam.StudentDivisionTransferReq;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPaymentIdRes;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectModesResponse;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;
import com.sollador.cloud.responsemodel.student.SolladorClassModesResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.MultiClassLoginActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorError;

import app.presenter.SessionStore;
import app.enrollment.EnrollmentPresenter;
import app.enrollment.EnrollmentPresenterImpl;
import app.enrollment.EnrollmentView;
import app.login.LoginPresenter;
import app.login.LoginPresenter2;
import app.login.LoginView;
import app.payment2.PaymentPresenter;
import app.payment2.PaymentPresenterImpl;
import app.payment2.PaymentView;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.SubjectAdapter2;
import app.ui.course.BaseFragment;
import app.ui.dialog.PaymentFailedDialog;
import app.ui.dialog.PaymentSuccessDialog;
import app.prefs2.DialogUtils;
import app.prefs2.PicassoHelper;
import app.lms.core.util.payment.CheckoutResultListener;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Checkout screen for a package plan: shows the price details and starts the payment.
 */
public final class CheckoutFragment extends BaseFragment implements PaymentView, EnrollmentView, LoginView, CheckoutResultListener {
    /**
     * Created in onViewCreated; getPresenter throws IllegalStateException if it is read before
     * then.
     */
    public PaymentPresenter presenter;

    /**
     * Created in onViewCreated together with the other presenters; getPackagePresenter throws
     * while it is still null.
     */
    public EnrollmentPresenter presenterPackage;
    public SessionSettings sessionSettings;

    public String courseName;
    
    /**
     * Set from the selected class in showClassNames and also written to the session as the course
     * type.
     */
    public String classType = "";

    public String courseSubjectId = "";

    /**
     * Holds the price minus the offer, formatted with two decimals in onViewCreated; onClick may
     * replace it with "1" before the order is created, and showOrderId sends it as the amount.
     */
    public String payableAmount = "";

    /**
     * Pay id from the order response; both payment callbacks need it for verification, and
     * onPaymentFailure returns without any action while it is null.
     */
    public String orderPayId = "";

    /**
     * Request code given to the confirmation dialog as target code; onActivityResult acts only on
     * a result that carries this code.
     */
    public int requestCode = 200;

    public List<CourseSubjectModesResponse> subjectModes;

    /**
     * Mode names joined with '-' in showClassNames; it is only ever appended to, so each pass
     * extends the text built by earlier passes.
     */
    public String modeText = "";

    /**
     * Becomes "1" in showClassList when the stored division id appears among the matching classes'
     * divisions; nothing in this class sets it back to "0".
     */
    public String divisionMatched = "0";

    public PackagePlansResponse packagePlans;
    public CourseSubjectResponse courseSubject;

    public SubjectAdapter2 subjectAdapter;

    public String userEmail = "";
    public String expiryTime = "";
    
    public ArrayList<String> studentIds = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public String studentId = "";

    /**
     * Read from the PACKAGE_FLAG argument; "1" makes a successful subscription go straight to the
     * confirmation dialog and skip the class name lookup.
     */
    public String packageFlag;

    /**
     * The last class in showClassNames whose content app id equals contentAppId; it stays null
     * when none matches.
     */
    public SolladorAppGetClassName selectedClass;

    public LoginPresenter loginPresenter;

    public String userContact = "";

    /**
     * Filled from the session's selected student class name and compared against content app ids
     * in showClassNames and showClassList.
     */
    public String contentAppId = "";
    public String courseNature = "";
    public String subscriptionPeriod = "";

    public String divisionId = "";
    public String planName = "";
    public String planDescription = "";
    /**
     * Insertion-ordered cache of looked-up views keyed by resource id, emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view in this fragment's layout and keeps it cached by id
    public View findCachedView(int id) {
        // A hit returns the cached view at once. A miss searches the fragment's root view and
        // caches only a view that was found, so a missing id is looked up again on the next call.
        // Before onCreateView, or after the view is gone, it returns null.
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showMigrationSuccess() {
        // Presenter callbacks can arrive after the fragment is detached, so the dialog is shown
        // only while the fragment is added.
        if(isAdded()) {
            showConfirmationDialog();
        }
    }

    @Override
    public void showAssignedClasses(ArrayList<SolladorAppGetAssignedClasses> classes, String status) {
        if(isAdded()) {
            Integer size = classes.size();
            boolean zero = size != null && size.intValue() == 0;
            // Three cases: no classes shows a toast, exactly one class is stored and logged in
            // directly, and two or more are handed to MultiClassLoginActivity so the user can
            // choose.
            if (!zero) {
                boolean one = size != null && size.intValue() == 1;
                if (one) {
                    SessionSettings settings = this.sessionSettings;
                    if (settings != null) {
                        SolladorAppGetAssignedClasses first = classes.get(0);
                        settings.setContentAppId(first == null ? null : first.getContentAppId());
                    }

                    // The login presenter also acts as a SessionStore, and the student id of the
                    // single class is written through it.
                    SessionStore loginStore = this.loginPresenter;
                    if (loginStore != null) {
                        SolladorAppGetAssignedClasses first = classes.get(0);
                        loginStore.setStudentId(first == null ? null : first.getStudentId());
                    }

                    SessionStore sessionStore = this.sessionSettings;
                    if (sessionStore != null) {
                        SolladorAppGetAssignedClasses first = classes.get(0);
                        sessionStore.setStudentClassId(first == null ? null : first.getClassId());
                    }

                    settings = this.sessionSettings;
                    if (settings != null) {
                        SolladorAppGetAssignedClasses first = classes.get(0);
                        settings.setStudentClassName(first == null ? null : first.getClassName());
                    }

                    // Builds the login request from the single class's content app id, class type
                    // and package category; the answer comes back to this fragment as the
                    // LoginView.
                    SolladorAppUserLoginRequest request = new SolladorAppUserLoginRequest();
                    SolladorAppGetAssignedClasses first = classes.get(0);
                    request.contentAppId = first == null ? null : first.getContentAppId();
                    first = classes.get(0);
                    request.classType = first == null ? null : first.getClassType();
                    first = classes.get(0);
                    request.packageCategory = first != null ? first.getPackageCategory() : null;
                    LoginPresenter loginPresenter = this.loginPresenter;
                    if (loginPresenter != null) {
                        loginPresenter.login(request, this);
                    }
                } else {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, MultiClassLoginActivity.class);
                        // The whole class list travels as a parcelable list under the
                        // "MULTI_CLASS" key.
                        intent.putParcelableArrayListExtra("MULTI_CLASS", classes);
                        this.startActivity(intent);
                    }

                }
            } else {
                DialogUtils.showToast(this.getContext(), "No Classes Available Right Now Please Contact the Admin!!");
            }

        }

    }

    /**
     * Shows the failure dialog as a non-cancelable fragment under its class-name tag. Any fragment
     * already holding that tag is removed in the same transaction, so repeated failures leave only
     * one dialog. With no activity the transaction stays null and nothing is shown.
     */
    public final void showPaymentFailedSheet() {
        PaymentFailedDialog dialog = new PaymentFailedDialog();
        dialog.setArguments(new Bundle());
        dialog.setCancelable(false);
        String tag = PaymentFailedDialog.class.getSimpleName();
        FragmentActivity activity = this.getActivity();
        Fragment existing = null;
        FragmentTransaction transaction;
        FragmentManager manager;
        if (activity != null && (manager = activity.getSupportFragmentManager()) != null) {
            transaction = manager.beginTransaction();
        } else {
            transaction = null;
        }

        activity = this.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                existing = fragmentManager.findFragmentByTag(tag);
            }
        }

        if (existing != null && transaction != null) {
            transaction.remove(existing);
        }

        if (transaction != null) {
            // A container id of 0 adds the dialog without putting it into any layout container,
            // which is how a dialog fragment is added by hand.
            transaction.add(0, dialog, tag);
        }

        if (transaction != null) {
            transaction.commit();
        }

    }

    /**
     * Registers this fragment as the dialog's target with requestCode, so a result the dialog
     * reports to its target reaches onActivityResult. It throws NullPointerException when the
     * fragment has no activity.
     */
    public final void showConfirmationDialog() {
        PaymentSuccessDialog dialog = new PaymentSuccessDialog();
        dialog.setArguments(new Bundle());
        dialog.setCancelable(false);
        dialog.setTargetFragment((Fragment) this, this.requestCode);
        FragmentActivity activity = this.getActivity();
        Objects.requireNonNull(activity);
        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code -1 is Activity.RESULT_OK; only an OK result from the confirmation dialog
        // reloads the classes, which can lead to showAssignedClasses.
        if (resultCode == -1 && requestCode == this.requestCode) {
            LoginPresenter loginPresenter = this.loginPresenter;
            if (loginPresenter != null) {
                loginPresenter.handleClassesLoaded((LoginView) this, "0");
            }
        }

    }

    // Clears the cached views together with the view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so the cache is cleared to stop a
        // new view from getting stale references.
        viewCache.clear();
    }

    @Override
    public void onPaymentFailure(PaymentData paymentData, String reason) {
        // When the data carries a signature and a pay id exists, the attempt still goes to
        // verifyPayment with the order id and flag "0". Without a signature the failure dialog is
        // shown at once.
        if (paymentData != null) {
            String signature = paymentData.getSignature();
            if (signature != null) {
                String payId = this.orderPayId;
                if (payId == null) {
                    return;
                }
                PaymentPresenter paymentPresenter = this.getPresenter();
                String orderId = paymentData.getOrderId();
                paymentPresenter.verifyPayment((PaymentView) this, signature, payId, orderId, "0");
                return;
            }
        }
        this.showPaymentFailedSheet();

    }

    @Override
    public void showClassNames(List<? extends SolladorAppGetClassName> className) {
        if(isAdded()) {
            // No break is used, so when several classes share the content app id, the last one
            // wins.
            for (SolladorAppGetClassName clss : className) {
                if (Objects.equals(clss.getContentAppId(), this.contentAppId)) {
                    this.selectedClass = clss;
                }
            }
            SolladorAppGetClassName selected = this.selectedClass;
            if (selected != null) {
                selected.getContentAppId();
                selected = this.selectedClass;
                // The class type and package category of the chosen class are copied into the
                // session before the subscription step uses the class.
                String type = selected == null ? null : selected.getClassType();
                this.classType = type;
                SessionSettings settings = this.sessionSettings;
                if (settings != null) {
                    settings.setCourseType(type);
                }
                settings = this.sessionSettings;
                if (settings != null) {
                    selected = this.selectedClass;
                    settings.setPackageCategory(selected == null ? null : selected.getPackageCategory());
                }
                selected = this.selectedClass;
                List<SolladorClassModesResponse> classModes;
                if (selected == null) {
                    classModes = null;
                } else {
                    classModes = selected.getModes();
                }
                boolean noModes;
                if (classModes != null && !classModes.isEmpty()) {
                    noModes = false;
                } else {
                    noModes = true;
                }

                // Reads the course code of the first mode; the value is not used
                if (!noModes) {
                    SolladorAppGetClassName current = this.selectedClass;
                    List<SolladorClassModesResponse> modes;
                    SolladorClassModesResponse firstMode;
                    String courseCode;
                    if (current != null && (modes = current.getModes()) != null && (firstMode = modes.get(0)) != null) {
                        courseCode = firstMode.getCourseCode();
                    } else {
                        courseCode = null;
                    }
                    if (courseCode != null) {
                        current = this.selectedClass;
                        if (current != null) {
                            List<SolladorClassModesResponse> currentModes = current.getModes();
                            if (currentModes != null) {
                                SolladorClassModesResponse mode = currentModes.get(0);
                                if (mode != null) {
                                    mode.getCourseCode();
                                }
                            }
                        }
                    }
                }

                settings = this.sessionSettings;
                // A subscribed class id other than "1" means the student still needs a
                // subscription; the request is sent and the method returns without the division
                // step.
                boolean subscribed = Objects.equals(settings == null ? null : settings.getSubscribedClassId(), "1");
                if (!subscribed) {
                    SolladorAppGetClassName chosen = this.selectedClass;
                    CourseSubjectResponse subject = this.courseSubject;
                    this.subjectModes = subject == null ? null : subject.getModes();
                    List<CourseSubjectModesResponse> modes = this.subjectModes;
                    // Throws NullPointerException when the course subject is missing or has no
                    // mode list.
                    Objects.requireNonNull(modes);

                    for (CourseSubjectModesResponse it : modes) {
                        List<CourseSubjectModesResponse> current = this.subjectModes;
                        Objects.requireNonNull(current);
                        // The first mode is written bare and each later one gets a '-' first; for
                        // modes named A, B and C, modeText ends as "A-B-C" when it started empty.
                        if (Objects.equals(it, current.get(0))) {
                            this.modeText = this.modeText + it.getName();
                        } else {
                            this.modeText = this.modeText + '-' + it.getName();
                        }
                    }

                    SolladorUserSubscriptionRequest request = new SolladorUserSubscriptionRequest();
                    request.setClassId(chosen == null ? null : chosen.getId());
                    request.setContentAppId(chosen == null ? null : chosen.getContentAppId());
                    // expiryTime must already be set, so onViewCreated computes it before it asks
                    // for class names.
                    request.setExpires(this.expiryTime);
                    request.setMode(this.modeText);
                    request.setOrgId("40497");
                    PackagePlansResponse plans = this.packagePlans;
                    request.setPlanName(plans != null ? plans.getPlanName() : null);
                    request.setSubscription("2");
                    this.getPackagePresenter().subscribeToClass(request, this);
                    return;
                }

                // Only an already subscribed student gets here. An unmatched division starts a
                // transfer to the stored division id, and a null id skips it silently. A matched
                // division goes straight to the confirmation dialog.
                if (!Objects.equals(this.divisionMatched, "1")) {
                    String division = this.divisionId;
                    if (division != null) {
                        this.submitDivisionTransfer(division);
                    }
                } else {
                    this.showConfirmationDialog();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // All presenters and the session are created here from the current activity, before any
        // click or callback can need them.
        this.presenter = new PaymentPresenterImpl(activity);
        activity = this.getActivity();
        this.presenterPackage = new EnrollmentPresenterImpl(activity);
        activity = this.getActivity();
        this.loginPresenter = new LoginPresenter2(activity);
        this.subjectAdapter = new SubjectAdapter2();
        activity = this.getActivity();
        this.sessionSettings = new SessionSettingsImpl(activity);
        SessionSettings settings = this.sessionSettings;
        this.studentId = settings == null ? null : settings.getUserId();
        Bundle arguments = this.getArguments();
        // Arguments supply the package flag, the course name and the parcelable plan and subject;
        // a missing argument bundle leaves each of these null.
        this.packageFlag = arguments == null ? null : arguments.getString("PACKAGE_FLAG");
        arguments = this.getArguments();
        this.courseName = arguments == null ? null : arguments.getString("BUNDLE_COURSE_NAME");
        arguments = this.getArguments();
        this.packagePlans = arguments == null ? null : (PackagePlansResponse)arguments.getParcelable("PACKAGE_PLANS");
        arguments = this.getArguments();
        this.courseSubject = arguments == null ? null : (CourseSubjectResponse)arguments.getParcelable("COURSE_SUBJECT");
        settings = this.sessionSettings;
        this.contentAppId = settings == null ? null : settings.getSelectedStudentClassName();
        settings = this.sessionSettings;
        this.userContact = settings == null ? null : settings.getStudentMobile();
        settings = this.sessionSettings;
        this.userEmail = settings == null ? null : settings.getStudentEmail();
        settings = this.sessionSettings;
        this.divisionId = settings == null ? null : settings.getSelectedStudentDivisionId();
        PackagePlansResponse plans = this.packagePlans;
        this.planName = plans == null ? null : plans.getPlanName();
        plans = this.packagePlans;
        this.planDescription = plans == null ? null : plans.getDes();
        this.courseNature = this.courseName;
        plans = this.packagePlans;
        this.subscriptionPeriod = plans == null ? null : plans.getSubscriptionType();
        CourseSubjectResponse subject = this.courseSubject;
        String amount;
        if (subject == null) {
            amount = null;
        } else {
            amount = subject.getAmount();
        }

        // A course subject with an amount and an offer amount is a precondition. A missing value
        // throws NullPointerException, and text that is not a number makes parseDouble throw
        // NumberFormatException.
        Objects.requireNonNull(amount);
        double subjectPrice = Double.parseDouble(amount);
        subject = this.courseSubject;
        if (subject == null) {
            amount = null;
        } else {
            amount = subject.getOfferAmount();
        }

        Objects.requireNonNull(amount);
        double discPrice = Double.parseDouble(amount);
        subject = this.courseSubject;
        this.courseSubjectId = subject == null ? null : subject.getId();
        // The offer amount is subtracted as a discount; with an amount of "1000" and an offer of
        // "200", payPrice is 800.0 and payableAmount becomes "800.00".
        double payPrice = subjectPrice - discPrice;
        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{payPrice}, 1));
        this.payableAmount = formatted;
        ((TextView)this.findCachedView(R.id.tv_courseName)).setText(this.planName);
        ((TextView)this.findCachedView(R.id.tv_course_details)).setText(this.planDescription);
        ((TextView)this.findCachedView(R.id.tv_courseNature)).setText(this.getString(R.string.course_plan) + this.courseNature);
        ((TextView)this.findCachedView(R.id.tv_subscriptionDetails)).setText(this.getString(R.string.subscription_period) + this.subscriptionPeriod);
        TextView priceView = (TextView)this.findCachedView(R.id.tv_package_price);
        formatted = String.format("%.2f", Arrays.copyOf(new Object[]{subjectPrice}, 1));
        priceView.setText("₹" + formatted);
        priceView = (TextView)this.findCachedView(R.id.tv_discount_price);
        String discountText;
        // A positive discount is shown with a minus sign, such as "-₹200.00". A zero or negative
        // one shows the null_amount string after the rupee sign.
        if (discPrice > 0.0D) {
            String discount = String.format("%.2f", Arrays.copyOf(new Object[]{discPrice}, 1));
            discountText = "-₹" + discount;
        } else {
            discountText = "₹" + this.getString(R.string.null_amount);
        }

        priceView.setText(discountText);
        ((LmsTextView)this.findCachedView(R.id.tv_course_period)).setText(this.subscriptionPeriod);
        ((LmsMaterialButton)this.findCachedView(R.id.btnProceed)).setText(this.getString(R.string.get_it_for) + " ₹" + String.format("%.2f", Arrays.copyOf(new Object[]{payPrice}, 1)));
        plans = this.packagePlans;
        String img = plans == null ? null : plans.getImg_id();
        // The plan image is loaded only when both image id and image type are present and neither
        // is "0"; otherwise the default iv_subjects background is set.
        if (img != null) {
            plans = this.packagePlans;
            String imgType = plans == null ? null : plans.getImg_type();
            if (imgType != null) {
                plans = this.packagePlans;
                if (!Objects.equals(plans == null ? null : plans.getImg_id(), "0")) {
                    plans = this.packagePlans;
                    if (!Objects.equals(plans == null ? null : plans.getImg_type(), "0")) {
                        plans = this.packagePlans;
                        // An image type of "130" gives a .png file name, and any other type gives
                        // .jpg; the URL is MEDIA_URL, the package_image path, the image id and
                        // that extension.
                        String extension = Objects.equals(plans == null ? null : plans.getImg_type(), "130") ? ".png" : ".jpg";
                        PicassoHelper picasso = PicassoHelper.getInstance();
                        StringBuilder builder = new StringBuilder(BuildConfig.MEDIA_URL + "/data/content/package_image/");
                        plans = this.packagePlans;
                        builder.append(plans == null ? null : plans.getImg_id());
                        builder.append(extension);
                        picasso.loadImage(builder.toString(), (ImageView)this.findCachedView(R.id.ivCourse));
                    } else {
                        ((ImageView)this.findCachedView(R.id.ivCourse)).setBackgroundResource(R.drawable.iv_subjects);
                    }
                } else {
                    ((ImageView)this.findCachedView(R.id.ivCourse)).setBackgroundResource(R.drawable.iv_subjects);
                }
            } else {
                ((ImageView)this.findCachedView(R.id.ivCourse)).setBackgroundResource(R.drawable.iv_subjects);
            }
        } else {
            ((ImageView)this.findCachedView(R.id.ivCourse)).setBackgroundResource(R.drawable.iv_subjects);
        }

        // Subscription expires five years from now
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, 5);
        // Stored as epoch milliseconds in decimal text, for the expires field of the subscription
        // request.
        expiryTime = String.valueOf(calendar.getTimeInMillis());


        ImageView backButton = (ImageView)this.findCachedView(R.id.ivBackCart);
        if (backButton != null) {
            // Both buttons send their clicks to onClick, which tells them apart by comparing the
            // clicked view with the cached views.
            backButton.setOnClickListener(this);
        }

        Button proceedButton = (LmsMaterialButton)this.findCachedView(R.id.btnProceed);
        if (proceedButton != null) {
            proceedButton.setOnClickListener(this);
        }

        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        this.layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView)this.findCachedView(R.id.rv_content_list)).setLayoutManager(this.layoutManager);
        RecyclerView contentList = (RecyclerView)this.findCachedView(R.id.rv_content_list);
        if (contentList != null) {
            contentList.setAdapter(this.subjectAdapter);
        }

        List<CourseSubjectModesResponse> subjectModeList;
        subject = this.courseSubject;
        if (subject != null) {
            subjectModeList = subject.getModes();
        } else {
            subjectModeList = null;
        }

        boolean empty;
        if (subjectModeList != null && !subjectModeList.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        // The adapter gets the subject's modes with bullet mode "0" only when there is at least
        // one mode; otherwise it keeps its initial content.
        if (!empty) {
            SubjectAdapter2 adapter = this.subjectAdapter;
            if (adapter != null) {
                List<CourseSubjectModesResponse> items = null;
                CourseSubjectResponse current = this.courseSubject;
                if (current != null) {
                    items = current.getModes();
                }

                adapter.subjects = items;
                adapter.bulletMode = "0";
                adapter.notifyDataSetChanged();
            }
        }

        LoginPresenter loginPresenter = this.loginPresenter;
        if (loginPresenter != null) {
            // Asked for last, after prices, expiryTime and the session fields are set, because the
            // resulting callbacks read them.
            loginPresenter.loadClassNames((LoginView)this, "0");
        }
    }

    @Override
    public void showOrderId(SolladorRazorPaymentIdRes res) {
        // The pay id is saved before checkout opens so that the payment callbacks can verify
        // against it.
        this.orderPayId = res.getPayId();

        try {
            Checkout checkout = new Checkout();
            checkout.setImage(R.drawable.ic_app_icon);
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
            JSONObject options = new JSONObject();
            options.put("name", this.getString(com.karumi.dexter.R.string.app_name));
            // The description names the app, followed by " Payments " and the order id; the
            // gateway order id goes separately under "order_id".
            options.put("description", this.getString(com.karumi.dexter.R.string.app_name) + " Payments " + res.getOrderId());
            options.put("order_id", res.getGatewayOrderId());
            options.put("currency", "INR");
            options.put("prefill.contact", this.userContact);
            options.put("amount", this.payableAmount);

            options.put("prefill.email", this.userEmail);
            JSONObject retryObj = new JSONObject();
            // Lets the checkout offer up to four retries inside the same session before it gives
            // up.
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);
            // The result of the checkout is expected through the CheckoutResultListener callbacks,
            // onPaymentVerified and onPaymentFailure. Any exception while building the options or
            // opening checkout is printed and shown as a short toast.
            checkout.open(this.getActivity(), options);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void hideProgress() {
        // Beyond its name, this resets both language codes to "en", starts DashboardActivity and
        // finishes every activity in the task, so the user cannot go back to checkout.
        if (this.isAdded()) {
            if (this.isAdded()) {
                SessionSettings settings = this.sessionSettings;
                if (settings != null) {
                    settings.setDestLanCode("en");
                }

                settings = this.sessionSettings;
                if (settings != null) {
                    settings.setSourceLanCode("en");
                }

                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    this.startActivity(new Intent(activity, DashboardActivity.class));
                    Activity current = this.getActivity();
                    if (current != null) {
                        current.finishAffinity();
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A click on the back arrow does what the system back button does for the host activity.
        if (Objects.equals(view, (ImageView)this.findCachedView(R.id.ivBackCart))) {
            ComponentActivity activity = this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (Objects.equals(view, (LmsMaterialButton)this.findCachedView(R.id.btnProceed))) {
            CourseSubjectResponse subject = this.courseSubject;
            if ((subject == null ? null : subject.getModes()) != null) {
                subject = this.courseSubject;
                List<CourseSubjectModesResponse> modes;
                if (subject != null) {
                    modes = subject.getModes();
                } else {
                    modes = null;
                }

                boolean empty;
                // An order can only be made for a plan that has at least one subject mode; a null
                // or empty list shows the "No Subjects" toast.
                if (modes != null && !modes.isEmpty()) {
                    empty = false;
                } else {
                    empty = true;
                }

                if (!empty) {
                    // The amount charged is at least "1"
                    String amount = this.payableAmount;
                    Objects.requireNonNull(amount);
                    // The comparison works on text, not numbers: "0.50" is below "1" and is
                    // replaced, while "800.00" is above it and stays.
                    if (amount.compareTo("1") <= 0) {
                        payableAmount = "1";
                    }

                    // The order uses the subject id, the possibly raised amount and the session's
                    // selected student class name.
                    this.getPresenter().createRazorOrder(this,
                            courseSubjectId, payableAmount, (this.sessionSettings == null
                                    ? null
                                    : this.sessionSettings.getSelectedStudentClassName()));
                    return;
                }
            }

            DialogUtils.showToast(this.getContext(), "No Subjects Available in this Plan!!");
        }

    }

    @Override
    public void showSubscriptionStatus(int status) {
        if(isAdded()) {
            // Status 1 means success; any other value shows the failure dialog.
            if (status != 1) {
                this.showPaymentFailedSheet();
                return;
            }
            DialogUtils.showToast(this.getActivity(), "Payment Success");
            // Except when packageFlag is "1", success goes on to fetch class names for org "40497"
            // through the enrollment presenter before any confirmation.
            if (!Objects.equals(this.packageFlag, "1")) {
                this.getPackagePresenter().fetchClassNames((EnrollmentView) this, "40497");
            } else {
                this.showConfirmationDialog();
            }
        }
    }

    @Override
    public void onPaymentVerified(PaymentData paymentData, String reason) {
        // Verification runs only with a signature and a known pay id. Success passes the payment
        // id with flag "1", where a failure passes the order id with "0".
        if (paymentData != null && paymentData.getSignature() != null && this.orderPayId != null) {
            PaymentPresenter paymentPresenter = this.getPresenter();
            String signature = paymentData.getSignature();
            String payId = this.orderPayId;
            String paymentId = paymentData.getPaymentId();
            paymentPresenter.verifyPayment((PaymentView)this, signature, payId, paymentId, "1");
        }

    }

    @Override
    public void showError(String message) {
        DialogUtils.showToast(this.getContext(), message);
    }

    public final void submitDivisionTransfer(String divId) {

        // studentIds is reset so the request always carries a single entry, this fragment's
        // studentId.
        if(studentIds!=null) {
            studentIds.clear();
        }
        studentIds.add(studentId);

        StudentDivisionTransferReq request = new StudentDivisionTransferReq();
        request.setDivisionId(divId);
        request.setStudentId(studentIds);
        SessionStore sessionRepo = sessionSettings;

        // The org id comes from the session; the enrollment presenter reports back to this
        // fragment, and showMigrationSuccess shows the confirmation dialog.
        request.setOrgId(sessionRepo == null ? null : sessionRepo.getOrgId());
        getPackagePresenter().migrateDivision(this, request);
    }

    public final PaymentPresenter getPresenter() {
        PaymentPresenter paymentPresenter = this.presenter;
        if (paymentPresenter != null) {
            return paymentPresenter;
        } else {
            throw new IllegalStateException("presenter has not been initialized");
        }
    }

    public final EnrollmentPresenter getPackagePresenter() {
        EnrollmentPresenter enrollmentPresenter = this.presenterPackage;
        if (enrollmentPresenter != null) {
            return enrollmentPresenter;
        } else {
            throw new IllegalStateException("presenterPackage has not been initialized");
        }
    }

    @Override
    public void showUserDetails(UserResponse response) {
        // Receiving the user details starts a transfer to the stored division, and a null division
        // id skips it.
        String division = this.divisionId;
        if (division != null) {
            this.submitDivisionTransfer(division);
        }

    }

    @Override
    public void showOrderError(String message) {
        DialogUtils.showToast(this.getActivity(), message);
    }

    @Override
    public void showClassList(ArrayList<SolladorAppGetAssignedClasses> classes, String status) {
        if(isAdded()) {
            // Only classes whose content app id equals contentAppId are checked; classes without a
            // division list are passed over.
            ArrayList<SolladorAppGetAssignedClasses> matching = new ArrayList<>();
            Iterator<SolladorAppGetAssignedClasses> iterator = classes.iterator();

            while (iterator.hasNext()) {
                SolladorAppGetAssignedClasses it = iterator.next();
                if (Objects.equals(it.getContentAppId(), this.contentAppId)) {
                    matching.add(it);
                }
            }

            for (SolladorAppGetAssignedClasses assigned : matching) {
                if (assigned.getDivisions() != null) {
                    List<StudentClassDivisionResponse> divisions = assigned.getDivisions();
                    Objects.requireNonNull(divisions);

                    for (StudentClassDivisionResponse division : divisions) {
                        // A match sets divisionMatched, which showClassNames later reads to choose
                        // between a transfer and the confirmation dialog.
                        if (Objects.equals(division.getDivisionId(), this.divisionId)) {
                            this.divisionMatched = "1";
                        }
                    }
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_checkout, container, false);
    }

    @Override
    public void showNoClasses() {
    }

    @Override
    public void showVerificationError(String message) {
        // Any verification error is shown as the payment failure dialog, and no message text is
        // displayed.
        this.showPaymentFailedSheet();
    }

    @Override
    public void showPackagePlans(ArrayList<PackagePlansResponse> packagePlan) {
    }

    @Override
    public void showNoPlans(String errorMessage) {
    }

    @Override
    public void onLoginSuccess() {
        // Shows the fixed "Division Migration Failed" toast followed by the failure dialog.
        DialogUtils.showToast(this.getContext(), "Division Migration Failed");
        this.showPaymentFailedSheet();
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as a toast and is always followed by the failure dialog.
        DialogUtils.showToast(this.getContext(), message);
        this.showPaymentFailedSheet();
    }

    @Override
    public void showUserError(SolladorError message) {
        // The toast shows whatever toString returns for the error object.
        DialogUtils.showToast(this.getContext(), message.toString());
    }

    // The presenter's offline answer to an order or verification request
    public void showNoNetworkError() {
        // Shows the standard no-connection message.
        DialogUtils.showToast(this.getContext(), this.getString(R.string.msg_no_netconnection));
    }

}
