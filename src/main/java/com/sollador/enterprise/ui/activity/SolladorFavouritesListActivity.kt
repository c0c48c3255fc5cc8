/*
 * Turns the navigation-drawer layout into a plain screen titled with the favourites label, with
 * its side menu hidden and its drawer locked. It then hands a TopicDetailsFragment a copy of every
 * intent extra plus the two renamed parcelables, and shows it in contentFrame. Clicks on the back
 * icon go to the back dispatcher.
 */
package com.sollador.enterprise.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.prefs2.SessionUtils
import app.ui.common.BaseActivity
import app.ui.course.TopicDetailsFragment
import com.sollador.solartech.R

/**
 * The student's favourites under a topic or subtopic: TopicDetailsFragment with this screen's
 * extras as its arguments, the topic (INTENT_TOPIC_RESPONSE) as "solladorTopicResponse" and the
 * subtopic (SUBTOPIC) as "solladorSubTopicResponse".
 */
class SolladorFavouritesListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_navigation_drawer_activity)
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.label_favourites)
        // The menu is hidden and the drawer locked together, so neither the menu button nor an
        // edge swipe can open the drawer.
        findViewById<View>(R.id.llSideMenu).visibility = View.GONE
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        findViewById<View>(R.id.ivBack).setOnClickListener(this)

        // Copying the extras keeps every key the caller sent; with no extras the copy starts from
        // an empty bundle, so the copy constructor never gets null.
        val arguments = Bundle(intent.extras ?: Bundle())
        // A missing extra is stored as a null value under the new key rather than left out.
        arguments.putParcelable("solladorTopicResponse", intent.getParcelableExtra<Parcelable>("INTENT_TOPIC_RESPONSE"))
        arguments.putParcelable("solladorSubTopicResponse", intent.getParcelableExtra<Parcelable>("SUBTOPIC"))
        val fragment = TopicDetailsFragment()
        fragment.arguments = arguments
        SessionUtils.showFragment(supportFragmentManager, fragment, R.id.contentFrame)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.ivBack) onBackPressedDispatcher.onBackPressed()
    }
}
