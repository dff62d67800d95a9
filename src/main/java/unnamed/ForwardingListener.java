/*
 * Touch listener that turns a drag on a source view into events for a popup list. While not
 * forwarding, handleTouchState tracks the first pointer and, on ACTION_DOWN, schedules two delayed
 * runnables. Dragging beyond the view plus slop starts forwarding if canStartForwarding agrees,
 * and the source view then receives a synthetic ACTION_CANCEL. While forwarding, each event is
 * mapped through screen coordinates into the popup list's frame and passed to onForwardedEvent.
 * When the list declines, the popup is dismissed. Subclasses supply the popup and the start
 * condition.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ShowableListMenu;

public abstract class ForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View srcView;
    public Runnable disallowIntercept;
    public int activePointerId;
    public Runnable forwardPress;
    public boolean forwarding;
    /**
     * Reused buffer for getLocationOnScreen results, so no array is allocated per event.
     */
    public final int[] screenOffset = new int[2];
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;

    public ForwardingListener(View srcView) {
        this.srcView = srcView;
        // Set long-clickable here; forwardLongPress proceeds only while the view is not
        // long-clickable.
        srcView.setLongClickable(true);
        srcView.addOnAttachStateChangeListener(this);
        ViewConfiguration config = ViewConfiguration.get(srcView.getContext());
        this.touchSlop = config.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The forward-press delay is the midpoint of the tap and long-press timeouts, e.g. (100 +
        // 400) / 2 = 250 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public static boolean isTouchInside(View v, float x, float y, float slop) {
        // Bounds are local to the view and widened by slop on every side: with width 100 and slop
        // 8, x from -8 up to but excluding 108 counts as inside.
        return x >= -slop && y >= -slop && x < (v.getRight() - v.getLeft()) + slop && y < (v.getBottom() - v.getTop()) + slop;
    }

    /**
     * Called on up, on cancel, on a drag out of the view and on the long press, so neither delayed
     * action fires late.
     */
    public final void removeCallbacks() {
        if (this.forwardPress != null) {
            this.srcView.removeCallbacks(this.forwardPress);
        }
        if (this.disallowIntercept != null) {
            this.srcView.removeCallbacks(this.disallowIntercept);
        }
    }

    public boolean dismissPopup() {
        ShowableListMenu popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always returns true, so in onTouch a failed forward turns forwarding off after the
        // dismiss.
        return true;
    }

    public void forwardLongPress() {
        this.removeCallbacks();
        View src = this.srcView;
        if (src.isEnabled() && !src.isLongClickable() && this.canStartForwarding()) {
            // Keeps ancestors from taking the rest of the gesture once forwarding begins.
            src.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            // A synthetic cancel makes the source view drop its own pressed and click handling.
            MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            src.onTouchEvent(e);
            e.recycle();
            this.forwarding = true;
        }

    }

    public final boolean forwardToPopup(MotionEvent e) {
        View src = this.srcView;
        ShowableListMenu popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            PopupListView popupListView = (PopupListView) popup.getListView();
            if (popupListView != null && popupListView.isShown()) {
                // A copy is shifted to screen coordinates and then into the list's frame, which
                // leaves the caller's event untouched.
                MotionEvent popupMotionEvent = MotionEvent.obtainNoHistory(e);
                this.offsetToScreen(src, popupMotionEvent);
                this.offsetFromScreen(popupListView, popupMotionEvent);
                boolean handled = popupListView.onForwardedEvent(popupMotionEvent, this.activePointerId);
                popupMotionEvent.recycle();
                int pointerMasked = e.getActionMasked();
                // Forwarding continues only while the list accepts the event and the gesture is
                // not ending with up or cancel.
                return handled && pointerMasked != MotionEvent.ACTION_UP && pointerMasked != MotionEvent.ACTION_CANCEL;
            }
        }
        return false;
    }

    public final boolean handleTouchState(MotionEvent e) {
        View src = this.srcView;
        if (!src.isEnabled()) {
            return false;
        } else {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the first pointer is tracked; the move check looks up this id alone.
                    this.activePointerId = e.getPointerId(0);
                    if (this.disallowIntercept == null) {
                        this.disallowIntercept = new DisallowInterceptRunnable();
                    }
                    // After the tap timeout, ancestors are asked not to intercept; after the
                    // longer delay, forwardLongPress runs. Each runnable is created once and then
                    // reused.
                    src.postDelayed(this.disallowIntercept, this.tapTimeout);
                    if (this.forwardPress == null) {
                        this.forwardPress = new ForwardPressRunnable();
                    }
                    src.postDelayed(this.forwardPress, this.longPressTimeout);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.removeCallbacks();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int activePointerIndex = e.findPointerIndex(this.activePointerId);
                    // A move whose tracked pointer is absent (index -1) is ignored; a move that
                    // leaves the view plus slop reports a drag-to-open.
                    if (activePointerIndex >= 0 && !isTouchInside(src, e.getX(activePointerIndex), e.getY(activePointerIndex), this.touchSlop)) {
                        this.removeCallbacks();
                        src.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
            }

            // Down, up, cancel and in-bounds moves never start forwarding on their own.
            return false;
        }
    }

    public final boolean offsetToScreen(View v, MotionEvent e) {
        int[] screenOffset = this.screenOffset;
        v.getLocationOnScreen(screenOffset);
        e.offsetLocation(screenOffset[0], screenOffset[1]);
        return true;
    }

    public final boolean offsetFromScreen(View v, MotionEvent e) {
        int[] screenOffset = this.screenOffset;
        v.getLocationOnScreen(screenOffset);
        e.offsetLocation(-screenOffset[0], -screenOffset[1]);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean wasForwarding = this.forwarding;
        boolean forwarding;
        if (wasForwarding) {
            // Once forwarding, every event goes to the popup; when the popup declines, the popup
            // is dismissed and forwarding stops.
            forwarding = this.forwardToPopup(event) || !this.dismissPopup();
        } else {
            forwarding = this.handleTouchState(event) && this.canStartForwarding();
            if (forwarding) {
                long now = SystemClock.uptimeMillis();
                // The source view gets a cancel so it abandons the gesture that the popup now
                // owns.
                MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                this.srcView.onTouchEvent(e);
                e.recycle();
            }
        }

        this.forwarding = forwarding;
        // The event that ends forwarding is still consumed, so the source view never sees the tail
        // of a forwarded gesture.
        return forwarding || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clears forwarding and the tracked pointer so that a view attached again starts from a
        // fresh state.
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.disallowIntercept != null) {
            this.srcView.removeCallbacks(this.disallowIntercept);
        }

    }

    public abstract ShowableListMenu getPopup();

    /**
     * Consulted on a drag-out and on the delayed long press; returning false leaves events with
     * the source view.
     */
    public abstract boolean canStartForwarding();

    public class ForwardPressRunnable implements Runnable {
        @Override
        public void run() {
            ForwardingListener.this.forwardLongPress();
        }
    }

    public class DisallowInterceptRunnable implements Runnable {
        @Override
        public void run() {
            ViewParent parent = ForwardingListener.this.srcView.getParent();
            // The parent may be gone by the time the delayed runnable fires, hence the null check.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }

        }
    }
}
