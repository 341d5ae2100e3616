/*
 * Full-screen main screen: on create it loads saved sound settings, builds the effect player and
 * shows ads; background music exists only between onResume and onPause, recreated and released
 * each time.
 */
package com.raldatia.magicwater;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.waps.AppConnect;

public class TenDropsActivity extends Activity {
	private Ads ads;
	private Sound music;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);
        
        Store store = new Store(this);
        int iEffect = store.load("effect");
        // Only a stored 1 changes the flag; a missing value loads as 0 and leaves the default
        // true.
        if(iEffect==1){
        	AppData.bEffect=true;
        }

        int iMusic = store.load("music");
        if(iMusic==1){
        	AppData.bMusic=true;
        }
        
        if(AppData.bEffect)
        {
        	AppData.effectMusic = new Sound(this);
        }
        AppConnect.getInstance(this).showPopAd(this);  
        ads = new Ads(this);
        ads.getAd();
        
    }
    @Override
    protected void onPause() {
    	super.onPause();
        // onPause always follows onResume, so music is set here; releasing frees the player while
        // hidden.
        music.destroyBg();
    }
    @Override
    protected void onResume() {
    	
    	super.onResume();
        music = new Sound(this);
    if(AppData.bMusic){
        music.playBg();	
    }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
