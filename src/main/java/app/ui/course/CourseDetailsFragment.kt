/*
 * Shows one course from the fragment arguments: its name, description, image and the divisions
 * that have not yet ended. onViewCreated reads the course, fills the views and gives the filtered
 * divisions to the adapter, with this fragment as the adapter's item listener. Tapping a division
 * saves its id in session settings and opens the plan listing. Other taps share a course link or
 * go back.
 */
package app.ui.course

import com.sollador.solartech.BuildConfig

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.ItemClickListener
import app.prefs2.PicassoHelper
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.ui.adapter.DivisionAdapter
import com.sollador.cloud.responsemodel.SolladorAppGetClassName
import com.sollador.cloud.responsemodel.StudentClassDivisionResponse
import com.sollador.enterprise.ui.activity.PlanListingActivity
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.enterprise.ui.customui.LmsMaterialButton2
import com.sollador.solartech.R
import java.util.Date

class CourseDetailsFragment : BaseFragment(), ItemClickListener {

    private var divisionAdapter: DivisionAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    private var course: SolladorAppGetClassName? = null
    /**
     * Session settings store, used here only to remember which division was picked before opening
     * the plans.
     */
    private var divisionPresenter: SessionSettings? = null
    private var activeDivisions: MutableList<StudentClassDivisionResponse>? = null

    /**
     * Stays empty unless the course has at least one non-common division, because it is copied
     * only in that branch.
     */
    var contentAppId: String? = ""
    var courseName: String? = ""
    var courseId: String? = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null if the arguments or the key are missing. Every later use goes through safe calls,
        // so the text views then show nothing.
        course = arguments?.getParcelable("BUNDLE_COURSE")
        divisionAdapter = DivisionAdapter()
        divisionPresenter = SessionSettingsImpl(activity)

        courseName=course?.className
        courseId=course?.id
        requireView().findViewById<TextView>(R.id.tvCourseName)!!.text = course?.className
        requireView().findViewById<TextView>(R.id.tvCourseDes)!!.text = course?.classDes
        // A remote image is loaded only when media id and type are both present and neither is the
        // string 0. Otherwise a bundled placeholder is used.
        if (course?.mediaId != null && course?.mediaType != null && course?.mediaType != "0" && course?.mediaId != "0") {
            // Media type 130 picks .png and any other type picks .jpg. For example, id 42 with
            // type 130 becomes class_image/42.png under the media base.
            val mediaExtension = if (course?.mediaType == "130") {
                ".png"
            } else {
                ".jpg"
            }
            PicassoHelper.getInstance().loadImage(
                BuildConfig.MEDIA_URL + "/data/content/class_image/${course?.mediaId}$mediaExtension",
                requireView().findViewById(R.id.ivSubjects)
            )
            Log.e("URLLLLLLLLLL",BuildConfig.MEDIA_URL + "/data/content/class_image/"+course?.mediaId+mediaExtension)
        } else {
            requireView().findViewById<ImageView>(R.id.ivSubjects)!!
                .setBackgroundResource(R.drawable.ic_head)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_Share)?.setOnClickListener (this)
        requireView().findViewById<LmsLinearLayout>(R.id.ivBackNavi)?.setOnClickListener (this)
        // The proceed button reaches only the superclass handler, since onClick below has no
        // branch for it.
        requireView().findViewById<LmsMaterialButton2>(R.id.btProceed)?.setOnClickListener (this)

        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDivisions)!!.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvDivisions)?.adapter = divisionAdapter

        divisionAdapter?.listener = this


        val currentTime = System.currentTimeMillis()
        //divisions from course model
        val divisionList = course?.divisions?.filter { divisionResponse ->
            divisionResponse.commonDiv != "1"
        } as MutableList<StudentClassDivisionResponse>?
        activeDivisions = mutableListOf()

        // Divisions with commonDiv 1 were already dropped. A null or empty result skips adapter
        // setup and leaves contentAppId unset.
        if (!divisionList.isNullOrEmpty()) {
            for (division in divisionList) {

                // endDate is in seconds, so it is multiplied by 1000 first: an endDate of 100
                // becomes 100000 ms. A division is kept only if now is strictly before that.
                // Divisions with no endDate are excluded.
                if (division.endDate != null && Date(currentTime).before(
                        Date(
                            division.endDate.toLong() * 1000)
                    )
                ) {
                    //division is active
                    activeDivisions?.add(division)
                }
            }
            // The adapter gets a list only in this branch, and the list may be empty if every
            // division has ended.
            divisionAdapter?.setDivisions(activeDivisions as MutableList<StudentClassDivisionResponse>)
            contentAppId=course?.contentAppId
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ll_Share -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val txtLink = "https://share.example/enterprise?courseCode=$courseId"

                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Share using")
                    putExtra(Intent.EXTRA_TEXT, txtLink)
                    
                }
                // The chooser makes the user pick a target app each time instead of falling back
                // to a default.
                val shareIntent = Intent.createChooser(sendIntent, "Share Course to")
                startActivity(shareIntent)

            }
            R.id.ivBackNavi -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_course_details, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onItemClick(v: View?, data: Any?, position: Int) {
        if (data is StudentClassDivisionResponse) {
            // The choice is saved in settings in addition to passing the whole division as an
            // extra.
            divisionPresenter?.setSelectedStudentDivisionId(data.divisionId)
            val intent = Intent(activity, PlanListingActivity::class.java)
            // The cast requires the response type to implement Parcelable, or it throws.
            intent.putExtra("CLASS_DIVISION_RESPONSE", data as Parcelable)
            intent.putExtra("INTENT_CONTENT_ID", contentAppId)
            intent.putExtra("COURSE_NAME", courseName)
            startActivity(intent)
            // Called right after startActivity so the slide animations replace the default
            // transition.
            activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.enter_to_left)
        }
    }
}
