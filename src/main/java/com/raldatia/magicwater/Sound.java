/*
 * Owns seven MediaPlayers, one per sound resource, all created together in initMp; each play
 * method starts its player and swallows errors, and each destroy method releases one. Background
 * music loops and is toggled by switchBg.
 */
package com.raldatia.magicwater;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class Sound {
	private MediaPlayer mp_yes;
	private MediaPlayer mp_click;
	private MediaPlayer mp_no;
	private MediaPlayer mp_baopo;
	private MediaPlayer mp_fail;
	private MediaPlayer mp_pass;
	private MediaPlayer mp_bg;
	public int isMusic;
	private Context context;
	public Sound(Context c){
		this.context = c;
		initMp() ;
	}
	public void initMp(){
		// MediaPlayer.create returns null when a resource cannot be loaded; the play methods then
		// catch the resulting exception instead of crashing.
		mp_bg = MediaPlayer.create(context, R.raw.music);
		mp_yes = MediaPlayer.create(context, R.raw.yes);
		mp_fail = MediaPlayer.create(context, R.raw.fail);
		mp_click = MediaPlayer.create(context, R.raw.click);
		mp_pass = MediaPlayer.create(context, R.raw.pass);
		mp_no = MediaPlayer.create(context, R.raw.no);
		mp_baopo= MediaPlayer.create(context, R.raw.baopo);
	}
	public void playYes(){
		try {
			mp_yes.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void playClick(){
		try {
			mp_click.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playNo(){
		try {
			mp_no.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playFail(){
		try {
			mp_fail.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playBaopo(){
		try {
			mp_baopo.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void playPass(){
		try {
			mp_pass.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void  playBg(){
			try {
				// Looping is set before start so the track repeats until paused or released.
				mp_bg.setLooping(true);
				mp_bg.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	 public void switchBg(){
		 // Pauses if playing, otherwise goes through playBg, where start resumes from the paused
		 // position.
		 if(mp_bg.isPlaying()){
			 mp_bg.pause();
			 Log.v("pause", "pause");
		 }else{
			 Log.v("playBg", "playBg");
			 playBg();
		 }
	 }

	/**
	 * A released player cannot be reused; playing again needs a new Sound, as the activity builds
	 * on each resume.
	 */
	public void destroyBg(){
		mp_bg.release();
	}
	public void destroyYes(){
		mp_yes.release();
	}
	public void destroyNo(){
		mp_no.release();
	}
	public void destroyPass(){
		mp_pass.release();
	}
	public void destroyFail(){
		mp_fail.release();
	}
	public void destroyClick(){
		mp_click.release();
	}
	public void destroyBaopo(){
		mp_baopo.release();
	}
}
