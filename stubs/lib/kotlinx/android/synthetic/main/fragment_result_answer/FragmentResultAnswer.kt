// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// no longer available for this Kotlin version) generated from res/layout/fragment_result_answer.xml.
// As there, each accessor is typed after its view in the layout and, being a platform type, is null
// when the fragment has no view.
@file:Suppress("unused", "HasPlatformType")

package kotlinx.android.synthetic.main.fragment_result_answer

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.solartech.R

/**
 * No cache stands behind these accessors: every read searches the fragment's view afresh, while
 * the plugin's code in a fragment class looked each id up once and kept it until onDestroyView.
 * Only Fragment receivers exist here, where the plugin also gave Activity ones.
 */
val Fragment.rvOptions get() = SyntheticViewLookup.find<RecyclerView>(this, R.id.rvOptions)
val Fragment.rvHint get() = SyntheticViewLookup.find<RecyclerView>(this, R.id.rvHint)
val Fragment.tvQuestionNo get() = SyntheticViewLookup.find<TextView>(this, R.id.tvQuestionNo)
val Fragment.tvSubQuestion get() = SyntheticViewLookup.find<TextView>(this, R.id.tvSubQuestion)
val Fragment.textHint get() = SyntheticViewLookup.find<TextView>(this, R.id.textHint)
val Fragment.tvRemarks get() = SyntheticViewLookup.find<TextView>(this, R.id.tvRemarks)
val Fragment.tvAnswerTitle get() = SyntheticViewLookup.find<TextView>(this, R.id.tvAnswerTitle)
val Fragment.tvAnswer get() = SyntheticViewLookup.find<TextView>(this, R.id.tvAnswer)
val Fragment.tvAnswerStudent get() = SyntheticViewLookup.find<TextView>(this, R.id.tvAnswerStudent)
val Fragment.tvPlay get() = SyntheticViewLookup.find<TextView>(this, R.id.tvPlay)
val Fragment.ivQuestionVideo get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivQuestionVideo)
val Fragment.ivAnswerVideo get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswerVideo)
val Fragment.ivPlayStop get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivPlayStop)
val Fragment.ivAnswerPlayStop get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswerPlayStop)
val Fragment.ivAttachment get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAttachment)
val Fragment.ivVoicePlay get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivVoicePlay)
val Fragment.ivVoiceRecord get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivVoiceRecord)
val Fragment.ivQuestion get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivQuestion)
val Fragment.ivAnswer get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswer)
val Fragment.ivDoc get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivDoc)
val Fragment.ivAnswerStudent get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswerStudent)
val Fragment.ivAnswerPlayStopStudent get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswerPlayStopStudent)
val Fragment.ivAnswerVideoStudent get() = SyntheticViewLookup.find<ImageView>(this, R.id.ivAnswerVideoStudent)
val Fragment.btnSkip get() = SyntheticViewLookup.find<LmsMaterialButton>(this, R.id.btnSkip)
val Fragment.btnNext get() = SyntheticViewLookup.find<LmsMaterialButton>(this, R.id.btnNext)
val Fragment.btnNextPage get() = SyntheticViewLookup.find<LmsMaterialButton>(this, R.id.btnNextPage)
val Fragment.cvAnswer get() = SyntheticViewLookup.find<CardView>(this, R.id.cvAnswer)
val Fragment.cvAnswerStudent get() = SyntheticViewLookup.find<CardView>(this, R.id.cvAnswerStudent)
val Fragment.edUserAnswer get() = SyntheticViewLookup.find<EditText>(this, R.id.edUserAnswer)
val Fragment.clVoiceRecord get() = SyntheticViewLookup.find<ConstraintLayout>(this, R.id.clVoiceRecord)
val Fragment.clVideo get() = SyntheticViewLookup.find<ConstraintLayout>(this, R.id.clVideo)
