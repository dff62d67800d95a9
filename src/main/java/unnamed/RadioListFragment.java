/*
 * Shows a list of radio stations with a slide-in edit panel and turns user actions into frames
 * sent through MainActivity.sendFrame or into sendCommand keys. A tap on a row selects and tunes
 * it; a long press opens the panel to choose, rename or delete that row; the prev and next buttons
 * send tuning keys. selectedIndex and previousIndex are shared by the list callbacks, the panel
 * buttons and both dialogs, which all act on stations.get(selectedIndex). The current FM and DAB
 * stations, presets and scan state live in static AlbumCache fields, which this class reads and
 * writes. onCreateView must run first, since the other methods use the views it binds, and
 * updateCommonView is the shared refresh.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.MainActivity;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;

public class RadioListFragment extends PlayerPanel implements OnItemClickListener, OnItemLongClickListener {

    public TextView fmNameView, fmValueView;
    public TextView dabValueView, fmUnitView;
    public TextView radioNameView;
    public TextView waitingCloseView;
    public TextView closeView;
    public ListView listView;

    /**
     * Built over the stations field itself, so rows added to or removed from stations show once
     * the adapter refreshes.
     */
    public RadioListAdapter listAdapter;

    public ArrayList<RadioStation> stations = new ArrayList<>();

    public LinearLayout editPanel;
    public View rootView2, radioEditLayout, editButton, deleteButton;
    public ImageView nextButton2, prevButton2;
    /**
     * selectedIndex is the row the panel and dialogs act on, and delete confirm sets it to -1.
     * previousIndex keeps the row selected before the last tap or long press, and rename confirm
     * restores selectedIndex from it.
     */
    public int selectedIndex = 0, previousIndex = 0;
    /**
     * 0 takes the currFmStation branch in onItemClick and maps to input 4 in demo mode. Any other
     * value takes the currDabStation branch and input 6. It is also the first element of the
     * select and delete frames.
     */
    public int bandIndex = 0;
    /**
     * Each show call creates a new dialog, so these fields hold the newest one. updateCommonView
     * dismisses them when a scan is active or pending.
     */
    public ConfirmDialog deleteDialog;
    public EditTextDialog editDialog;
    /**
     * The dialog opened last, the edit or the delete one.
     */
    public ConfirmDialog dialog;

    /**
     * True while any of the four overlays is visible. Each view is null-checked, so before
     * onCreateView binds them this returns false instead of throwing.
     */
    @Override
    public boolean isPanelVisible() {
        return (cddbView != null && cddbView.getVisibility() == View.VISIBLE)
                || (toneAdjustView != null && toneAdjustView.getVisibility() == View.VISIBLE)
                || (waitingView != null && waitingView.getVisibility() == View.VISIBLE)
                || (radioEditLayout != null && radioEditLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * The edit panel takes priority over the waiting view. performClick runs each view's own click
     * handler; for closeView that is the tv_close case in onClick, so the back button and the
     * close view close the panel the same way. With neither overlay visible, the parent's handling
     * decides.
     */
    @Override
    public boolean onBackPressed() {
        if (radioEditLayout.getVisibility() == View.VISIBLE) {
            closeView.performClick();
            return true;
        } else if (waitingView.getVisibility() == View.VISIBLE) {
            waitingCloseView.performClick();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void updateCommonView() {
        // Returns early when detached, because getResources below throws IllegalStateException on
        // a fragment that is not attached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Input 6 picks the DAB scan title and any other input the FM one. The waiting views are
        // re-initialised with that title on every call, before the parent refresh.
        String text = AlbumCache.currInput == 6
                ? getResources().getString(R.string.title_dab_initial_scan_running)
                : getResources().getString(R.string.title_fm_auto_scan);
        initWaitingViews(rootView2, false, text);
        super.updateCommonView();
        // rootView2 is null until onCreateView has inflated it, so the readiness check and scan
        // reset never run before that.
        if (rootView2 == null) {
            return;
        }
        // While the check for key 2 fails, this posts a retry on the calling thread's Looper every
        // 2000 ms and skips the scan reset. Each failing call posts its own retry, so overlapping
        // calls can leave several retries pending at once.
        if (!AlbumArtHelper.isReady(context, 2)) {
            // Try again in two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCommonView();
                }
            }, 2000L);
            return;
        }
        // When a scan is active or pending, every dialog and overlay here is closed and scanStep
        // is set to 0. The two flags themselves are not cleared here, so each later call repeats
        // this reset while either one stays set.
        if (AlbumCache.scanActive || AlbumCache.scanPending) {
            AlbumCache.scanStep = 0;
            AlbumCache.scanDone = true;
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            if (editDialog != null && editDialog.isShowing()) {
                editDialog.dismiss();
            }
            if (waitingView != null) {
                waitingView.setVisibility(View.GONE);
                AlbumCache.scanStep = 0;
            }
            if (radioEditLayout != null && radioEditLayout.getVisibility() == View.VISIBLE) {
                hideEditPanel();
            }
        }
    }

    public AnimationListener hideListener;
    public AnimationListener deleteListener;
    public AnimationListener editListener;

    /**
     * The listener is created on first use and then reused. It hides the layout, lifts the
     * parent's mask and restores the main bar only when the slide-out ends, so the panel stays
     * visible while it animates.
     */
    public final void hideEditPanel() {
        if (hideListener == null) {
            hideListener = new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    radioEditLayout.setVisibility(View.GONE);
                    // When a parent exists, it must be a MusicContainerFragment, or this cast
                    // throws ClassCastException; the same holds for every such cast in this class.
                    if (getParentFragment() != null) {
                        ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                    }
                    showMainBar();
                }
            };
        }
        startPanelAnimation(hideListener);
    }

    /**
     * The hide, edit and delete actions share one hideAnimation object. Setting its listener
     * replaces the previous one, so if a second action starts before the first slide-out ends,
     * only the second action's onAnimationEnd runs.
     */
    public final void startPanelAnimation(AnimationListener listener) {
        hideAnimation.setAnimationListener(listener);
        editPanel.startAnimation(hideAnimation);
    }

    /**
     * The parent is masked before the layout appears. Only the hide, edit or delete listener lifts
     * the mask again, at the end of the slide-out.
     */
    public final void showEditPanel() {
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setMaskVisible(true);
        }
        radioEditLayout.setVisibility(View.VISIBLE);
        editPanel.startAnimation(showAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded; rootView2 is what this fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView2 = inflater.inflate(R.layout.fragement_fm, container, false);
        listView = rootView2.findViewById(R.id.listview);
        listAdapter = new RadioListAdapter(context, 3, stations);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        fmNameView = rootView2.findViewById(R.id.tv_fm_name);
        fmValueView = rootView2.findViewById(R.id.tv_fm_value);
        dabValueView = rootView2.findViewById(R.id.tv_dab_value);
        fmUnitView = rootView2.findViewById(R.id.tv_fm_unit);
        radioNameView = rootView2.findViewById(R.id.tv_radio_name);
        waitingCloseView = rootView2.findViewById(R.id.tv_waiting_close);
        initToneViews(rootView2, true, this);
        // toneAdjustView and waitingView are hidden right after their init calls, so the list
        // starts with no overlay showing.
        toneAdjustView.setVisibility(View.GONE);
        if (isAdded()) {
            initWaitingViews(rootView2, false, getResources().getString(R.string.title_fm_auto_scan));
        }
        waitingView.setVisibility(View.GONE);
        radioEditLayout = rootView2.findViewById(R.id.ll_radio_edit);
        radioEditLayout.setVisibility(View.GONE);
        editPanel = rootView2.findViewById(R.id.edit_panel);
        rootView2.findViewById(R.id.tv_choose).setOnClickListener(this);
        // The edit layout is clickable and shares the tv_close case, so a tap on the layout that
        // no button takes closes the panel.
        rootView2.findViewById(R.id.ll_radio_edit).setOnClickListener(this);
        editButton = rootView2.findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        deleteButton = rootView2.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        closeView = rootView2.findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
        nextButton2 = rootView2.findViewById(R.id.iv_switch_next);
        prevButton2 = rootView2.findViewById(R.id.iv_switch_prev);
        prevButton2.setOnClickListener(this);
        nextButton2.setOnClickListener(this);
        // The prev and next buttons take both tap and long press. onClick sends their key with
        // true and onLongClick with false.
        prevButton2.setOnLongClickListener(this);
        nextButton2.setOnLongClickListener(this);
        // The first refresh runs only after every view is bound, since it reads waitingView and
        // radioEditLayout.
        updateCommonView();
        return rootView2;
    }

    @Override
    public void onClick(View view) {
        // key stays null except for the prev/next buttons. Only those buttons reach sendCommand below,
        // with true for a tap.
        super.onClick(view);
        String key = null;
        switch (view.getId()) {
            // Edit and delete both slide the panel out first and open their dialog from
            // onAnimationEnd, once the layout is gone.
            case R.id.tv_edit:
                if (editListener == null) {
                    editListener = new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            radioEditLayout.setVisibility(View.GONE);
                            showEditDialog();
                            showMainBar();
                            if (getParentFragment() != null) {
                                ((MusicContainerFragment) getParentFragment()).refreshInputState();
                            }
                            if (getParentFragment() != null) {
                                ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                            }
                        }
                    };
                }
                startPanelAnimation(editListener);
                break;
            case R.id.tv_choose: {
                hideEditPanel();
                // selectedIndex must be a valid row here; the long press that opened the panel
                // sets it. The long id is narrowed to int, which keeps its low 32 bits.
                final RadioStation station = stations.get(selectedIndex);
                int[] args = new int[] {
                    (int) station.getId()
                };
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendFrame(3, 49, 1, args);
                }
                listAdapter.refreshItem(station);
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                // Ends with markDone for key 2, as onItemClick does, but without a markPending
                // before it.
                AlbumArtHelper.markDone(context, 2);
                break;
            }
            // Close and a tap on the layout only slide the panel out; the selection stays as the
            // long press set it.
            case R.id.tv_close:
            case R.id.ll_radio_edit:
                hideEditPanel();
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                break;
            case R.id.tv_delete:
                if (deleteListener == null) {
                    deleteListener = new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            radioEditLayout.setVisibility(View.GONE);
                            showDeleteConfirm();
                            showMainBar();
                            if (getParentFragment() != null) {
                                ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                            }
                            if (getParentFragment() != null) {
                                ((MusicContainerFragment) getParentFragment()).refreshInputState();
                            }
                        }
                    };
                }
                startPanelAnimation(deleteListener);
                break;
            case R.id.iv_switch_prev:
                key = "a9";
                if (AlbumCache.isDemoMode) {
                    // Each tap moves the offset by 500 in demo mode; for example, two
                    // next taps from 0 give +1000. onItemClick resets it to 0.
                    AlbumCache.tuneOffset -= 500;
                    updateCommonView();
                }
                break;
            case R.id.iv_switch_next:
                key = "aa";
                if (AlbumCache.isDemoMode) {
                    AlbumCache.tuneOffset += 500;
                    updateCommonView();
                }
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            sendCommand(false, key, true);
        }
    }

    /**
     * Sends the prev or next key with false in place of true; any other view sends nothing. Both
     * paths return false, so the long press is reported to the view as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        String key = null;
        switch (view.getId()) {
            case R.id.iv_switch_prev:
                key = "a9";
                break;
            case R.id.iv_switch_next:
                key = "aa";
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            sendCommand(false, key, false);
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RadioStation station = stations.get(position);
        // Disabled rows are ignored before any selection, cache or frame changes.
        if (!station.isEnabled()) {
            return;
        }
        // In demo mode, tuning a row drops any offset that prev and next taps built up.
        if (AlbumCache.isDemoMode) {
            AlbumCache.tuneOffset = 0;
        }
        // markPending and markDone bracket the whole selection at the end of this method.
        AlbumArtHelper.markPending(context, 2);
        // The old row is kept so that a later rename can restore it.
        previousIndex = selectedIndex;
        selectedIndex = position;
        listAdapter.setSelected(position);
        // The frame payload is [bandIndex, id]. For example, row id 7 on band 0 sends {0, 7} with
        // arguments 4, 49, 2.
        int[] cmd = new int[] {
                bandIndex, (int) station.getId()
        };
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendFrame(4, 49, 2, cmd);
        }
        if (bandIndex == 0) {
            // The cached current station takes this row's fields through copyFrom. When the cache
            // field is null, nothing is copied.
            if (AlbumCache.currFmStation != null) {
                AlbumCache.currFmStation.copyFrom(station);
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currFmStation.setActive(true);
                }
            }
        } else {
            if (AlbumCache.currDabStation != null) {
                AlbumCache.currDabStation.copyFrom(station);
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currDabStation.setActive(true);
                }
            }
            AlbumCache.dabName = "   ";
        }
        listAdapter.refreshItem(station);
        updateCommonView();
        // The refresh runs inside the markPending and markDone bracket, so its check for key 2
        // sees the pending state.
        AlbumArtHelper.markDone(context, 2);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final RadioStation station = stations.get(position);
        // Disabled rows still open the panel, but only the choose and close controls stay shown.
        int visibility = station.isEnabled() ? View.VISIBLE : View.GONE;
        deleteButton.setVisibility(visibility);
        editButton.setVisibility(visibility);
        hideMainBar();
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setMaskVisible(true);
        }
        // The selection moves to the pressed row before the panel shows, so choose, edit and
        // delete act on it. The adapter highlight is not updated here, unlike in onItemClick.
        previousIndex = selectedIndex;
        selectedIndex = position;
        showEditPanel();
        if (context != null) {
            radioNameView.setText(DeviceHelper.getLabel(context, station));
        }
        if (AlbumCache.isDemoMode) {
            // 6 is the value updateCommonView checks to pick the DAB scan title.
            AlbumCache.currInput = bandIndex == 0 ? 4 : 6;
        }
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).refreshInputState();
        }
        // Returning true consumes the long press, so onItemClick is not also called for it.
        return true;
    }

    /**
     * A fresh dialog is built on each call and stored in both dialog and deleteDialog. Its label
     * comes from the row at selectedIndex when the dialog opens.
     */
    public final void showDeleteConfirm() {
        final RadioStation station = stations.get(selectedIndex);
        String label = DeviceHelper.getLabel(context, station);
        dialog = deleteDialog = new ConfirmDialog(context, getString(R.string.radio_delete_confirm), label,
                getString(R.string.btn_confirm), getString(R.string.btn_cancel));
        deleteDialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // The row is read again from selectedIndex at confirm time; the station taken when
                // the dialog opened is not used.
                final RadioStation station = stations.get(selectedIndex);
                // Mirrors the select frame but with third argument 3. For example, band 1 and id 5
                // send {1, 5}.
                int[] cmd = new int[] {
                        bandIndex, (int) station.getId()
                };
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendFrame(4, 49, 3, cmd);
                }
                // The preset map and the saveRadio band are picked from the station's own band,
                // while the frame above used bandIndex.
                if (station.getBand() == 0) {
                    AlbumCache.fmPresets.remove(station.getId());
                    // If the deleted row is the cached current station, that cache object stays in
                    // place but its id becomes 0.
                    if (AlbumCache.currFmStation != null && station.getId() == AlbumCache.currFmStation.getId()) {
                        AlbumCache.currFmStation.setId(0);
                    }
                    // saveRadio gets band 0 here and band 1 in the branch below, each with the
                    // row's id and frequency.
                    AlbumArtHelper.saveRadio(context, 0, station.getId(), station.getFrequency());
                } else {
                    AlbumCache.dabPresets.remove(station.getId());
                    if (AlbumCache.currDabStation != null && station.getId() == AlbumCache.currDabStation.getId()) {
                        AlbumCache.currDabStation.setId(0);
                    }
                    AlbumArtHelper.saveRadio(context, 1, station.getId(), station.getFrequency());
                }
                // -1 clears the adapter highlight. Until a tap or long press sets it again, no row
                // is selected.
                selectedIndex = -1;
                listAdapter.setSelected(selectedIndex);
                updateCommonView();
            }
        });
        deleteDialog.show();
    }

    public final void showEditDialog() {
        final RadioStation station = stations.get(selectedIndex);
        String label = DeviceHelper.getLabel(context, station);
        dialog = editDialog = new EditTextDialog(context, getString(R.string.radio_edit_title), label, "",
                getString(R.string.btn_confirm), getString(R.string.btn_cancel));
        editDialog.setListener(new EditTextDialog.Listener() {

            @Override
            public void onCancel() {
                editDialog.dismiss();
            }

            @Override
            public void onConfirm(String station_name) {
                // The row is read before selectedIndex is restored below. Swapping these steps
                // would make renameRadio target the previously selected row.
                final RadioStation station = stations.get(selectedIndex);
                // A name that fails TextValidator is dropped without notice, but the selection is
                // still restored and the dialog still closes.
                if (TextValidator.isValid(station_name)) {
                    AlbumArtHelper.renameRadio(context, bandIndex, station.getId(), station.getFrequency(), station_name);
                }
                // Only confirm restores the previous row; cancel leaves selectedIndex on the
                // long-pressed row.
                selectedIndex = previousIndex;
                listAdapter.refreshItem(station);
                listAdapter.notifyDataSetChanged();
                updateCommonView();
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                editDialog.dismiss();
            }
        });
        editDialog.show();
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.setMaxLength(24);
    }

}
