/*
 * Builds the live class schedule screen, with a drawer whose navigation header holds a subject
 * list and a content frame holding a LiveClassScheduleFragment. Subjects come from the launching
 * intent; an extra "all subjects" entry is added to them, and they are bound to
 * SubjectListAdapter, which reports taps back through onItemClick. Picking a subject closes the
 * drawer and asks the fragment's presenter to reload schedules for that subject's course code.
 * onItemClick casts the fragment field, so onCreate has to have created it first.
 */
package com.sollador.enterprise.ui.activity


import app.prefs2.ItemClickListener
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.SessionUtils
import app.ui.adapter.SubjectListAdapter
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment
import app.ui.course.LiveClassScheduleFragment
import com.sollador.solartech.R
import com.lanmenex.model.SolladorSubjects
import com.google.android.material.navigation.NavigationView

class LiveClassScheduleActivity : BaseActivity(), ItemClickListener {

    var drawerLayout: DrawerLayout? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var emptyView: TextView? = null
    var layoutAnimationRes: Int = 0
    private var layoutAnimation: LayoutAnimationController? = null
    lateinit var adapter: SubjectListAdapter

    private var subjects: ArrayList<SolladorSubjects>? = null
    private var courseCode: String? = null


    private var fragment: BaseFragment? = null

    /**
     * BaseActivity handles the click first; then the menu icon opens the drawer from the end edge,
     * and the back icon goes through the back dispatcher so registered back callbacks still run.
     */
    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.ivMenu1 ->
                drawerLayout?.openDrawer(Gravity.END)
            R.id.ivBack ->
                onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_navigation_drawer_activity)

        adapter = SubjectListAdapter()

        findViewById<TextView>(R.id.toolbarTitle)!!.text = (this!!.getString(R.string.liveclass))
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        settingsIcon = findViewById<ImageView>(R.id.ivMenu1)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val headerView = navigationView?.getHeaderView(0)
        val tvHeaderTitle = headerView?.findViewById<TextView>(R.id.tvHeadertitle)
        // The empty text and the list sit inside the navigation header, not the main layout, so
        // they are looked up from headerView; if that lookup gives null, the safe calls below skip
        // them.
        emptyView = headerView?.findViewById<View>(R.id.tvEmptyData) as TextView?

        tvHeaderTitle?.text = (getString(R.string.sort_by))
        recyclerView = headerView?.findViewById<View>(R.id.rvDrawer) as RecyclerView?

        layoutAnimationRes = R.anim.layout_animation_fall_down
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, layoutAnimationRes)

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.layoutAnimation = layoutAnimation
        recyclerView?.adapter = adapter
        // Row taps in the drawer come back to onItemClick below.
        adapter.listener = this


        findViewById<View>(R.id.ivBack)?.setOnClickListener(this)
        findViewById<View>(R.id.ivMenu1)?.setOnClickListener(this)
        // A missing or empty "MODE" list leaves the adapter unset and shows the empty text
        // instead.
        subjects = intent.getParcelableArrayListExtra("MODE")
        if (!(subjects == null || subjects!!.isEmpty())) {
            // Every field is null except the one given the all_subjects string. It is appended
            // after the received subjects, so with three subjects it lands at index 3.
            val allSubject = SolladorSubjects(
                null, null, null, null, null,
                null, null, null, this!!.getString(R.string.all_subjects),
                null, null, null, null, null, null
            )
            subjects?.add(allSubject)
            adapter.subjects = subjects
            adapter.notifyDataSetChanged()
            emptyView?.visibility = View.INVISIBLE

        } else {

            emptyView?.visibility = View.VISIBLE
        }
        // Kept in a field so onItemClick can reach its presenter later.
        fragment = LiveClassScheduleFragment()
        SessionUtils.showFragment(supportFragmentManager, fragment!!, R.id.contentFrame)
    }

    override fun onItemClick(v: View?, data: Any?, position: Int) {
        // Only SolladorSubjects rows are handled; taps carrying any other data type do nothing.
        when (data) {
            is SolladorSubjects -> {
                drawerLayout?.closeDrawers()
                courseCode = data.getCourse_code()
                (fragment as LiveClassScheduleFragment).presenter.loadSchedules(fragment as LiveClassScheduleFragment, courseCode)
            }
        }
    }
}
