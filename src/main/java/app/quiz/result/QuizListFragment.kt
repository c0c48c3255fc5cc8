/*
 * Shows a student's quizzes either as one paged flat list or, when the profile's examCategoryFlag
 * is "1", as categories of exams, and opens the quiz the user taps. onViewCreated reads the
 * profile record and the stored session settings, picks an adapter through setupExamList or
 * setupGroupList, and starts a load through QuizPresenter, which answers through this fragment's
 * QuizSelectionView methods. quizList, categoryQuizList, currentPage, totalPage and isLoading are
 * shared by those callbacks, the scroll listener and refreshExamView. Each flat list that is shown
 * goes through filterByCourseCode, so the adapter only gets quizzes whose coursecode equals the
 * stored course code. Results from the subject, passcode, exam type and instruction screens come
 * back through onActivityResult, which reloads or rebuilds the list.
 */
package app.quiz.result


import app.prefs2.ItemClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sollador.cloud.responsemodel.payments.SolladorQuiz
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes
import com.sollador.enterprise.ui.activity.NotificationActivity
import com.sollador.enterprise.ui.activity.quiz.InstructionActivity
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity
import com.sollador.enterprise.ui.customui.LmsImageView
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.enterprise.ui.customui.LmsMaterialButton2
import com.sollador.enterprise.ui.customui.LmsTextView
import com.sollador.solartech.R
import com.lanmenex.model.SolladorStudentDetails
import com.lanmenex.model.SolladorSubjects
import app.ui.adapter.CategoryQuizAdapter
import app.ui.adapter.QuizAdapter
import app.ui.dialog.AssignmentTypeDialog
import app.ui.dialog.ExamTypeDialog
import app.ui.dialog.PasscodeDialog
import app.ui.course.BaseFragment
import app.prefs2.Callback2
import app.exam.quiz.QuizDataSource
import app.exam.quiz.QuizPresenter
import app.exam.quiz.QuizSelectionView
import app.model.ProfileRecord
import app.prefs2.DialogUtils
import app.prefs2.SessionUtils
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.ui.dialog.SubjectSelectFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import androidx.fragment.app.FragmentActivity

/**
 * Serves as the presenter's view and as the click listener for its own buttons and for the rows of
 * both adapters. The two adapters take turns on the same RecyclerView, rvExams.
 */
class QuizListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, QuizSelectionView,
    ItemClickListener {
    /**
     * The adapters and the presenter are assigned in onViewCreated, before any load starts, so no
     * callback may run earlier.
     */
    lateinit var quizListAdapter: QuizAdapter
    lateinit var quizCatListAdapter: CategoryQuizAdapter
    lateinit var quizPresenter: QuizPresenter
    /**
     * Only setupExamList assigns this, and only setupExamList adds the scroll listener that
     * dereferences it.
     */
    private var examListLayoutManager: LinearLayoutManager? = null
    private var examGroupLayoutManager: LinearLayoutManager? = null
    /**
     * Page count from the last presenter answer. It stays 0 until then, so the scroll listener
     * asks for no further page before the first load.
     */
    private var totalPage = 0
    /**
     * Passcode of the quiz tapped last. onItemClick uses it to decide whether the passcode dialog
     * is needed.
     */
    private var passCode: String? = null
    /**
     * Every quiz loaded so far, before filtering. It is null until the first answer. In category
     * mode refreshExamView rebuilds it from the exams of the categories.
     */
    private var quizList: MutableList<SolladorQuiz>? = null
    /**
     * Categories from the last category answer. refreshExamView reads them to build either view.
     */
    private var categoryQuizList: MutableList<SolladorQuizCategoryRes>? = null
    /**
     * Quiz that the passcode dialog hands back under examRequestCode.
     */
    private var selectedQuiz: SolladorQuiz? = null
    /**
     * Session store for the course code, exam category flag, user mood, teacher and mode. Its
     * values outlive this fragment and are read again in onResume.
     */
    private var activityFilterPresenter: SessionSettings? = null
    private var layoutAnimation: LayoutAnimationController? = null
    private var studentDetails: SolladorStudentDetails? = null
    private var subjectList: List<SolladorSubjects>? = null
    private var courseCode: String? = null
    /**
     * Profile record whose string flags ("0" or "1") choose the mode, passcode use, subject change
     * and notification icon.
     */
    private var userSettings: ProfileRecord? = null
    /**
     * Last page the presenter reported. It starts at 1, and the scroll listener asks for
     * currentPage + 1.
     */
    private var currentPage = 1
    private var isLoading = false
    /**
     * Only newInstance sets this.
     */
    private var listener: Callback2? = null
    /**
     * Each request code selects a branch in onActivityResult. instructionRequestCode has no branch
     * of its own, so a RESULT_OK from the instruction screen falls to the final branch and reloads
     * the list.
     */
    private var subjectRequestCode = 200
    private var instructionRequestCode = 501
    private var examRequestCode = 300
    private var activityRequestCode = 400

    companion object {
        /**
         * Puts the student details and a copy of the subject list into the arguments under keys
         * that onViewCreated reads back. subjectList must be non-null here.
         */
        @JvmStatic
        fun newInstance(listener: Callback2, studentDetails: SolladorStudentDetails?,
                        subjectList: List<SolladorSubjects>?): Fragment {
            // The listener is set on the instance, not stored in the bundle; a fragment the system
            // recreates from its arguments falls back to its activity.
            val fragment = QuizListFragment()
            fragment.listener = listener

            val bundle = Bundle()
            bundle.putParcelable("INTENT_STUDENT_DETAILS", studentDetails)
            // putParcelableArrayList takes an ArrayList, so any other List type is copied into
            // one.
            bundle.putParcelableArrayList("INTENT_MODE_RESPONSE", ArrayList(subjectList!!))

            fragment.arguments = bundle

            return fragment
        }
    }

    // Loads the next page of quizzes when the list is scrolled to its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // childCount counts only the rows attached to the screen, not the whole list, and that
            // count is what the threshold test adds.
            val visibleItemCount: Int = examListLayoutManager!!.childCount
            val pastVisibleItem: Int = examListLayoutManager!!.findFirstVisibleItemPosition()
            val totalItemCount: Int = examListLayoutManager!!.itemCount

            // Limiting this to dy > 0 keeps layout passes (which report dy 0) and upward scrolls
            // from requesting a page.
            if (dy > 0) {
                // Fires one item before the end. With 10 items, first visible position 3 and 6
                // children: 6 + 3 >= 10 - 1, so page currentPage + 1 is requested. The test is
                // at-or-past, so a fast fling that skips that position still triggers it, and
                // isLoading holds back a second request until the pending one has ended.
                if ((visibleItemCount + pastVisibleItem >= totalItemCount - 1) &&
                    (totalPage > currentPage) && !isLoading
                ) {
                    // Paging runs only in flat mode. In category mode this listener may still be
                    // attached, but it never loads more.
                    if (userSettings?.examCategoryFlag == "0") {
                        isLoading = true
                        fetchQuizzes(currentPage + 1)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The profile record is read first, because every flag check below depends on it.
        userSettings = SessionUtils.getProfileRecord(requireContext())
        quizListAdapter = QuizAdapter()
        quizCatListAdapter = CategoryQuizAdapter()
        quizPresenter = QuizDataSource(activity)
        activityFilterPresenter = SessionSettingsImpl(activity)

        // The subject-change card is hidden only when subjectChangeFlag is "0". Any other value,
        // or a missing profile, shows it.
        if (userSettings?.subjectChangeFlag == "0") {
            requireView().findViewById<CardView>(R.id.tvChange)?.visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.tvChange)?.visibility = View.VISIBLE
        }

        // INVISIBLE, not GONE, keeps the notification icon's space in the layout when
        // notifications are off.
        if (userSettings?.notificationFlag == "1") {
            requireView().findViewById<LinearLayout>(R.id.llNotify)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llNotify)?.visibility = View.INVISIBLE
        }

        layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)

        // The stored flag is compared with the text of label_exam_list, so the session holds the
        // label text itself. The flat list is chosen when categories are off, when nothing is
        // stored, or when the stored text equals that label. Any other stored value selects the
        // group list.
        if (userSettings?.examCategoryFlag == "1") {
            if (!activityFilterPresenter?.getExamCategoryFlag().isNullOrEmpty()) {
                if (activityFilterPresenter?.getExamCategoryFlag() == getString(R.string.label_exam_list)) {
                    setupExamList()
                } else {
                    setupGroupList()
                }
            } else {
                setupExamList()
            }
        } else {
            setupExamList()
        }

        // All of these share onClick, which tells them apart by the view that was clicked.
        requireView().findViewById<LinearLayout>(R.id.llNotify)?.setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlMain)?.setOnRefreshListener(this)
        requireView().findViewById<LmsLinearLayout>(R.id.ivSetings).setOnClickListener(this)
        requireView().findViewById<LmsMaterialButton2>(R.id.btnCompleted).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.tvChange)?.setOnClickListener(this)
        requireView().findViewById<LmsTextView>(R.id.tvActivity)?.setOnClickListener(this)
        requireView().findViewById<LmsImageView>(R.id.iv_drop_down)?.setOnClickListener(this)

        // Completed exams are hidden for specific client builds
        if ("40497" == "1281" || "40497" == "1282") {
            requireView().findViewById<LmsMaterialButton2>(R.id.btnCompleted)?.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvRecordedClasses)?.visibility = View.INVISIBLE
        }

        // In group mode the subject-change card is dimmed to half alpha and made unclickable. In
        // flat mode and in the default case it is fully opaque and clickable.
        if (userSettings?.examCategoryFlag == "1") {
            requireView().findViewById<LmsTextView>(R.id.tvActivity)?.visibility = View.VISIBLE
            requireView().findViewById<LmsImageView>(R.id.iv_drop_down)?.visibility = View.VISIBLE
            // With no stored activity type, the exam list becomes the default and is persisted, so
            // later reads of getExamCategoryFlag agree with the UI.
            if (!activityFilterPresenter?.getExamCategoryFlag().isNullOrEmpty()) {
                if (activityFilterPresenter?.getExamCategoryFlag() == getString(R.string.label_exam_list)) {
                    requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                        true
                    requireView().findViewById<CardView>(R.id.tvChange).alpha = 1.0f
                    requireView().findViewById<LmsTextView>(R.id.tvActivity).text =
                        getString(R.string.label_exam_list)
                } else {
                    requireView().findViewById<CardView>(R.id.tvChange).alpha = 0.5f
                    requireView().findViewById<LmsTextView>(R.id.tvActivity).text =
                        getString(R.string.label_exam_group)
                    requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                        false
                }
            } else {
                requireView().findViewById<CardView>(R.id.tvChange).alpha = 1.0f
                requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                    true
                requireView().findViewById<LmsTextView>(R.id.tvActivity).text =
                    getString(R.string.label_exam_list)
                activityFilterPresenter?.setExamCategoryFlag(getString(R.string.label_exam_list))
            }
        } else {
            requireView().findViewById<CardView>(R.id.tvChange).alpha = 1.0f
            requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                true
            requireView().findViewById<LmsTextView>(R.id.tvActivity)?.visibility = View.GONE
            requireView().findViewById<LmsImageView>(R.id.iv_drop_down)?.visibility = View.GONE

        }

        // The arguments are read under the same keys that newInstance wrote.
        studentDetails = arguments?.getParcelable("INTENT_STUDENT_DETAILS")
        subjectList = arguments?.getParcelableArrayList("INTENT_MODE_RESPONSE")

        // The division id is stored before the course code is read, and that course code is sent
        // with every later page request.
        activityFilterPresenter?.setDivisionId(studentDetails?.divisionId)
        courseCode = activityFilterPresenter?.getCourseCode()

        requireView().findViewById<LmsTextView>(R.id.tvSubActivity).text =
            activityFilterPresenter?.getUserMood()

        // With a stored exam access token a page load starts at once. Without one,
        // loadQuizSelection is called with this view instead.
        if (activityFilterPresenter?.getAccessTokenExam() != null) {
            if (userSettings?.examCategoryFlag == "1")
                // currentPage is still 1 here, so the first category page is requested.
                fetchCategories(currentPage)
            else
                fetchQuizzes(1)
        } else {
            quizPresenter.loadQuizSelection(this)
        }
    }

    /**
     * Puts the category adapter on rvExams with a new layout manager. It adds no scroll listener
     * of its own.
     */
    private fun setupGroupList() {
        examGroupLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvExams).layoutManager = examGroupLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvExams).adapter = quizCatListAdapter
        quizCatListAdapter.listener = this
    }

    /**
     * Puts the flat quiz adapter and the paging scroll listener on rvExams. refreshExamView can
     * call this again, and each call builds a new layout manager, which the scroll listener then
     * reads.
     */
    private fun setupExamList() {
        examListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvExams).layoutManager = examListLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvExams).adapter = quizListAdapter

        quizListAdapter.listener = this@QuizListFragment
        requireView().findViewById<RecyclerView>(R.id.rvExams).addOnScrollListener(scrollListener)
    }

    /**
     * Presenter callback with one page of flat quizzes. It records the paging state, merges the
     * page into quizList and shows the result through filterByCourseCode.
     */
    override fun showSelectionList(solladorQuizs: MutableList<SolladorQuiz>, totalPage: Int, currentPage: Int) {

        // The answer can arrive after the fragment has been detached, and then no view is updated.
        if (!isAdded)
            return

        view?.findViewById<SwipeRefreshLayout>(R.id.srlMain)?.isRefreshing = false

        view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.GONE
        this.currentPage = currentPage
        this.totalPage = totalPage

        // Page 1 replaces the list and later pages append to it. For example, 10 quizzes on page 1
        // and 10 on page 2 give 20 in quizList, which are then all filtered again.
        if (currentPage > 1) {
            quizList?.addAll(solladorQuizs)
        } else
            quizList = solladorQuizs

        view?.findViewById<RecyclerView>(R.id.rvExams)?.layoutAnimation = layoutAnimation
        filterByCourseCode(activityFilterPresenter?.getCourseCode())
    }

    /**
     * Presenter callback with categories. It stores them and hands the display to refreshExamView,
     * which reads the mode from the session settings.
     */
    override fun showSelectionCategories(solladorQuizs: MutableList<SolladorQuizCategoryRes>, totalPage: Int, currentPage: Int) {

        if (!isAdded)
            return

        view?.findViewById<SwipeRefreshLayout>(R.id.srlMain)?.isRefreshing = false

        view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.GONE
        this.currentPage = currentPage
        this.totalPage = totalPage


        // Clearing quizList drops the previous flat exams, so refreshExamView starts its rebuild
        // empty.
        if (quizList != null)
            quizList!!.clear()

        if (categoryQuizList != null)
            categoryQuizList!!.clear()

        if (currentPage > 1) {
            categoryQuizList?.addAll(solladorQuizs)
        } else
            categoryQuizList = solladorQuizs

        view?.findViewById<RecyclerView>(R.id.rvExams)?.layoutAnimation = layoutAnimation
        // Notifies the category adapter before refreshExamView, which may assign it new categories
        // or swap it out.
        quizCatListAdapter.notifyDataSetChanged()
        refreshExamView()
    }

    /**
     * Starts the load from currentPage in both modes, using the same fetch methods as
     * onViewCreated.
     */
    override fun onLoginSuccess() {
        if (userSettings?.examCategoryFlag == "1")
            fetchCategories(currentPage)
        else
            fetchQuizzes(currentPage)
    }

    override fun onFinished() {
        // Every answer or failure of a quiz request ends here, so paging can go on after it.
        isLoading = false
        super.onFinished()
    }

    override fun onRefresh() {
        // In exam mode a refresh reloads from page 1, which replaces the list. Category mode
        // reloads currentPage.
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMain)?.isRefreshing = true
        if (userSettings?.examCategoryFlag == "1")
            fetchCategories(currentPage)
        else
            fetchQuizzes(1)
    }

    /**
     * Shows the empty state and also empties quizList. filterByCourseCode lands here when no quiz
     * matches, so a failed filter clears the loaded quizzes too.
     */
    override fun showSelectionMessage(message: String?) {
        view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.GONE
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMain)?.isRefreshing = false
        quizList?.clear()
    }

    /**
     * Same empty state as showSelectionMessage, but quizList is kept, so a later filter can still
     * show it.
     */
    override fun showSelectionError(errorMsg: String?) {
        view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.GONE
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMain)?.isRefreshing = false
    }

    /**
     * A login error shows the empty state with no message.
     */
    override fun showLoginError() = showSelectionError(null)

    /**
     * Each clicked view is compared by identity with views looked up again from the root. A view
     * that matches no branch gets only the base class handling.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val intent: Intent
        when (view) {
            requireView().findViewById<LmsLinearLayout>(R.id.ivSetings) -> {
                (listener ?: activity as? Callback2)?.onSettingsClicked()
            }
            requireView().findViewById<LmsMaterialButton2>(R.id.btnCompleted) -> {
                intent = Intent(activity, QuizResultActivity::class.java)
                intent.let { startActivity(it) }
            }
            // The subject dialog reports back to this fragment under subjectRequestCode and gets a
            // copy of the subject list.
            requireView().findViewById<CardView>(R.id.tvChange) -> {
                val dialog = SubjectSelectFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "INTENT_SUBJECT_DETAILS",
                    ArrayList(subjectList as MutableList<SolladorSubjects>)
                )
                dialog.arguments = bundle
                dialog.isCancelable = true
                dialog.setTargetFragment(this@QuizListFragment, subjectRequestCode)
                dialog.show(activity!!.supportFragmentManager, dialog.tag)
            }
            requireView().findViewById<LinearLayout>(R.id.llNotify) -> {
                intent = Intent(requireContext(), NotificationActivity::class.java)
                intent.let { startActivity(it) }
            }
            // The exam type dialog is tagged with AssignmentTypeDialog's simple name. Any fragment
            // already under that tag is removed in the same transaction, so only one is added.
            requireView().findViewById<LmsTextView>(R.id.tvActivity),requireView().findViewById<LmsImageView>(R.id.iv_drop_down) -> {
                val dialog = ExamTypeDialog()
                dialog.arguments = Bundle()
                dialog.isCancelable = true
                dialog.setTargetFragment(this@QuizListFragment, activityRequestCode)
                val fragmentTag = AssignmentTypeDialog::class.java.simpleName
                val transaction = (activity as FragmentActivity?)?.supportFragmentManager?.beginTransaction()
                val prevFragment = (activity as FragmentActivity?)?.supportFragmentManager?.findFragmentByTag(fragmentTag)
                if (prevFragment != null && transaction != null) {
                    transaction.remove(prevFragment)
                }
                // Adding with container id 0 attaches the dialog fragment without placing it in
                // any layout.
                transaction?.add(0, dialog, fragmentTag)
                transaction?.commit()
            }
        }
    }

    /**
     * Opens a tapped quiz. Before its open time it shows when the quiz starts. After that it shows
     * the passcode dialog when passcodes are enabled and the quiz has one, and otherwise opens the
     * instruction screen.
     */
    override fun onItemClick(view: View?, data: Any?, position: Int) {
        val quiz = data as SolladorQuiz
        val calende: Calendar = Calendar.getInstance()
        val d = calende.time
        passCode = quiz.passCode
        // timeopen is in seconds. It is widened to Long before multiplying by 1000, because
        // 1,700,000,000 s × 1000 overflows Int.
        // A missing or non-numeric open time counts as 0, so the exam is already open.
        val examStartTime: Date = Date((quiz.timeopen?.toLongOrNull() ?: 0L) * 1000)
        // The comparison uses the device clock. A quiz opens only when now is strictly after its
        // start time, so a tap at the exact open millisecond still shows the start alert.
        if (d.after(examStartTime)) {
            // Both parts must hold: a profile with passcodeFlag "1" but a quiz with an empty
            // passcode goes straight to the instructions.
            if (userSettings?.passcodeFlag == "1" && !passCode.isNullOrEmpty()) {
                val dialog = PasscodeDialog()
                val bundle = Bundle()
                bundle.putParcelable("EXAM_DATA", quiz)
                dialog.arguments = bundle
                dialog.isCancelable = true
                // The passcode dialog returns the quiz under examRequestCode, and onActivityResult
                // then opens the instructions.
                dialog.setTargetFragment(this@QuizListFragment, examRequestCode)
                val fragmentTag = PasscodeDialog::class.java.simpleName
                val transaction = (activity as FragmentActivity?)?.supportFragmentManager?.beginTransaction()
                val prevFragment = (activity as FragmentActivity?)?.supportFragmentManager?.findFragmentByTag(fragmentTag)
                if (prevFragment != null && transaction != null) {
                    transaction.remove(prevFragment)
                }
                transaction?.add(0, dialog, fragmentTag)
                transaction?.commit()
            } else {
                val intent = Intent(activity, InstructionActivity::class.java)
                intent.putExtra("QUIZ", quiz)
                startActivityForResult(intent, instructionRequestCode)
            }
        } else {
            // The pattern uses the default locale and time zone, and hh with a gives a 12-hour
            // time with an AM/PM marker.
            val dialogDate = SimpleDateFormat("dd MMM yyyy, hh:mm a")
            val examDate = Date((quiz.timeopen?.toLongOrNull() ?: 0L) * 1000)
            DialogUtils.showAlert(
                activity, null,
                getString(R.string.exam_start_at) + " " + dialogDate.format(examDate)
            )
        }
    }

    fun onSelectionEvent() {}

    /**
     * Requests one page of flat quizzes for the stored courseCode. The presenter reports back
     * through this fragment's QuizSelectionView methods.
     */
    private fun fetchQuizzes(currentPage: Int) {
        quizPresenter.loadQuizSelectionBatch(
            this,
            courseCode,
            currentPage
        )
    }

    /**
     * Requests one page of categories for the stored courseCode, using the same view callbacks as
     * fetchQuizzes.
     */
    private fun fetchCategories(currentPage: Int) {
        quizPresenter.loadQuizSelectionPage(
            this,
            courseCode,
            currentPage
        )
    }

    /**
     * Rebuilds the screen from categoryQuizList according to the exam category flag in the session
     * settings. Flat mode joins the exams of all categories into quizList and filters them. Group
     * mode hands the categories to the category adapter.
     */
    private fun refreshExamView() {
        // quizList is replaced before the empty check, so when there are no categories it is left
        // empty and nothing on screen changes.
        quizList = mutableListOf()
        if (categoryQuizList.isNullOrEmpty())
            return

        if (activityFilterPresenter?.getExamCategoryFlag() == getString(R.string.label_exam_list)) {
            requireView().findViewById<LmsTextView>(R.id.tvActivity).text =
                getString(R.string.label_exam_list)
            setupExamList()
            // A category without an exams list adds no exams.
            for (categoryItem in categoryQuizList!!) {
                for (examItem in categoryItem.exams.orEmpty()) {
                    if (quizList == null)
                        continue
                    quizList?.add(examItem)
                }
            }
            if (!quizList.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.VISIBLE
                filterByCourseCode(activityFilterPresenter?.getCourseCode())
            } else {
                // When no category holds an exam, the empty state is shown and the adapter keeps
                // its old rows.
                showSelectionError("")
            }
        } else {
            requireView().findViewById<LmsTextView>(R.id.tvActivity).text =
                getString(R.string.label_exam_group)
            setupGroupList()
            if (!categoryQuizList.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.VISIBLE
                // The category adapter also gets the course code, in addition to the categories.
                quizCatListAdapter.categories = categoryQuizList; quizCatListAdapter.courseCode = courseCode
                quizCatListAdapter.notifyDataSetChanged()
                quizCatListAdapter.notifyDataSetChanged()
            } else {
                showSelectionError("")
            }
        }
    }

    /**
     * Keeps the quizzes whose coursecode equals cc exactly, so a null cc matches only quizzes with
     * a null coursecode. For codes X, Y, X and cc X the adapter gets 2 quizzes. quizList itself
     * stays unfiltered.
     */
    private fun filterByCourseCode(cc: String?) {
        val filteredList = quizList?.filter { it.coursecode == cc }?.toMutableList()
        if (!filteredList.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tvEmpty)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.iv_no_data)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.rvExams)?.visibility = View.VISIBLE
            // The adapter gets a new filtered list, so later changes to quizList do not reach it
            // until the next filter.
            quizListAdapter.quizzes = filteredList
            quizListAdapter.notifyDataSetChanged()
        } else {
            // No match, or no list at all, shows the empty state, and showSelectionMessage also
            // empties quizList.
            showSelectionMessage("")
        }
    }

    /**
     * Only RESULT_OK is handled. A cancelled dialog or screen leaves everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == subjectRequestCode) {
                // The subject dialog returns a SolladorSubjects under the same key that onClick
                // used for the list it sent.
                val response = data?.extras?.get("INTENT_SUBJECT_DETAILS") as SolladorSubjects
                activityFilterPresenter?.setTeacherId(response.teacherId)
                activityFilterPresenter?.setTeacherName(response.teacherName)
                activityFilterPresenter?.setUserMood(response.modeName)
                activityFilterPresenter?.setCourseCode(response.course_code)
                courseCode = response.course_code
                activityFilterPresenter?.setCurrentMode(response.mode)
                activityFilterPresenter?.setContentLevel(response.modeLevel)
                requireView().findViewById<LmsTextView>(R.id.tvSubActivity).text =
                    activityFilterPresenter?.getUserMood()
                // The new subject is saved before filtering and reloading, so onResume and later
                // loads read the same course code.
                // This filters the old list right away for instant feedback. The reload from page
                // 1 then replaces it.
                filterByCourseCode(response.course_code)
                if(userSettings?.examCategoryFlag == "1")
                    fetchCategories(1)
                else
                    fetchQuizzes(1)
            } else if (requestCode == examRequestCode) {
                selectedQuiz = data?.getParcelableExtra("EXAM_DATA")
                val intent = Intent(activity, InstructionActivity::class.java)
                intent.putExtra("QUIZ", selectedQuiz)
                startActivityForResult(intent, instructionRequestCode)
            } else if (requestCode== activityRequestCode) {
                // The exam type dialog returns the label text. A value other than the two labels
                // returns at once, without rebuilding.
                val activityFlag = data?.extras?.get("ACTIVITY_FLAG")

                if (activityFlag == getString(R.string.label_exam_list)) {
                    requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                        true
                    requireView().findViewById<CardView>(R.id.tvChange).alpha = 1.0f
                    requireView().findViewById<LmsTextView>(R.id.tvActivity).text = getString(R.string.label_exam_list)
                } else if(activityFlag == getString(R.string.label_exam_group)) {
                    requireView().findViewById<CardView>(R.id.tvChange).isClickable =
                        false
                    requireView().findViewById<CardView>(R.id.tvChange).alpha = 0.5f
                    requireView().findViewById<LmsTextView>(R.id.tvActivity).text = getString(R.string.label_exam_group)
                } else {
                    return
                }
                // refreshExamView takes the mode from the session settings, not from activityFlag,
                // so both views depend on the stored flag matching the chosen label.
                refreshExamView()
            } else {
                // Any other request code, such as instructionRequestCode, reloads: categories from
                // currentPage, or flat quizzes from page 1.
                if(userSettings?.examCategoryFlag == "1")
                    fetchCategories(currentPage)
                else
                    fetchQuizzes(1)
            }
        }
    }

    /**
     * Runs after onViewCreated and after each return from another screen. It shows the stored mood
     * again and redraws from data already loaded, without a network request.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<LmsTextView>(R.id.tvSubActivity).text =
            activityFilterPresenter?.getUserMood()
        if(userSettings?.examCategoryFlag == "1")
            refreshExamView()
        else
            filterByCourseCode(activityFilterPresenter?.getCourseCode())
    }
}
