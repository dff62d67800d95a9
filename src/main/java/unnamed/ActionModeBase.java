/*
 * Abstract contract for a contextual action mode: subclasses supply the title, subtitle, custom
 * view, menu, inflater and the invalidate and finish lifecycle. The base class holds only a
 * free-form tag and a focusable flag. A Callback gets the mode with its Menu on create and
 * prepare, gets item clicks, and is told when the mode is destroyed.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Opaque caller data; the base class only stores it and returns it.
     */
    public Object tag;
    /**
     * Plain flag that nothing in this class acts on.
     */
    public boolean focusable;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleRes(int resId);

    public abstract void setSubtitleRes(int resId);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    /**
     * Get current menu
     */
    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public abstract boolean isTitleOptional();

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public interface Callback {
        boolean onCreate(ActionModeBase mode, Menu menu);

        boolean onPrepare(ActionModeBase mode, Menu menu);

        boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

        void onDestroy(ActionModeBase mode);
    }
}
