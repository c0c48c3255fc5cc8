/*
 * Shows a student's progress card: header details read from stored preferences, an
 * overall-percentage progress bar, a line chart of scores for recent months, and a per-subject
 * list for one exam type. onViewCreated fills the header and builds the presenter and adapter. It
 * then asks the presenter for the specific report and for the exam report of the current month
 * with code "1901". Results come back through onSpecificReportLoaded, which computes the
 * percentage, starts the bar animation and rebuilds the chart, and through onExamReportLoaded,
 * which fills the subject adapter or shows the empty message. The three exam buttons go through
 * onClick to highlightExamTab, which re-tints them and reloads the exam report for the stored
 * monthNumber.
 */
package app.ui.course

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore
import app.report.ReportView
import app.report.StudentReportPresenter
import app.ui.adapter.SubjectProgressAdapter
import app.util.chart.BarInfo
import app.util.chart.PriceMarkerView
import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse
import com.sollador.cloud.responsemodel.student.StudentSpecificReportResponce
import com.sollador.solartech.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Student Progress Card
 */
class StudentProgressFragment : BaseFragment(), ReportView.SpecificReportCallback,
    ReportView.ExamReportCallback,
    View.OnClickListener {

    @JvmField val handler = Handler()

    /**
     * Assigned only in onViewCreated; as a lateinit it must not be read earlier, so a
     * highlightExamTab call before then would throw.
     */
    lateinit var presenter: ReportView

    private var securedMarks: String? = null
    private var totalMarks: String? = null
    /**
     * Whole-number percentage derived from securedMarks and totalMarks, 0 for empty or zero input;
     * only a value above 0 starts the progress animation.
     */
    @JvmField var overallPercent: Int? = null
    private var monthName: String? = null
    /**
     * Two-digit month such as "03", first set from today's date in onViewCreated and reused by
     * every highlightExamTab call.
     */
    @JvmField var monthNumber: String? = null
    private var phoneNumber: String? = null
    private var examCode: String? = null
    /**
     * First words of each incoming pinText, index-aligned with scores and with the list passed to
     * onSpecificReportLoaded.
     */
    private val itemMonths: ArrayList<String> = ArrayList()
    /**
     * Full month names in the default locale, newest first: the current month followed by the four
     * before it, rebuilt on every specific-report load.
     */
    private val lastSixMonths: ArrayList<String> = ArrayList()
    private val scores: ArrayList<Int> = ArrayList()
    @JvmField var extraLabel: String? = null
    @JvmField var isDefaultExamSet: Boolean = false

    var prefs: PrefsStore? = null

    /**
     * Created in onViewCreated; while it is still null, onExamReportLoaded updates no items.
     */
    private var adapter: SubjectProgressAdapter? = null
    var studentId: String? = null
    var layoutManager: LinearLayoutManager? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Student Progress card exam report response
     */
    override fun onExamReportLoaded(h: List<SolladorStudentExamReportResponse>?) {
        // Results that arrive after the fragment is detached or its view is gone are dropped
        // instead of touching missing views.
        if (isAdded && view != null) {
            // A null list and an empty list are treated alike.
            if (h.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rvSubjectPerformance).visibility =
                    View.GONE
            } else {
                // The new items replace the previous exam's list entirely, and the whole list is
                // redrawn.
                adapter?.let {
                    it.items = h
                    it.context = context
                    it.notifyDataSetChanged()
                }
                view!!.findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.rvSubjectPerformance).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Student Progress Card specific report response
     */
    override fun onSpecificReportLoaded(list: ArrayList<BarInfo>?, list1: List<StudentSpecificReportResponce>) {
        if (isAdded && view != null) {
            // Reads only the first record of the first response element; an empty list1 or
            // student_record leaves the marks unset.
            securedMarks = list1.firstOrNull()?.getStudent_record()?.firstOrNull()?.getSecured_marks()
            totalMarks = list1.firstOrNull()?.getStudent_record()?.firstOrNull()?.getTotal_marks()
            phoneNumber = list1.firstOrNull()?.getStudent_record()?.firstOrNull()?.getMobile()
            // A missing mobile number leaves the view blank.
            view?.findViewById<TextView>(R.id.tvPhone)?.text = phoneNumber

            // Percentage and bar change only when both strings are present; otherwise
            // overallPercent keeps its earlier value, null on the first load.
            if (securedMarks != null && totalMarks != null) {
                overallPercent = if (securedMarks!!.isEmpty() || totalMarks!!.isEmpty() || securedMarks == "0" ||
                    totalMarks!!.toDouble().roundToInt() == 0) {
                    0
                } else {
                    // Both values are rounded before an integer divide, so the result is
                    // truncated. For example, 45.6 of 80 becomes 46 * 100 / 80 = 57. A total that
                    // rounds to 0 takes the first branch and gives 0.
                    securedMarks!!.toDouble().roundToInt() * 100 / totalMarks!!.toDouble().roundToInt()
                }

                /**
                 * Overall Performance Progress Bar Logic
                 */
                val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.blue_progress_drawable) }
                // The bar is reset to 0 of 100, with full secondary progress, on each load so the
                // animation starts from empty.
                val progressBar = view?.findViewById<View>(R.id.overallProgressBar) as ProgressBar
                progressBar.progress = 0
                progressBar.secondaryProgress = 100
                progressBar.max = 100
                progressBar.progressDrawable = drawable
                // Mutable int holder passed to the runnable together with the fragment and the
                // bar.
                val progressStatus = Ref.IntRef()
                // A positive percentage animates on a new background thread; zero skips the
                // animation and writes the text directly.
                if (overallPercent!! > 0) {
                    val overallPerformanceRunnable: Runnable =
                        ProgressAnimationRunnable(
                            progressStatus,
                            this,
                            progressBar
                        )
                    Thread(overallPerformanceRunnable).start()
                } else
                    view!!.findViewById<TextView>(R.id.tvOverallPerfo).text = "0 %"
            }

            // The list must be non-null here; it is also cleared and refilled below, so the
            // caller's list is changed in place.
            for (i in list!!.indices) {
                val predirection = list[i].pinText?.split(" ", limit = 2)
                monthName = predirection?.get(0)
            }

            val cal: Calendar = GregorianCalendar()
            cal.time = Date()
            // Month names follow the default locale, so pinText words must use the same language
            // and case to match below; MONTH arithmetic crosses years, giving February, January,
            // December, November, October when run in February.
            val sdf = SimpleDateFormat("MMMM")

            // repeat(5) fills exactly five names, so the chart always has five points.
            lastSixMonths.clear()
            repeat(5) {
                lastSixMonths.add(sdf.format(cal.time))
                cal.add(Calendar.MONTH, -1)
            }
            Log.d("lastMonths values", lastSixMonths.toString())
            itemMonths.clear()
            scores.clear()

            // Each pinText is trimmed and split at its first space, so "March score" yields
            // "March"; a null pinText or null value throws through the !! calls.
            for (i in list!!.indices) {
                val direction = list[i].pinText
                    ?.trim()
                    ?.split(" ", limit = 2)
                monthName = direction?.get(0)
                itemMonths.add(direction?.get(0)!!)

                scores.add(list[i].value!!)
            }

            // itemMonths and scores are fields and are cleared on each load, so their indices
            // match the current list.
            val monthLabel = IntArray(lastSixMonths.size)

            // For each month, the first item with an exactly equal word supplies the score; later
            // duplicates are ignored and unmatched months get 0. With months [May, April, March,
            // February, January] and items April=70 and January=55, this gives [0, 70, 0, 0, 55].
            for (i in lastSixMonths.indices) {
                var isFound = false
                for (j in itemMonths.indices) {
                    if (lastSixMonths[i] == itemMonths[j]) {
                        monthLabel[i] = list[j].value!!
                        isFound = true
                        break
                    }
                }
                if (!isFound) {
                    monthLabel[i] = 0
                }
            }
            // The list now holds one BarInfo per month, newest first, with the month name as both
            // its first and third argument.
            list.clear()

            for (i in lastSixMonths.indices) {
                list.add(BarInfo(lastSixMonths[i], monthLabel[i], lastSixMonths[i]))
            }


            /**
             * Line Chart Creation Logic
             */
            list.reverse()
            // After the reverse, index 0 is the oldest month and the last index the current one,
            // so x runs forward in time; the example above becomes y values 55, 0, 0, 70, 0.
            val values = ArrayList<Entry>()
            for (i in list.indices) {
                list[i].value?.let { values.add(Entry(i.toFloat(), it.toFloat())) }
            }

            val set = LineDataSet(values, getString(R.string.label_progres))
            set.setDrawValues(false)
            set.setDrawFilled(true)
            set.lineWidth = Utils.convertDpToPixel(2f)
            set.setColor(R.color.black)
            set.fillColor = R.color.light_green
            set.fillDrawable = null
            set.fillAlpha = R.color.light_green
            // Cubic Bezier mode draws a smooth curve through the points instead of straight
            // segments.
            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            // The gradient replaces the null fill set above; if context is null, the fill drawable
            // stays null.
            context?.let { ContextCompat.getDrawable(it, R.drawable.background_gradient) }.let { set.fillDrawable = it }
            // A fresh set may have no circle-colour list; it is then cleared so only the one
            // colour added below remains.
            if (set.circleColors == null) {
                set.circleColors = ArrayList()
            }

            set.circleColors.clear()
            set.circleColors.add(R.color.light_green)
            set.setColor(R.color.light_green)
            set.circleRadius = Utils.convertDpToPixel(3f)

            // The left axis starts at 0 and steps by whole units, matching integer scores.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.let {
                it.axisLeft.axisMinimum = 0f
                it.axisLeft.granularity = 1f

            }
            // Labels come from the reversed list, so they line up with entry indices; the label
            // count is clamped to 2..25, giving 5 for the five months here.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.valueFormatter = ListLabelFormatter(list)
                it.position = XAxis.XAxisPosition.TOP
                it.setDrawGridLines(true)
                it.granularity = 1f;
                var count = values.size;
                if (count > 25) {
                    count = 25
                }
                if (count < 2)
                    count = 2
                it.labelCount = count
            }
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.labelRotationAngle = 0f
            }
            // This later assignment overrides the TOP position set above, so the axis is drawn at
            // the bottom.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.position = XAxis.XAxisPosition.BOTTOM
            }
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.axisLeft?.let {
                it.setDrawGridLines(false)
            }
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.gridColor = R.color.light_green
            }
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.gridLineWidth = Utils.convertDpToPixel(1f)
            }
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.xAxis?.let {
                it.axisLineColor = R.color.light_green
            }

            val data = LineData(set)
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.data = data
            // Only the left axis shows values.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.axisRight?.isEnabled = false

            view?.findViewById<LineChart>(R.id.lineChartProgress)?.setTouchEnabled(true)
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.setClickable(true)
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.setPinchZoom(false)
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.description?.text =
                getString(R.string.label_months)
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.setNoDataText(
                getString(R.string.msg_live_class_failed)
            )


            // The 2000 ms horizontal animation also redraws the chart with the new data.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.let {
                it.animateX(2000, Easing.EaseInOutQuad)
            }

            // Taps on the chart and on tvPrice reach onClick, which has no branch for their ids,
            // so only BaseFragment.onClick runs for them.
            view?.findViewById<LineChart>(R.id.lineChartProgress)?.setOnClickListener(this)

            view?.findViewById<View>(R.id.tvPrice)?.setOnClickListener(this)


            // create a custom MarkerView (extend MarkerView) and specify the layout
            // to use for it
            val markerView = PriceMarkerView(context!!, R.layout.marker_view)

            // set the marker to the chart
            view?.findViewById<LineChart>(R.id.lineChartProgress)
                ?.marker = markerView

            /**
             * Month Selection Listener for line chart
             */
            view?.findViewById<LineChart>(R.id.lineChartProgress)
                ?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        val pointIndex = e?.x?.toInt() ?: -1
                        if (pointIndex >= 0) {
                            // chart entries are in reversed month order
                            monthName = lastSixMonths[lastSixMonths.size - 1 - pointIndex]

                            for (i in lastSixMonths.indices) {
                                if (monthName.equals(lastSixMonths[i])) {
                                    val monthId = i + 1
                                    when (monthId) {
                                        1 -> monthNumber = "01"
                                        2 -> monthNumber = "02"
                                        3 -> monthNumber = "03"
                                        4 -> monthNumber = "04"
                                        5 -> monthNumber = "05"
                                        6 -> monthNumber = "06"
                                        7 -> monthNumber = "07"
                                        8 -> monthNumber = "08"
                                        9 -> monthNumber = "09"
                                        10 -> monthNumber = "10"
                                        11 -> monthNumber = "11"
                                        12 -> monthNumber = "12"
                                    }
                                }
                            }

                            examCode = "1901"
                            presenter.loadExamReport(this@StudentProgressFragment, studentId, monthNumber!!, examCode!!)
                        }
                        Log.i("selection_date", monthName.toString())
                        Log.i("Random_Number", e?.y.toString())
                        Log.i("month_number", monthNumber)
                    }

                    override fun onNothingSelected() {
                        Log.d("nothing selected", "")
                    }
                })
            // The month of a tapped point is taken from its axis label as a calendar month.
            view?.findViewById<LineChart>(R.id.lineChartProgress)
                ?.setOnChartValueSelectedListener(MonthSelectionListener(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences must exist before the header values below are read from them.
        prefs = PrefsStore(activity)
        adapter = SubjectProgressAdapter()
        presenter = StudentReportPresenter(context!!)

        val studentClassName = prefs?.get("student_class_name")
        val studentDivision = prefs?.get("student_division")
        view.findViewById<TextView>(R.id.tvname).text = prefs?.get("student_name")
        // String templates print a null value as "null", so a missing class or division key shows
        // that word.
        view.findViewById<TextView>(R.id.tvClassName).text =
            "$studentClassName $studentDivision"
        view.findViewById<TextView>(R.id.tvIncharge).text =
            prefs?.get("student_class_in_charge_name")
        view.findViewById<TextView>(R.id.tvEmail).text =
            prefs?.get("student_class_in_charge_email")
        studentId = prefs?.get("student_id")

        view.findViewById<Button>(R.id.btnUnitTest).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnQuarterExam).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnMainExam).setOnClickListener(this)

        presenter.loadSpecificReport(this, null)
        // The default exam code is "1901" with the current month as two digits, for example "07"
        // in July; the unit-test button is tinted below to match this default.
        examCode = "1901"
        isDefaultExamSet = true
        val sdf = SimpleDateFormat("MM")
        monthNumber = sdf.format(Date())
        presenter.loadExamReport(this, studentId, monthNumber!!, examCode!!)
        view.findViewById<Button>(R.id.btnUnitTest).backgroundTintList =
            ContextCompat.getColorStateList(context!!, R.color.light_green)
        // Vertical, non-reversed list for the subject rows.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvSubjectPerformance).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.rvSubjectPerformance).adapter = adapter
    }

    /**
     * Tints the chosen tab light green and the other two blue: "1901" is the unit test, "1903" the
     * quarterly and "1902" the main exam. An unknown code changes no tint but still reloads. View,
     * context and monthNumber must all be set, because each is read with !!.
     */
    fun highlightExamTab(code: String) {
        when (code) {
            "1901" -> {
                view!!.findViewById<Button>(R.id.btnUnitTest).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.light_green)
                view!!.findViewById<Button>(R.id.btnQuarterExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
                view!!.findViewById<Button>(R.id.btnMainExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
            }
            "1903" -> {
                view!!.findViewById<Button>(R.id.btnUnitTest).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
                view!!.findViewById<Button>(R.id.btnQuarterExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.light_green)
                view!!.findViewById<Button>(R.id.btnMainExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
            }
            "1902" -> {
                view!!.findViewById<Button>(R.id.btnUnitTest).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
                view!!.findViewById<Button>(R.id.btnQuarterExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.blue)
                view!!.findViewById<Button>(R.id.btnMainExam).backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.light_green)
            }
        }

        // The reload always uses the stored monthNumber; the code is passed straight through, and
        // the examCode field is left as it was.
        presenter.loadExamReport(this, studentId, monthNumber!!, code)
    }

    /**
     * super.onClick runs first for every click; after it, only the three exam buttons are
     * dispatched here.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {

            R.id.btnUnitTest -> {
                /**
                 * Effects when Unit Exam Tab in selected
                 */
                highlightExamTab("1901")
            }
            R.id.btnQuarterExam -> {
                /**
                 * Effects when Quarter Exam Tab in selected
                 */
                highlightExamTab("1903")

            }
            R.id.btnMainExam -> {
                /**
                 * Effects when Main Exam Tab in selected
                 */
                highlightExamTab("1902")
            }
        }
    }

    /**
     * inflating the xml layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(
            R.layout.dialog_progress_card,
            container, false
        )
    }
}
