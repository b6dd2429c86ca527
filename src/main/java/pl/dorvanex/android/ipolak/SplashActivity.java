package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Splash screen. It prepares the database, then opens TabSample after about four seconds.
 */
public class SplashActivity extends Activity {
		
		/**
		 * Milliseconds. With 100 ms steps this is 40 sleeps.
		 */
		private final int SPLASH_TIME = 4000; 
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.splash_screen);
	        
	        ImageView im = (ImageView) this.findViewById(R.id.img_id);
	        
	        @SuppressWarnings("deprecation")
			Drawable d = this.getResources().getDrawable(R.drawable.pierwszy_ekran);
	        
	        im.setImageDrawable(d);
	    	// Create database helper
	    	DataBaseHelper myDbHelper = new DataBaseHelper(this);	
	    	
			// Create database on error throw error exception
			try { 
				// The database is created and opened here, before any tab reads it. If creation
				// fails, the app stops with an Error.
				myDbHelper.createDataBase(); 
			} catch (IOException ioe) { 
				throw new Error("Unable to create database"); 
			}
			
			// Open database on error throw error exception
 			try { 
 				myDbHelper.openDataBase(); 
 			} catch(SQLException sqle) { 
 				throw sqle; 
 			}
 	    	
 			// Close database after creating on start
 			myDbHelper.close();
	        
	        // The wait runs off the main thread so the splash stays on screen and responsive.
	        Thread splash_thread = new Thread() {
	            	
	           	int wait = 0;
	            	
	           	@Override
	            public void run() {
	                	
	                try {
	                   	
	                    super.run();
	     
	                    while(wait < SPLASH_TIME){
	                           
	                        sleep(100);
	                        wait += 100;
	                    }
	                        
	                } catch(Exception e) {
	                   
	                	// interrupted: go on to the main screen at once
	                   
	               } finally {
	                   	
	            	   // Finish splash activity since you don't want them to return to it by pressing back button
	            	   Intent intent = new Intent(SplashActivity.this, TabSample.class);
	            	   // Runs in finally, so TabSample starts whether the wait ends normally or is
	            	   // interrupted. Finishing keeps the splash off the back stack.
	            	   SplashActivity.this.startActivity(intent);
	            	   SplashActivity.this.finish();
	                }
	            }
	     
	       };
	       
	       splash_thread.start();
	   }	
}
