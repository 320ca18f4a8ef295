/*
 * Inflates a layout that holds a video player and controls it. setSource stores the proxied URL,
 * the cover image, an optional listener and the start position. initPlayer then passes those
 * values to a VideoOptionBuilder, builds it onto the player and loads the cover. playVideo runs
 * these two steps in that order, because initPlayer reads the lateinit playUrl and imageUrl and
 * needs setSource to have stored them first. pause, resume and release go straight to the player,
 * while setMuted changes the volume through VolumeHelper.
 */
package com.alvaza.app.view.media

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvaza.caller.show.R
import lib.cache.core.util.CachePaths
import lib.media.core.helper.player.PlayerListener
import lib.media.core.helper.player.UrlProxy
import lib.media.core.helper.player.VolumeHelper
import lib.video.player.builder.VideoOptionBuilder
import lib.video.player.listener.VideoCallbackAdapter

class MyPlayerView2(private val context: Context, attributes: AttributeSet) : LinearLayout(context, attributes) {

    private var videoPlayer: SampleCoverVideo
    lateinit var playUrl: String
    lateinit var imageUrl: String
    /**
     * The start position given to the builder is replaced each time setSource gets past its
     * empty-string check.
     */
    var playPosition: Int = 0
    /**
     * This listener is kept across calls, because a null listener passed to setSource leaves the
     * earlier one in place.
     */
    private var listener: PlayerListener? = null
    private var videoOptionBuilder: VideoOptionBuilder = VideoOptionBuilder()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_player_view2, this, true)
        videoPlayer = view.findViewById(R.id.player)
    }


    fun initPlayer() {
        val header = HashMap<String, String>()
        header["ee"] = "33"

        // Playback is cached in the directory from CachePaths and loops, so the video starts again
        // when it ends.
        videoOptionBuilder.setIsTouchWiget(false)
            .setUrl(playUrl)
            .setCacheWithPlay(true)
            .setCachePath(CachePaths.getCacheDir(context))
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag("MyPlayerView2")
            .setMapHeadData(header)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setPlayPosition(playPosition)
            .setLooping(true)
            .setVideoAllCallBack(object : VideoCallbackAdapter() {
                override fun onStartPrepare(url: String, vararg objects: Any?) {
                    super.onStartPrepare(url, *objects)
                }

                // The only place the stored listener is told anything is here, when the player
                // reports it is prepared.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    listener?.onPrepared()

                    if (videoPlayer.isIfCurrentIsFullscreen) {

                    }
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    // the first extra argument carries the title
                    videoPlayer.currentPlayer.titleTextView.text = objects[0] as String
                }
            }).build(videoPlayer)
        //增加封面
        videoPlayer.loadCoverImage(imageUrl, R.drawable.ic_placeholder_img)
    }

    fun playVideo(url: String, imageUrl: String, listener: PlayerListener?, position: Int) {
        setSource(url, imageUrl, listener, position)
        initPlayer()
    }

    /**
     * Unmuting sets the volume to the maximum and does not restore the level used before muting.
     */
    fun setMuted(muted: Boolean) {
        val helper = VolumeHelper.getInstance(context)
        if (muted) {
            helper.setVolume(0)
        } else {
            helper.setVolume(helper.getMaxVolume())
        }
    }

    fun pause() {
        videoPlayer.onVideoPause()
    }

    fun resume() {
        videoPlayer.startAfterPrepared()
        videoPlayer.onVideoResume()
    }

    fun release() {
        videoPlayer.release()
    }

    fun setSource(url: String, imageUrl: String, l: PlayerListener?, position: Int) {
        // If either string is empty, nothing is stored, and any earlier URL, image, listener and
        // position stay as they were.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imageUrl)) {
            return
        }
        var newUrl = UrlProxy.Companion.getInstance().getProxyUrl(url)
        // When the proxy gives no URL, the original url is played directly.
        if (newUrl == null) {
            newUrl = url
        }

        this.playUrl = newUrl
        this.imageUrl = imageUrl
        if (l != null) {
            this.listener = l
        }

        playPosition = position
    }
}
