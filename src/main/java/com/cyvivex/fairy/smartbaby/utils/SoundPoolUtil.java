/*
 * Lazy singleton holding a SoundPool with one button sound, loaded once at creation and played on
 * demand.
 */
package com.cyvivex.fairy.smartbaby.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;

import com.cyvivex.fairy.smartbaby.R;

/**
 * @Key :按钮音效
 */
public class SoundPoolUtil {
    private SoundPool soundPool= new SoundPool.Builder().build();
    private  static SoundPoolUtil soundPoolUtil;
    private final int soundID;

    public static SoundPoolUtil getInstance(Context context){
        if (soundPoolUtil==null){
            soundPoolUtil=new SoundPoolUtil(context);
        }
        return soundPoolUtil;
    }

    @SuppressLint("NewApi")
    private SoundPoolUtil(Context context) {
        // load is asynchronous, so play() called before loading finishes may be silent.
        soundID = soundPool.load(context, R.raw.music_right,1);
    }

    public void play(){
        // Left volume 0.1, right 0.5, no loop, normal rate.
        soundPool.play(soundID, 0.1f,0.5f,0,0 , 1);
    }
}
