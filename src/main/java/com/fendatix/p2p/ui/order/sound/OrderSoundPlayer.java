/*
 * Plays short notification sounds for order status changes through one shared MediaPlayer.
 * Incoming status messages wait in a concurrent queue. playNext takes the head of the queue and
 * plays it with a completion callback that calls playNext again, so queued sounds play one after
 * another until the queue is empty. play, playNext and stopPlayback synchronize on the instance,
 * which serializes access to the player. Each status maps to a raw resource URI. A status with no
 * mapping returns before the listener is called, so the chain pauses until the next playNext call.
 */
package com.fendatix.p2p.ui.order.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.fendatix.p2p.app.App;
import com.hyphenate.easeui.model.OrderStatusCmdMsgBean;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OrderSoundPlayer {
    private static final String TAG = "a";
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile OrderSoundPlayer instance;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    /**
     * Computed once when the class loads, so App.getAppContext() must already be available by
     * then.
     */
    private static final String resourcePrefix = "android.resource://" + App.getAppContext().getPackageName() + "/";

    /**
     * enqueue is not synchronized, so the queue itself must tolerate offer and poll from different
     * threads.
     */
    private Queue<OrderStatusCmdMsgBean> pendingQueue = new ConcurrentLinkedQueue<>();

    private OrderSoundPlayer(Context ctx) {
        // Using the application context keeps the singleton from holding the caller's context.
        audioManager = (AudioManager) ctx.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    public static OrderSoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (OrderSoundPlayer.class) {
                if (instance == null) {
                    instance = new OrderSoundPlayer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stops any current sound, then loads the sound for the status synchronously through prepare()
     * and starts it. The listener runs once when the sound ends, fails during playback or fails to
     * load.
     */
    public synchronized void play(int status, MediaPlayer.OnCompletionListener l) {
        // stopPlayback leaves the player reset to idle, which is the state setDataSource needs.
        if (mediaPlayer.isPlaying()) {
            stopPlayback();
        }
        Uri uri = resolveUri(status);
        if (uri == null) {
            return;
        }

        try {

            configureAudio();
            mediaPlayer.setDataSource(App.getAppContext(), uri);
            mediaPlayer.prepare();
            // On error the player is reset and the chain moves on to the next sound.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                player.reset();
                if (l != null) {
                    l.onCompletion(player);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                return true;
            });
            mediaPlayer.setOnCompletionListener(player -> {
                // Resets the finished player so the next play can set a new data source.
                stopPlayback();
                // 播放下一个
                if (l != null) {
                    l.onCompletion(player);
                }
            });

            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            // After a load failure the player is reset and the listener still runs, so a queued
            // chain moves on instead of stalling.
            mediaPlayer.reset();
            if (l != null) {
                l.onCompletion(mediaPlayer);
            }
        }
    }


    /**
     * Returns without playing when there is no player; otherwise it behaves exactly like play.
     */
    public void playSafely(int status, MediaPlayer.OnCompletionListener l) {
        if (mediaPlayer == null) {
            return;
        }

        play(status, l);
    }


    /**
     * If a sound is already playing, playNext returns at once, and the new entry plays when the
     * running chain reaches it.
     */
    public void enqueueAndPlay(OrderStatusCmdMsgBean data) {
        enqueue(data);
        playNext();
    }

    public void enqueue(OrderStatusCmdMsgBean data) {
        // Null messages are dropped, so every polled entry has a status to read.
        if (data == null) {
            return;
        }
        pendingQueue.offer(data);
    }

    /**
     * 依次播放队列中的提示音
     */
    public synchronized void playNext() {
        // A call made while a sound runs does nothing; the running sound's completion callback
        // continues the chain.
        if (mediaPlayer.isPlaying()) {
            return;
        }
        // Example: with statuses 2 and 8 queued, the first poll plays 2. Its completion calls
        // playNext, which polls and plays 8. After 8 ends the queue is empty and the chain stops.
        if (pendingQueue.size() > 0) {
            play(pendingQueue.poll().getStatus(), mp -> playNext());
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stopPlayback() {
        mediaPlayer.stop();
        mediaPlayer.reset();
    }


    /**
     * 将通知播放改到外放，仅针对通知
     */
    private void configureAudio() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        // The ring stream makes the sound follow ring volume. The stream type must be set before
        // prepare, which is why configureAudio runs before setDataSource and prepare.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

    }

    /**
     * Maps an order status to a bundled sound URI. 902 and 903 share one sound, and any status
     * other than 2, 8, 702, 801, 902 or 903 yields null.
     */
    private Uri resolveUri(int status) {
        Uri uri = null;
        switch (status) {
            case 2:
                uri = Uri.parse(resourcePrefix + "2131558404");
                break;
            case 8:
                uri = Uri.parse(resourcePrefix + "2131558402");
                break;
            case 702:
                uri = Uri.parse(resourcePrefix + "2131558400");
                break;
            case 902:
            case 903:
                uri = Uri.parse(resourcePrefix + "2131558401");
                break;
            case 801:
                uri = Uri.parse(resourcePrefix + "2131558403");
                break;
            default:
                break;
        }
        return uri;
    }

}
