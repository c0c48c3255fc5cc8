// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// no longer available for this Kotlin version) generated from res/layout/fragment_audio_files.xml,
// which AudioFilesFragment and AppSettings import. Each accessor is typed after its view in the
// layout and, being a platform type, is null when the fragment has no view.
@file:Suppress("unused", "HasPlatformType")

package kotlinx.android.synthetic.main.fragment_audio_files

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollador.solartech.R
import kotlinx.android.synthetic.main.fragment_result_answer.SyntheticViewLookup

val Fragment.tvTitleAudio get() = SyntheticViewLookup.find<TextView>(this, R.id.tvTitleAudio)
val Fragment.rvAudio get() = SyntheticViewLookup.find<RecyclerView>(this, R.id.rvAudio)
val Fragment.tvEmpty get() = SyntheticViewLookup.find<TextView>(this, R.id.tvEmpty)
