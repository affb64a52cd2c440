/*
 * An EditText that, besides normal text editing, sends a double tap as action 0 and a long press
 * as action 1 to its NavEditControl. The detector sees each event first, and the view's own result
 * is what gets returned.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("ClickableViewAccessibility")
public class LearnEditText extends EditText{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavEditControl navcontrol;
	
	public void setNavEditControlListener(NavEditControl nav){
		navcontrol=nav;		
	}
	
	public LearnEditText(Context context, AttributeSet attrs) {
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
				// Clearing the flag during the second tap's down keeps that held tap from also
				// firing a long press; onTouchEvent restores it right after.
				mGestureDetector.setIsLongpressEnabled(false);				
			if (navcontrol!=null){navcontrol.navControl(0);	}		
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}		
		}
		
	 
	}
	
	public interface NavEditControl{public void navControl(int Action);}
}
