/*
 * Reads the unit, the subtopic and both lists from the intent, titles the toolbar, and fills the
 * drawer header's list with the subtopics through SubtopicAdapter4, which reports taps back to
 * this activity. It then passes the unit, the subtopic, the lists and five string extras to a
 * UnitDetailsFragment2 kept in a field. A subtopic picked in the drawer closes the drawer,
 * retitles the toolbar and is bound into that same fragment through bindData, so no new screen or
 * fragment is made. The menu icon opens the drawer from the end side.
 */
package com.sollador.enterprise.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.ItemClickListener
import app.prefs2.SessionUtils
import app.ui.adapter.SubtopicAdapter4
import app.ui.common.BaseActivity
import app.ui.unitdetails.UnitDetailsFragment2
import com.google.android.material.navigation.NavigationView
import com.sollador.cloud.responsemodel.BaashaUnitResponse
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse
import com.sollador.cloud.responsemodel.SolladorTopicResponse
import com.sollador.solartech.R

/**
 * One unit (UNIT) or subtopic (SUBTOPIC) with its media tiles, favourite, notes and summary:
 * UnitDetailsFragment2 gets the intent's keys as its arguments, the unit as BUNDLE_PARENT_ID. The
 * drawer lists the topic's subtopics (SUBTOPICS_DATA); picking one shows it in the same fragment.
 * Opened with INTENT_TO "1" (from the favourites), the drawer stays locked closed.
 */
class SolladorUnitDescriptionActivity : BaseActivity(), ItemClickListener {

    /**
     * Null until onCreate sets it; the drawer calls below use ?. and so do nothing before then.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * The one fragment made in onCreate; drawer picks rebind it rather than replace it.
     */
    private var fragment: UnitDetailsFragment2? = null
    private val subtopicAdapter = SubtopicAdapter4()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_navigation_drawer_activity)
        val unit: BaashaUnitResponse? = intent.getParcelableExtra("UNIT")
        val subTopic: SolladorAppSubTopicResponse? = intent.getParcelableExtra("SUBTOPIC")
        val topics: ArrayList<SolladorTopicResponse>? = intent.getParcelableArrayListExtra("TOPICS_DATA")
        val subTopics: ArrayList<SolladorAppSubTopicResponse>? = intent.getParcelableArrayListExtra("SUBTOPICS_DATA")
        // The unit's content wins; with no unit or no unit source the subtopic's content is used,
        // and if that is null too the title is left empty.
        findViewById<TextView>(R.id.toolbarTitle).text = unit?.source?.content ?: subTopic?.source?.content
        drawerLayout = findViewById(R.id.drawer_layout)
        settingsIcon = findViewById(R.id.ivMenu1)
        findViewById<View>(R.id.ivBack).setOnClickListener(this)
        settingsIcon?.setOnClickListener(this)
        val header = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        header.findViewById<TextView>(R.id.tvHeadertitle).text = getString(R.string.subtopics)
        header.findViewById<View>(R.id.cardViewSearch).visibility = View.GONE
        val drawerList = header.findViewById<RecyclerView>(R.id.rvDrawer)
        drawerList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        subtopicAdapter.setListener(this)
        drawerList.adapter = subtopicAdapter
        subtopicAdapter.setSubtopics(subTopics, true)
        // Besides the favourites case, a null or empty subtopic list also locks the drawer and
        // hides the menu, since there is nothing to pick.
        if (intent.getStringExtra("INTENT_TO") == "1" || subTopics.isNullOrEmpty()) {
            findViewById<View>(R.id.llSideMenu).visibility = View.GONE
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        val arguments = Bundle()
        arguments.putParcelable("BUNDLE_PARENT_ID", unit)
        arguments.putParcelable("SUBTOPIC", subTopic)
        // Each key is copied as a string, so a missing extra arrives in the fragment as null
        // rather than absent.
        for (key in listOf("SUBTOPIC_COMPLETED", "SUBTOPIC_BASE_ID", "TOPIC_BASE_ID", "TOPIC_COMPLETED", "MODE")) {
            arguments.putString(key, intent.getStringExtra(key))
        }
        arguments.putParcelableArrayList("TOPICS_DATA", topics)
        arguments.putParcelableArrayList("SUBTOPICS_DATA", subTopics)
        val unitFragment = UnitDetailsFragment2()
        unitFragment.arguments = arguments
        fragment = unitFragment
        SessionUtils.showFragment(supportFragmentManager, unitFragment, R.id.contentFrame)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivBack -> onBackPressedDispatcher.onBackPressed()
            R.id.ivMenu1 -> drawerLayout?.openDrawer(Gravity.END)
        }
    }

    override fun onItemClick(view: View?, data: Any?, position: Int) {
        if (data is SolladorAppSubTopicResponse) {
            drawerLayout?.closeDrawers()
            findViewById<TextView>(R.id.toolbarTitle).text = data.source?.content
            // Only the subtopic goes to bindData, with the other three arguments null; items of
            // any other type are ignored and leave the drawer open.
            fragment?.bindData(data, null, null, null)
        }
    }
}
