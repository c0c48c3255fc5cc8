/*
 * Shows one topic's media in a fragment, with a paged list of its subtopics in a drawer that opens
 * from the end side. SubTopicPresenter delivers each page to showSubTopics, which stores the page
 * counters and either replaces or extends the subtopics list that backs SubtopicAdapter4. The
 * scroll listener asks for the next page, and requestedPage, reset in onFinished, keeps it to one
 * request at a time. A click on a subtopic opens the unit description or the unit list screen,
 * depending on cLevel, and passes on the topic and subtopic lists. A media duration record is
 * created with a start time in onCreate and updated with an end time in onDestroy.
 */
package com.sollador.enterprise.ui.activity.exploreyourself


import app.prefs2.ItemClickListener
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse
import com.sollador.cloud.responsemodel.SolladorTopicResponse
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia
import com.sollador.enterprise.ui.activity.SolladorUnitDescriptionActivity
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.solartech.R
import com.google.android.material.navigation.NavigationView
import subtopic.SubTopicPresenter
import subtopic.SubTopicView
import app.summary.presenter.DetailsListener
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.download.DownloadPresenterImpl
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.ui.common.BaseActivity
import app.ui.search.watcher.SubtopicSearchWatcher
import app.ui.adapter.SubtopicAdapter4
import app.ui.unitdetails.TopicMediaFragment
import app.prefs2.DialogUtils
import app.prefs2.SessionUtils

class ExploreSubtopicListActivity : BaseActivity(), ItemClickListener,
    SubTopicView, DetailsListener {

    private var topic: SolladorTopicResponse? = null
    private var topicBaseId: String? = null
    @JvmField var cLevel: String? = null
    private var drawerLayout: DrawerLayout? = null
    private var layoutAnimation: LayoutAnimationController? = null
    private var mediaDurationTracker: MediaDurationPresenter? = null
    private var presenter: SubTopicPresenter? = null
    private var sessionHelper: SessionSettings? = null
    private lateinit var downloadPresenter: DownloadPresenterImpl
    @JvmField var subtopics: @JvmSuppressWildcards List<SolladorAppSubTopicResponse>? = null
    @JvmField var emptyDataView: TextView? = null
    private var searchBox: EditText? = null
    private var searchLayout: ConstraintLayout? = null
    private var mode: String? = null
    /**
     * Last page the presenter returned, set in showSubTopics; pages are numbered from 1.
     */
    private var currentPage = 1
    private var totalPages = 0
    /**
     * Page asked for most recently. It is greater than currentPage only while a next-page request
     * is pending.
     */
    private var requestedPage = 1
    private var layoutAnimationRes = 0
    @JvmField var subtopicAdapter: SubtopicAdapter4 =
        SubtopicAdapter4()
    private var topics: ArrayList<SolladorTopicResponse>? = null
    private val scrollListener = PaginationScrollListener()

    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any other layout manager type gives null here, and then no page is requested.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (dy > 0 && layoutManager != null) {
                val visibleItemCount: Int = layoutManager.childCount
                val totalItemCount: Int = layoutManager.itemCount
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                // Loads the next page when the end of the list is reached
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - 1 && totalPages > currentPage &&
                    requestedPage <= currentPage
                ) {
                    // Raising requestedPage above currentPage fails the requestedPage <=
                    // currentPage test on later scrolls, so no duplicate request is sent until
                    // onFinished lowers it again.
                    requestedPage = currentPage + 1
                    presenter?.loadSubTopics(
                        this@ExploreSubtopicListActivity,
                        if (topic != null) topic?.baseId else null, mode, currentPage + 1
                    )
                }
            }
        }
    }

    override fun onClick(view: View) {
        // The base class handles the click first; then the back control or the menu icon is
        // matched by id.
        super.onClick(view)
        when (view.id) {
            R.id.ivBack -> onBackPressedDispatcher.onBackPressed()
            R.id.ivMenu1 -> drawerLayout?.openDrawer(GravityCompat.END)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_navigation_drawer_activity)
        // The topic list is only forwarded to the next screen; it is not read here.
        topics = intent.getParcelableArrayListExtra("TOPICS_DATA")
        topic = intent.getParcelableExtra("BUNDLE_TOPIC_NAME")

        // This extra, not topic.baseId, is used for the duration record and the forwarded extras,
        // while page loads use topic.baseId.
        topicBaseId = intent.getStringExtra("TOPIC_BASE_ID")
                findViewById<TextView>(R.id.toolbarTitle).text= topic?.source?.content // a toolbar wala select topic wala tag
        findViewById<TextView>(R.id.tvVideoCount).visibility = View.INVISIBLE
        val file: List<SolladorDerivedMedia?>? = topic?.source?.derivedFile
        if (file != null && file.isNotEmpty()) {
            // The type of the first derived media is read but not used
            val derivedMedia: SolladorDerivedMedia? = topic?.source?.derivedFile?.get(0)
            derivedMedia?.derivedMediaType
        }
        drawerLayout = findViewById(R.id.drawer_layout)
        settingsIcon = findViewById(R.id.ivMenu1)
        val navigationView: NavigationView? = findViewById(R.id.nav_view)
        val headerView: View? = navigationView?.getHeaderView(0)
        searchBox = headerView?.findViewById(R.id.tvSearchBox)
        searchLayout = headerView?.findViewById(R.id.clSearch)
        searchLayout?.visibility = View.VISIBLE
        val drawerTitle: TextView? = headerView?.findViewById(R.id.tvHeadertitle)
        emptyDataView = headerView?.findViewById(R.id.tvEmptyData)
        drawerTitle?.text = getString(R.string.subtopics)
        val subtopicsRecyclerView: RecyclerView? = headerView?.findViewById(R.id.rvDrawer)

        layoutAnimationRes = R.anim.layout_animation_fall_down
        layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        subtopicsRecyclerView?.layoutAnimation = layoutAnimation
        subtopicsRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The listener must be set before any row can be clicked, so it is set before the first
        // load is started.
        subtopicAdapter.setListener(this)
        subtopicsRecyclerView?.adapter = subtopicAdapter
        subtopicsRecyclerView?.addOnScrollListener(scrollListener)
        val drawerBackButton: LinearLayout? = findViewById<LmsLinearLayout>(R.id.ivBack)
        drawerBackButton?.setOnClickListener(this)
        settingsIcon?.setOnClickListener(this)
        searchBox?.addTextChangedListener(SubtopicSearchWatcher(this))
        downloadPresenter = DownloadPresenterImpl(this)
        mediaDurationTracker = SummaryPresenter(this)
        sessionHelper = SessionSettingsImpl(this)
        // cLevel is read before the first load because showSubTopics passes cLevel == "2" to the
        // adapter.
        cLevel = sessionHelper?.contentLevel
        mode = topic?.mode
        presenter = SubTopicPresenter(this)
        // Page 1 goes through the replace branch of showSubTopics, which also opens the drawer.
        presenter?.loadSubTopics(this, if (topic != null) topic?.baseId else null, mode, 1)
        SessionUtils.showFragment(
            supportFragmentManager,
            TopicMediaFragment.getInstance(topic),
            R.id.contentFrame
        )
        val req = BaaashaaMediaDurReq()
        req.contentId = topicBaseId
        req.screen = "true"
        // Start time is in whole Unix seconds; for example, 12,345,678 ms gives "12345".
        req.startTime = (System.currentTimeMillis() / 1000).toString()
        mediaDurationTracker?.createMediaDuration(req, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val req = BaaashaaMediaDurReq()
        req.screen = "true"
        // This update carries only the screen flag and the end time, in the same seconds format as
        // the start time.
        req.endTime = (System.currentTimeMillis() / 1000).toString()
        mediaDurationTracker?.updateMediaDuration(req)
    }

    override fun onItemClick(view: View?, item: Any?, pos: Int) {
        // Null when no page has loaded yet, and then a click never matches pos.
        val lastPos: Int? = subtopics?.size?.minus(1)
        if (item == null) {
            // A null item is answered with a toast asking for the previous subtopic, and nothing
            // is opened.
            DialogUtils.showToast(this, getString(R.string.pls_prev_subtopic))
            return
        }

        if (item is SolladorAppSubTopicResponse) {
            drawerLayout?.closeDrawers()
            // Content level "2" leads to the unit description screen; every other value, including
            // null, leads to the unit list.
            val intent = if (cLevel == "2") Intent(
                this,
                SolladorUnitDescriptionActivity::class.java
            ) else Intent(this, SolladorUnitListActivity::class.java)
            intent.putExtra("SUBTOPIC", item as Parcelable)
            // Set to "1" only when the clicked position is the last loaded item. With pagination
            // this means the last item of the pages loaded so far, not necessarily of the whole
            // topic, so it also requires that no further page remains.
            intent.putExtra(
                "TOPIC_COMPLETED",
                if (lastPos == pos && currentPage >= totalPages) "1" else "0"
            )
            intent.putExtra("SUBTOPIC_BASE_ID", item?.baseId)
            intent.putExtra("TOPIC_BASE_ID", topicBaseId)
            intent.putExtra("MODE", mode)
            intent.putExtra("CLEVEL", cLevel)
            intent.putParcelableArrayListExtra("TOPICS_DATA", topics)
            intent.putParcelableArrayListExtra(
                "SUBTOPICS_DATA",
                subtopics as ArrayList<SolladorAppSubTopicResponse>
            )
            startActivity(intent)
        }
    }

    override fun showSubTopics(
        subTopics: List<SolladorAppSubTopicResponse>,
        totalPages: Int,
        currentPage: Int
    ) {
        // onFinished runs first, so the pending-request guard is cleared even when the page below
        // is empty.
        onFinished()
        this.currentPage = currentPage
        this.totalPages = totalPages
        // An empty page changes only the page counters: the list and the adapter stay as they are,
        // and the empty view is not shown here.
        if (subTopics.isNotEmpty()) {
            emptyDataView?.visibility = View.GONE
            if (currentPage > 1) {
                // Later pages are added to the list that the adapter already holds, which keeps
                // earlier rows and the order of pages.
                subtopics?.let { (it as MutableList).addAll(subTopics) }
            } else {
                // Page 1 replaces the whole list, so a fresh first load discards any pages
                // appended before it.
                subtopics = subTopics
                drawerLayout?.openDrawer(GravityCompat.END)
            }
            subtopicAdapter.setSubtopics(subtopics, cLevel == "2")
        }
    }

    override fun onFinished() {
        super.onFinished()
        // Every answer or failure of a page request ends here, so a page that failed can be
        // requested again by the scroll listener.
        requestedPage = currentPage
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.flWsControls)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
