/*
 * Plays one video or audio item full screen with ExoPlayer, from a local file path or from a
 * remote URL, and overlays a watermark chosen from the profile and session settings. onCreate
 * builds the player, shares it through PlayerHolder, wires the fullscreen toggles, requests quiz
 * data and opens a media-duration record. Player state changes drive recorded-class tracking: a
 * ready state sends a start record, and a pause or end sends an end record keyed by the id that
 * the start response returns. A returned quiz list starts a one-second timer that feeds
 * VideoQuizTrigger. onDestroy stops and releases the player, disposes the timer and closes the
 * media-duration record.
 */
package com.sollador.enterprise.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordEndTime
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordStartTime
import com.sollador.cloud.responsemodel.payments.SolladorQuiz
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes
import com.sollador.cloud.responsemodel.briradex.RecordVideoStartResp
import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents
import com.sollador.enterprise.SolladorApplication
import com.sollador.solartech.R
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView

import app.presenter.SessionStore
import app.presenter.UserSession
import app.exam.quiz.QuizDataSource
import app.exam.quiz.QuizPresenter
import app.exam.quiz.QuizSelectionView
import app.exam.quiz.QuizStartView
import app.briradex.BriraDexPresenter
import app.briradex.BriraDexView
import app.session.SessionSettings
import app.session.SessionSettingsImpl
import app.summary.presenter.DetailsListener
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.ui.common.BaseActivity
import app.ui.common.VideoPositionMapper
import app.ui.common.VideoQuizTrigger
import app.ui.common.VideoSpeedMenuListener
import app.prefs2.DialogUtils
import app.prefs2.PicassoHelper
import app.prefs2.SessionUtils
import app.player.fullscreen.FileDataSourceFactory
import app.player.fullscreen.FullscreenEnterListener
import app.player.fullscreen.FullscreenExitListener
import app.player.fullscreen.PlayerHolder
import app.player.fullscreen.TransferRateLogger

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableInterval
import io.reactivex.internal.operators.observable.ObservableMap

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Each presenter is built with this activity as its callback target, so results come back
 * asynchronously through the show* and onLoginSuccess overrides. Clicks arrive through onClick.
 */
class VideoTransparentActivity : BaseActivity(), BriraDexView.RecordVideoView, QuizStartView,
    QuizSelectionView, DetailsListener {

    private var videoId: String? = null
    /**
     * Starts at DEFAULT_POSITION (0), and getIntExtra returns that same default when the extra is
     * missing. Only an explicit value of 1 skips quiz loading.
     */
    private var videoType: Int? = DEFAULT_POSITION
    private var localVideoId: String? = null
    private var studentDetails: String? = null
    /**
     * Comes from the first start response. A value below 1 blocks playback of recorded content.
     */
    private var remainingTime: Int = 0
    /**
     * Set from the first start response and cleared by the end response. While it is null, a ready
     * state may open a start record. While it is set, pauses and ends can send end records.
     */
    private var briraDexId: String? = null
    private var recordedContents: RecordedVideoContents? = null
    private var contentRecordPresenter: BriraDexView? = null
    private var mediaPresenter: QuizPresenter? = null
    private var mediaDurationPresenter: MediaDurationPresenter? = null
    @JvmField var quizList: ArrayList<SolladorQuizApiDataResponse>? = null
    @JvmField var hasStarted = false
    private var timerObservable: Observable<Long>? = null
    /**
     * This is the observer from showQuizBatch. It is kept only so that onDestroy can dispose of
     * the interval.
     */
    private var timerDisposable: Disposable? = null
    private var syllabusProvider: SessionStore<Any>? = null
    private var mediaId: String? = null
    private var contentId: String? = null
    private var contentType: String? = null
    private var multiMediaType: String? = null
    private var mediaType: String? = null
    private var watermarkInfo: SessionSettings? = null
    /**
     * Holds the player this activity built, so onDestroy can release it even if
     * PlayerHolder.player has since been replaced.
     */
    private var ownPlayer: SimpleExoPlayer? = null
    /**
     * Set from the time of the first quiz in showQuizBatch.
     */
    @JvmField var quizIntervalSeconds: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Secure window flag; the two build values compared here never match
        if ("40497" == "2161") {
            this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The layout must be inflated before any findViewById call, including the ones inside
        // applyWatermark.
        setContentView(R.layout.activity_video_trasparent)
        contentRecordPresenter = BriraDexPresenter(this)
        mediaPresenter = QuizDataSource(this)
        syllabusProvider = UserSession(this)
        mediaDurationPresenter = SummaryPresenter(this)
        // Must be assigned before applyWatermark runs, because that method reads it. If it were
        // null there, both watermark views would be hidden.
        watermarkInfo = SessionSettingsImpl(this)

        // Brings the image watermark above its siblings in the layout so the video does not cover
        // it.
        findViewById<ImageView>(R.id.ivWaterMark)?.bringToFront()
        applyWatermark()

        videoId = intent?.getStringExtra("INTENT_VIDEO_ID")
        videoType = intent?.getIntExtra("INTENT_VIDEO_TYPE", DEFAULT_POSITION)
        localVideoId = intent?.getStringExtra("INTENT_LOCAL_VIDEO_ID")
        studentDetails = intent?.getStringExtra("INTENT_STUDENT_DETAILS")
        intent?.getStringExtra("INTENT_CONTENT_ID")
        recordedContents = intent?.getParcelableExtra<RecordedVideoContents>("INTENTVIDEO_DATA")
        intent?.getStringExtra("INTENT_CONTENT_TYPE")
        mediaId = intent?.getStringExtra("INTENT_MEDIA_ID")
        contentId = intent?.getStringExtra("CONTENT_ID_RESPONSE")
        contentType = intent?.getStringExtra("CONTENT_TYPE_RESPONSE")
        mediaType = intent?.getStringExtra("MEDIA_TYPE_RESPONSE")
        // Any value other than "video", including a missing extra, maps to "108". For example,
        // "audio" gives "108" and "video" gives "109". The result is sent as the multimedia type
        // of the duration request.
        multiMediaType = when(mediaType){
            "video" -> "109"
            else -> "108"
        }
        videoId?.let { Log.d("VideoUrlll", it) }
        // When no local file is given, videoId is required both here and when the media source is
        // built. For an .mp3 URL the view shows artwork, and a timeout of 0 keeps the controller
        // visible instead of letting it hide.
        if(localVideoId == null && videoId?.contains(".mp3")!!) {
            findViewById<PlayerView>(R.id.ivVideo)!!.setUseArtwork(true)
            findViewById<PlayerView>(R.id.ivVideo)!!.setControllerShowTimeoutMs(0)
        }
        val context = applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        // Bandwidth meter built from its builder
        val meterBuilder = DefaultBandwidthMeter.Builder(context!!)
        val bandwidthMeter = meterBuilder.build()
        // Transfer events from the meter are delivered on the main thread to TransferRateLogger.
        bandwidthMeter.addEventListener(mainHandler, TransferRateLogger.INSTANCE)
        // Player built from its builder, with the bandwidth meter set above
        val builder = SimpleExoPlayer.Builder(context)
        builder.setBandwidthMeter(bandwidthMeter)
        val player = builder.build()
        // The player is published through PlayerHolder so other code can reach it. The fullscreen
        // listeners are handed the same instance directly.
        PlayerHolder.player = player
        ownPlayer = player
        val playerView = findViewById<PlayerView>(R.id.ivVideo)!!
        val activity = playerView.context as AppCompatActivity
        // Hidden full-screen copy of the player view, placed on top of the root view
        val playerViewFullscreen = PlayerView(activity, null)
        playerViewFullscreen.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playerViewFullscreen.visibility = View.GONE
        playerViewFullscreen.setBackgroundColor(Color.BLACK)
        val rootView = playerView.rootView as ViewGroup
        rootView.addView(playerViewFullscreen, rootView.childCount)
        // Both player views carry an exo_fullscreen_icon from the controller layout. The inline
        // view gets the open icon and enters fullscreen. The overlay view gets the close icon and
        // exits fullscreen.
        val fullscreenButtonPort = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        val fullscreenButtonFull =
            playerViewFullscreen.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        val fullscreenIcon = activity.getDrawable(R.drawable.ic_fullscreen_open)
        val nonFullscreenIcon = activity.getDrawable(R.drawable.ic_fullscreen_close)
        fullscreenButtonPort.setImageDrawable(fullscreenIcon)
        fullscreenButtonFull.setImageDrawable(nonFullscreenIcon)
        fullscreenButtonPort.setOnClickListener(
            FullscreenEnterListener(activity, true, playerView, playerViewFullscreen, player)
        )
        fullscreenButtonFull.setOnClickListener(
            FullscreenExitListener(activity, true, fullscreenButtonFull, playerView, playerViewFullscreen, player)
        )
        // Resize mode 0 is ExoPlayer's fit mode, which shows the whole frame within the view's
        // bounds.
        playerView.setResizeMode(0)
        playerView.setPlayer(player)
        if(localVideoId != null) {
            PlayerHolder.player?.let {
                val uri = Uri.parse(localVideoId!!)
                // The arguments are position 0 and length -1 (unset), so the file is read from its
                // start to its end.
                val dataSpec = DataSpec(uri, 0L, 0L, -1L, null, 0)
                val fileDataSource = FileDataSource()
                try {
                    // Opening the file source is what sets its uri, and the progressive source
                    // below is built from that uri. A failed open is only printed.
                    fileDataSource.open(dataSpec)
                } catch (e: FileDataSource.FileDataSourceException) {
                    e.printStackTrace()
                }
                val dataSourceFactory = FileDataSourceFactory(fileDataSource)
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(fileDataSource.uri!!)
                // The local source is prepared with both the position and the state reset.
                it.prepare(mediaSource, true, true)
            }
            localVideoId = null
        } else {
            PlayerHolder.player?.let {
                val url = videoId!!
                val cache = SolladorApplication.mediaCache
                val agent = Util.getUserAgent(applicationContext, applicationContext.getString(R.string.app_name))
                val httpDataSourceFactory = DefaultHttpDataSourceFactory(agent, null)
                // Flag 2 tells the cache to be bypassed after a cache error. Progressive downloads
                // go through SolladorApplication.mediaCache before the HTTP source.
                val cacheDataSourceFactory = CacheDataSourceFactory(cache, httpDataSourceFactory, 2)
                val dataSourceFactory = DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, "app"))
                // The choice is made only by suffix. For example, ".../index.m3u8" becomes an
                // uncached HLS source, while "lesson.mp4" becomes a cached progressive source. A
                // URL like "x.m3u8?t=1" does not end with m3u8, so it takes the progressive path.
                val mediaSource = if(url.endsWith("m3u8") || url.endsWith("m3u")) {
                    val factory = HlsMediaSource.Factory(dataSourceFactory)
                    val uri = Uri.parse(url)
                    factory.createMediaSource(uri)
                } else ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(Uri.parse(url))
                it.prepare(mediaSource, false, false)
            }
        }
            // The listener is attached after prepare. With playWhenReady set, playback starts as
            // soon as the player reports ready.
            PlayerHolder.player?.addListener(playerListener)
            PlayerHolder.player?.setPlayWhenReady(true)
            PlayerHolder.player?.getPlaybackState()
            // Quizzes load only when the profile quizFlag is "1" and videoType is not 1. With a
            // mediaId and an exam access token, the quiz starts directly. Otherwise the selection
            // call runs, and its onLoginSuccess callback then calls loadQuizStart with the same
            // mediaId.
            if(SessionUtils.getProfileRecord(this)?.quizFlag == "1"){
                    if(videoType == null || videoType != 1) {
                            if(mediaId != null) {
                                if (watermarkInfo?.getAccessTokenExam() != null) {
                                    mediaPresenter?.loadQuizStart(this, mediaId)
                                } else mediaPresenter?.loadQuizSelection(this)
                            } else mediaPresenter?.loadQuizSelection(this)
                    }
            }
            // A duration record is opened only when both contentId and contentType are present.
            // onDestroy uses the same test, so an update is sent only after a create. Times are
            // epoch seconds: for example, 1234567890123 ms becomes "1234567890".
            if(contentId != null && contentType != null) {
                val req = BaaashaaMediaDurReq()
                req.setSyllabus(syllabusProvider?.getCurrentMode())
                req.setMultiMediaId(mediaId)
                req.setContentId(contentId)
                req.setContentType(contentType)
                req.setMultiMediaType(multiMediaType)
                req.setStartTime((System.currentTimeMillis() / 1000).toString())
                mediaDurationPresenter?.createMediaDuration(req, this)
            }
            // Both buttons route through onClick, which calls the base class first.
            findViewById<ImageView>(R.id.ivClosePlayer)!!.setOnClickListener(this)
            findViewById<ImageView>(R.id.ivSpeedPlayer)!!.setOnClickListener(this)
    }

    /**
     * Picks one watermark in a fixed order: hidden unless watermarkFlag is "1", then the image if
     * its URL is longer than 2 characters, then the text if it is non-empty, and otherwise
     * nothing. For example, flag "1" with an empty image URL and the text "ABC" shows only the
     * text.
     */
    private fun applyWatermark() {
        val isAllowed = SessionUtils.getProfileRecord(applicationContext).watermarkFlag
        val tvWaterMark = findViewById<TextView>(R.id.tvWaterMark)
        val imgWaterMark = findViewById<ImageView>(R.id.ivWaterMark)

        if (isAllowed != "1") {
            tvWaterMark?.visibility = View.GONE
            imgWaterMark?.visibility = View.GONE
            return
        }

        val info = watermarkInfo
        val imgUrl = info?.getWatermarkImg()
        // Image URLs that contain "cache" go through displayFile, and all other URLs go through
        // loadImage. In both cases the text view is hidden.
        if (imgUrl != null && imgUrl.length > 2) {
            if (imgUrl.contains("cache")) {
                PicassoHelper.getInstance().displayFile(imgUrl, imgWaterMark)
            } else {
                PicassoHelper.getInstance().loadImage(imgUrl, imgWaterMark)
            }
            imgWaterMark?.visibility = View.VISIBLE
            tvWaterMark?.visibility = View.GONE
            return
        }

        val text = info?.getWatermarkText()
        if (!text.isNullOrEmpty()) {
            tvWaterMark?.text = text
            tvWaterMark?.visibility = View.VISIBLE
            imgWaterMark?.visibility = View.GONE
            return
        }

        tvWaterMark?.visibility = View.GONE
        imgWaterMark?.visibility = View.GONE
    }

    /**
     * Maps player states to the spinner and to tracking records. Ready while playing hides the
     * spinner and may start a record. Ended sends an end. Any other state while playWhenReady is
     * true shows the spinner. Anything else, including ready while paused, counts as a pause and
     * sends an end.
     */
    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.d("playerstate-->",""+playbackState)
            // Playback state 3 is ready, 4 is ended
            if(playWhenReady && playbackState == 3) {
                findViewById<LottieAnimationView>(R.id.progressbars)?.visibility = View.GONE
                Log.d("playerstate-->","resumedd")
                val positionSeconds = (PlayerHolder.player?.getCurrentPosition()?.toInt() ?: 0) / 1000
                // Tracking requires the profile recordTrackingFlag to be "1" and recorded content
                // passed in the intent. Without both, ready states send nothing.
                if(SessionUtils.getProfileRecord(applicationContext).recordTrackingFlag == "1") {
                    if (recordedContents != null) {
                        // A start record is sent only while no briraDexId is held. Each
                        // resume after an end response therefore opens a new record, and repeated
                        // ready events in between do not.
                        if (briraDexId == null) {
                            contentRecordPresenter?.submitStartTime(
                                this@VideoTransparentActivity,
                                ContentRecordStartTime(
                                    recordedContents?.videoId,
                                    studentDetails,
                                    recordedContents?.contentId,
                                    recordedContents?.contentType,
                                    (System.currentTimeMillis() / 1000).toString(),
                                    recordedContents?.meetingId
                                )
                            )
                        }
                    }
                }
            } else if(playbackState == 4) {
                // The ended state is checked before playWhenReady, so a finished video sends an
                // end record even while play is still requested.
                findViewById<LottieAnimationView>(R.id.progressbars)?.visibility = View.GONE
                sendContentRecordEnd(this@VideoTransparentActivity)
            } else if(playWhenReady) {
                // This branch covers buffering and idle states while play is requested, and it
                // shows the loading animation until the ready state hides it.
                Log.d("playerstate-->","buffering")
                findViewById<LottieAnimationView>(R.id.progressbars)?.visibility = View.VISIBLE
            } else {
                // Reached when playWhenReady is false, which is what onPause sets. Leaving or
                // pausing the screen therefore closes any open record.
                sendContentRecordEnd(this@VideoTransparentActivity)
                Log.d("playerstate-->","pausedddd")
            }
        }

        override fun onIsPlayingChanged(v: Boolean) {}
        // Loading changes toggle the same animation independently of the playback state, so it can
        // show while the player is ready and loading ahead.
        override fun onLoadingChanged(v: Boolean) {
            findViewById<LottieAnimationView>(R.id.progressbars)?.visibility =
                if (v) View.VISIBLE else View.GONE
        }
    }

    /**
     * This does nothing until a start response has set briraDexId. An end is therefore never
     * sent without a matching start.
     */
    private fun sendContentRecordEnd(context: VideoTransparentActivity) {
        // The id is not cleared here. Only the end response clears it.
        briraDexId?.let {
            contentRecordPresenter?.submitEndTime(
                context, it, ContentRecordEndTime(
                    (System.currentTimeMillis() / 1000).toString(),
                    recordedContents?.meetingId
                )
            )
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id) {
            // finish leads to onPause and then onDestroy, which release the player and close the
            // records.
            R.id.ivClosePlayer -> finish()
            R.id.ivSpeedPlayer -> {
                // The speed menu is anchored to its button, and the chosen item is handled by
                // VideoSpeedMenuListener.
                val popupMenu = PopupMenu(this, findViewById<ImageView>(R.id.ivSpeedPlayer))
                popupMenu.menuInflater.inflate(R.menu.video_speed_items, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(VideoSpeedMenuListener.INSTANCE)
                popupMenu.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK resumes playback. Any other result leaves playWhenReady as it was, which
        // is false after onPause.
        if (resultCode == Activity.RESULT_OK) {
            PlayerHolder.player?.setPlayWhenReady(true)
            PlayerHolder.player?.getPlaybackState()
        }
    }

    /**
     * Only the first element is used, and an empty list is ignored. For example, a remainingTime
     * of 0 blocks playback, while 1 lets it continue. The id is stored even when playback is
     * blocked, so the next pause still sends an end.
     */
    override fun showStartTimeRecords(solladorRecordedClasses: List<RecordVideoStartResp>) {
        if (solladorRecordedClasses?.isNotEmpty() == true) {
            briraDexId = solladorRecordedClasses[0].id
            remainingTime = solladorRecordedClasses[0].remainingTime.toInt()
            // A remaining time below 1 blocks playback for recorded content. The overlay is shown
            // and the player is stopped with stop(false).
            if (remainingTime < 1 && recordedContents != null) {
                findViewById<ConstraintLayout>(R.id.clOverlay)?.visibility = View.VISIBLE
                PlayerHolder.player?.stop(false)
                findViewById<LottieAnimationView>(R.id.progressbars)?.visibility = View.GONE
            }
        }
    }

    override fun showNoStartRecords(message: String?) {}

    override fun showEndTimeMessage(s: String?) {
        // Clearing the id lets the next ready state open a fresh start record.
        briraDexId = null
    }

    /**
     * An empty list starts no timer. Otherwise the interval emits on the main thread one second
     * after subscription and then once every second. Each value is mapped by VideoPositionMapper
     * and handed to a VideoQuizTrigger bound to this activity.
     */
    override fun showQuizBatch(solladorQuizApiDataResponses: ArrayList<SolladorQuizApiDataResponse>) {
        if (solladorQuizApiDataResponses.isNotEmpty()) {
            quizList = solladorQuizApiDataResponses
            solladorQuizApiDataResponses[DEFAULT_POSITION].time.toInt()
            quizIntervalSeconds = solladorQuizApiDataResponses[DEFAULT_POSITION].time.toInt()
            val initialDelay: Long = 1
            val period: Long = 1
            val unit = TimeUnit.SECONDS
            // One-second interval, mapped and observed on the same scheduler
            val interval = ObservableInterval(Math.max(0L, initialDelay), Math.max(0L, period), unit, AndroidSchedulers.mainThread())
            val timer = ObservableMap<Long, Long>(interval, VideoPositionMapper.INSTANCE)
            timerObservable = timer
            val observable = timer.observeOn(AndroidSchedulers.mainThread())
            // The LambdaObserver is itself the Disposable, so it is stored for onDestroy to
            // dispose.
            val observer = LambdaObserver<Long>(VideoQuizTrigger(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            observable.subscribe(observer)
            timerDisposable = observer
        }
    }

    override fun onLoginSuccess() {
        // Continues the path from loadQuizSelection by loading the quiz for this mediaId.
        mediaPresenter?.loadQuizStart(this, mediaId)
    }

    override fun showSelectionMessage(message: String?) {
        // Selection messages are shown as a toast.
        DialogUtils.showToast(this, message)
    }

    override fun showSelectionError(message: String) {}
    override fun showSelectionList(videoData: List<SolladorQuiz>,currentPage: Int,totalPage: Int) {}
    override fun showSelectionCategories(
        categories: List<SolladorQuizCategoryRes>,
        currentPage: Int,
        totalPage: Int
    ) {}

    override fun showQuizEmpty() {}

    /**
     * Stops the shared player, detaches this listener before releasing the player, and disposes
     * the quiz timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerHolder.player?.stop(false)
        ownPlayer?.removeListener(playerListener)
        ownPlayer?.release()
        // PlayerHolder is cleared only when it still holds this activity's player, so a player
        // installed by another screen is left in place.
        if (PlayerHolder.player === ownPlayer) {
            PlayerHolder.player = null
        }
        ownPlayer = null
        timerDisposable?.dispose()
        if(contentId != null && contentType != null) {
            // The update carries only the end time, in epoch seconds.
            val req = BaaashaaMediaDurReq()
            req.setEndTime((System.currentTimeMillis()/ 1000).toString())
            mediaDurationPresenter?.updateMediaDuration(req)
        }
    }

    public override fun onPause() {
        super.onPause()
        // Lets the screen sleep again, and pauses playback, which makes the listener send an end
        // record.
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PlayerHolder.player?.setPlayWhenReady(false)
        PlayerHolder.player?.getPlaybackState()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while visible. This method does not restart playback.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun showLoginError() {
    }

    companion object {
        /**
         * Used as the default video type and as the index of the first quiz.
         */
        const val DEFAULT_POSITION = 0
    }
}
