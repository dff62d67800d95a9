package unnamed;

import android.view.View;

import java.util.Locale;
import java.util.Map;

/**
 * The FM page (input 4): the tuned station and the band's presets (bandIndex 0).
 */
public class FmFragment extends RadioListFragment {

    public Map<Long, RadioStation> presets() {
        return bandIndex == 0 ? AlbumCache.fmPresets : AlbumCache.dabPresets;
    }

    public RadioStation currentStation() {
        return bandIndex == 0 ? AlbumCache.currFmStation : AlbumCache.currDabStation;
    }

    /**
     * Fills the presets and the station display, like the rest of the page only while no preset
     * action is running (AlbumArtHelper.isReady).
     */
    @Override
    public void updateCommonView() {
        super.updateCommonView();
        if (rootView2 == null || !isAdded() || !AlbumArtHelper.isReady(context, 2)) {
            return;
        }
        RadioStation current = currentStation();
        stations.clear();
        stations.addAll(presets().values());
        int selected = -1;
        for (int i = 0; i < stations.size(); i++) {
            if (current != null && stations.get(i).getId() == current.getId()) {
                selected = i;
            }
        }
        listAdapter.setSelected(selected);
        fmNameView.setText(current == null ? "" : current.getName());
        boolean fm = bandIndex == 0;
        fmValueView.setVisibility(fm ? View.VISIBLE : View.GONE);
        fmUnitView.setVisibility(fm ? View.VISIBLE : View.GONE);
        dabValueView.setVisibility(fm ? View.GONE : View.VISIBLE);
        if (fm) {
            // kHz, shifted by the demo tuning
            fmValueView.setText(current == null ? "" : String.format(Locale.US, "%.2f", (current.getFrequency() + AlbumCache.tuneOffset) / 1000));
        } else {
            dabValueView.setText(AlbumCache.dabName);
        }
    }
}
