package unnamed;

import android.widget.ListView;

/**
 * A popup list that ForwardingListener hands a gesture to; its list is a PopupListView.
 */
public interface PopupWrapper {
    boolean isShowing();

    void dismiss();

    ListView getListView();
}
