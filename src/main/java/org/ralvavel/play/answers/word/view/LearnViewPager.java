/*
 * A ViewPager that reports double taps as action 0 and long presses as action 1 to its
 * NavLearnControl. It mirrors its touches onto a dependent ContentViewPager so both pagers move
 * together. Each event it handles is sent to the dependent pager with a false origin flag. An
 * event arriving here through the two-argument onTouchEvent with false is not sent back out. The
 * gesture detector is fed from both onInterceptTouchEvent and onTouchEvent, so it also sees events
 * on their way to child views.
 */
package org.ralvavel.play.answers.word.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

@SuppressLint("ClickableViewAccessibility")
public class LearnViewPager extends ViewPager{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavLearnControl navcontrol;
	private ContentViewPager mDependentView;
	private PagerAdapter tempAdapter;
	private Canvas Savedcanvas;
	private Parcelable p;
	/**
	 * Starts true, so touches are forwarded until an event arrives through the two-argument
	 * onTouchEvent with false.
	 */
	private boolean Origin=true;
	private boolean Ismoving=false;
	
	private ScrollerCustomDuration mScroller = null;
	
	

	public LearnViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	public void setNavLearnControlListener(NavLearnControl nav){
		navcontrol=nav;		
	}
	
	public  boolean getMoving(){return Ismoving;}
	public  void setMoving(boolean state){Ismoving=state;}
	
	public boolean getOrigin(){ return Origin;}
	public void setOrigin(boolean originstate){Origin =originstate;}

	
	public class NavGestures extends GestureDetector.SimpleOnGestureListener{
	
   	@Override
		public boolean onDoubleTap( MotionEvent e) {
	   	mGestureDetector.setIsLongpressEnabled(false);
	   	if (navcontrol!=null){navcontrol.navControl(0);	}		
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}		
		}
		
	 
        
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		mGestureDetector.onTouchEvent(ev); 
		
		
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event); 
		mGestureDetector.setIsLongpressEnabled(true);
		
		// forward the touch to the dependent pager unless it came from there
		if (mDependentView != null ){
			
			// Skipping the forward when Origin is false keeps an event that came from the other
			// pager from being sent back; the flag is then reset so the next event forwards again.
			if (Origin){
				mDependentView.onTouchEvent(event, false);
				
			}else{Origin=true;}
			}
	
		return super.onTouchEvent(event); 	      
    }
	 
	/**
	 * Sets Origin before running the normal handler, so a false state suppresses forwarding for
	 * exactly this event.
	 */
	public void onTouchEvent( MotionEvent event, boolean state) 
	{			
		Origin = state;
		
		onTouchEvent(event);
		
	}
		
	public void setDependentView(ContentViewPager view) { mDependentView = view; }
	
	
	public void postInitViewPager()
	{
		try
	    {
	        Field mScroller;
	        mScroller = ViewPager.class.getDeclaredField("mScroller");
	        mScroller.setAccessible(true);
	        Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
	        sInterpolator.setAccessible(true);

	        Interpolator sanimation = new AccelerateInterpolator();	            
	        FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),  sanimation);
	        mScroller.set(this, scroller);	            
	    }
	    catch (NoSuchFieldException e){}
	    catch (IllegalArgumentException e){}
	    catch (IllegalAccessException e){}
	}
	
	    
    public interface NavLearnControl{public void navControl(int Action);}
    
}
