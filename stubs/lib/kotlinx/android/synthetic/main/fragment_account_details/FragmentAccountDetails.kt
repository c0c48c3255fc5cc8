// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// no longer available for this Kotlin version) generated from res/layout/fragment_account_details.xml.
// As there, each accessor is typed after its view in the layout and, being a platform type, is null
// when the fragment has no view.
@file:Suppress("unused", "HasPlatformType")

package kotlinx.android.synthetic.main.fragment_account_details

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollador.solartech.R
import kotlinx.android.synthetic.main.fragment_result_answer.SyntheticViewLookup

/**
 * Each read calls findViewById again, whereas the plugin's code inside a fragment class kept found
 * views in a cache that onDestroyView cleared, so here every read costs a fresh lookup.
 */
val Fragment.ivBack get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivBack)
val Fragment.toolbarTitle get() = SyntheticViewLookup.find<TextView>(this, R.id.toolbarTitle)
val Fragment.llSide_Menu get() = SyntheticViewLookup.find<LinearLayout>(this, R.id.llSide_Menu)
val Fragment.ivProfile get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivProfile)
val Fragment.iv_small_selectImage get() = SyntheticViewLookup.find<ImageView>(this, R.id.iv_small_selectImage)
val Fragment.pbProfileImage get() = SyntheticViewLookup.find<ProgressBar>(this, R.id.pbProfileImage)
val Fragment.tvStudentName get() = SyntheticViewLookup.find<TextView>(this, R.id.tvStudentName)
val Fragment.tvNameOfCourse get() = SyntheticViewLookup.find<TextView>(this, R.id.tvNameOfCourse)
val Fragment.tvEmail get() = SyntheticViewLookup.find<TextView>(this, R.id.tvEmail)
val Fragment.tvMobileNumber get() = SyntheticViewLookup.find<TextView>(this, R.id.tvMobileNumber)
val Fragment.tv_address get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_address)
val Fragment.tv_Nationality get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_Nationality)
val Fragment.tv_PinCode get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_PinCode)
val Fragment.tv_courseName get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_courseName)
val Fragment.tv_planName get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_planName)
val Fragment.tv_expiresIn get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_expiresIn)
val Fragment.tv_courseCoordinator get() = SyntheticViewLookup.find<TextView>(this, R.id.tv_courseCoordinator)
val Fragment.tvClassInChargeMail get() = SyntheticViewLookup.find<TextView>(this, R.id.tvClassInChargeMail)
val Fragment.rvPersonalTeacher get() = SyntheticViewLookup.find<RecyclerView>(this, R.id.rvPersonalTeacher)
val Fragment.tvEmpty get() = SyntheticViewLookup.find<TextView>(this, R.id.tvEmpty)
val Fragment.clOtherCourses get() = SyntheticViewLookup.find<ConstraintLayout>(this, R.id.clOtherCourses)
val Fragment.rv_otherCourses get() = SyntheticViewLookup.find<RecyclerView>(this, R.id.rv_otherCourses)
