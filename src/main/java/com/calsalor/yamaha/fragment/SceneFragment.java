/*
 * Shows the scenes whose ids are 1 to 5 in a list. A tap recalls a scene by sending MainActivity a
 * frame with its id, and a long press opens an edit panel. Each panel action plays the hide
 * animation, and its end listener closes the panel, restores the nav bar and opens a rename or
 * delete dialog. Those dialogs update the local store through AlbumArtHelper and send the scene
 * name to the device as UTF-16 hex. Many paths call refreshView, which keeps the masks, title,
 * list, popups and nav bar in step with state shared through AlbumCache statics.
 */
package com.calsalor.yamaha.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.MainActivity;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.DeviceHelper;
import unnamed.EditTextDialog;
import unnamed.HostActivity;
import unnamed.TextValidator;
import unnamed.TrackInfo;
import unnamed.TrackListAdapter;
import unnamed.HexUtil;

public class SceneFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 记忆列表长按时编辑出现的控件
     */
    public View editPanel, scenePanel;
    public TextView sceneNameText;

    /**
     * The adapter is given this same list instance, so refreshView clears and refills it in place
     * rather than replacing it.
     */
    public ArrayList scenes = new ArrayList();
    /**
     * Set by a long press. The delete dialog, the rename dialog and sendSceneNameToDevice all read
     * it, so a long press must come before any of them.
     */
    public TrackInfo selectedScene;
    public TrackListAdapter adapter;
    public ListView listView;
    public View rootView;
    public View deleteButton, editButton, maskView;

    public ConfirmDialog deleteDialog;
    public EditTextDialog editDialog;
    public HostActivity sceneListener;
    public Animation.AnimationListener hideAnimListener, chooseAnimListener, editAnimListener, deleteAnimListener;
    /**
     * Mirrors setUserVisibleHint. refreshView changes the nav bar only while this is true.
     */
    public boolean userVisible = false;

    /**
     * Each char becomes its four hex digits, e.g. "A" (0x41) -> "0041". Empty input gives "".
     */
    public static String toUtf16Hex(String key) {
        // Example: "Hi" gives 'H' = 0x48, padded to "0048", and 'i' = 0x69, padded to "0069",
        // which makes "00480069". A char is 16 bits, so toHexString never returns more than four
        // digits and padding alone keeps every group four wide.
        char[] chars = key.toCharArray();
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            String t = Integer.toHexString(chars[i]);
            while (t.length() < 4) {
                t = "0" + t;
            }
            hex.append(t);
        }
        return hex.toString();
    }

    public final void showDeleteDialog() {
        // The dialog's title is the current text of sceneNameText, which a long press sets to the
        // id and name.
        deleteDialog = new ConfirmDialog(activity, sceneNameText.getText().toString(), getString(R.string.scene_delete_confirm), getString(R.string.btn_confirm), getString(R.string.btn_cancel));
        deleteDialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                deleteDialog.dismiss();

                // The frame carries the selected scene's id as its only value and is sent before
                // the scene is deleted locally.
                int f[] = {(int) (selectedScene.getId())};
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendFrame(0x03, 0x31, 0x13, f);
                }
                AlbumArtHelper.deleteScene(activity, selectedScene.getId());

                // getResources throws when the fragment is not attached, so the reset to the
                // default title and the empty name sent to the device both depend on isAdded. An
                // empty name becomes an empty hex string.
                if (isAdded()) {
                    selectedScene.setName(getResources().getString(R.string.scene_title));
                    sendSceneNameToDevice("");
                }
                // -1 clears the scene selection kept in AlbumCache, while a tap stores the tapped
                // list position there.
                AlbumCache.selectedScene = -1;
                refreshView();
            }
        });
        deleteDialog.show();
    }

    /**
     * 以utf16编码发送场景名称
     *
     * @param name 场景名称
     */
    public final void sendSceneNameToDevice(String name) {
        // f[0] holds the selected scene's id and f[1] the payload length. Both go to
        // sendSplitPayload together with the payload converted from the hex string.
        int f[] = new int[2];

        String strUTF16 = toUtf16Hex(name);
        AppLog.d("input strUTF16**==" + strUTF16);

        byte[] data = HexUtil.hexToBytes(strUTF16);
        int[] payload = HexUtil.hexToInts(strUTF16);
        AppLog.d("utf16 byte **== " + data);

        //memory no
        f[0] = (int) (selectedScene.getId());
        //data length
        f[1] = payload.length;
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendSplitPayload(0x30, 0x08, f, payload);
        }
    }

    /**
     * send is true only on the choose path. In that case, after saving and sending the name, the
     * scene's row is also highlighted and a recall frame with its id is sent.
     */
    public final void showRenameDialog(final boolean send) {
        editDialog = new EditTextDialog(activity, getString(R.string.scene_edit_title), DeviceHelper.getSceneName(activity, selectedScene), "",
                getString(R.string.btn_confirm), getString(R.string.btn_cancel));
        editDialog.setListener(new EditTextDialog.Listener() {

            @Override
            public void onCancel() {
                editDialog.dismiss();
            }

            @Override
            public void onConfirm(String newName) {
                editDialog.dismiss();

                // A name the validator rejects is replaced by the default scene title, and that
                // title is what gets stored and sent.
                if (!TextValidator.isValid(newName)) {
                    newName = getString(R.string.scene_title);
                }

                selectedScene.setName(newName);
                AlbumArtHelper.renameScene(activity, selectedScene.getId(), newName);

                sendSceneNameToDevice(newName);
                if (send) {
                    // The row is found by the object's index in the current list, so the highlight
                    // lands on the row holding selectedScene.
                    adapter.setSelectedPosition(scenes.indexOf(selectedScene));
                    int f[] = {(int) (selectedScene.getId())};
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).sendFrame(0x03, 0x31, 0x11, f);
                    }
                }
                refreshView();
            }
        });
        editDialog.show();
        // The limits are applied after show(). At 24 characters a name turns into at most 96 hex
        // digits in toUtf16Hex.
        editDialog.setMaxLines(1);
        editDialog.setMaxLength(24);
    }

    public void refreshAdapter() {
        // -1 removes the highlighted row before the list is redrawn.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Central sync point, called from onCreateView, onResume, setUserVisibleHint, the dialogs and
     * the panel actions. It returns at once when detached or before onCreateView has built the
     * adapter.
     */
    public void refreshView() {

        if (getActivity() == null || !isAdded() || adapter == null) {
            return;
        }

        if (maskView != null) {
            // The mask consumes all touches (see onCreateView), so showing it blocks the list
            // while the power is off.
            if (AlbumCache.isPowerOn) {
                maskView.setVisibility(View.GONE);
            } else {
                maskView.setVisibility(View.VISIBLE);
            }
        }

        // The activity-level mask follows the power state only while the current tab index is 1.
        if (((MainActivity) getActivity()).getCurrentTabIndex() == 1) {
            if (AlbumCache.isPowerOn) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.GONE);
                }
            } else {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 未就绪时，2秒后重试
         */
        if (!AlbumArtHelper.isReady(activity, 4)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    refreshView();
                }
            }, 2000);

            return;
        }
        // In demo mode the title is the demo label instead of the scene tab name.
        setTitle(!AlbumCache.isDemoMode ? getResources().getString(R.string.tab_scene) : getResources().getString(R.string.btn_demo_mode));

        // An empty or null scene map leaves the previous list in place rather than clearing it.
        if (AlbumCache.scenes != null && !AlbumCache.scenes.isEmpty() && adapter != null) {
            scenes.clear();
            for (Iterator iterator = AlbumCache.scenes.keySet().iterator(); iterator.hasNext(); ) {
                Object key = iterator.next();
                TrackInfo info = AlbumCache.scenes.get(key);
                // Only ids 1 to 5 are shown, and scenes with any other id are skipped.
                if (info.getId() >= 1 && info.getId() <= 5)
                    scenes.add(info);
            }
        }

        /**
         * 隐藏正在显示的对话框和编辑面板
         */
        if (AlbumCache.dismissPopups && getActivity() != null && ((MainActivity) getActivity()).getCurrentItemIndex() == 1) {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }

            if (editDialog != null && editDialog.isShowing()) {
                editDialog.dismiss();
            }

            if (editPanel != null && editPanel.getVisibility() == View.VISIBLE) {
                hideEditPanelAnimated();
            }
        }

        adapter.notifyDataSetChanged();

        // The nav bar is hidden while the edit panel is visible and shown otherwise, so the two
        // never overlap.
        if (userVisible && getActivity() != null) {
            if (editPanel != null && editPanel.getVisibility() == View.VISIBLE) {
                ((MainActivity) getActivity()).setNavVisibility(View.GONE);
            } else {
                ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

		super.initAnimations();

        rootView = inflater.inflate(R.layout.fragement_scene, container, false);

        // The host activity must implement HostActivity, or this cast throws ClassCastException.
        sceneListener = (HostActivity) activity;

        editPanel = rootView.findViewById(R.id.ll_scene_edit);
        editPanel.setVisibility(View.GONE);
        scenePanel = rootView.findViewById(R.id.scene_panel);

        rootView.findViewById(R.id.tv_choose).setOnClickListener(this);
        // Tapping the panel's own background closes it, since onClick handles it like tv_close.
        rootView.findViewById(R.id.ll_scene_edit).setOnClickListener(this);

        editButton = rootView.findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);

        deleteButton = rootView.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);

        rootView.findViewById(R.id.tv_close).setOnClickListener(this);

        sceneNameText = rootView.findViewById(R.id.tv_scene_name);
        listView = rootView.findViewById(R.id.listview);
        adapter = new TrackListAdapter(activity, TrackListAdapter.SCENES, scenes);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        maskView = rootView.findViewById(R.id.iv_mask);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The header power button shows a wait toast until AlbumCache reports the device ready,
        // and after that it toggles standby through MainActivity.
        setupHeader(rootView, "name", "", "", 0, R.drawable.btn_power_off3x, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AlbumCache.isDeviceReady) {
                    showToast(R.string.tips_dta_wait);
                } else {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).toggleStandby();
                    }
                }
            }
        });

        if (editPanel.getVisibility() == View.VISIBLE && getActivity() != null) {
            ((MainActivity) getActivity()).setNavVisibility(View.GONE);
        }

        // Runs once at the end so the list is filled as soon as the view exists.
        refreshView();

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AppLog.log("onItemClick");

        // While the shared flag forbids scene changes, taps are ignored.
        if (!AlbumCache.canChangeAudioInputSceneAlarm) {
            return;
        }

        // Pending on item 4 is marked here. Both exits below, the disabled-scene return and the
        // normal end, call markDone.
        AlbumArtHelper.markPending(activity, 4);

        TrackInfo scene = (TrackInfo) scenes.get(position);

        if (!scene.isEnabled()) {
            AlbumArtHelper.markDone(activity, 4);
            return;
        }

        // The name is reported to analytics before the recall frame is sent.
        sceneListener.logAnalyticsEvent("scene", "name", scene.getName());

        int f[] = {(int) (scene.getId())};
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendFrame(0x03, 0x31, 0x12, f);
        }

        // The tapped position is kept in AlbumCache and as the adapter's highlighted row.
        AlbumCache.selectedScene = position;
        adapter.setSelectedPosition(position);

        AlbumArtHelper.markDone(activity, 4);
    }

    /**
     * Returning true consumes the long press, even when changes are blocked, so no item click
     * follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        AppLog.d("long click:::" + position);
        if (!AlbumCache.canChangeAudioInputSceneAlarm) {
            return true;
        }

        selectedScene = (TrackInfo) scenes.get(position);

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setNavVisibility(View.GONE);
        }
        // Rename and delete are hidden for a disabled scene, leaving choose and close on the
        // panel.
        updateEditButtons();
        editPanel.setVisibility(View.VISIBLE);
        scenePanel.startAnimation(showAnimation);
        // The label is the id, two spaces and the scene name. For example, id 3 named "Movie"
        // shows "3  Movie", which the delete dialog then uses as its title.
        sceneNameText.setText(selectedScene.getId() + "  " + DeviceHelper.getSceneName(activity, selectedScene));
        refreshView();

        return true;
    }

    public final void updateEditButtons() {
        if (selectedScene.isEnabled()) {
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Delete, edit and choose each create their end listener once and reuse it, then share the
        // hide animation. Close and a tap on the panel background return before that shared
        // animation starts.
        Animation.AnimationListener listener = null;
        switch (v.getId()) {
            case R.id.tv_delete:
                if (deleteAnimListener == null) {
                    deleteAnimListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            editPanel.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
                            }
                            showDeleteDialog();
                            refreshView();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                }
                listener = deleteAnimListener;
                break;
            case R.id.tv_edit:
                if (editAnimListener == null) {
                    editAnimListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            editPanel.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
                            }
                            showRenameDialog(false);
                            refreshView();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                }
                listener = editAnimListener;
                break;
            case R.id.tv_choose:
                if (chooseAnimListener == null) {
                    chooseAnimListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            editPanel.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
                            }
                            // The choose path refreshes before it opens the rename dialog in send
                            // mode, and then marks item 4 done.
                            refreshView();
                            showRenameDialog(true);
                            AlbumArtHelper.markDone(activity, 4);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                }
                listener = chooseAnimListener;
                break;

            case R.id.ll_scene_edit:
            case R.id.tv_close:

                hideEditPanelAnimated();
                refreshView();
                return;
            default:
                return;
        }

        startPanelAnimation(listener);
    }

    /**
     * This method and startPanelAnimation share hideAnimation and replace its listener each time,
     * so only the last listener set runs when the animation ends.
     */
    public final void hideEditPanelAnimated() {
        if (hideAnimListener == null) {
            hideAnimListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editPanel.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }
        hideAnimation.setAnimationListener(hideAnimListener);
        scenePanel.startAnimation(hideAnimation);
    }

    /**
     * Plays the shared hide animation on the scene panel, with the given listener replacing any
     * earlier one.
     */
    public final void startPanelAnimation(Animation.AnimationListener animationListener) {
        hideAnimation.setAnimationListener(animationListener);
        scenePanel.startAnimation(hideAnimation);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the list and masks match the current power state.
        refreshView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can be called before onCreateView, and refreshView's adapter check makes that call
        // return early. A refresh runs only when the fragment becomes visible.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            refreshView();
        }
    }

    /**
     * Returns true when the back press was used to close a visible edit panel, and false so the
     * caller can handle it otherwise.
     */
    public boolean handleBack() {
        if (editPanel.getVisibility() == View.VISIBLE) {
            hideEditPanelAnimated();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the panel at once, with no animation and without restoring the nav bar.
     */
    public void hideEditPanel() {
        if (editPanel != null) {
            editPanel.setVisibility(View.GONE);
        }
    }
}
