/*
 * Shows the student's notes, with a drawer whose navigation header lists them through NotesAdapter
 * and a content frame holding a SubjectNoteListFragment that displays one note. onCreate reads the
 * topic name and creates SummaryPresenter with this activity as its DetailsView. It then calls
 * loadStudentNotes, whose answer arrives in showStudentNotes: that fills the adapter and shows the
 * first note in the fragment. Tapping a drawer row shows that note and closes the drawer.
 * ScrollListener raises the page counter when the list is scrolled to its end. Many of the
 * DetailsView callbacks here have empty bodies.
 */
package com.sollador.enterprise.ui.activity


import app.prefs2.ItemClickListener
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.responsemodel.BaashaUnitResponse
import com.sollador.cloud.responsemodel.SolladorStudentNotes
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce
import app.prefs2.SessionUtils
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.summary.presenter.DetailsView
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.ui.adapter.NotesAdapter
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment
import com.sollador.enterprise.ui.fragment.SubjectNoteListFragment
import com.sollador.solartech.R
import com.google.android.material.navigation.NavigationView

class SubjectNoteListActivity : BaseActivity(), DetailsView, ItemClickListener {

    /**
     * Read from the "INTENT_TOPIC_NAME" extra and written into tvVideoCount.
     */
    private var topicName: String? = null

    var drawerLayout: DrawerLayout? = null
    var layoutManager: LinearLayoutManager? = null
    var layoutAnimationRes: Int = 0
    private var layoutAnimation: LayoutAnimationController? = null

    private var presenter: MediaDurationPresenter? = null
    private var notesPresenter: SessionSettings? = null
    private var adapter4: NotesAdapter? = null
    /**
     * Starts at 1 and is only raised by ScrollListener.
     */
    private var page: Int = 1
    private var fragment: BaseFragment? = null

    /**
     * Counts a new page when a downward scroll reaches the end of the list. For example, with the
     * first visible row at 7, 3 rows on screen and 10 rows in total, 3 + 7 >= 10, so page goes up
     * by one. Every further downward scroll event at the end raises it again.
     */
    inner class ScrollListener() : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            //check for scroll down
            val pastVisibleItems = layoutManager?.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager?.childCount
            val totalItemCount = layoutManager?.itemCount
            if (dy > 0) {
                // The non-null assertions rely on layoutManager, which onCreate sets before it
                // attaches this listener.
                if (visibleItemCount!! + pastVisibleItems!! >= totalItemCount!!) {
                    page = page + 1
                }
            }

        }
    }

    private val scrollListener = ScrollListener()

    /**
     * BaseActivity handles the click first; back goes through the back dispatcher, and the menu
     * icon opens the drawer from the end edge.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivBack ->
                onBackPressedDispatcher.onBackPressed()
            R.id.ivMenu1 ->
                drawerLayout?.openDrawer(Gravity.END)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_navigation_drawer_activity)

        intent.getParcelableArrayListExtra<Parcelable>("SUBTOPIC")

        topicName = intent.getStringExtra("INTENT_TOPIC_NAME")
        notesPresenter = SessionSettingsImpl(this)
        presenter = SummaryPresenter(this)
        notesPresenter?.getContentLevel()

        findViewById<TextView>(R.id.tvVideoCount)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbarTitle)!!.text = (this.getString(R.string.my_notes))
        findViewById<TextView>(R.id.tvVideoCount)!!.text = (topicName)

        findViewById<TextView>(R.id.tvVideoCount)!!.visibility = View.GONE
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        settingsIcon = findViewById<ImageView>(R.id.ivMenu1)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val headerView = navigationView?.getHeaderView(0)
        val tvHeaderTitle = headerView?.findViewById<TextView>(R.id.tvHeadertitle)
        val tvEmptyInfo = headerView?.findViewById<TextView>(R.id.tvEmptyData)
        tvHeaderTitle?.text = (getString(R.string.othertopics))
        // The list lives inside the navigation header rather than the main layout.
        val recyclerView = headerView?.findViewById<RecyclerView>(R.id.rvDrawer)

        layoutAnimationRes = R.anim.layout_animation_fall_down
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, layoutAnimationRes);

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter4 = NotesAdapter()
        recyclerView?.layoutManager = layoutManager
        recyclerView?.layoutAnimation = layoutAnimation
        adapter4?.listener = this
        recyclerView?.adapter = adapter4
        // Attached only after layoutManager is set, because ScrollListener reads it with non-null
        // assertions.
        recyclerView?.addOnScrollListener(scrollListener)

        findViewById<View>(R.id.ivBack)?.setOnClickListener(this)
        findViewById<View>(R.id.ivMenu1)?.setOnClickListener(this)
        // The notes arrive later through showStudentNotes, with this activity passed as the view.
        presenter?.loadStudentNotes(this)
        fragment = SubjectNoteListFragment()
        SessionUtils.showFragment(supportFragmentManager, fragment!!, R.id.contentFrame)
    }

    override fun showUnits(units: MutableList<BaashaUnitResponse>?, page: Int, position: Int) {}

    override fun onEntitiesLoaded(entities: MutableList<SolladorEntityResponce>?, position: Int, page: Int, totalPages: Int) {}

    /**
     * An empty list leaves the drawer and the fragment unchanged. Otherwise the list replaces the
     * adapter's contents and its first entry is shown; with 5 notes the drawer lists 5 and the
     * fragment shows notes[0].
     */
    override fun showStudentNotes(detailsView: DetailsView?, notes: MutableList<SolladorStudentNotes>, position: Int, page: Int) {
        if (!notes.isEmpty()) {
            adapter4?.notesList = notes
            adapter4?.notifyDataSetChanged()
            (fragment as SubjectNoteListFragment).showNotes(notes[0])
        }
    }

    fun onLoadFailed(detailsView: DetailsView?, message: String) {}

    fun onMessage(message: String) {}

    fun onLoadFailedWithDetail(detailsView: DetailsView?, title: String, message: String) {}

    fun onSubtopicSelected(detailsView: DetailsView?, ts: String, childSub: String?) {}

    /**
     * Casts the row data to SolladorStudentNotes, so every row the adapter reports has to carry a
     * note.
     */
    override fun onItemClick(v: View?, data: Any?, position: Int) {
        (fragment as SubjectNoteListFragment).showNotes(data as SolladorStudentNotes)
        drawerLayout?.closeDrawers()
    }

    fun onCourseSelected(detailsView: DetailsView, courseCode: String) {
    }

    fun onTopicSelected(detailsView: DetailsView, ts: String) {
    }

    fun onNoteSelected(detailsView: DetailsView, value: String) {
    }

    /**
     * Progress text goes to BaseActivity's onSuccess, so it is shown the same way as a success
     * message.
     */
    override fun showProgress(message: String) {
        onSuccess(message)
    }

    // This screen asks for no units, favourites or summaries: those answers are not expected.
    override fun showUnitsMessage(message: String) {}

    /**
     * A no-notes answer leaves the drawer list as it was, and the empty text is not shown.
     */
    override fun showNoStudentNotes(view: DetailsView, message: String) {}

    override fun onSummaryUpdated(view: DetailsView, id: String, message: String) {}

    override fun onSummaryUpdateFailed(view: DetailsView, message: String) {}

    override fun onSummarySubmitted(view: DetailsView, id: String, message: String) {}

    override fun onSummarySubmitFailed(view: DetailsView, message: String) {}

    override fun onFavouriteRemoved(view: DetailsView, message: String) {}
}
