/*
 * A TextView that turns a double tap into action 0 and a long press into action 1 for its
 * NavTextControl. The GestureDetector sees each event before the text view's own handling.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
public class LearnTextView extends TextView{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavTextControl navcontrol;
	
	public void setNavTextControlListener(NavTextControl nav){
		navcontrol=nav;		
	}
	
	public LearnTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
				
		mGestureDetector.onTouchEvent(event); 
		
		// Turns long press back on once the detector has handled the event, so a block set by a
		// double tap never outlasts the event that caused it.
		if (!mGestureDetector.isLongpressEnabled()){mGestureDetector.setIsLongpressEnabled(true);}
		
	
		
		return super.onTouchEvent(event); 	      
	 }
	
	
	
	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{
		

				
		@Override
		public boolean onDoubleTap( MotionEvent e) {
				// Set during the second tap's down, before the detector decides whether to
				// schedule a long press for it.
				mGestureDetector.setIsLongpressEnabled(false);				
			if (navcontrol!=null){navcontrol.navControl(0);	}		
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}		
		}
		
	 
	}
	
	public interface NavTextControl{public void navControl(int Action);}
}
