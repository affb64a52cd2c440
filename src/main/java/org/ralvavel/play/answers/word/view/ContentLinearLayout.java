/*
 * A LinearLayout that runs every touch through a GestureDetector before its normal handling. It
 * reports a double tap as action 0 and a long press as action 1 to the registered
 * NavLinearControl, if one is set.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

@SuppressLint("ClickableViewAccessibility")
public class ContentLinearLayout extends LinearLayout {
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavLinearControl navcontrol;
	
	public void setNavLinearControlListener(NavLinearControl nav){
		navcontrol=nav;		
	}
	
	public ContentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction(); 
				
		mGestureDetector.onTouchEvent(event); 
		// Long press is re-enabled after each event, so the block set by a double tap lasts only
		// for the event that triggered it.
		mGestureDetector.setIsLongpressEnabled(true);
						
		return super.onTouchEvent(event); 	      
	 }
	
	
	
	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{
		

				
		@Override
		public boolean onDoubleTap( MotionEvent e) {
				// Runs during the second tap's down; the detector reads this flag later while
				// handling that same down, so clearing it stops the held second tap from also
				// raising a long press.
				mGestureDetector.setIsLongpressEnabled(false);				
			if (navcontrol!=null){navcontrol.navControl(0);	}		
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}		
		}
		
	 
	}
	
	public interface NavLinearControl{public void navControl(int Action);}
}
