package com.calsalor.yamaha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

     /**
      * Starts false, so the pager ignores swipes until setScanScroll(true) is called.
      */
     public boolean scanScroll= false;
     public CustomViewPager(Context context) {
         super(context);
     }

    public CustomViewPager(Context context, AttributeSet attrs) {
         super(context,attrs);
     }
  //overriding method to redirect gesture event to super's method if scansrolling operation is true, opt false otherwise
     @Override
     public boolean onInterceptTouchEvent(MotionEvent ev) {
         // When scanScroll is false, super is never reached, so no drag starts and the event stays
         // with the child views.
         return this.scanScroll && super.onInterceptTouchEvent(ev);
     }
    // overridding method to redirect touch event to super if scansrolling operation is true, opt false otherwise
    @Override
     public boolean onTouchEvent(MotionEvent ev) {
        return this.scanScroll && super.onTouchEvent(ev);
     }
    //Set boolean operation
     public void setScanScroll(boolean scanScroll) {
         this.scanScroll = scanScroll;
     }
 }
