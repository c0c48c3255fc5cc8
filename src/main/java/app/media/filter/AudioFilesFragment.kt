/*
 * Lists the files that Mp3FileFilter.instance accepts in the app's external MediaDownloads folder,
 * and lets the user play or delete each one. onViewCreated creates the layout manager and adapter,
 * sets the folder and calls refreshFiles. The RecyclerView is attached to the adapter inside
 * refreshFiles, and only when the listing is non-empty. onItemClick either opens
 * VideoTransparentActivity on the file's path or deletes the file and calls refreshFiles again.
 */
package app.media.filter


import app.prefs2.ItemClickListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.data.DownloadedFile
import app.prefs2.SessionUtils
import app.ui.adapter.AudioListAdapter
import app.ui.course.BaseFragment
import com.sollador.enterprise.ui.activity.VideoTransparentActivity
import com.sollador.solartech.R
import kotlinx.android.synthetic.main.fragment_audio_files.*
import java.io.File

/**
 * Audio Files Fragment
 *
 */

class AudioFilesFragment : BaseFragment(), ItemClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var layoutManager: LinearLayoutManager? = null
    lateinit var adapter : AudioListAdapter
    /**
     * Latest folder listing, which delete clicks index by adapter position. It is null before the
     * first refresh or when listFiles fails.
     */
    private var files: Array<File>? = null
    private var directory: File? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()

        layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
        // Must be set before refreshFiles, which reads this lateinit adapter and would otherwise
        // throw.
        adapter = AudioListAdapter()

        directory = File(activity?.getExternalFilesDir("MediaDownloads"),"")

        refreshFiles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_files, container, false)
    }

    override fun onItemClick(view: View?, obj: Any?, position: Int) {
        if(view?.id == R.id.actionPlay || view?.id == R.id.iv_Image) {
            var downloadedFile = obj as DownloadedFile
            val i = Intent(activity, VideoTransparentActivity::class.java)
            i.putExtra("INTENT_LOCAL_VIDEO_ID" , downloadedFile.filePath)
            i.putExtra("INTENT_VIDEO_TYPE", 1)
            openActivity(i)
        }else if (view?.id == R.id.actionDelete){
            // Adapter position and array index agree because refreshFiles adds one item per file
            // in array order. refreshFiles then lists the folder again.
            files?.get(position)?.delete()
            refreshFiles()
        }
    }

    fun refreshFiles() {
        files = directory?.listFiles(Mp3FileFilter.instance)
        if (files?.isNotEmpty() == true) {
            rvAudio.visibility = LinearLayout.VISIBLE
            tvEmpty.visibility = LinearLayout.GONE

            var listaudioFiles : ArrayList<DownloadedFile> = arrayListOf()
            files!!.forEachIndexed { index, fileObj ->
                var item = DownloadedFile(fileObj.absolutePath,fileObj.name,this.getVideoDuration(fileObj))
                listaudioFiles.add(item)
            }
            // This wiring repeats on every non-empty refresh. While the folder stays empty, the
            // RecyclerView gets no adapter or layout manager from here.
            rvAudio.layoutManager = layoutManager
            rvAudio.isNestedScrollingEnabled = false
            rvAudio.adapter = adapter
            adapter.listener = this
            initLayout()
            adapter.items = (listaudioFiles)
            adapter.notifyDataSetChanged()
        } else {
            rvAudio?.visibility = LinearLayout.GONE
            tvEmpty.visibility = LinearLayout.VISIBLE
        }
    }
}
