/*
 * A RelativeLayout that passes every event through a GestureDetector before the layout's own
 * handling, whose result is returned. It reports a double tap as action 0 and a long press as
 * action 1 to its NavRelativeControl.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

@SuppressLint("ClickableViewAccessibility")
public class LearnRelativeLayout extends RelativeLayout {
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavRelativeControl navcontrol;
	
	public void setNavRelativeControlListener(NavRelativeControl nav){
		navcontrol=nav;		
	}
	
	public LearnRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction();
				
		mGestureDetector.onTouchEvent(event);
		// Restored after each event, so the long-press block from a double tap covers only that
		// event.
		mGestureDetector.setIsLongpressEnabled(true);
		return super.onTouchEvent(event); 	      
	 }
	
	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{
		
		
	   	@Override
		public boolean onDoubleTap( MotionEvent e) {
				// The detector reads this flag later in the same down event, so the second tap of
				// a double tap cannot also become a long press.
				mGestureDetector.setIsLongpressEnabled(false);				
			if (navcontrol!=null){navcontrol.navControl(0);	}		
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}		
		}
		
	 
	}
	
	public interface NavRelativeControl{public void navControl(int Action);}

}
