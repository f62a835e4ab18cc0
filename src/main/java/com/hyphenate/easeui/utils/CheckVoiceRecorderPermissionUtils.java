/*
 * Probes microphone access by actually starting an AudioRecord with the shared static settings. If
 * recording does not begin, it releases the recorder, shows a dialog offering to open the system
 * application settings, and returns false. Otherwise it stops and releases the recorder and
 * returns true. The public static fields configure the probe and are read on each call, so
 * changing them affects every later check.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * 检测语音权限 开启
 */
public class CheckVoiceRecorderPermissionUtils {

    //音频获取源
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    public static int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public static int bufferSizeInBytes;

    /**
     * 判断是否有麦克风、录音权限
     */
    public static boolean isHasPermission(final Context context) {
        // The minimum buffer size is recomputed on each call from the current static fields, so a
        // changed sample rate or channel setting takes effect here.
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        // startRecording throws IllegalStateException on a recorder that failed to initialise. The
        // exception is only printed, so the state check below decides the outcome.
        try {
            //开始录制音频
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // Released here because this branch returns early and never reaches the release at the
            // end.
            audioRecord.release();//释放资源
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Opens the system list of applications, not this app's own detail
                            // page, so the user must find the app in that list.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(intent);
                        }
                    }).show();
            // Returns at once while the dialog is still showing; the user's choice in it does not
            // change the result.
            return false;
        }
        // Stops the probe straight away; no audio is ever read from it.
        audioRecord.stop();
        audioRecord.release();//释放资源
        return true;
    }
}
