/*
 * Turns raw touches on a RecyclerView into single-tap, long-press and double-tap callbacks for the
 * item under the finger. onInterceptTouchEvent records the child view and its adapter position for
 * each event that lands on an item and feeds that event to a GestureDetector. The detector's
 * delegator then reports the recorded view and position to the listener. It always returns false,
 * so the RecyclerView still scrolls and its children still receive touches. Long-press and
 * double-tap have logging defaults, so a listener needs only onItemClick.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerySimpleRecyclerViewItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private  GestureDetector mGestureDetector;
    private OnItemClickEventListener mClickListener;
    private View mChildView;
    /**
     * Can be RecyclerView.NO_POSITION when the child has no adapter position, for example while it
     * is being removed.
     */
    private int mChildViewAdapterPosition;

    public interface OnItemClickEventListener {
        void onItemClick(View view, int position);
        default void onItemLongClick(View view, int position) {
            Log.i("VSRVITL","LOOOOONG click");
        }
        default void onItemDoubleClick(View view, int position) {
            Log.i("VSRVITL","DBLE click");
        }
    }

    public VerySimpleRecyclerViewItemTouchListener(Context context, OnItemClickEventListener listener) {
        mClickListener = listener;
        mGestureDetector = new GestureDetector(context,new GestureDelegator());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // Events outside every item never reach the detector, and the last recorded view and
        // position stay in place.
        mChildView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (mChildView != null) {
            mChildViewAdapterPosition = recyclerView.getChildAdapterPosition(mChildView);
            mGestureDetector.onTouchEvent(e);
        }
        return false;
    }

    private class GestureDelegator extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean result = false;
            if (mClickListener != null && mChildView != null) {
                mClickListener.onItemClick(mChildView, mChildViewAdapterPosition);
                result = true;
            }
            return result;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses have no return value, and the detector consumes them whether or not the
            // listener is set.
            if (mClickListener != null && mChildView != null) {
                mClickListener.onItemLongClick(mChildView,mChildViewAdapterPosition);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean result = false;
            if (mClickListener != null && mChildView != null) {
                mClickListener.onItemDoubleClick(mChildView, mChildViewAdapterPosition);
                result = true;
            }
            return result;
        }
    }
}
