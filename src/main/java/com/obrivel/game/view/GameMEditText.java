/*
 * An EditText whose right compound drawable acts as a clear button: lifting a finger over it
 * empties the text, unless setClear(false) has turned that off.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class GameMEditText extends EditText {

	private Drawable dRight;
	private Rect rBounds;
	private boolean isClear=true;
	public void setClear(boolean isClear){
		this.isClear=isClear;
	}
	
	public GameMEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GameMEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GameMEditText(Context context) {
		super(context);
	}
	
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
	    // Keeps the last non-null right drawable; a later call with a null right leaves it in
	    // place, so the clear zone stays active.
	    if (right != null) {
	        dRight = right;
	    }
	    super.setCompoundDrawables(left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Only a finger lift is tested, and every event, changed or not, still reaches the base
	    // handler below.
	    if (event.getAction() == MotionEvent.ACTION_UP && dRight != null && isClear) {
	        rBounds = dRight.getBounds();
	        // Touch coordinates are view-local, so x is checked against the width; y is shifted 16dp down.
	        final int x = (int)event.getX();
	        final int y = (int)event.getY()+dip2px(16);
	        
	        //检查是否点击了图片
	        if (x>=(this.getWidth()-rBounds.width()) 	&& x<=(this.getWidth()-this.getPaddingRight()) 
	        		&& y >=getPaddingTop() && y <=(getHeight()+getPaddingBottom())) {
	            // The hit zone is the rightmost strip as wide as the drawable, ending at the right
	            // padding, with the shifted y between the top padding and the height plus the
	            // bottom padding.
	            this.setText("");
	            // Turning the event into CANCEL makes the base class handle the gesture as aborted
	            // rather than as a tap.
	            event.setAction(MotionEvent.ACTION_CANCEL);
	        }
	    }
	    return super.onTouchEvent(event);
	}
	
	public int dip2px(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
	}
	
	@Override
	protected void finalize() throws Throwable {
		dRight=null;
		rBounds=null;
		super.finalize();
	}
	
}
