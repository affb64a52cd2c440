/*
 * A ViewPager that feeds each touch it handles to a GestureDetector before the pager's own paging
 * runs. It passes a double tap as action 0 and a long press as action 1 to the registered
 * NavControl. postInitViewPager can swap in a FixedSpeedScroller through reflection, and a drawer
 * reference can be stored alongside.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

@SuppressLint("ClickableViewAccessibility")
public class GestureViewPager extends ViewPager{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavControl navcontrol;
	MultiDirectionSlidingDrawer Drawer;
	
	public void setDrawer(MultiDirectionSlidingDrawer drawer){Drawer=drawer;}
	public void setNavControlListener(NavControl nav){
		navcontrol=nav;		
	}
	
	public GestureViewPager(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		mGestureDetector.onTouchEvent(event); 
		// Re-enabling after every event confines the long-press block set by a double tap to the
		// event on which it fired.
		mGestureDetector.setIsLongpressEnabled(true);
				
		return super.onTouchEvent(event); 	      
	 }
	
	public void postInitViewPager()
	{
		try
	    {
	        Field mScroller;
	        mScroller = ViewPager.class.getDeclaredField("mScroller");
	        mScroller.setAccessible(true);
	        // If this interpolator lookup fails, the exception exits before the scroller is
	        // assigned.
	        Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
	        sInterpolator.setAccessible(true);

	        Interpolator sInterpolator2 = new AccelerateInterpolator();	            
	        FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),  sInterpolator2);
	        mScroller.set(this, scroller);	            
	    }
	    catch (NoSuchFieldException e){}
	    catch (IllegalArgumentException e)
	    {
	    	
	    }
	    catch (IllegalAccessException e){}
	}
	
	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{
    	
	   	@Override
		public boolean onDoubleTap( MotionEvent e) {
	   		// The detector checks this flag while finishing the down that raised the double tap,
	   		// so the second tap, held still, does not also report action 1.
	   		mGestureDetector.setIsLongpressEnabled(false);

			if (navcontrol!=null){navcontrol.navControl(0);	}	
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			e.getDownTime();
					
			if (navcontrol!=null){navcontrol.navControl(1);}	
		}
		
	 
        
	}
    public interface NavControl{public void navControl(int Action);}

}
