/*
 * Maps a push message type id to a raw sound resource and plays it once with a new MediaPlayer.
 * The player is created on the application context, so the caller's context is not what it holds.
 */
package com.alvolix.distributor.util.voiceplay;

import android.content.Context;
import android.media.MediaPlayer;

import com.alvolix.distributor.R;

/**
 * 推送提示音：按消息类型 id（"203"、"205"、"206"、"207"、"209"）播放对应的 raw 音频。
 */
public class VoicePlay {

    private final Context mContext;

    private VoicePlay(Context context) {
        mContext = context.getApplicationContext();
    }

    public static VoicePlay with(Context context) {
        return new VoicePlay(context);
    }

    /**
     * Plays the sound of this id once; an unknown id plays nothing. Each sound gets its own
     * player, released when it ends.
     */
    public void play(String id) {
        int resId = getRawId(id);
        // 0 is getRawId's marker for an id with no sound.
        if (resId == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(mContext, resId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        // Returning true marks the error as handled, so the completion listener is not also called
        // and the player is released only here.
        player.setOnErrorListener((mp, what, extra) -> {
            mp.release();
            return true;
        });
        player.start();
    }

    private static int getRawId(String id) {
        if (id == null) {
            return 0;
        }
        switch (id) {
            case "203":
                return R.raw.voice_203;
            case "205":
                return R.raw.voice_205;
            case "206":
                return R.raw.voice_206;
            case "207":
                return R.raw.voice_207;
            case "209":
                return R.raw.voice_209;
            default:
                return 0;
        }
    }
}
