/*
 * Shows the user's courses in a horizontal carousel, with the selected course's open divisions in
 * a vertical list below it, and routes taps to search, share, logout or detail screens.
 * onViewCreated builds the presenters, adapters and view wiring, stores an org id and asks
 * packagePresenter for data. The presenters answer through the view callbacks: showClassNames
 * keeps the usable classes and asks for user details and assigned classes, and showAssignedClasses
 * marks subscribed classes and fills both lists. After that, onCurrentItemChanged rebuilds the
 * division list each time the carousel settles on another class.
 */
package app.ui.course

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses
import com.sollador.cloud.responsemodel.SolladorAppGetClassName
import com.sollador.cloud.responsemodel.StudentClassDivisionResponse
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse
import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse
import com.sollador.enterprise.ui.activity.CourseDetailsActivity
import com.sollador.enterprise.ui.activity.PlanListingActivity
import com.sollador.enterprise.ui.activity.QuickSearchActivity
import com.sollador.enterprise.ui.activity.SplashScreenActivity
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.solartech.R
import com.lanmenex.model.SolladorError
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import app.enrollment.EnrollmentPresenter
import app.enrollment.EnrollmentPresenterImpl
import app.enrollment.UserDetailsView
import app.login.LoginPresenter
import app.login.LoginPresenter2
import app.login.LoginResultView
import app.login.LoginView
import app.logout.LogoutPresenter
import app.logout.LogoutPresenterImpl
import app.logout.LogoutView
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.error.ValidationError
import app.validation.LoginValidator
import app.ui.adapter.DivisionAdapter
import app.ui.adapter.PackageClassAdapter
import app.prefs2.DialogUtils
import app.prefs2.FinishListener
import app.prefs2.Callback2
import app.prefs2.ItemClickListener
import java.util.ArrayList
import java.util.Date

/**
 * Acts as the view for the login, logout and enrollment presenters and as the listener for
 * carousel and adapter events, so most of its overrides are presenter callbacks.
 */
class PackageListFragment : BaseFragment(), ItemClickListener,
    DiscreteScrollView.OnItemChangedListener<PackageClassAdapter.PackageViewHolder>,
    DiscreteScrollView.ScrollStateChangeListener<PackageClassAdapter.PackageViewHolder>, LoginResultView, LoginView, LogoutView,
    FinishListener,
    UserDetailsView {
    private var packagePresenter: LoginPresenter? = null
    private var subscriptionPresenter: LogoutPresenter? = null
    private var userPreferences: SessionSettings? = null
    private var classListAdapter: PackageClassAdapter? = null
    private var divisionListAdapter: DivisionAdapter? = null
    private var fallDownAnimation: LayoutAnimationController? = null
    private lateinit var presenter: EnrollmentPresenter
    private var layoutAnimationResId = 0
    private var horizontalLayoutManager: LinearLayoutManager? = null
    private var verticalLayoutManager: LinearLayoutManager? = null
    private var listAnimation: LayoutAnimationController? = null
    /**
     * Every class the carousel can draw from, after showClassNames drops classes with no
     * non-common division; null until that callback runs.
     */
    private var classListTotal: MutableList<SolladorAppGetClassName>? = null
    /**
     * Divisions currently shown for the selected class, holding only non-common divisions whose
     * end date is still ahead.
     */
    private var divisionList: List<StudentClassDivisionResponse>? = null
    /**
     * Set from outside the fragment; tapping the logout button hands control to it and does
     * nothing if it is null.
     */
    var logoutHandler: Callback2? = null
    /**
     * This field and the two below describe the carousel's current class and are written in
     * onCurrentItemChanged; courseId feeds the share link, and contentAppId and className travel
     * with a division tap.
     */
    private var contentAppId: String? = ""
    private var className: String? = ""
    private var courseId: String? = ""
    /**
     * Course code read from session settings; when set, it narrows the carousel to the class whose
     * id equals it.
     */
    private var searchQuery: String? = ""
    /**
     * True or false from the INTENT_IS_NEED_LOGOUT argument, or null when the fragment has no
     * arguments at all.
     */
    private var needLogout: Boolean? = false

    // Cached lookup of views inside the fragment's root view
    private fun getViewById(@IdRes id: Int): View? {
        // Returns a cached view when present, otherwise searches the root view; a miss is not
        // cached, so a later call searches again, and onDestroyView empties the cache so views
        // from a destroyed hierarchy are never returned.
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    override fun onScrollStart(currentItemHolder: PackageClassAdapter.PackageViewHolder, i: Int) {
    }

    override fun onScrollEnd(currentItemHolder: PackageClassAdapter.PackageViewHolder, i: Int) {
    }

    override fun onCurrentItemChanged(viewHolder: PackageClassAdapter.PackageViewHolder?, i: Int) {
        // The carousel's current item, not the index argument, picks the class; only a
        // non-negative position is used to index classListTotal.
        var position: Int = (getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem
        val currentTimeMillis: Long = System.currentTimeMillis()
        if (position >= 0) {
            position = (getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem
            val divisions: MutableList<StudentClassDivisionResponse> =
                classListTotal!![position].getDivisions()
            val divisionList2: MutableList<StudentClassDivisionResponse> = ArrayList()
            val it: Iterator<StudentClassDivisionResponse> = divisions.iterator()
            while (it.hasNext()) {
                val next: StudentClassDivisionResponse = it.next()
                // A commonDiv of "1" marks a common division, which is never shown in the list.
                if (next.getCommonDiv() != "1") {
                    divisionList2.add(next)
                }
            }
            // Keep only divisions whose end date (epoch seconds) is still in the future
            val divisionList3: MutableList<StudentClassDivisionResponse> = ArrayList()
            for (divison in divisionList2) {
                val endDate: String? = divison.getEndDate()
                if (endDate != null) {
                    // The end date is epoch seconds, so it is multiplied by 1000 for Date; for
                    // example "100" becomes 100000 ms after the epoch, which is before now, so
                    // that division is dropped. A null end date also drops it.
                    if (Date(currentTimeMillis).before(Date(endDate.toLong() * 1000L))) {
                        divisionList3.add(divison)
                    }
                }
            }
            // divisionList3 is an ArrayList, so the cast on the next line holds; an empty result
            // still clears the adapter.
            this.divisionList = divisionList3
            if (this.divisionList != null) {
                divisionListAdapter?.setDivisions(divisionList as ArrayList<StudentClassDivisionResponse>)
            }
            val recyclerView: RecyclerView? =
                getViewById(R.id.rvDivisions) as RecyclerView?
            recyclerView?.setLayoutAnimation(fallDownAnimation)
            divisionListAdapter?.notifyDataSetChanged()
            // Records the current class for sharing and for division taps; the selected class name
            // preference is given the class's contentAppId.
            courseId = classListTotal!![(getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem].id
            contentAppId = classListTotal!!.get((getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem).contentAppId
            className = classListTotal!![(getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem].className
            userPreferences?.setSelectedStudentClassName(classListTotal!!.get((getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem).contentAppId)
            // A subscriptionFlag of "1" is stored as the subscribed class id, and any other value
            // stores "0"; onItemClick applies the same rule for a tapped class.
            if (classListTotal!!.get((getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem).subscriptionFlag == "1") {
                userPreferences?.setSubscribedClassId(classListTotal!!.get((getViewById(R.id.rvClasses) as DiscreteScrollView).currentItem).subscriptionFlag)
            } else {
                userPreferences?.setSubscribedClassId("0")
            }
        }
    }

    override fun onScroll(
        f: Float,
        i: Int,
        i2: Int,
        viewHolder: PackageClassAdapter.PackageViewHolder?,
        viewHolder2: PackageClassAdapter.PackageViewHolder?
    ) {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Presenters and settings are rebuilt on every onViewCreated, so they belong to the
        // current view and not to the fragment instance.
        packagePresenter = LoginPresenter2(activity)
        subscriptionPresenter = LogoutPresenterImpl(activity)
        classListAdapter = PackageClassAdapter()
        divisionListAdapter = DivisionAdapter()
        presenter = EnrollmentPresenterImpl(context)
        userPreferences = SessionSettingsImpl(activity)
        searchQuery = userPreferences?.getCourseCode()

        val logoutLayout = getViewById(R.id.btnLogout) as? LmsLinearLayout
        logoutLayout?.setOnClickListener(this)
        val backButton = getViewById(R.id.ivBack) as? LmsLinearLayout
        backButton?.setOnClickListener(this)
        val shareButton = getViewById(R.id.llShare) as? LinearLayout
        shareButton?.setOnClickListener(this)

        val arguments: Bundle? = arguments
        // getBoolean yields false when the key is absent, while missing arguments give null; null
        // is not false, so it takes the else branch and shows logout instead of back.
        needLogout = if (arguments != null) {
            arguments.getBoolean("INTENT_IS_NEED_LOGOUT")
        } else {
            null
        }
        // Exactly one of logout and back is visible, and share is visible in both cases.
        if (needLogout == false) {
            (getViewById(R.id.btnLogout) as LmsLinearLayout).visibility = View.INVISIBLE
            (getViewById(R.id.llShare) as LinearLayout).visibility = View.VISIBLE
            (getViewById(R.id.ivBack) as LmsLinearLayout).visibility = View.VISIBLE
        } else {
            (getViewById(R.id.btnLogout) as LmsLinearLayout).visibility = View.VISIBLE
            (getViewById(R.id.llShare) as LinearLayout).visibility = View.VISIBLE
            (getViewById(R.id.ivBack) as LmsLinearLayout).visibility = View.INVISIBLE
        }

        (getViewById(R.id.clSearch) as? ConstraintLayout)?.setOnClickListener(this)
        (getViewById(R.id.tvSearchBox) as? TextView)?.setOnClickListener(this)

        fallDownAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down
        )
        // Orientation 0 is horizontal and 1 is vertical; the vertical manager drives the division
        // list.
        horizontalLayoutManager = LinearLayoutManager(context, 0, false)
        verticalLayoutManager = LinearLayoutManager(context, 1, false)
        (getViewById(R.id.rvClasses) as DiscreteScrollView?)!!.isNestedScrollingEnabled = false
        layoutAnimationResId = R.anim.layout_animation_fall_down
        listAnimation =
            AnimationUtils.loadLayoutAnimation(
                activity,
                layoutAnimationResId
            )
        (getViewById(R.id.rvClasses) as? DiscreteScrollView)?.setLayoutAnimation(listAnimation)
        (getViewById(R.id.rvClasses) as? DiscreteScrollView)?.adapter = classListAdapter
        // The adapters report taps back through onItemClick; the fragment's onClick handles the
        // header buttons.
        classListAdapter?.listener = this
        (getViewById(R.id.rvClasses) as? DiscreteScrollView)?.setOffscreenItems(1)
        (getViewById(R.id.rvClasses) as? DiscreteScrollView)?.setOverScrollEnabled(true)

        val rvClasses = getViewById(R.id.rvClasses) as? DiscreteScrollView
        if (rvClasses != null) {
            val transform =
                ScaleTransformer()
            // The transform is given the value 0.80f, and maxMinDiff is derived from it as
            // 1.05 - 0.80 = 0.25.
            transform.minScale = 0.80f
            // Pivots must belong to the matching axis (0 = X, 1 = Y)
            val pivotX = Pivot.X.CENTER.create()
            // The axis check mirrors the library rule: an X pivot must have axis 0 and a Y pivot
            // axis 1, else an IllegalArgumentException is thrown.
            if (pivotX.axis != 0) {
                throw IllegalArgumentException("You passed a Pivot for wrong axis.")
            }
            transform.pivotX = pivotX
            val pivotY = Pivot.Y.CENTER.create()
            if (pivotY.axis != 1) {
                throw IllegalArgumentException("You passed a Pivot for wrong axis.")
            }
            transform.pivotY = pivotY
            transform.maxMinDiff = 1.05f - (transform.minScale)
            rvClasses.setItemTransformer(transform)
        }
        (getViewById(R.id.rvClasses) as DiscreteScrollView).addScrollStateChangeListener(this)
        (getViewById(R.id.rvClasses) as DiscreteScrollView).addOnItemChangedListener(this)
        (getViewById(R.id.rvDivisions) as RecyclerView).isNestedScrollingEnabled = false
        (getViewById(R.id.rvDivisions) as RecyclerView?)?.setLayoutAnimation(listAnimation)
        (getViewById(R.id.rvDivisions) as RecyclerView?)?.layoutManager = verticalLayoutManager
        (getViewById(R.id.rvDivisions) as RecyclerView?)?.adapter = divisionListAdapter
        // Division taps arrive in onItemClick as StudentClassDivisionResponse objects.
        divisionListAdapter?.listener = this


        // The org id is saved before the fetch so anything reading session settings during the
        // request sees it.
        userPreferences?.setOrgId("40497")
        packagePresenter?.fetchUserData(this, "40497")
    }

    // app.prefs2.FinishListener
    override fun onFinish() {
        // Runs the logout presenter; on success onLogoutSuccess moves the app to the splash
        // screen.
        subscriptionPresenter?.logout(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views along with the view hierarchy so the next onViewCreated looks
        // them up afresh.
        viewCache.clear()
    }

    override fun showLoginResult(jwtResponse: LoginValidator, validationError: ValidationError) {
    }

    override fun showErrorCode(jwtResponse: LoginValidator, errorCode: Int, message: String) {
    }

    override fun showNoUserDetails() {
    }

    override fun showFeatureStates(featureStateResponses: List<FeatureStateResponse>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showRetry() {
    }

    override fun onLoginSuccess() {
    }

    override fun showError(error: String?) {
    }

    override fun showMessage(message: String?) {
    }

    override fun navigateHome(jwtResponse: LoginValidator) {
    }

    override fun onLoginComplete() {
    }

    override fun onLogoutSuccess() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // finishAffinity closes this activity and those below it in the same task, so back
            // cannot return into the logged-out screens.
            startActivity(Intent(fragmentActivity, SplashScreenActivity::class.java))
            activity?.finishAffinity()
        }
    }

    override fun onLogoutError(error: SolladorError) {
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id: Int? = view?.id
        // Search opens only when classes are loaded; otherwise a toast is shown.
        if (id == R.id.clSearch || id == R.id.tvSearchBox) {
            if (classListTotal != null && classListTotal!!.isNotEmpty()
            ) {

                val intent = Intent(
                    activity,
                    QuickSearchActivity::class.java
                )
                // The cast assumes classListTotal is an ArrayList, which toMutableList gives in
                // showClassNames and showAssignedClasses.
                intent.putParcelableArrayListExtra(
                    "COURSE_NAME",
                    classListTotal as ArrayList<SolladorAppGetClassName>
                )
                startActivity(intent)
            } else {
                DialogUtils.showToast(
                    context,
                    "not available!!"
                )
            }
        } else if (id == R.id.btnLogout) {
            // Logout is not run here; the handler decides, and onFinish starts the presenter's
            // logout.
            logoutHandler?.onComplete()
        } else if (id == R.id.llShare) {
            // courseId stays blank until onCurrentItemChanged records a class, so sharing before
            // that only shows a toast.
            if (courseId.isNullOrBlank()
            ) {
                DialogUtils.showToast(
                    context,
                    "Currently no courses available!!"
                )
                return
            }
            // A plain-text SEND intent goes through a chooser, carrying the course link built from
            // courseId as its text.
            val shareIntent = Intent("android.intent.action.SEND")
            val chooserTitle: String = "Share Course to"
            val shareTitle = "Share using"
            val urlWithQuoteId: String = "https://links.example/enterprise?courseCode=$courseId"
            shareIntent.type = "text/plain"
            shareIntent.putExtra("android.intent.extra.SUBJECT", shareTitle)
            shareIntent.putExtra("android.intent.extra.TEXT", urlWithQuoteId)
            startActivity(Intent.createChooser(shareIntent, chooserTitle))
        } else if (id == R.id.ivBack) {
            val mainActivity = activity as? ComponentActivity
            // Back is passed to the hosting activity, and nothing happens when it is not a
            // ComponentActivity.
            mainActivity?.onBackPressed()
        }
    }

    override fun onItemClick(view: View, obj: Any?, i: Int) {
        // The runtime type of the tapped item decides the target screen; other types are ignored.
        when (obj) {
            is StudentClassDivisionResponse -> {
                // The division id is saved first, then the division plus the current class's
                // content id and name are passed to the plan list.
                userPreferences?.setSelectedStudentDivisionId(obj.getDivisionId())
                startActivity(
                    Intent(
                        activity,
                        PlanListingActivity::class.java
                    ).apply {
                        putExtra("CLASS_DIVISION_RESPONSE", obj as Parcelable)
                        putExtra("INTENT_CONTENT_ID", contentAppId)
                        putExtra("COURSE_NAME", className)
                    })
                activity?.overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.item_stay
                )
            }
            is SolladorAppGetClassName -> {
                // Same subscription rule as in onCurrentItemChanged, applied to the tapped class
                // before opening its details.
                userPreferences?.setSelectedStudentClassName(obj.contentAppId)
                if (obj.subscriptionFlag == "1") {
                    userPreferences?.setSubscribedClassId(obj.subscriptionFlag)
                } else {
                    userPreferences?.setSubscribedClassId("0")
                }

                startActivity(
                    Intent(
                        activity,
                        CourseDetailsActivity::class.java
                    ).apply {
                        putExtra("COURSE_DETAILS", obj as Parcelable)


                    })
                activity?.overridePendingTransition(
                    R.anim.enter_from_left,
                    R.anim.item_stay
                )
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        return layoutInflater.inflate(R.layout.fragment_package_list, viewGroup, false)
    }

    override fun showAssignedClasses(
        divisionList1: ArrayList<SolladorAppGetAssignedClasses>,
        responseType: String?
    ) {
        // Skips the work when the fragment is no longer attached, since startActivity and view
        // lookups need it.
        if (isAdded) {
            // A course code narrows the classes to the linked one, so the carousel's positions and
            // its first class index the classes it shows.
            if (classListTotal!!.any { it.id == searchQuery }) classListTotal = classListTotal!!.filter { it.id == searchQuery }.toMutableList()
            // Each class whose id matches any assigned classId gets subscriptionFlag "1"; with no
            // assigned classes, flags stay as received.
            if (divisionList1.isNotEmpty()) {
                for (response in classListTotal!!) {
                    for (divison in divisionList1) {
                        if (response.id == divison.classId) {
                            response.subscriptionFlag = "1"
                        }
                    }
                }
             // The first class's name becomes className until a carousel change updates it.
             className = classListTotal!!.get(0)?.className

                // With a course code set, the carousel gets only matching classes; for example
                // code "7" with no class id "7" leaves the carousel empty, while classListTotal
                // keeps every class.
                if (searchQuery.isNullOrEmpty() || searchQuery == null
                ) {
                    classListAdapter?.setClassList(classListTotal!!)
                } else {
                    val packages: MutableList<SolladorAppGetClassName> =
                        ArrayList()
                    for (className in classListTotal!!) {
                        if (className.id == searchQuery) {
                            packages.add(className)
                        }
                    }
                    classListAdapter?.setClassList(packages)
                }
            } else {
                if (searchQuery.isNullOrEmpty() || searchQuery == null
                ) {
                    classListAdapter?.setClassList(classListTotal!!)
                } else {
                    val packages2: MutableList<SolladorAppGetClassName> =
                        ArrayList()
                    for (className2 in classListTotal!!) {
                        if (className2.id == searchQuery) {
                            packages2.add(className2)
                        }
                    }
                    classListAdapter?.setClassList(packages2)
                }
            }
            // The first class's divisions seed the list, using the same common-division and
            // end-date filters as onCurrentItemChanged.
            val currentTimeMillis = System.currentTimeMillis()
            val divisions: MutableList<StudentClassDivisionResponse> =
                classListTotal!![0].getDivisions()
            val divisionList2: List<StudentClassDivisionResponse> =
                divisions
                    .filter { it.getCommonDiv() != "1" }
                    .toList()
            val divisionList3: MutableList<StudentClassDivisionResponse> = ArrayList()
            // divisionList points at divisionList3 before it is filled, so the additions below
            // show up in divisionList.
            divisionList = divisionList3
            if (!divisionList2.isNullOrEmpty()) {
                // Keep only divisions whose end date (epoch seconds) is still in the future
                for (divison in divisionList2) {
                    val endDate: String? = divison.getEndDate()
                    if (endDate != null) {
                        if (Date(currentTimeMillis).before(Date(endDate.toLong() * 1000L))
                        ) {
                            divisionList3.add(divison)
                        }
                    }
                }
                // The adapter is updated only when the first class has divisions and at least one
                // survived the filters; otherwise it keeps its earlier contents.
                if (classListTotal?.get(0) != null) {
                    val firstClass = classListTotal?.get(0)
                    if (!firstClass!!.divisions.isNullOrEmpty()
                        && !divisionList.isNullOrEmpty()
                    ) {
                        divisionList?.let {
                            divisionListAdapter?.setDivisions(it as MutableList<StudentClassDivisionResponse>)
                        }
                    }
                }
            }
        }
    }

    override fun showClassList(
        divisionList: ArrayList<SolladorAppGetAssignedClasses>,
        responseType: String?
    ) {
    }

    override fun showClassNames(divisionList: List<SolladorAppGetClassName>) {
        if (isAdded) {
            // Requests user details, which come back through showUserDetailsList to greet the user
            // and save contact data.
            presenter.fetchUserDetails(this)
            classListTotal = null

                // Keep classes that have at least one non-common division
                classListTotal = divisionList.filter {
                    it.divisions.any { division -> division.commonDiv != "1" }
                }.toMutableList()

            if (!classListTotal.isNullOrEmpty()) {
                // Assigned classes are requested only when at least one class survived, so
                // showAssignedClasses should not run on an empty list.
                packagePresenter?.handleClassesLoaded(this, "0")
            }
        }
    }

    override fun showUserDetailsList(userDetails: List<LMSAppUserDetailsResponse?>) {
        // Only the first entry is used; a null first entry leaves the greeting and stored student
        // data untouched.
        if (isAdded && userDetails[0] != null) {
            (getViewById(R.id.tvLabel) as TextView).text = "Hi ${userDetails[0]?.username}"
            userPreferences?.setStudentId(userDetails[0]?.studentId)
            userPreferences?.setStudentEmail(userDetails[0]?.email)
            userPreferences?.setStudentMobile(userDetails[0]?.mobile)
        }
    }

    /**
     * Maps view ids to views found by getViewById; it lives only as long as the current view
     * hierarchy.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
}
