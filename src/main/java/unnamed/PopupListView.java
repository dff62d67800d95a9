package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A popup's list that takes a gesture begun on another view: the row under the finger is shown
 * pressed, and lifting the finger on a row clicks it.
 */
public class PopupListView extends ListView {
    public View pressedRow;

    public PopupListView(Context context) {
        super(context);
    }

    /**
     * The event is in this list's coordinates. Returns true while the gesture should keep coming
     * here; false once it ends (up or cancel) or the pointer is gone.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(activePointerId);
        if (action == MotionEvent.ACTION_CANCEL || index < 0) {
            setPressedRow(null);
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (action == MotionEvent.ACTION_UP) {
            setPressedRow(null);
            if (row != null) {
                performItemClick(row, position, getItemIdAtPosition(position));
            }
            return false;
        }
        setPressedRow(row);
        return true;
    }

    public final void setPressedRow(View row) {
        if (pressedRow != null && pressedRow != row) {
            pressedRow.setPressed(false);
        }
        pressedRow = row;
        if (row != null) {
            row.setPressed(true);
        }
    }
}
