/*
 * A LinearLayout that passes each touch to a GestureDetector and then lets the layout handle the
 * event as usual. It reports a double tap as action 0 and a long press as action 1 to its
 * NavLinearControl.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

@SuppressLint("ClickableViewAccessibility")
public class MainLinearLayout extends LinearLayout {
	private GestureDetector mGestureDetector;
	private NavLinearControl navcontrol;
	
	public void setNavLinearControlListener(NavLinearControl nav){
		navcontrol=nav;		
	}
	
	public MainLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event); 
		mGestureDetector.setIsLongpressEnabled(true);
				
		return super.onTouchEvent(event); 	      
	 }
	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{		
				
		@Override
		public boolean onDoubleTap( MotionEvent e) {
				// The detector consults this flag later in the same down event, so the second tap
				// cannot also become a long press; onTouchEvent re-enables it afterwards.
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
