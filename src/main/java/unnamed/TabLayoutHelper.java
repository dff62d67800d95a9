package unnamed;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets up the tabs of a TabLayout once they exist.
 */
public class TabLayoutHelper {

    /**
     * Gives each tab the left and right margins (dp) and, while enabled is false, makes taps on
     * the tabs do nothing.
     */
    public static void setupTabs(TabLayout tabLayout, int leftMarginDp, int rightMarginDp, boolean enabled) {
        float density = tabLayout.getResources().getDisplayMetrics().density;
        int left = Math.round(leftMarginDp * density);
        int right = Math.round(rightMarginDp * density);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.view.setEnabled(enabled);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.view.getLayoutParams();
            if (params != null && (params.leftMargin != left || params.rightMargin != right)) {
                params.leftMargin = left;
                params.rightMargin = right;
                tab.view.setLayoutParams(params);
            }
        }
    }
}
