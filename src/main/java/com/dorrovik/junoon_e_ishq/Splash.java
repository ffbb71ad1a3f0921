package com.dorrovik.junoon_e_ishq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    setContentView(R.layout.activity_splash);
		 // The splash waits 4 seconds off the main thread, then, unless Back closed it, opens
		 // MainActivity and closes itself so Back does not return here.
		 new Thread(){
	        	public void run(){
	        		try{
	        		 sleep(4000);
	        		 if (!isFinishing()) startActivity(new Intent(getApplicationContext(), MainActivity.class));
	        		 finish();
	        		}catch (Exception e) {
					}
	        	}
	     }.start();
	}
}
