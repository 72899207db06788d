/*
 * Plays one audio source at a time through the single shared player. play first releases any
 * previous player, then prepares the new one synchronously and starts it. Listeners are set only
 * on the current player, so set them after play.
 */
package com.nortevio.hxchat.tools

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

object VoiceUtil {
    var player: MediaPlayer? = null
    /**
     * @param url 可以是网络文件 可以是本地文件
     * */
    @Throws(IOException::class)
    fun play(url: String) {
        killPlayer()
        player = MediaPlayer()
        player?.apply {
            setDataSource(url)
            // prepare() blocks the calling thread until the source, local or network, is ready.
            prepare()
            start()
        }
    }

    fun stop() {
        player?.stop()
        killPlayer()
    }

    fun setVolume(context: Context, index: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
    }

    fun getVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun isPlaying(): Boolean {
        try {
            // Errors from a player in an invalid state count as not playing.
            return player?.isPlaying ?: false
        } catch (e: Throwable) {
        }
        return false
    }

    fun killPlayer() = try {
        player?.release()
    } catch (e: Throwable) {
        println(e.message)
    } finally {
        // finally clears the reference even when release throws, so stop and play always leave no
        // old player behind.
        player = null
    }

    fun setPreparedListener(listener: MediaPlayer.OnPreparedListener) {
        player?.setOnPreparedListener(listener)
    }

    fun setCompleteListener(listener: MediaPlayer.OnCompletionListener) {
        player?.setOnCompletionListener(listener)
    }
}
