/*
 * Lists the files that Mp4FileFilter.instance accepts in the app's external MediaDownloads folder,
 * and lets the user play or delete each one. onViewCreated wires the RecyclerView to an
 * AudioListAdapter once, sets the folder and calls refreshFiles. refreshFiles re-reads the folder
 * and replaces the adapter's items. Clicks come back through onItemClick, which either opens
 * VideoTransparentActivity on the file's path or deletes the file and lists the folder again.
 */
package app.media.filter


import app.prefs2.ItemClickListener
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
import android.content.Intent
import kotlinx.android.synthetic.main.fragment_audio_files.*
import java.io.File

class AppSettings : BaseFragment(), ItemClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var layoutManager: LinearLayoutManager? = null
    lateinit var adapter : AudioListAdapter
    /**
     * Latest folder listing, kept so that delete clicks can index it by adapter position. It is
     * null before the first refresh or when listFiles fails.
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
        // Created before refreshFiles runs, because refreshFiles writes into this lateinit adapter
        // and would throw if it were unset.
        adapter = AudioListAdapter()

        tvTitleAudio.text=getString(R.string.label_video)
        rvAudio.layoutManager = layoutManager
        rvAudio.isNestedScrollingEnabled = false
        adapter.listener = this
        rvAudio.adapter = adapter

        directory = File(activity?.getExternalFilesDir("MediaDownloads"),"")

        refreshFiles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_files, container, false)
    }

    override fun onItemClick(view: View?, obj: Any?, position: Int) {
        if(view?.id == R.id.actionPlay || view?.id == R.id.iv_Image) {
            // The cast throws ClassCastException if the adapter passes anything other than a
            // DownloadedFile.
            var downloadedFile = obj as DownloadedFile
            val i = Intent(activity, VideoTransparentActivity::class.java)
            i.putExtra("INTENT_LOCAL_VIDEO_ID" , downloadedFile.filePath)
            i.putExtra("INTENT_VIDEO_TYPE", 1)
            openActivity(i)
        }else if (view?.id == R.id.actionDelete){
            // Position matches this array because refreshFiles built the adapter list from it in
            // the same order. A position past its end throws.
            files?.get(position)?.delete()
            refreshFiles()
        }
    }

    fun refreshFiles() {
        files = directory?.listFiles(Mp4FileFilter.instance)
        // A null listing (folder missing or unreadable) and an empty one both reach the else
        // branch and show tvEmpty.
        if (files?.isNotEmpty() == true) {
            tvEmpty.visibility = LinearLayout.GONE
            rvAudio.visibility = LinearLayout.VISIBLE

            var listaudioFiles : ArrayList<DownloadedFile> = arrayListOf()
            files!!.forEachIndexed { index, fileObj ->
                var item = DownloadedFile(fileObj.absolutePath,fileObj.name,this.getVideoDuration(fileObj))
                listaudioFiles.add(item)
            }
            initLayout()
            adapter.items = (listaudioFiles)
            adapter.notifyDataSetChanged()
        } else {
            tvEmpty.visibility = LinearLayout.VISIBLE
            rvAudio?.visibility = LinearLayout.GONE
        }
    }
}
