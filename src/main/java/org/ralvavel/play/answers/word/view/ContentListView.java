/*
 * A ListView that turns vertical flings into navigation actions for the registered NavListControl:
 * a downward fling sends 1 and an upward one sends 0. Its onTouchEvent can be gated by a scroll
 * flag set through setScrolling. postInitListView tries to replace the list's internal scroller
 * through reflection. A second onTouchEvent overload lets a parent pass an event with an origin
 * flag, and it bypasses both the gate and the gesture detector.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListView;

import java.lang.reflect.Field;

@SuppressLint("ClickableViewAccessibility")
public class ContentListView extends ListView{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavListControl navcontrol;
	private ContentListView thisListView;
	private boolean Origin=false;
	private boolean Scroll_State = false;
	private int Scroll_Attempt = 0;
	private LearnViewPager mDependentView;
	boolean hit=false;
	
	public ContentListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	public ContentListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	public boolean getOrigin(){ return Origin;}
	public void setOrigin(boolean originstate){Origin =originstate;}

	
	
	public void setNavListControlListener(NavListControl nav){
		navcontrol=nav;		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * While Scroll_State is set and Scroll_Attempt is two or less, events return false and reach
	 * neither the detector nor the list; otherwise the flag is cleared first, so a single event
	 * that passes ends the gate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		// touches are ignored while in scroll mode
		if(!this.Scroll_State || this.Scroll_Attempt > 2)
		{
			this.Scroll_State = false;
			
			mGestureDetector.onTouchEvent(event); 
			
			return super.onTouchEvent(event); 	
		}
		
		return false;
	}
	
	
	public void setScrolling(boolean scroll_state)
	{
		this.Scroll_State = scroll_state;
	}
	
	public void postInitListView()
	{
		// Any failed lookup or assignment is swallowed, leaving the list with the scroller it
		// already had.
		try
	    {
	        Field mScroller;
	        mScroller = ListView.class.getDeclaredField("mScroller");
	        mScroller.setAccessible(true);
	        	        
	        Interpolator sInterpolator = new AccelerateInterpolator();	            
	        FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),  sInterpolator);
	        mScroller.set(this, scroller);	            
	    }
	    catch (NoSuchFieldException e){}
	    catch (IllegalArgumentException e)
	    {}
	    catch (IllegalAccessException e){}
	}
	
	
       
	//Boolean set from Parent
	public boolean onTouchEvent( MotionEvent event, boolean state) 
	{			
		Origin = state;
	
		return super.onTouchEvent(event);
	}
	
	public void setDependentView(LearnViewPager view) { mDependentView = view; }
	
    public class NavGestures extends GestureDetector.SimpleOnGestureListener{
    	@Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    		// Only flings that are more vertical than horizontal count; a positive velocityY means
    		// the finger moved down the screen. Returning true reports the fling as consumed to
    		// the detector.
    		if (Math.abs(velocityY) > Math.abs(velocityX)) {
    		    if (velocityY > 0) {
    		        navcontrol.navControl(1);
    		    } else {
    		    	navcontrol.navControl(0);
    		        }
    		    }
    	
    		return true;
		    }
		
	   	@Override
		public boolean onDoubleTap( MotionEvent e) {
			return false;
			}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
				    
	}
	
    public interface NavListControl{public void navControl(int Action);}
       
}
