/*
 * Lays out a handle and a content child along one axis and moves them as one drawer, from a handle
 * position mPosition that layout, dragging and animation all share. Layout derives mPosition from
 * mExpanded unless a drag or animation owns it; a drag sets it from the finger, and settle either
 * jumps to the end or animates there, with finish recording the state and calling the open or
 * close listener. Each touch first passes dispatchTouchEvent to a gesture detector for the nav
 * codes, then onInterceptTouchEvent decides whether a drag takes the stream for onTouchEvent.
 * Positions mean nothing until the first layout.
 */
package org.ralvavel.play.answers.word.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.ralvavel.play.answers.word.R;

/**
 * A drawer whose handle sits on one edge and whose content slides in or out in the direction set
 * by the layout (topToBottom, bottomToTop, leftToRight or rightToLeft). A tap on the handle toggles
 * it when allowSingleTap is set, and a drag of the handle along the direction moves it and settles
 * open or closed. Gestures go to the NavMultiControl listener: double tap 0, long press 1, a fling
 * toward open 2 and a fling toward closed 3.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	/**
	 * Values of the direction attribute; any other value leaves the drawer horizontal, opening
	 * toward the left edge.
	 */
	private static final int DIRECTION_BOTTOM_TO_TOP = 1;
	private static final int DIRECTION_LEFT_TO_RIGHT = 2;
	private static final int DIRECTION_TOP_TO_BOTTOM = 3;
	/**
	 * Milliseconds for every animated settle, whatever the distance.
	 */
	private static final int ANIMATION_DURATION = 250;

	/**
	 * Ids read from the handle and content attributes, 0 when missing; the views are looked up
	 * once inflation ends.
	 */
	private final int mHandleId, mContentId;
	private View mHandle, mContent;
	/** Vertical for topToBottom and bottomToTop. */
	private final boolean mVertical;
	/** True when the drawer opens toward the bottom or right edge: the handle follows the content. */
	private final boolean mOpensForward;
	/**
	 * mTopOffset is the gap left between the open handle and the edge it opens toward, and it
	 * shortens the content by as much; mBottomOffset pushes the closed handle that far past its
	 * own edge.
	 */
	private final int mTopOffset, mBottomOffset;
	private final boolean mAllowSingleTap, mAnimateOnClick;

	private boolean mExpanded = false;
	/** The handle's position along the direction, valid once laid out. */
	private int mPosition;
	/**
	 * False until the first layout; before it sizes are unknown, so settle and finish only record
	 * the state.
	 */
	private boolean mPlaced = false;

	/**
	 * Per-touch flags: mHandleDown if the touch began on the handle, mTracking once it became a
	 * drag, mFeedGestures if the gesture detector sees this touch.
	 */
	private boolean mHandleDown, mTracking, mFeedGestures;
	/**
	 * Touch coordinates at the down event, along the drawer's axis and across it; mDownPosition is
	 * the handle position then, so a drag moves the handle by the finger's offset.
	 */
	private float mDownAxis, mDownCross;
	private int mDownPosition;
	/**
	 * Platform thresholds in pixels scaled for the screen: how far a finger may move and still
	 * tap, and the slowest fling in pixels per second.
	 */
	private final int mTouchSlop, mMinFling;
	private VelocityTracker mVelocityTracker;
	private ValueAnimator mAnimator;
	private final GestureDetector mGestureDetector;

	private OnDrawerOpenListener mOnDrawerOpenListener;
	private OnDrawerCloseListener mOnDrawerCloseListener;
	private OnDrawerScrollListener mOnDrawerScrollListener;
	private NavMultiControl navcontrol;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		// Defaults to bottomToTop; the forward directions, topToBottom and leftToRight, place the
		// content before the handle.
		int direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, DIRECTION_BOTTOM_TO_TOP);
		mVertical = direction == DIRECTION_BOTTOM_TO_TOP || direction == DIRECTION_TOP_TO_BOTTOM;
		mOpensForward = direction == DIRECTION_TOP_TO_BOTTOM || direction == DIRECTION_LEFT_TO_RIGHT;
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		mTopOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0);
		mBottomOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0);
		// Tapping and animating the tap stay on unless the layout turns them off.
		mAllowSingleTap = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_allowSingleTap, true);
		mAnimateOnClick = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_animateOnClick, true);
		a.recycle();
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
		mMinFling = config.getScaledMinimumFlingVelocity();
		mGestureDetector = new GestureDetector(context, new NavGestures());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// findViewById searches this view and its descendants; both views must be found, since
		// measuring and layout use them without checks.
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) { mOnDrawerOpenListener = listener; }
	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) { mOnDrawerCloseListener = listener; }
	public void setOnDrawerScrollListener(OnDrawerScrollListener listener) { mOnDrawerScrollListener = listener; }
	public void setNavMultiControlListener(NavMultiControl nav) { navcontrol = nav; }

	public boolean isOpened() { return mExpanded; }

	/** Opens at once; the open listener hears of it every time. */
	public void open() { settle(true, false); }

	/** Closes at once; the close listener hears of it every time. */
	public void close() { settle(false, false); }

	private int length() { return mVertical ? getHeight() : getWidth(); }

	private int handleLength() { return mVertical ? mHandle.getMeasuredHeight() : mHandle.getMeasuredWidth(); }

	/**
	 * Worked example, bottomToTop, height 1000, handle 100, mTopOffset 50, mBottomOffset 0: open
	 * is 50 and closed is 1000 - 100 + 0 = 900; for topToBottom with the same sizes open is 1000 -
	 * 100 - 50 = 850 and closed is 0.
	 */
	private int openPosition() {
		return mOpensForward ? length() - handleLength() - mTopOffset : mTopOffset;
	}

	/**
	 * The content travels with the handle, so at the closed position it lies wholly outside the
	 * drawer's bounds.
	 */
	private int closedPosition() {
		return mOpensForward ? -mBottomOffset : length() - handleLength() + mBottomOffset;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes whatever their mode, so the drawer fills whatever it is offered.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		if (mVertical) {
			// Content fills the cross axis and whatever the handle and mTopOffset leave along it,
			// never below zero; height 1000, handle 100 and offset 50 give 850.
			int contentHeight = Math.max(0, height - mHandle.getMeasuredHeight() - mTopOffset);
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		} else {
			int contentWidth = Math.max(0, width - mHandle.getMeasuredWidth() - mTopOffset);
			mContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A layout requested mid-drag or mid-animation keeps mPosition; otherwise it snaps to the
		// end that mExpanded names, which also re-places the drawer after a resize.
		if (!mTracking && (mAnimator == null || !mAnimator.isRunning())) {
			mPosition = mExpanded ? openPosition() : closedPosition();
		}
		mPlaced = true;
		int handleLength = handleLength();
		int contentLength = mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
		// Forward drawers put the content before the handle, others after it: topToBottom open at
		// 850 puts the content at 0 to 850, bottomToTop open at 50 puts it at 150 to 1000.
		int contentStart = mOpensForward ? mPosition - contentLength : mPosition + handleLength;
		if (mVertical) {
			mHandle.layout(0, mPosition, mHandle.getMeasuredWidth(), mPosition + handleLength);
			mContent.layout(0, contentStart, mContent.getMeasuredWidth(), contentStart + contentLength);
		} else {
			mHandle.layout(mPosition, 0, mPosition + handleLength, mHandle.getMeasuredHeight());
			mContent.layout(contentStart, 0, contentStart + contentLength, mContent.getMeasuredHeight());
		}
	}

	/** Moves the handle, kept between the open and closed positions. */
	private void moveTo(int position) {
		// The bounds are ordered because open is the larger position for forward drawers; dragging
		// past either end stops there.
		int low = Math.min(openPosition(), closedPosition());
		int high = Math.max(openPosition(), closedPosition());
		mPosition = Math.max(low, Math.min(high, position));
		// requestLayout makes onLayout place both children at the new mPosition.
		requestLayout();
		invalidate();
	}

	/**
	 * A drag has already sent onScrollStarted, so only undragged animations send it here; an
	 * immediate settle with no drag sends neither scroll call.
	 */
	private void settle(final boolean open, boolean animate) {
		// Cancels any earlier animation so two never drive mPosition at once.
		stopAnimation();
		// Remembers whether a drag led here, then ends it so later layouts no longer treat the
		// handle as held.
		boolean dragged = mTracking;
		mTracking = false;
		if (!animate || !mPlaced) {
			finish(open);
			if (dragged && mOnDrawerScrollListener != null) {
				mOnDrawerScrollListener.onScrollEnded();
			}
			return;
		}
		if (!dragged && mOnDrawerScrollListener != null) {
			mOnDrawerScrollListener.onScrollStarted();
		}
		// Animates from where the handle is now, so a half-dragged drawer covers only the
		// remaining distance, still in 250 ms.
		mAnimator = ValueAnimator.ofInt(mPosition, open ? openPosition() : closedPosition());
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame goes through moveTo, so frames are clamped and laid out like drag
				// moves.
				moveTo((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				finish(open);
				if (mOnDrawerScrollListener != null) {
					mOnDrawerScrollListener.onScrollEnded();
				}
			}
		});
		mAnimator.start();
	}

	/** Stops a running animation without letting it finish its move. */
	private void stopAnimation() {
		if (mAnimator != null) {
			// Listeners go first because cancel also calls onAnimationEnd, which would otherwise
			// run finish for the interrupted move.
			mAnimator.removeAllListeners();
			mAnimator.cancel();
		}
	}

	/**
	 * Sets the flag before moving so isOpened is current when a listener runs; before the first
	 * layout only the flag changes and onLayout places the drawer later. The listener is called
	 * even when the state did not change.
	 */
	private void finish(boolean open) {
		mExpanded = open;
		if (mPlaced) {
			moveTo(open ? openPosition() : closedPosition());
		}
		if (open && mOnDrawerOpenListener != null) {
			mOnDrawerOpenListener.onDrawerOpened();
		} else if (!open && mOnDrawerCloseListener != null) {
			mOnDrawerCloseListener.onDrawerClosed();
		}
	}

	/**
	 * Hit test in this drawer's coordinates against the child's current bounds, so it follows the
	 * handle as it moves.
	 */
	private boolean inside(View view, MotionEvent ev) {
		return ev.getX() >= view.getLeft() && ev.getX() < view.getRight()
				&& ev.getY() >= view.getTop() && ev.getY() < view.getBottom();
	}

	private float axis(MotionEvent ev) { return mVertical ? ev.getY() : ev.getX(); }

	private float cross(MotionEvent ev) { return mVertical ? ev.getX() : ev.getY(); }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Gestures count on the handle, and on the content while the drawer is open.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Decided once at the down and kept until the next one, so a gesture that leaves the
			// handle still reaches the detector.
			mFeedGestures = inside(mHandle, ev) || (mExpanded && inside(mContent, ev));
		}
		if (mFeedGestures) {
			// The detector sees each event before the children, whatever they do with it, and its
			// result never changes dispatch.
			mGestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch resets the drag and remembers where it started; clearing the tracker
			// keeps an earlier touch's motion out of this one's velocity.
			mHandleDown = inside(mHandle, ev);
			mTracking = false;
			mDownAxis = axis(ev);
			mDownCross = cross(ev);
			mDownPosition = mPosition;
			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float along = Math.abs(axis(ev) - mDownAxis);
			// A drag starts only from the handle, once the finger passes the slop along the axis
			// and has moved more along than across: with slop 8, 20 along and 5 across starts it,
			// 20 along and 30 across does not and stays with the children.
			if (mHandleDown && !mTracking && along > mTouchSlop && along > Math.abs(cross(ev) - mDownCross)) {
				mTracking = true;
				// The finger takes the handle where the animation left it.
				stopAnimation();
				if (mOnDrawerScrollListener != null) {
					mOnDrawerScrollListener.onScrollStarted();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap is a release within the slop on both axes with no drag; it toggles the drawer,
			// animated when mAnimateOnClick is set.
			if (mHandleDown && !mTracking && mAllowSingleTap
					&& Math.abs(axis(ev) - mDownAxis) <= mTouchSlop && Math.abs(cross(ev) - mDownCross) <= mTouchSlop) {
				settle(!mExpanded, mAnimateOnClick);
			}
			mHandleDown = false;
			break;
		}
		// Every event feeds the tracker, including those before a drag starts, so the release
		// velocity covers the whole motion.
		trackVelocity(ev);
		// Returning true takes the rest of the touch from the children and sends it to
		// onTouchEvent.
		return mTracking;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a drag this view consumes no touches.
		if (!mTracking) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Moves by the finger's offset from the down point: a handle down at 900 with the
			// finger now 300 higher goes to 600, clamped by moveTo.
			moveTo(mDownPosition + (int) (axis(ev) - mDownAxis));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Units of 1000 give pixels per second, the unit of mMinFling; the tracker exists
			// because trackVelocity just ran.
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
			boolean open;
			if (Math.abs(velocity) > mMinFling) {
				// A fast release goes the way it moved: for forward drawers a positive velocity
				// opens, for the others a negative one does.
				open = mOpensForward == (velocity > 0);
			} else {
				// A slow release goes to the nearer end: with open 50, closed 900 and the handle
				// at 400 the distances are 350 and 500, so it opens; a tie closes.
				open = Math.abs(mPosition - openPosition()) < Math.abs(mPosition - closedPosition());
			}
			mHandleDown = false;
			// Always asks for animation here; settle still jumps if the drawer was never laid out.
			settle(open, true);
			break;
		}
		return true;
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
	}

	/**
	 * Sees only events fed by dispatchTouchEvent; its callbacks return false or nothing, so they
	 * never consume events.
	 */
	public class NavGestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (navcontrol != null) { navcontrol.navControl(0); }
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (navcontrol != null) { navcontrol.navControl(1); }
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Velocities are split along and across the drawer; only flings mostly along it are
			// reported, and the release rule picks 2 for the opening direction and 3 for the
			// other.
			float along = mVertical ? velocityY : velocityX;
			float across = mVertical ? velocityX : velocityY;
			if (navcontrol != null && Math.abs(along) > Math.abs(across)) {
				navcontrol.navControl(mOpensForward == (along > 0) ? 2 : 3);
			}
			return false;
		}
	}

	public interface OnDrawerOpenListener { public void onDrawerOpened(); }

	public interface OnDrawerCloseListener { public void onDrawerClosed(); }

	public interface OnDrawerScrollListener {
		public void onScrollStarted();
		public void onScrollEnded();
	}

	public interface NavMultiControl { public void navControl(int Action); }
}
