/*
 * A ViewPager that reports double taps as action 0 and long presses as action 1 to a
 * NavContentControl. LearnViewPager forwards its own touches here through the two-argument
 * onTouchEvent. That path marks Origin false and feeds the pager directly without the gesture
 * detector, so forwarded events move this pager but raise no navigation actions. Its scroller can
 * be swapped through reflection, either for a fixed-speed one or for one whose duration is scaled
 * by a factor.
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
public class ContentViewPager extends ViewPager{
	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private NavContentControl navcontrol;
	private GestureViewPager mDependentView;
		
	private boolean Origin=false;
	boolean hit=false;
	private boolean visible=true;
	
	private ScrollerCustomDuration mScroller = null;
	
	public ContentViewPager(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}
	
	public boolean getOrigin(){ return Origin;}
	public void setOrigin(boolean originstate){Origin =originstate;}
	
	public void setNavContentControlListener(NavContentControl nav){
		navcontrol=nav;		
	}
	
	public void setVisible(boolean state){visible=state;}
	public boolean getVisible(){return visible;}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
	
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
			mGestureDetector.onTouchEvent(event); 
		
		return super.onTouchEvent(event); 	      
	 }
	
	
	public void postInitViewPager()
	{
		try
	    {
	        Field mScroller;
	        // The interpolator field is only looked up, never written; if it is absent, the
	        // NoSuchFieldException skips the replacement entirely and the pager keeps its
	        // scroller.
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
	
	
	/**
	 * The first call swaps in a ScrollerCustomDuration through reflection, as postInitViewPager
	 * does; a failed lookup leaves the pager's scroller and only the factor is kept.
	 */
   public void setScrollDurationFactor(double scrollFactor) {
		if (mScroller == null) {
			mScroller = new ScrollerCustomDuration(getContext(), new AccelerateInterpolator());
			try {
				Field scroller = ViewPager.class.getDeclaredField("mScroller");
				scroller.setAccessible(true);
				scroller.set(this, mScroller);
			}
			catch (NoSuchFieldException e){}
			catch (IllegalAccessException e){}
		}
	        // Whichever of this method and postInitViewPager last assigns the pager's scroller
	        // decides which one scrolls; the factor is always stored on this class's own
	        // ScrollerCustomDuration.
	        mScroller.setScrollDurationFactor(scrollFactor);
	}	
	
	//Boolean set from Parent
	public boolean onTouchEvent( MotionEvent event, boolean state) 
	{			
		// Origin stays false after a forwarded event until setOrigin changes it; nothing in this
		// class resets it.
		Origin = state;	
		
		return super.onTouchEvent(event);
	}
	
	public void setDependentView(GestureViewPager view) { mDependentView = view; }
	
	
    public class NavGestures extends GestureDetector.SimpleOnGestureListener{
    	
	   	@Override
		public boolean onDoubleTap( MotionEvent e) {
	   		if (navcontrol!=null){navcontrol.navControl(0);}		
	   		
	   		return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol!=null){navcontrol.navControl(1);}	
		}
		
	 
        
	}
    public interface NavContentControl{public void navControl(int Action);}
        
}
