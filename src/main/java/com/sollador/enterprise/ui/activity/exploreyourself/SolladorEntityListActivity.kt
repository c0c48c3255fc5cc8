/*
 * Shows the details of one selected entity, or of a subtopic when no entity is passed, in a drawer
 * screen whose side list pages through the entities of a unit. onCreate reads its starting state
 * from intent extras, passes it to a UnitDetailsFragment in contentFrame, asks for page 1 and
 * sends a media-duration start request; onDestroy sends a matching end request. Scrolling the list
 * down near its end asks for the next page, and isLoadingNextPage keeps it to one request at a
 * time. onEntitiesLoaded replaces or extends entities, and item clicks swap what the existing
 * fragment shows.
 */
package com.sollador.enterprise.ui.activity.exploreyourself


import app.prefs2.ItemClickListener
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionSettingsImpl
import subtopic.SubTopicPresenter
import subtopic.SubTopicView
import app.summary.presenter.DetailsListener
import app.summary.presenter.DetailsView
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.ui.adapter.SubtopicAdapter2
import app.ui.adapter.SubtopicAdapter4
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment
import app.ui.unitdetails.UnitDetailsFragment
import app.ui.unitdetails.UnitDetailsFragment2
import app.prefs2.SessionUtils
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq
import com.sollador.cloud.responsemodel.BaashaUnitResponse
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse
import com.sollador.cloud.responsemodel.SolladorStudentNotes
import com.sollador.cloud.responsemodel.SolladorTopicResponse
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.solartech.R
import com.google.android.material.navigation.NavigationView

/**
 * The activity is the view for its presenters and the click listener for both adapters and the
 * toolbar buttons, so all of their callbacks come back to this one object.
 */
class SolladorEntityListActivity : BaseActivity(), DetailsView, SubTopicView, ItemClickListener,
    DetailsListener {
    /**
     * When no "ENTITY" extra arrives this stays null, and onCreate switches to subtopic mode: the
     * toolbar shows the subtopic and subTopicCompleted is forced to "1". Clicking an entity in the
     * drawer replaces it.
     */
    var selectedEntity: SolladorEntityResponce? =null

    var selectedSubTopic: SolladorAppSubTopicResponse? =null
    /**
     * Stays null until the first page arrives. Page 1 replaces it and later pages are appended to
     * it.
     */
    @JvmField var entities: MutableList<SolladorEntityResponce>? =null
    private var topicCompleted: String?=null
    private var subTopicCompleted: String?=null
    private var subTopicBaseId: String?=null
    private var topicBaseId:String?=null
    /**
     * Required. onCreate puts it into the fragment bundle with mode!!, so a missing "MODE" extra
     * throws there. It is also sent with every entity page request.
     */
    private var mode: String?=null
    private var intentFrom: String?=null
    private var baseId:String?=null
    private var unitCompleted: String?=null
    private var unitBaseId:String?=null
    private var intentTo: String?=null
    private var presenter: MediaDurationPresenter? = null
    var layoutAnimationResId = 0
    var drawerLayout: DrawerLayout? = null
    @JvmField var emptyDataView: TextView? = null
    /**
     * currentPage starts at 1 and totalPages at 0, so scrolling asks for no further page until a
     * response sets totalPages above currentPage.
     */
    var currentPage: Int = 1
    var totalPages = 0
    private var isLoadingNextPage = false
    /**
     * This is the list adapter, attached unless cLevel is "2". onEntitiesLoaded fills only this
     * adapter.
     */
    @JvmField var adapter5: SubtopicAdapter2 = SubtopicAdapter2()
    var layoutAnimation: LayoutAnimationController? = null
    var listLayoutManager: LinearLayoutManager? = null
    /**
     * It is built exactly like listLayoutManager (vertical, not reversed) and is attached only
     * when cLevel is "2".
     */
    var gridLayoutManager: LinearLayoutManager? = null
    var cLevel: String? =null
    /**
     * Attached when cLevel is "2". No method in this class gives it items.
     */
    var adapter2: SubtopicAdapter4 = SubtopicAdapter4()
    private var currentFragment: BaseFragment? = null
    private var topics: ArrayList<SolladorTopicResponse?>? =null
    private var subTopics: ArrayList<SolladorAppSubTopicResponse?>? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_navigation_drawer_activity)
        // topics and subTopics are not used by the activity itself; they are forwarded unchanged
        // in the fragment bundle.
        topics = this.intent.getParcelableArrayListExtra("TOPICS_DATA")
        subTopics = this.intent.getParcelableArrayListExtra("SUBTOPICS_DATA")

        this.intent.getParcelableArrayListExtra<SolladorEntityResponce>("INTENT_ENTITY")
        unitBaseId = this.intent.getStringExtra("UNIT_BASE_ID")
        unitCompleted = this.intent.getStringExtra("UNIT_COMPLETED")
        selectedEntity = this.intent.getParcelableExtra("ENTITY")
        intent.getIntExtra("EXPLORE_TYPE", 0)
        selectedSubTopic =
            this.intent.getParcelableExtra("SUBTOPIC")
        topicCompleted = this.intent.getStringExtra("TOPIC_COMPLETED")
        subTopicCompleted = this.intent.getStringExtra("SUBTOPIC_COMPLETED")
        subTopicBaseId = this.intent.getStringExtra("SUBTOPIC_BASE_ID")
        topicBaseId = this.intent.getStringExtra("TOPIC_BASE_ID")
        intentTo = this.intent.getStringExtra("INTENT_TO")
        mode = this.intent.getStringExtra("MODE")
        intentFrom = this.intent.getStringExtra("INTENT_FROM")
        baseId = this.intent.getStringExtra("BASEID")
        cLevel = this.intent.getStringExtra("CLEVEL")
        val url = selectedSubTopic?.getSource()?.getUrl()
        (findViewById<View>(R.id.toolbarTitle) as TextView).text = selectedEntity?.getContent()
        if (selectedEntity == null) {
            subTopicCompleted = "1"
            (findViewById<View>(R.id.toolbarTitle) as TextView).text = selectedSubTopic?.getContent()
        }
        // The presenter must be set before loadPage runs further down. loadPage calls it with ?.,
        // so a null presenter would skip the request without an error.
        presenter = SummaryPresenter(this)
        val subTopicPresenter = SubTopicPresenter(this)
        val sessionUtils = SessionSettingsImpl(this)
        val ivBack = findViewById<View>(R.id.ivBack) as LmsLinearLayout?
        ivBack?.setOnClickListener(this)
        val ivMenu1 = findViewById<View>(R.id.ivMenu1) as ImageView?
        ivMenu1?.setOnClickListener(this)
        drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout?
        settingsIcon = findViewById<View>(R.id.ivMenu1) as ImageView?
        (findViewById<View>(R.id.tvVideoCount) as TextView).visibility = View.INVISIBLE
        val navigationView = findViewById<View>(R.id.nav_view) as NavigationView?
        val view = navigationView?.getHeaderView(0)
        val tvHeadertitle = view?.findViewById<View>(R.id.tvHeadertitle) as TextView?
        emptyDataView = view?.findViewById<View>(R.id.tvEmptyData) as TextView?
        tvHeadertitle?.text =getString(R.string.other_entity)
        // The drawer list, the empty-data text and the search card all live in the navigation
        // view's header, not in the main layout.
        val rvDrawer = view?.findViewById<View>(R.id.rvDrawer) as RecyclerView?
        val cardViewSearch = view?.findViewById<View>(R.id.cardViewSearch) as CardView?
        if (cardViewSearch!=null){
            cardViewSearch.visibility = View.GONE
        }
        // This check runs after the one above, so the search card ends up INVISIBLE: it is hidden
        // but still takes up its space.
        if (cardViewSearch!=null){
            cardViewSearch.visibility = View.INVISIBLE
        }
        layoutAnimationResId = R.anim.layout_animation_fall_down
        layoutAnimation =AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the items are not laid
        // out in reverse.
        listLayoutManager = LinearLayoutManager(this, 1, false)
        gridLayoutManager = LinearLayoutManager(this, 1, false)
        // Both adapters report clicks to onItemClick, whichever of them is attached.
        adapter5.setListener(this)
        adapter2.setListener(this)
        // equals on a nullable String gives false for null, so a missing "CLEVEL" extra falls
        // through to the paged list branch.
        if (cLevel.equals("2")){
            rvDrawer?.setLayoutManager(gridLayoutManager)
            rvDrawer?.setLayoutAnimation(layoutAnimation)
            rvDrawer?.setAdapter(adapter2)
            rvDrawer?.addOnScrollListener(gridScrollListener)
        }else{
            rvDrawer?.setLayoutManager(listLayoutManager)
            rvDrawer?.setLayoutAnimation(layoutAnimation)
            rvDrawer?.setAdapter(adapter5)
            rvDrawer?.addOnScrollListener(listScrollListener)
        }
        // When intentFrom is "1" the drawer stays locked closed and its list is hidden. Page 1 is
        // still requested below.
        if (intentFrom.equals("1")) {
            (findViewById<View>(R.id.ivMenu1) as ImageView?)?.visibility = View.INVISIBLE
            settingsIcon?.visibility = View.INVISIBLE
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            rvDrawer?.visibility = View.INVISIBLE

        }

        // intentTo "1" hides the same controls as intentFrom "1" and also removes llSideMenu from
        // the layout.
        if (intentTo.equals("1")) {
            (findViewById<View>(R.id.llSideMenu) as LinearLayout?)?.visibility = View.GONE
            (findViewById<View>(R.id.ivMenu1) as ImageView?)?.visibility = View.INVISIBLE
            settingsIcon?.visibility = View.INVISIBLE
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            rvDrawer?.visibility = View.INVISIBLE
        }
        // Each value the fragment needs goes through its arguments bundle, and the keys match the
        // intent extras they came from.
        val fragment=UnitDetailsFragment()
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_PARENT_ID", selectedEntity)
        bundle.putParcelable("SUBTOPIC", selectedSubTopic)
        bundle.putString("SUBTOPIC_COMPLETED", subTopicCompleted)
        bundle.putString("SUBTOPIC_BASE_ID", subTopicBaseId)
        bundle.putString("TOPIC_BASE_ID", topicBaseId)
        bundle.putString("TOPIC_COMPLETED", topicCompleted)
        bundle.putString("UNIT_BASE_ID", unitBaseId)
        bundle.putString("UNIT_COMPLETED", unitCompleted)
        bundle.putString("MODE", mode!!)
        bundle.putParcelableArrayList("TOPICS_DATA", topics)
        bundle.putParcelableArrayList("SUBTOPICS_DATA", subTopics)
        fragment.arguments = bundle
        // currentFragment keeps this instance so onItemClick can update it later without replacing
        // it.
        currentFragment =fragment
        val fragmentManager = supportFragmentManager
        SessionUtils.showFragment(fragmentManager, currentFragment!!, R.id.contentFrame)

        // currentPage is still 1 here, so this loads the first page.
        loadPage(currentPage)
        // topicBaseId wins when present. For example, with topicBaseId null and baseId "b7" the
        // request uses "b7".
        val contentId = topicBaseId ?: baseId
        val baaashaaMediaDurReq = BaaashaaMediaDurReq()
        baaashaaMediaDurReq.setContentId(contentId)
        baaashaaMediaDurReq.setScreen("true")
        // The start time is in whole seconds. For example, 12,345,678 ms becomes "12345".
        baaashaaMediaDurReq.setStartTime((System.currentTimeMillis() / 1000).toString())
        presenter?.createMediaDuration(baaashaaMediaDurReq, this)
    }
    /**
     * This listener acts only on downward scrolls (dy > 0). For example, with 20 items, the first
     * visible at 12 and 7 visible, 7 + 12 >= 19 holds. If totalPages is 3 and currentPage is 1,
     * page 2 is requested.
     */
    val listScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val currentFirstVisible = listLayoutManager?.findFirstVisibleItemPosition()
            val visibleItemCount = listLayoutManager?.childCount
            val totalItemCount = listLayoutManager?.itemCount

            if(dy>0){
                /** Scrolled to the last item of the list*/
                if(visibleItemCount!! + currentFirstVisible!! >= totalItemCount!! - 1){

                    /** Continue and prepare pageNo*/
                    var pageNo = totalPages
                    // pageNo starts as totalPages only to test whether pages remain. It is then
                    // reset to the page right after currentPage.
                    if(pageNo>currentPage && !isLoadingNextPage){
                        pageNo = currentPage+1

                        /** List loading next page*/
                        isLoadingNextPage = true
                        loadPage(pageNo)
                    }

                }
            }

        }
    }
    /**
     * This listener reads positions from listLayoutManager, which onCreate always sets. The !!
     * checks throw only if that value is null, and the listener never requests a page.
     */
    private val gridScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val currentFirstVisible = listLayoutManager?.findFirstVisibleItemPosition()
            val visibleItemCount = listLayoutManager?.childCount
            val totalItemCount = listLayoutManager?.itemCount
            if(dy>0){

                /** The grid does not page; the positions are only required to be present*/
                visibleItemCount!!
                currentFirstVisible!!
                totalItemCount!!
            }

        }
    }




    /**
     * Sends mode, unitBaseId and the page number. The scroll listener, onActivityResult and
     * onItemClick all come through here.
     */
    fun loadPage(pageNo: Int) {
        presenter?.loadEntities(this, mode, unitBaseId, pageNo)
    }

    /**
     * total is not used. currentPage and totalPages are taken from the response, so the scroll
     * check compares against the latest page count.
     */
    override fun onEntitiesLoaded(entityResponces: MutableList<SolladorEntityResponce>, total: Int, pageNo: Int, pageCount: Int
    ) {
        onFinished()
        currentPage = pageNo
        totalPages = pageCount

        if(emptyDataView!=null){
            emptyDataView?.visibility = View.GONE
        }

        // For example, page 1 with 10 items and then page 2 with 10 items leaves 20 in entities.
        // If entities is still null when a later page arrives, the append is skipped and setItems
        // receives null.
        if(pageNo>1){
            entities?.addAll(entityResponces)
            adapter5.setItems(entities)
        }else{
            // Page 1 always replaces the list, so a reload through loadPage(1) drops any pages
            // appended earlier.
            entities = entityResponces
            adapter5.items = entityResponces
            adapter5.notifyDataSetChanged()
        }
    }

    /**
     * super.onClick runs first for the base activity's own views. Then the back button goes to the
     * back dispatcher and the menu icon opens the drawer from the END side.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivBack -> onBackPressedDispatcher.onBackPressed()
            R.id.ivMenu1 -> if (drawerLayout != null) {
                drawerLayout!!.openDrawer(Gravity.END)
            }
        }
    }

    /**
     * These callbacks are empty, so messages, errors and status answers have no effect on this
     * screen.
     */
    fun onMessage(view: DetailsView, message: String) {

    }

    fun onErrorReceived(view: DetailsView, error: String) {

    }

    override fun showStudentNotes(
        view: DetailsView,
        notes: MutableList<SolladorStudentNotes>,
        pageNo: Int,
        pageCount: Int
    ) {

    }

    fun onFailure(view: DetailsView, error: String) {

    }

    override fun showSubTopics(data: MutableList<SolladorAppSubTopicResponse>, pageNo: Int, pageCount: Int) {

    }

    override fun showUnits(data: MutableList<BaashaUnitResponse>, pageNo: Int, pageCount: Int) {

    }

    fun onStatusReceived(view: DetailsView, answer: String) {

    }

    fun onStatusDetailsReceived(view: DetailsView, content: String, topic: String) {

    }

    fun onFailureDetails(view: DetailsView, content: String, topic: String) {

    }

    /**
     * The end request carries only the screen flag and the end time in seconds. It sets no
     * contentId, unlike the start request.
     */
    override fun onDestroy() {
        super.onDestroy()
        val baaashaaMediaDurReq = BaaashaaMediaDurReq()
        baaashaaMediaDurReq.setScreen("true")
        baaashaaMediaDurReq.setEndTime((System.currentTimeMillis() / 1000).toString())
        presenter?.updateMediaDuration(baaashaaMediaDurReq)
    }

    /**
     * requestCode is not checked, so any started screen that returns 1000 triggers the reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 1000 from a started screen reloads the list from the first page so
        // changes made there show in the list.
        if (resultCode == 1000) {
            loadPage(1)
        }
    }

    /**
     * Every item click reloads the first page and closes the drawer before the selected item is
     * shown.
     */
    override fun onItemClick(sourceView: View, data: Any?, position: Int) {
        loadPage(1)
        if (drawerLayout != null) {
            drawerLayout!!.closeDrawers()
        }
        if (data is SolladorEntityResponce) {
            selectedEntity = data
            (findViewById<View>(R.id.toolbarTitle) as TextView).text = selectedEntity?.getSource()?.content

            // The as cast requires currentFragment to be the UnitDetailsFragment made in onCreate;
            // otherwise it throws.
            val fragment = currentFragment as UnitDetailsFragment
            val parentId = selectedEntity
            val selectedEntity2 = entities as ArrayList<SolladorEntityResponce>?
            fragment.audioMedias?.clear()
            fragment.videoMedias?.clear()
            fragment.imageMedias?.clear()
            fragment.fileMedias?.clear()
            fragment.mediaAdapter?.notifyDataSetChanged()
            fragment.subTopic = null
            fragment.parentEntity = parentId

            fragment.loadUnitData()
        }
        if (data is SolladorAppSubTopicResponse) {
            selectedSubTopic = data
            (findViewById<View>(R.id.toolbarTitle) as TextView).text = selectedSubTopic?.getSource()?.getContent()

            // For a subtopic the same fragment reference is cast to UnitDetailsFragment2 and given
            // the subtopic through bindData.
            val fragment = currentFragment as UnitDetailsFragment2

            fragment.bindData(selectedSubTopic, null, null, null)
            }
        }
    /**
     * The action bar is hidden again after every configuration change, such as a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val actionBar = supportActionBar
        actionBar?.hide()
    }


    /**
     * A failed request only runs onFinished, which clears isLoadingNextPage so a later scroll can
     * ask for the page again.
     */
    fun onRequestFailed(error: String) {
        onFinished()
    }

    override fun onFinished() {
        super.onFinished()
        // Every answer or failure of a page request ends here, so a page that failed can be
        // requested again by the scroll listener.
        isLoadingNextPage = false
    }

    /**
     * Progress messages are passed straight to onSuccess.
     */
    override fun showProgress(message: String) {
        onSuccess(message)
    }

    // This screen asks for no units, notes, favourites or summaries: those answers are not expected.
    override fun showUnitsMessage(message: String) {}

    override fun showNoStudentNotes(view: DetailsView, message: String) {}

    override fun onSummaryUpdated(view: DetailsView, id: String, message: String) {}

    override fun onSummaryUpdateFailed(view: DetailsView, message: String) {}

    override fun onSummarySubmitted(view: DetailsView, id: String, message: String) {}

    override fun onSummarySubmitFailed(view: DetailsView, message: String) {}

    override fun onFavouriteRemoved(view: DetailsView, message: String) {}
}
