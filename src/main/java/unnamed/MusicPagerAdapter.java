package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The music tab's input pages. setUserVisibleHint reaches the pages (the legacy behaviour), which
 * refresh on it.
 */
public class MusicPagerAdapter extends FragmentPagerAdapter {
    public final List<? extends Fragment> pages;
    public final List titles;

    /**
     * titles may be empty (the container was not attached); the tabs then have no text.
     */
    public MusicPagerAdapter(List<? extends Fragment> pages, List titles, FragmentManager fm, FragmentActivity activity) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * By page class, not position: a rebuild with or without the DAB page reuses each page under
     * its own id.
     */
    @Override
    public long getItemId(int position) {
        return pages.get(position).getClass().getName().hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? (CharSequence) titles.get(position) : "";
    }
}
