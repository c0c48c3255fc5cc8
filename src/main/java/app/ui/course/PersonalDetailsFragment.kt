/*
 * Shows a student's account details: class, plan and days left, class in-charge, subject teachers
 * and other assigned classes from fragment arguments, plus personal fields reloaded on each
 * resume. The profile picture is built from a media id and type kept in SessionSettings and can be
 * replaced through a bottom sheet. A picked image is compressed. If media is already stored, it
 * goes to loadQuizMedia with a true flag, and showMediaList clears the stored values and uploads
 * only under that flag; otherwise the file is uploaded at once. showMediaAttachments then stores
 * the new id and type.
 */
package app.ui.course

import com.sollador.solartech.BuildConfig


import app.prefs2.ItemClickListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses
import com.sollador.cloud.responsemodel.SolladorCloudMedia
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse
import com.sollador.enterprise.ui.activity.EditDetailsActivity
import com.sollador.enterprise.ui.activity.message.MessagingDetailActivity
import com.sollador.solartech.R
import com.lanmenex.model.SolladorStudentDetails
import com.lanmenex.model.SolladorSubjects
import com.karumi.dexter.Dexter

import id.zelory.compressor.Compressor

import app.model.data.TeacherDataUnderStudent
import app.prefs2.DialogUtils
import app.prefs2.PicassoHelper
import app.prefs2.SessionUtils
import app.report.ReportView
import app.report.StudentReportPresenter
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.exam.quiz.QuizDataSource
import app.exam.quiz.QuizMediaView
import app.exam.quiz.QuizPresenter
import app.student.presenter.StudentPresenter
import app.ui.adapter.ClassDivisionAdapter
import app.ui.adapter.SubjectAdapter3
import app.ui.dialog.ProfilePicBottomSheet

import java.io.File
import java.sql.Timestamp
import java.util.Date

import kotlinx.android.synthetic.main.fragment_account_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PersonalDetailsFragment : BaseFragment(), ProfilePicBottomSheet.PictureChoiceListener,
    ReportView.ChildDetailsCallback,
    ItemClickListener, QuizMediaView {


    lateinit var teacherLayoutManager: LinearLayoutManager
    lateinit var classDetailsAdapter: ClassDivisionAdapter
    lateinit var presenter: QuizPresenter
    lateinit var studentPresenter: ReportView
    /**
     * Keeps the profile picture's media id and type and gives the current content app id; created
     * in onViewCreated, so every use is null-safe.
     */
    private var profileImagePresenter: SessionSettings? = null;
    lateinit var teacherDetailsAdapter: SubjectAdapter3
    lateinit var courseLayoutManager: LinearLayoutManager
    /**
     * Set by processCompressFile and read later by showMediaList, so the compressed image stays
     * available until the list callback uploads it.
     */
    private var compressedFile: File? = null
    private var studentDetails: SolladorStudentDetails? = null
    private var subjects: ArrayList<SolladorSubjects>? = null
    private var childDetails: ChallengeAppChildDetailsResponse? = null
    private var childDetailsList: List<ChallengeAppChildDetailsResponse>? = null
    /**
     * Request code matched in onActivityResult, together with RESULT_OK, for an image picked from
     * the gallery.
     */
    private val galleryRequestCode: Int = 100
    /**
     * Bottom sheet option that starts the Dexter permission check.
     */
    private val cameraRequestCode: Int = 200
    /**
     * Bottom sheet option that asks loadQuizMedia for the stored media with a false flag.
     */
    private val uploadRequestCode: Int = 100
    /**
     * Kept from onActivityResult so showMediaAttachments can show the picked image from the device
     * once the upload answers.
     */
    private var imageUri: Uri? = null
    /**
     * Media type code sent with the upload, set from the file ending in processCompressFile; it
     * stays empty, or keeps the last code, for endings other than .jpg and .png.
     */
    private var imageExtension: String = ""
    /**
     * Read once in onViewCreated, together with imageType, to decide whether a saved picture is
     * loaded.
     */
    private var mediaId: String? = null
    private var imageType: String? = null

    /**
     * Shows the picked image from imageUri, marks it with add_tag and stores the first entry's id
     * and type, so a later onViewCreated loads it from the server; mediaList[0] throws on an empty
     * list.
     */
    override fun showMediaAttachments(mediaList: List<SolladorCloudMedia>) {
        ivProfile.tag = context?.getString(R.string.add_tag)
        ivProfile.setImageURI(imageUri)
        setProgressVisibility(View.GONE)
        profileImagePresenter?.setMediaId("" + mediaList[0].mediaId)
        profileImagePresenter?.setMediaType(mediaList[0].mediaType.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subjects come under the MODE key, and student details and assigned classes under literal
        // keys; each is null when the caller left it out.
        subjects = arguments?.getParcelableArrayList(MODE)
        studentDetails =
            arguments?.getParcelable("INTENT_STUDENT_DETAILS")
         val assignedClasses = arguments?.getParcelableArrayList<SolladorAppGetAssignedClasses>("CLASS_DIVISION_RESPONSE")
        StudentPresenter(requireActivity())
        teacherDetailsAdapter = SubjectAdapter3()
        classDetailsAdapter = ClassDivisionAdapter()
        presenter = QuizDataSource(activity)
        // context!! throws when the fragment has no context.
        studentPresenter = StudentReportPresenter(context!!)
        profileImagePresenter = SessionSettingsImpl(context)
        // Raises the small select-image icon above its siblings so it stays visible and tappable.
        iv_small_selectImage.bringToFront()
        teacherLayoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL, false
            )
        courseLayoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL, false
            )
        rvPersonalTeacher.layoutManager = teacherLayoutManager
        rvPersonalTeacher.adapter = teacherDetailsAdapter
        rv_otherCourses.layoutManager = courseLayoutManager
        rv_otherCourses.adapter = classDetailsAdapter

        teacherDetailsAdapter.listener = this
        mediaId = profileImagePresenter?.getMediaId()
        imageType = profileImagePresenter?.getMediaType()
        toolbarTitle.text = getString(R.string.label_account_details)
        iv_small_selectImage.setOnClickListener(this)
        llSide_Menu.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        if (studentDetails != null) {
            val planDuration: String? = studentDetails?.planDuration
            tv_courseName.text = studentDetails?.className
            // Without an end date diff stays 0 and the plan duration is shown as is.
            var diff = 0
            if (studentDetails!!.divisionEndDate != null) {
                // Current time cut to whole seconds, e.g. 1,700,000,000,123 ms becomes
                // 1,700,000,000,000, matching the second precision of the end date.
                val currentDate = Date(
                    System.currentTimeMillis()
                        .div(1000)
                        .times(1000)
                )
                // divisionEndDate is taken as seconds since the epoch and multiplied by 1000 to
                // get milliseconds.
                val expireDate = Date(
                    Timestamp(
                        1000
                            .times(studentDetails?.divisionEndDate!!.toLong())
                    ).time
                )
                // Whole days from now until the end date, positive while the end date is still
                // ahead: an end 3 days away gives (259,200,000 ms / 1000) / 60 / 60 / 24 = 3.
                // Integer division truncates toward zero, so a partial day is dropped.
                diff = ((expireDate.time - currentDate.time) / 1000)
                    .div(60)
                    .div(60)
                    .div(24)
                    .toInt()
            }

            tv_planName.text = studentDetails?.divisionName
            if (!planDuration.isNullOrEmpty()) {
                // The plan duration is shown when there is no end date or diff exceeds it, so
                // the days left are capped at the plan length. planDuration.toInt() throws on
                // non-numeric text.
                if (studentDetails?.divisionEndDate == null || diff > planDuration.toInt()) {
                    // For example, planDuration "30" with diff 45 shows "30 Days", while diff 12
                    // shows "12 Days"; an end date already past gives a negative diff, which is
                    // shown as well.
                    tv_expiresIn.text = studentDetails?.planDuration+ " Days"
                } else {
                    tv_expiresIn.text = diff.toString() + " Days"
                }
            }
            tv_courseCoordinator.text = studentDetails?.classInChargeName
            tvClassInChargeMail.text = studentDetails?.classInchargeEmail
            // Other courses are the assigned classes whose contentAppId differs from the current
            // one; the section hides when the argument is missing or empty, or holds only the
            // current class.
            if (assignedClasses != null && assignedClasses.isNotEmpty()) {
                clOtherCourses?.visibility = View.VISIBLE
                val classes =
                    assignedClasses.filterTo(ArrayList()) {
                        it.contentAppId != profileImagePresenter?.getContentAppId()
                    }

                if (classes.isNotEmpty()) {
                    classDetailsAdapter.classes = assignedClasses.filterTo(ArrayList()) {
                        it.contentAppId != profileImagePresenter?.getContentAppId()
                    }
                    classDetailsAdapter.notifyDataSetChanged()
                } else {
                    clOtherCourses?.visibility = View.GONE
                }
            } else {
                clOtherCourses?.visibility = View.GONE
            }
            // The subject list appears only when student details are present; without them the
            // empty message replaces it.
            tvEmpty.visibility = View.GONE
            rvPersonalTeacher.visibility = View.VISIBLE
            if (subjects != null) {
                teacherDetailsAdapter.subjects = subjects
                teacherDetailsAdapter.notifyDataSetChanged()
            }
        } else {
            rvPersonalTeacher.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
        // Both id and type are needed to build the URL; the tag records which state the image is
        // in, and onClick hands it to the bottom sheet.
        if (mediaId == null || imageType == null) {
            ivProfile.setBackgroundResource(R.drawable.ic_personal)
            ivProfile.tag = context?.getString(R.string.default_tag)
        } else {

            // Media type "125" is stored as PNG, anything else as JPG
            val extension = if (imageType == "125") ".png" else ".jpg"
            ivProfile.tag = context?.getString(R.string.add_tag)
            // The URL joins MEDIA_URL, the profile_images path, the media id and the extension,
            // e.g. id 42 with type "125" gives .../profile_images/42.png.
            PicassoHelper.getInstance().loadImage(
                (BuildConfig.MEDIA_URL + "/data/content/profile_images/").plus(mediaId)
                    .plus(extension), ivProfile
            )
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    /**
     * Only the first entry fills the views, though the whole list is kept. A field is set only
     * when non-null, so a missing value leaves the layout's text; a null or empty list changes
     * nothing.
     */
    override fun onChildDetailsLoaded(details: ArrayList<ChallengeAppChildDetailsResponse>?) {
        if (!details.isNullOrEmpty()) {
            childDetailsList = details
            childDetails = details[0]
            if (childDetails?.firstname != null) {
                tvStudentName.text =
                    StringBuilder().append(childDetails?.firstname).append(" ")
                        .append(childDetails?.lastname).toString()
            }

            if (childDetails?.username != null) {
                tvNameOfCourse.text = childDetails?.username
            }
            if (childDetails?.email != null) {
                tvEmail.text = childDetails?.email
            }
            if (childDetails?.mobile != null) {
                tvMobileNumber.text = childDetails?.mobile
            }
            if (childDetails?.addressLine1 != null) {
                tv_address.text = childDetails?.addressLine1
            }

            if (childDetails?.region != null) {
                tv_Nationality.text = childDetails?.region
            }

            if (childDetails?.pinCode != null) {
                tv_PinCode.text = childDetails?.pinCode
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the activity opened by the side menu reloads the
        // fields through onChildDetailsLoaded.
        studentPresenter.loadChildDetails(this)
    }

    override fun onPictureOption(option: Int?) {
        // The camera option only checks CAMERA and WRITE_EXTERNAL_STORAGE; what follows the result
        // is up to PermissionsListener.
        if (option == cameraRequestCode) {
            Dexter.withActivity(requireActivity())
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(PermissionsListener(this))
                .check()
        }
        // Shows the loader and asks for the stored media with a false flag; showMediaList then
        // resets the picture to the default without uploading.
        if (option == uploadRequestCode) {
            setProgressVisibility(View.VISIBLE)

            presenter.loadQuizMedia(
                this,
                profileImagePresenter?.getMediaType(),
                profileImagePresenter?.getMediaId(),
                false
            )
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v == iv_small_selectImage) {
            // The sheet opens only when student details were passed in. defaultTag and
            // pictureListener are set on the ProfilePicBottomSheet class, not the new instance, so
            // the last fragment to open it gets the choice.
            if (studentDetails != null) {
                ProfilePicBottomSheet.defaultTag = ivProfile.tag.toString()
                val profilePicBottomSheetDialog = ProfilePicBottomSheet()
                ProfilePicBottomSheet.pictureListener = this
                ProfilePicBottomSheet.pictureListener = this
                activity?.supportFragmentManager?.let {
                    profilePicBottomSheetDialog.show(
                        it,
                        "ProfilePicBottomDialogFragment"
                    )
                }
            }
        } else if (v == ivBack) {
            activity?.onBackPressed()
        } else if (v == llSide_Menu) {
            // childDetails stays null until onChildDetailsLoaded gets a non-empty list, and is
            // passed on as it is.
            val intent = Intent(activity, EditDetailsActivity::class.java)
            intent.putExtra("INTENT_STUDENT_DETAILS", childDetails)
            startActivity(intent)
        }


    }


    override fun onItemClick(view: View?, item: Any?, position: Int) {
        // Only SolladorSubjects items are handled; a subject without a teacher name shows a toast
        // instead of opening messaging.
        if (item is SolladorSubjects) {
            val subject: SolladorSubjects = item
            val TeacherDataUnderStudent = TeacherDataUnderStudent(
                subject.getTeacherId(),
                subject.getTeacherName(),
                subject.getModeName()
            )
            if (subject.getTeacherName() != null) {
                val studentTeacherActivity = Intent(activity, MessagingDetailActivity::class.java)
                studentTeacherActivity.putExtra("INTENT_SELECTED_TEACHER_ID", TeacherDataUnderStudent)
                startActivity(studentTeacherActivity)
            } else {
                DialogUtils.showToast(
                    activity,
                    getString(R.string.teacher_not_available)
                )
            }
        }

    }

    private fun setProgressVisibility(visibility: Int) {
        // Posted to the UI thread so callbacks on any thread can toggle the loader; does nothing
        // once the fragment has no activity.
        activity?.runOnUiThread { pbProfileImage.visibility = visibility }
    }

    /**
     * Resets the image to the default icon and clears the stored id and type; compressedFile is
     * uploaded only when showDialog is true and processCompressFile has set the file.
     */
    override fun showMediaList(mediaList: List<SolladorCloudMedia>, showDialog: Boolean) {
        setProgressVisibility(View.GONE)
        ivProfile.setImageDrawable(null)
        ivProfile.setBackgroundResource(R.drawable.ic_personal)
        ivProfile.tag = context?.getString(R.string.default_tag)
        profileImagePresenter?.setMediaId(null)
        profileImagePresenter?.setMediaType(null)
        if (showDialog && compressedFile != null) {

            presenter.uploadMedia(this, compressedFile!!, imageExtension)
        }
    }

    /**
     * Errors only hide the loader; the picture and the stored media values stay as they were.
     */
    override fun showMediaError(error: String?) {
        setProgressVisibility(View.GONE)
    }

    override fun showMediaMessage(message: String?) {
        setProgressVisibility(View.GONE)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            // data!! throws when the result carries no intent; the picked image's Uri comes from
            // the "path" extra.
            imageUri = data!!.getParcelableExtra("path")
            // Started on the main thread, where the upload shows its loader; Compressor does its
            // disk work on the IO dispatcher itself.
            GlobalScope.launch(Dispatchers.Main) {
                processCompressFile(imageUri?.path)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * This runs in a coroutine on the main thread; view changes go through setProgressVisibility,
     * which posts to the UI thread. File(null) throws before the null check below is reached.
     */
    suspend fun processCompressFile(filePath: String?) {
        val originalFile = File(filePath)
        compressedFile = Compressor.compress(requireContext(), originalFile)

        if (filePath != null) {
            // A dot at index 0 does not count as an extension, and only lowercase .jpg and .png
            // map to a code, e.g. /a/b.png gives "125" while /a/b.jpeg leaves imageExtension
            // unchanged.
            val extensionIndex = filePath.lastIndexOf(".")
            val extension = if (extensionIndex > 0) filePath.substring(extensionIndex) else null

            when (extension) {
                ".jpg" -> {
                    imageExtension = "124"
                }

                ".png" -> {
                    imageExtension = "125"
                }
            }
        }

        setProgressVisibility(View.VISIBLE)
        // With a picture already stored, the old media is requested with a true flag so that
        // showMediaList clears it before uploading; otherwise the file is uploaded at once.
        if (profileImagePresenter?.getMediaType() != null && profileImagePresenter?.getMediaId() != null) {


            presenter.loadQuizMedia(
                this,
                profileImagePresenter?.getMediaType(),
                profileImagePresenter?.getMediaId(),
                true
            )
        } else {
            compressedFile?.let {
                presenter.uploadMedia(this, it, imageExtension)
            }
        }
    }
    companion object {

        const val DEFAULT_MODE = 0
        /**
         * Argument key under which onViewCreated reads the subjects list.
         */
        private const val MODE = "MODE"
    }
}
