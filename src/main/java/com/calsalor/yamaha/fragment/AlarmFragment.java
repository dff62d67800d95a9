/*
 * Shows the device's alarms from AlbumCache.alarmList and lets the user edit them in stacked
 * panels, sending each change to the device through MainActivity.sendFrame. The page has three
 * levels tracked in stackDepth. Depth 0 is the list, where the right header button turns on edit
 * mode. Depth 1 is the detail panel of one alarm or the common timing panel. Depth 2 is a choice
 * list, the resume/preset chooser or the number input. The fields stackDepth, mode, titleText and
 * rightLabel are shared by the click handlers, handleBackPressed and updateActionBar, which
 * rebuilds the header from them after every step. Edits to one alarm go through saveCurrentAlarm,
 * which sends the frame and then rebinds the detail controls through bindAlarm.
 */
package com.calsalor.yamaha.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calsalor.yamaha.MainActivity;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;

import unnamed.AlarmListAdapter;
import unnamed.AlarmSetting;
import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.BaseFragment;
import unnamed.ChoiceListAdapter;
import unnamed.HostActivity;

//-----------------------------------------------------------------------------
//  闹钟设置界面
//-----------------------------------------------------------------------------
public class AlarmFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Inflated layout root. Every panel and control field below is looked up from it in bindView,
     * so all of them stay null until onCreateView has run.
     */
    public View rootView;

    /**
     * The attached context cast to the host interface. Only reportAlarmName uses it, to log an
     * analytics event.
     */
    public HostActivity hostActivity;

    // 内部滑动栈
    public int stackDepth = 0;
    /**
     * Row under the alarm list that opens the common timing panel (mode 3). showListPanel makes it
     * visible again whenever the stack is back at depth 0.
     */
    public View additionalRow;
    /**
     * Panel holding the wake-up and duration sliders. It is opened at depth 1, and
     * commonHideListener removes it once its hide animation ends.
     */
    public View commonPanel;
    /**
     * Detail panel for the alarm at selectedIndex, opened at depth 1 when a row is tapped in edit
     * mode.
     */
    public View detailPanel;
    /**
     * Number entry panel for the preset or song detail. resetPanelState opens it at depth 2,
     * together with the soft keyboard and the header mask.
     */
    public View inputPanel;
    /**
     * Choice list panel for repeat, type and source, opened at depth 2 on top of the detail panel.
     */
    public View itemPanel;
    /**
     * Time picker overlay. While it is visible, handleBackPressed unwinds nothing, and refreshView
     * keeps the activity mask as it is.
     */
    public View timePickerPanel;
    /**
     * Resume-or-preset chooser opened in mode 4. resumeCheck and persetCheck mark the pending
     * pick.
     */
    public View choosePanel;
    /**
     * Adapter attached to itemList. A new one is built each time a repeat, type or source list
     * opens, and the right header button reads the selection back from it when saving.
     */
    public ChoiceListAdapter choiceAdapter;
    /**
     * Runs after the detail panel's hide animation. It removes the panel and then re-runs
     * showListPanel and updateActionBar, so the header resets only once the animation has
     * finished.
     */
    public Animation.AnimationListener detailEndListener;
    /**
     * Each of these four listeners sets one panel to GONE. inputHideListener does so when its
     * animation starts, and the others when it ends. detailHideListener hides choosePanel, not
     * detailPanel.
     */
    public Animation.AnimationListener commonHideListener;
    public Animation.AnimationListener detailHideListener;
    public Animation.AnimationListener inputHideListener;
    public Animation.AnimationListener chooseHideListener;

    // 闹钟相关
    public ListView alarmList;
    /**
     * Overlay shown together with the time picker and the input panel. onResume uses its
     * visibility to tell that the input step was open at depth 2.
     */
    public View headerMask;
    public AlarmListAdapter alarmAdapter;
    /**
     * Alarm being edited. Every bindAlarm call reassigns it from AlbumCache.alarmList at
     * selectedIndex, including the call inside saveCurrentAlarm.
     */
    public AlarmSetting currentAlarm;
    public ListView itemList;
    /**
     * bindAlarm makes this row unclickable, together with detailDetailRow, when the alarm's source
     * is disabled.
     */
    public View sourceRow;
    /**
     * bindAlarm clears its text on every call. Several close paths also use its window token to
     * hide the soft keyboard.
     */
    public EditText inputEdit;
    public TextView inputTitleText;
    public TextView chooseTitleText;
    public TextView sourceTitleText;
    public TextView detailTitleText;
    public TextView detailText;
    public TextView sourceText;
    public TextView typeText;
    public TextView repeatText;
    public TextView volumeText;
    public TextView timeText;
    /**
     * refreshTimingLabels fills both labels, from AlbumCache.alarmDuration and
     * AlbumCache.wakeUpTime.
     */
    public TextView durationOffText;
    public TextView fadeInTimeText;

    /**
     * Volume slider. Its progress is the volume minus AlbumCache.volumeMin.
     */
    public SeekBar volumeSeekBar;
    public SeekBar durationSeekBar;
    /**
     * Wake-up slider with 16 positions. Each step adds 10 to a base of 30.
     */
    public SeekBar startSeekBar;
    public TimePicker timePicker;

    /**
     * Position of the row last opened in edit mode. bindAlarm reads AlbumCache.alarmList at this
     * index, and it starts at 0, the first alarm.
     */
    public int selectedIndex = 0;

    /**
     * While true, saveCurrentAlarm and applyTimePicker return without sending. bindView sets it,
     * onCreateView clears it after the first refresh, and onItemClick sets it around its
     * rebinding.
     */
    public boolean updating = false;
    /**
     * Row that opens the resume/preset chooser. bindAlarm disables it together with sourceRow.
     */
    public View detailDetailRow;

    /**
     * refreshView shows exactly one of these two marks, according to resumeSelected.
     */
    public View resumeCheck;
    public View persetCheck;

    /**
     * Which sub-panel is open: 0 repeat, 1 type, 2 source, 3 common settings (resetPanelState also
     * sets 3), 4 resume/preset chooser. The right header button uses it to pick the field to save.
     */
    public int mode = 0;
    /**
     * Title and right-button text that updateActionBar applies whenever the stack is deeper than
     * 0. The title is also applied while editing at depth 0, but is then overridden there.
     */
    public String titleText = "";
    public String rightLabel = "";
    /**
     * Pending pick in the chooser. It is loaded from currentAlarm.isResume() when the chooser
     * opens, changed by the two chooser rows, and applied by resetPanelState.
     */
    public boolean resumeSelected = false;


    /**
     * Inflates the page, binds every control, fills labels and sliders from AlbumCache, then shows
     * the list. updating stays true from bindView through refreshView, so any saveCurrentAlarm
     * call during setup sends nothing, and it is cleared only just before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragement_alarm,container,false);
        // The cast throws ClassCastException if the host context does not implement HostActivity.
        hostActivity = (HostActivity) context; // 用于接口调用

        bindView();
        refreshView();
        // 默认列表优先可见
        showListPanel();
        updating = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * If the page comes back while the number input was open (depth 2 with the header mask
     * showing), the input panel is restored and the chooser hidden. showListPanel then hides
     * level-one panels only if the stack is at 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 处理键盘显示状态驻留
        if (stackDepth == 2 && headerMask.getVisibility() == View.VISIBLE){
            inputPanel.setVisibility(View.VISIBLE);
            choosePanel.setVisibility(View.GONE);
        }
        showListPanel();
    }

    /**
     * Looks up every control, wires the sliders, lists and click targets, and installs the header
     * buttons. It must run after rootView is inflated and before refreshView, which returns early
     * while alarmAdapter is still null.
     */
    private void bindView(){

        super.initAnimations();

        // 成员变量首先初始化
        updating = true;
        currentAlarm = null;

        // Must run before the adapter is built: the adapter gets AlbumCache.alarmList, and bindAlarm
        // reads entries by position. When the list is empty, five default alarms with indexes 0 to
        // 4 are created.
        initAlarmList();
        // The hide listeners must exist before the first showListPanel call passes them to
        // hideAnimation.
        createListeners();

        alarmList = rootView.findViewById(R.id.listview);
        alarmAdapter = new AlarmListAdapter(context, AlbumCache.alarmList, new View.OnClickListener() { // 闹钟界面
            @Override
            public void onClick(View v) {
                // 处理滑动开关的点击
                Switch sw = (Switch)v;
                // The adapter stores the row position in the switch tag, and it indexes
                // AlbumCache.alarmList.
                int index = (int)v.getTag();
                AlarmSetting alarm = (AlarmSetting)AlbumCache.alarmList.get(index);
                if (sw.isChecked() != alarm.isOn()) {// 状态不致才操作
                    // The new state is kept and sent only when alarm changes are allowed and the
                    // device is connected. Otherwise the switch is flipped back so it matches the
                    // stored alarm.
                    if (AlbumCache.canChangeAudioInputSceneAlarm && AlbumCache.isDeviceConnect) {  // 闹钟可编辑
                        alarm.setOn(sw.isChecked());
                        saveCurrentAlarm(alarm);
                    }else{
                        showToast(R.string.tips_alarm_in_setting);
                        sw.setChecked(!sw.isChecked());
                    }
                }

                // Rows are redrawn in both cases so every switch reflects its alarm's stored isOn
                // value.
                alarmAdapter.notifyDataSetChanged();
            }
        });
        alarmList.setAdapter(alarmAdapter);
        alarmList.setOnItemClickListener(this);

        additionalRow = rootView.findViewById(R.id.tv_additional_alarm_setting);
        additionalRow.setOnClickListener(this);

        headerMask = rootView.findViewById(R.id.header_mask);
        headerMask.setVisibility(View.GONE);

        commonPanel = rootView.findViewById(R.id.ll_common_setting);
        detailPanel = rootView.findViewById(R.id.ll_detail);
        choosePanel = rootView.findViewById(R.id.rl_detail_choose);
        resumeCheck = rootView.findViewById(R.id.iv_choosed_resume);
        persetCheck = rootView.findViewById(R.id.iv_choosed_perset);
        inputPanel = rootView.findViewById(R.id.rl_detail_input);
        itemPanel = rootView.findViewById(R.id.ll_item_choose);
        timePickerPanel = rootView.findViewById(R.id.rl_time_picker);

        fadeInTimeText = rootView.findViewById(R.id.tv_fadein_time);
        durationOffText = rootView.findViewById(R.id.tv_duration_off_time);
        startSeekBar = rootView.findViewById(R.id.seekbar_time_start);
        // Positions 0 to 15 give wakeUpTime from 30 (0*10+30) to 180 (15*10+30).
        startSeekBar.setMax(15);
        durationSeekBar = rootView.findViewById(R.id.seekbar_time_duration);
        // Positions 0 to 3 give alarmDuration 1 to 4, which refreshTimingLabels shows as 30 to
        // 120.
        durationSeekBar.setMax(3);
        startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the cache and the labels change while dragging. This also fires for the
                // setProgress call in refreshView, and it writes back the same value there. The
                // device frame goes out only when the drag stops.
                AlbumCache.wakeUpTime = seekBar.getProgress()*10 + 30;
                refreshTimingLabels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AlbumCache.wakeUpTime = seekBar.getProgress()*10 + 30;

                int commandData[] = new int[2];
                // The value is split into a high and a low byte, e.g. 130 gives 0 and 130. This
                // slider never produces more than 180, so the high byte it sends is 0.
                commandData[0] = (int)AlbumCache.wakeUpTime/256; // 高字节
                commandData[1] = (int)AlbumCache.wakeUpTime%256; // 低字节
                // In every sendFrame call in this class, the first argument is the data length
                // plus two: 4 here for two data bytes.
                if (getActivity() != null)
                    ((MainActivity)getActivity()).sendFrame(4, 0x02, 0x07, commandData);
            }
        });

        durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AlbumCache.alarmDuration = seekBar.getProgress()+1;
                refreshTimingLabels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One data byte, 1 to 4, so the first sendFrame argument is 3.
                AlbumCache.alarmDuration = seekBar.getProgress()+1;

                int commandData[] = new int[1];
                commandData[0] = AlbumCache.alarmDuration;
                if (getActivity() != null)
                    ((MainActivity)getActivity()).sendFrame(3, 0x02, 0x10, commandData);
            }
        });

        volumeSeekBar = rootView.findViewById(R.id.seekbar_volume);
        // The slider always starts at 0, so its progress is the volume minus volumeMin, and the
        // listener adds volumeMin back.
        volumeSeekBar.setMax(AlbumCache.volumeMax - AlbumCache.volumeMin);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentAlarm == null || !fromUser)
                    return;
                // For example, with volumeMin 0, progress 25 stores volume 25. Every change is
                // written to the device immediately, not only when the drag stops.
                int val = seekBar.getProgress() + AlbumCache.volumeMin;
                volumeText.setText("" + val);
                currentAlarm.setVolume(val);
                saveCurrentAlarm(currentAlarm);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        volumeText = rootView.findViewById(R.id.tv_volume);
        repeatText = rootView.findViewById(R.id.tv_repeat);
        typeText = rootView.findViewById(R.id.tv_type);
        sourceText = rootView.findViewById(R.id.tv_source);
        detailText = rootView.findViewById(R.id.tv_detail);
        sourceTitleText = rootView.findViewById(R.id.tv_source_title);
        detailTitleText = rootView.findViewById(R.id.tv_detail_title);
        inputEdit = rootView.findViewById(R.id.et_detail_perset);
        inputTitleText = rootView.findViewById(R.id.tv_input_perset_title);
        chooseTitleText = rootView.findViewById(R.id.tv_choose_perset_title);
        timePicker = rootView.findViewById(R.id.timepicker);

        // The picker shows 24-hour time. Turning off save-from-parent stops it from restoring its
        // own state when the view is re-created, so the hour and minute from bindAlarm stand.
        timePicker.setEnabled(true);
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setIs24HourView(true);

        timeText = rootView.findViewById(R.id.timeDetail);
        Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"Roboto-Thin.ttf");
        timeText.setTypeface(typeFace);

        // 一次性绑定所有按键
        rootView.findViewById(R.id.timeDetail).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time_picker_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time_picker_ok).setOnClickListener(this);
        rootView.findViewById(R.id.ll_repeat).setOnClickListener(this);
        // Kept in a field because bindAlarm switches its clickability with the alarm's source
        // state.
        sourceRow = rootView.findViewById(R.id.ll_source);
        sourceRow.setOnClickListener(this);
        rootView.findViewById(R.id.ll_type).setOnClickListener(this);
        rootView.findViewById(R.id.ll_clear_alarm).setOnClickListener(this);
        detailDetailRow = rootView.findViewById(R.id.ll_detail_detail);
        detailDetailRow.setOnClickListener(this);
        rootView.findViewById(R.id.ll_choose_resume).setOnClickListener(this);
        rootView.findViewById(R.id.ll_choose_perset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_detail_input_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_detail_input_ok).setOnClickListener(this);

        itemList = rootView.findViewById(R.id.list_item_choose);
        choiceAdapter = new ChoiceListAdapter(context, true, AlbumCache.repeatWeekTitles); // 默认用repeat列表填充
        itemList.setAdapter(choiceAdapter);

        // A tap in the choice list only moves the adapter's selection. Nothing is written to the
        // alarm until the right header button saves it.
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choiceAdapter.setSelected(position);
            }
        });

        // 保护重叠区域的点击
        View.OnClickListener consumer = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do nothing
            }
        };

        // The no-op listener makes each overlay panel consume taps, so rows of the panels beneath
        // it are not clicked through.
        choosePanel.setOnClickListener(consumer);
        inputPanel.setOnClickListener(consumer);
        itemPanel.setOnClickListener(consumer);

        // The header needs resource strings, which need the fragment attached. If it is not
        // attached, no header buttons are installed.
        if (isAdded()) {
            setupHeader(rootView, getResources().getString(R.string.title_alarm), "", getResources().getString(R.string.title_alarm_edit),
                    0, 0,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The alarm's type/source name is logged only for the iv_left view.
                            // Every click on this listener then unwinds one level.
                            if(v.getId()==R.id.iv_left){//退出
                                reportAlarmName();
                            }
                            handleBackPressed();
                            updateActionBar();
                        }
                    },
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In the chooser (mode 4, depth 2), the right button confirms the
                            // resume/preset pick instead of saving a list selection.
                            if (mode == 4 && stackDepth > 1){
                                // 确认详情选择
                                resetPanelState();
                                return;
                            }

                            // At depth 2 the list selection is written into the alarm, the choice
                            // panel is animated away and the detail panel stays visible.
                            if (stackDepth == 2){
                                // 保存设置
                                if (currentAlarm == null){
                                    return;
                                }
                                // hideAnimation is one shared object, and setAnimationListener
                                // replaces the previous listener. The listener must be set right
                                // before each startAnimation, or the wrong panel gets hidden.
                                hideAnimation.setAnimationListener(chooseHideListener);
                                itemPanel.startAnimation(hideAnimation);

                                detailPanel.setVisibility(View.VISIBLE);
                                if (context != null)
                                    titleText = getResources().getString(R.string.title_alarm_detail_title);
                                rightLabel = "";

                                // mode picks which field reads the adapter's selection. Mode 3
                                // matches no case, leaves the fields as they are, and the alarm is
                                // still sent.
                                switch (mode) {
                                    case 0:
                                        currentAlarm.saveRepeat(choiceAdapter);
                                        break;
                                    case 1:
                                        currentAlarm.saveType(choiceAdapter);
                                        break;
                                    case 2:
                                        currentAlarm.saveSource(choiceAdapter);
                                        break;
                                }
                                saveCurrentAlarm(currentAlarm);
                            }

                            // After a save the depth drops from 2 to 1, leaving the detail panel.
                            // From depth 1 it drops to 0 and showListPanel hides the level-one
                            // panel. Only at depth 0 does the button toggle edit mode.
                            if (stackDepth > 0){
                                stackDepth--;
                                showListPanel();
                            }else{
                                // When already editing at depth 0, the button changes nothing but
                                // the header refresh.
                                if (!alarmAdapter.isEditing()) {
                                    // Edit mode can only be entered while connected and no alarm
                                    // change is blocked by the power state. Entering it sends the 0x02 frame, and
                                    // leaving it sends 0x03.
                                    if (AlbumCache.canChangeAudioInputSceneAlarm && AlbumCache.isDeviceConnect) {
                                        alarmAdapter.setEditing(true);
                                        int commandData[] = new int[0];
                                        if (getActivity() != null)
                                            ((MainActivity) getActivity()).sendFrame(0x02, 0x02, 0x02, commandData);
                                    } else {
                                        showToast(R.string.tips_alarm_in_setting);
                                    }
                                }
                            }

                            updateActionBar();
                        }
                    });
        }
    }

    /**
     * Builds the hide listeners once. They are attached to the shared hideAnimation right before
     * each startAnimation call.
     */
    public final void createListeners(){
        // 以下等效于几个界面的零时性开关,是点击事件一个环节
        chooseHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemPanel.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        inputHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                inputPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        detailHideListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                choosePanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        commonHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commonPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        detailEndListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailPanel.setVisibility(View.GONE);
                // 恢复到闹钟页初态
                showListPanel();
                updateActionBar();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * Logs the current alarm's type and source text as one "type/source" string. Nothing is logged
     * before an alarm has been bound or when the fragment has no context.
     */
    public void reportAlarmName(){
        if (currentAlarm != null && context !=null) {
            String alarmString = currentAlarm.getTypeText(context) + "/" + currentAlarm.getSourceText(context);
            hostActivity.logAnalyticsEvent("alarm", "name", alarmString);
        }
    }

    // 逐级返回,已处理时返回true
    public boolean handleBackPressed(){
        // Unwinds one level and returns true while in edit mode or with any panel open. It returns
        // false at the plain list, so the caller can handle back itself. While the time picker is
        // open it still returns true but changes nothing. The checks run in order: close the
        // chooser, close the depth-2 overlays, leave edit mode, pop the depth.
        if (alarmAdapter.isEditing() || stackDepth > 0) {
            if (itemPanel != null && alarmAdapter != null && timePickerPanel.getVisibility() != View.VISIBLE) {
                // 顺序1:判断当前闹钟编辑界面
                if (mode == 4){
                    rightLabel = "";
                    if (isAdded())
                        titleText = getResources().getString(R.string.title_alarm_detail_title);
                    hideAnimation.setAnimationListener(detailHideListener);
                    choosePanel.startAnimation(hideAnimation);
                    // The pending pick is reset to the stored value, so backing out of the chooser
                    // discards an unconfirmed choice.
                    resumeSelected = currentAlarm.isResume();
                    bindAlarm();
                    updateActionBar();
                }

                // 顺序2:判断当前是否闹钟编辑状态
                if (stackDepth == 2){
                    detailPanel.setVisibility(View.VISIBLE);
                    // Closing the input also hides the header mask, the keyboard and the activity
                    // mask that resetPanelState showed.
                    if (inputPanel.getVisibility() == View.VISIBLE) {
                        // 退出输入
                        hideAnimation.setAnimationListener(inputHideListener);
                        inputPanel.startAnimation(hideAnimation);

                        headerMask.setVisibility(View.GONE);
                        inputEdit.clearFocus();
                        if (getActivity() != null) {
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                            ((MainActivity)getActivity()).setMaskVisibility(View.GONE);
                        }
                    }

                    if (choosePanel.getVisibility() == View.VISIBLE) {
                        hideAnimation.setAnimationListener(detailHideListener);
                        choosePanel.startAnimation(hideAnimation);
                    }

                    if (itemPanel.getVisibility() == View.VISIBLE) {
                        // 退出选择
                        hideAnimation.setAnimationListener(chooseHideListener);
                        itemPanel.startAnimation(hideAnimation);
                    }

                    if (isAdded()){
                        titleText = getResources().getString(R.string.title_alarm_detail_title);
                    }
                    bindAlarm();
                    rightLabel = "";
                }

                // 顺序3:判断当前是否闹钟整体编辑状态
                if (alarmAdapter.isEditing() && stackDepth == 0) {
                    // 退出编辑状态
                    int commandData[] = new int[0];
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).sendFrame(0x02, 0x02, 0x03, commandData);
                    alarmAdapter.setEditing(false);
                    if (isAdded())
                        titleText = getResources().getString(R.string.title_alarm);
                }

                // The branches above see the depth before this decrement. For example, at depth 1
                // only this step runs, and showListPanel at depth 0 then animates the detail panel
                // away.
                if (stackDepth > 0) {
                    stackDepth--;
                    showListPanel();
                }else{
                    if (isAdded())
                        titleText = getResources().getString(R.string.title_alarm);
                }

                updateActionBar();

                // The keyboard is hidden on every handled step, whichever panel was open.
                if (getActivity() != null){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                }
            }

            return true;
        }else {
            return false;
        }
    }

    // 恢复闹钟列表的显示
    public void showAlarmList(){
        // 初始化界面样式
        if (alarmList == null)
            return;
        // Returns straight to the list. Unlike closeAllPanels, it only clears the adapter's
        // editing flag and sends no frame.
        stackDepth = 0;
        alarmAdapter.setEditing(false);
        alarmList.setVisibility(View.VISIBLE);
        additionalRow.setVisibility(View.VISIBLE);
        commonPanel.setVisibility(View.GONE);
        detailPanel.setVisibility(View.GONE);
        itemPanel.setVisibility(View.GONE);

        // 更新ActionBar
        updateActionBar();
    }

    // 刷新闹钟设置相关按钮上的文字
    public final void refreshTimingLabels(){
        // Shows wakeUpTime as a whole number followed by the title_sec string.
        fadeInTimeText.setText(((int)AlbumCache.wakeUpTime) + getResources().getString(R.string.title_sec));
        // Each alarmDuration unit is 30 minutes, e.g. 2 is shown as 60.
        durationOffText.setText(AlbumCache.alarmDuration * 30 + getResources().getString(R.string.title_min));
    }

    // 刷新UI
    public void refreshView(){
        // Resyncs the list, the timing labels, both sliders, the activity mask and the chooser
        // marks from AlbumCache and fragment state. It does nothing until the fragment is attached
        // and bindView has built the adapter.
        if (getActivity() == null){
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (alarmAdapter == null)
            return;

        // Setting slider progress below fires their onProgressChanged listeners, which write the
        // same values back: wakeUpTime 60 gives progress (60-30)/10 = 3, and then 3*10+30 = 60.
        alarmAdapter.notifyDataSetChanged();

        // 时长
        refreshTimingLabels();
        // Inverse of the slider mapping, e.g. alarmDuration 2 gives progress 1.
        durationSeekBar.setProgress(AlbumCache.alarmDuration - 1);
        // 起始时间
        startSeekBar.setProgress(((int)AlbumCache.wakeUpTime - 30)/10);

        // 仅在闹钟页时刷新软键盘与遮罩
        if (((MainActivity)getActivity()).getCurrentTabIndex() == 2){
            // 刷新软键盘可用性
            if (AlbumCache.isPowerOn){
                // With power on, the mask is hidden only when neither the time picker nor the
                // input panel is open, because those overlays show it themselves.
                if (timePickerPanel.getVisibility() != View.VISIBLE && inputPanel.getVisibility() != View.VISIBLE)
                    // 隐藏遮罩
                    if (getActivity() != null)
                        ((MainActivity)getActivity()).setMaskVisibility(View.GONE);
            }else {
                //隐藏软键盘
                if (getActivity() != null) {
                    // With power off, the keyboard is closed and the mask is shown over the whole
                    // page, and this takes effect only on tab index 2.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                }
                // 显示遮罩
                if (getActivity() != null)
                    ((MainActivity)getActivity()).setMaskVisibility(View.VISIBLE);
            }
        }

        // Moves the check mark to match resumeSelected. This is what makes the two chooser rows
        // take visible effect.
        if (resumeSelected){
            resumeCheck.setVisibility(View.VISIBLE);
            persetCheck.setVisibility(View.GONE);
        }else {
            resumeCheck.setVisibility(View.GONE);
            persetCheck.setVisibility(View.VISIBLE);
        }
    }

    // 闹钟列表选中状态绑定
    public void bindAlarm(){
        // Loads the alarm at selectedIndex into currentAlarm and fills every detail control from
        // it. It sets titleText from whichever panel is open and clears the input field. It
        // returns early before bindView has looked up the controls.
        if (repeatText == null)
            return;

        // selectedIndex is a list position and must be within AlbumCache.alarmList.
        currentAlarm = (AlarmSetting)AlbumCache.alarmList.get(selectedIndex);
        if (currentAlarm == null)
            return;

        // A disabled source greys out the source and detail rows, shows "--" in both, and makes
        // them unclickable so neither sub-panel can open.
        if (currentAlarm.isSourceDisabled()) {
            sourceRow.setClickable(false);//取消sourceRow点击事件
            detailDetailRow.setClickable(false);
            sourceTitleText.setTextColor(context.getColor(R.color.text_disabled));
            detailTitleText.setTextColor(context.getColor(R.color.text_disabled));
            sourceText.setTextColor(context.getColor(R.color.text_disabled));
            detailText.setTextColor(context.getColor(R.color.text_disabled));
            sourceText.setText("--");
            detailText.setText("--");
        }else {
            sourceRow.setClickable(true);
            detailDetailRow.setClickable(true);
            sourceTitleText.setTextColor(context.getColor(R.color.text_main));
            detailTitleText.setTextColor(context.getColor(R.color.text_main));
            sourceText.setTextColor(context.getColor(R.color.text_description));
            detailText.setTextColor(context.getColor(R.color.text_description));
            sourceText.setText(currentAlarm.getSourceText(context));
            detailText.setText(currentAlarm.getDetailText(context));
        }

        repeatText.setText(currentAlarm.getRepeatText(context));
        typeText.setText(currentAlarm.getTypeText(context));
        timePicker.setHour(currentAlarm.getHour());
        timePicker.setMinute(currentAlarm.getMinute());
        timeText.setText(currentAlarm.getTimeText());
        volumeText.setText("" + currentAlarm.getVolume());
        // The maximum is set again before the progress, so the slider follows the current
        // AlbumCache limits. Volume 25 with volumeMin 0 gives progress 25. This change does not
        // save, because the listener ignores changes that do not come from the user.
        volumeSeekBar.setMax(AlbumCache.volumeMax - AlbumCache.volumeMin);
        volumeSeekBar.setProgress(currentAlarm.getVolume() - AlbumCache.volumeMin);

        // 两个label根据预置/歌曲切换
        int resId;
        // One label, preset or song, titles both the input panel and the chooser.
        if (currentAlarm.isPreset()){
            resId = R.string.title_alarm_detail_preset;
        }else{
            resId = R.string.title_alarm_detail_song;
        }
        inputTitleText.setText(resId);
        chooseTitleText.setText(resId);
        // The chooser being open selects the detail-detail title. Otherwise the detail title is
        // used.
        if (choosePanel.getVisibility() == View.VISIBLE) {
            if (isAdded())
                titleText = getString(R.string.title_alarm_detail_detail);
        }else{
            if (isAdded())
                titleText = getString(R.string.title_alarm_detail_title);

        }

        inputEdit.setText(""); // 清空输入条
    }

    // 更新ActionBar显示
    public void updateActionBar(){
        // Builds the header in two passes: edit state first, then stack depth, which overrides it.
        // Editing at depth 0 gives a left "finish" button, an empty right button and the alarm
        // title. In the repeat list at depth 2 it gives the repeat title, a back arrow and a right
        // "save" button.
        if (alarmAdapter == null)
            return;

        // ActionBar可能的显示
        if (alarmAdapter.isEditing()) {//编辑页面
            if (isAdded())
                setLeftButton(getResources().getString(R.string.btn_finish), 0);
            setRightButton("", 0);
            setTitle(titleText);
        } else {
            if (isAdded())
                setTitle(getResources().getString(R.string.title_alarm));
            setLeftButton("", 0);
            if (isAdded())
                setRightButton(getResources().getString(R.string.title_alarm_edit), 0);
        }

        // 根据栈深度调整
        if (stackDepth > 0) {
            setTitle(titleText);
            setLeftButton("", R.drawable.left_arrow_page_pre);
            setRightButton(rightLabel, 0);
        }else{
            if(isAdded())
                setTitle(getResources().getString(R.string.title_alarm));
        }
    }

    // 根据滑动栈确定第一级面板的显示
    public void showListPanel(){
        // Acts only at depth 0. It shows the list and the additional row and animates out every
        // level-one panel still visible. At deeper levels it has no effect, so callers that just
        // pushed a panel can still call it.
        if (alarmList == null)
            return;

        if (stackDepth == 0){
            // 显示根面板
            alarmList.setVisibility(View.VISIBLE);
            additionalRow.setVisibility(View.VISIBLE);

            if (commonPanel.getVisibility() == View.VISIBLE) {
                hideAnimation.setAnimationListener(commonHideListener);
                commonPanel.startAnimation(hideAnimation);
            }

            if (detailPanel.getVisibility() == View.VISIBLE) {
                hideAnimation.setAnimationListener(detailEndListener);
                detailPanel.startAnimation(hideAnimation);
            }

            if (itemPanel.getVisibility() == View.VISIBLE) {
                hideAnimation.setAnimationListener(chooseHideListener);
                itemPanel.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * Hides the detail, choice, common and time picker panels at once, without animation, and
     * resets the depth to 0. If edit mode is on, it sends the 0x03 frame and clears it.
     */
    public void closeAllPanels(){
        // 关闭软键盘
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }

        detailPanel.setVisibility(View.GONE);
        itemPanel.setVisibility(View.GONE);
        commonPanel.setVisibility(View.GONE);
        timePickerPanel.setVisibility(View.GONE);

        headerMask.setVisibility(View.GONE);
        stackDepth = 0;

        if (alarmAdapter.isEditing()) {
            // 退出编辑状态
            int commandData[] = new int[0];
            if (getActivity() != null)
                ((MainActivity) getActivity()).sendFrame(0x02, 0x02, 0x03, commandData);
            alarmAdapter.setEditing(false);
        }

        updateActionBar();

        if (isAdded())
            titleText = getResources().getString(R.string.title_alarm);
    }

    // 写入闹钟数据
    public final void saveCurrentAlarm(AlarmSetting alarm){
        // Sends the whole alarm as ten values, then rebinds and redraws the list. The first value
        // is index plus 0x10, e.g. index 4 gives 0x14. The first sendFrame argument 0x0c is 10
        // plus two. A null alarm, a disconnected device or updating sends nothing. The rebind
        // loads the alarm at selectedIndex, which need not be the one passed in: list switches
        // pass any row.
        AppLog.d(" writeAlarmData 11");
        if (alarm == null){
            return;
        }

        if (AlbumCache.isDeviceConnect && !updating) {
            int[] commandData = {
                    alarm.getIndex()+0x10,
                    alarm.isOn() ? 1 : 0,
                    alarm.getHour(),//hour
                    alarm.getMinute(),//minute
                    alarm.getRepeat(),
                    alarm.getType(),
                    alarm.getSource(),
                    alarm.getDetail(),
                    alarm.getVolume(),//vol
                    alarm.getSnooze()
            };
            if (getActivity() != null)
                ((MainActivity) getActivity()).sendFrame(0x0c, 0x02, 0x09, commandData);
            bindAlarm();
            alarmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the picker's hour and minute into currentAlarm, sends the alarm, and updates the time
     * label. It does nothing without an alarm or while updating is true.
     */
    public final void applyTimePicker(){
        if (currentAlarm == null){
            return;
        }
        if (updating) {
            return;
        }
        currentAlarm.setHour(timePicker.getHour());
        currentAlarm.setMinute(timePicker.getMinute());
        saveCurrentAlarm(currentAlarm);
        timeText.setText(currentAlarm.getTimeText());
    }

    /**
     * Creates the shared list if it is null. A list that already holds alarms is kept as it is,
     * whatever its length.
     */
    public void initAlarmList(){
        if (AlbumCache.alarmList == null)
            AlbumCache.alarmList = new ArrayList<>();
        if (AlbumCache.alarmList.isEmpty()){
            for (int i = 0;i < 5;i ++){
                AlarmSetting alarm = new AlarmSetting();
                alarm.setIndex(i);
                AlbumCache.alarmList.add(alarm);
            }
        }
    }

    /**
     * Row taps only act in edit mode. The tapped position becomes selectedIndex, e.g. the third
     * row gives 2, and the detail panel opens one level deeper. updating is true during the rebind
     * so it cannot send.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!alarmAdapter.isEditing()) {//判断是否在编辑状态
            return;
        }
        //------------------------------------------------------------
        updating = true;
        selectedIndex = position;
        detailPanel.setVisibility(View.VISIBLE);
        detailPanel.startAnimation(showAnimation);
        inputPanel.setVisibility(View.GONE);
        choosePanel.setVisibility(View.GONE);

        stackDepth++;

        rightLabel = "";
        if (isAdded())
            titleText = getResources().getString(R.string.title_alarm_detail_title);

        updateActionBar();
        showListPanel();
        bindAlarm();
        updating = false;
    }

    /**
     * Handles the detail and panel rows. Cases ending in return skip the final refreshView. Cases
     * ending in break reach it, which is how the chooser rows move their check mark and the clear
     * and input steps refresh the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker opens preset to the alarm's stored time, with both masks shown. Nothing
            // is saved until OK.
            case R.id.timeDetail:
                timePickerPanel.setVisibility(View.VISIBLE);
                headerMask.setVisibility(View.VISIBLE);
                MainActivity.setMaskVisibility(View.VISIBLE);
                timePicker.setHour(currentAlarm.getHour());
                timePicker.setMinute(currentAlarm.getMinute());
                return;
            case R.id.tv_time_picker_cancel:
                timePickerPanel.setVisibility(View.GONE);
                headerMask.setVisibility(View.GONE);
                if (getActivity() != null)
                    MainActivity.setMaskVisibility(View.GONE);
                return;
            // OK closes the overlay first, then applyTimePicker sends the new time.
            case R.id.tv_time_picker_ok:
                timePickerPanel.setVisibility(View.GONE);
                headerMask.setVisibility(View.GONE);
                if (getActivity() != null)
                    MainActivity.setMaskVisibility(View.GONE);
                applyTimePicker();
                return;
            // A fresh repeat adapter is filled from the alarm by loadRepeat. The right header
            // button later writes it back with saveRepeat.
            case R.id.ll_repeat:
                mode = 0;
                stackDepth++;

                itemPanel.setVisibility(View.VISIBLE);
                itemPanel.startAnimation(showAnimation);

                if (isAdded())
                    rightLabel = getResources().getString(R.string.btn_save);
                if (isAdded())
                    titleText = getResources().getString(R.string.title_alarm_detail_repeat);

                choiceAdapter = new ChoiceListAdapter(context, true, AlbumCache.repeatWeekTitles);
                currentAlarm.loadRepeat(choiceAdapter);
                itemList.setAdapter(choiceAdapter);
                showListPanel();
                updateActionBar();
                return;
            case R.id.ll_source:
                mode = 2;
                // The source list is rebuilt on every open: the DAB entry is added only when
                // supported, so there are three or four entries. If the fragment is not attached,
                // the list stays empty.
                AlbumCache.sourceItems.clear();
                if (isAdded()) {
                    AlbumCache.sourceItems.add(getResources().getString(R.string.title_alarm_source_cd));
                    AlbumCache.sourceItems.add(getResources().getString(R.string.title_alarm_source_usb));
                    if (AlbumCache.isDabSupported) {
                        AlbumCache.sourceItems.add(getResources().getString(R.string.title_alarm_source_dab));
                    }
                    AlbumCache.sourceItems.add(getResources().getString(R.string.title_alarm_source_fm));
                }

                stackDepth++;

                itemPanel.setVisibility(View.VISIBLE);
                itemPanel.startAnimation(showAnimation);

                if (isAdded()) {
                    rightLabel = getResources().getString(R.string.btn_save);
                    titleText = getResources().getString(R.string.title_alarm_detail_source);
                }

                choiceAdapter = new ChoiceListAdapter(context, false, AlbumCache.sourceItems);
                // The selection comes from getSourceIndex, a position in the list just built.
                choiceAdapter.setSelected(currentAlarm.getSourceIndex());
                itemList.setAdapter(choiceAdapter);
                showListPanel();
                updateActionBar();
                return;
            case R.id.ll_type:
                mode = 1;
                stackDepth++;

                itemPanel.setVisibility(View.VISIBLE);
                // 动画
                itemPanel.startAnimation(showAnimation);

                if (isAdded()) {
                    rightLabel = getResources().getString(R.string.btn_save);
                    titleText = getResources().getString(R.string.title_alarm_detail_type);
                }

                choiceAdapter = new ChoiceListAdapter(context, false, AlbumCache.alarmTypeTitles);
                // The stored type is used directly as the position in alarmTypeTitles.
                choiceAdapter.setSelected(currentAlarm.getType());
                itemList.setAdapter(choiceAdapter);
                showListPanel();
                updateActionBar();
                return;
            case R.id.ll_clear_alarm:
                // Resets the alarm to 8:00, off, volume 25, with source, preset, repeat and detail
                // at 0, then sends it. Type and snooze are left unchanged.
                currentAlarm.setHour(8);//hour
                currentAlarm.setMinute(0);//minute
                currentAlarm.setOn(false);//state
                currentAlarm.setVolume(25);//vol
                currentAlarm.setSource(0);
                currentAlarm.setPreset(0);
                currentAlarm.setRepeat(0);
                currentAlarm.setDetail(0);//detail
                saveCurrentAlarm(currentAlarm);
                bindAlarm();
                updateActionBar();
                break;
            case R.id.ll_detail_detail:
                // Opens the resume/preset chooser one level deeper, with the pending pick loaded
                // from the alarm.
                mode = 4;
                stackDepth++;

                choosePanel.setVisibility(View.VISIBLE);
                choosePanel.startAnimation(showAnimation);

                if (isAdded())
                    rightLabel = getResources().getString(R.string.btn_save);
                resumeSelected = currentAlarm.isResume();
                bindAlarm();
                updateActionBar();
                break;
            case R.id.ll_choose_resume:
                 // Changes only the pending pick. The refreshView after the switch moves the mark,
                 // and resetPanelState applies it when the right button confirms.
                 resumeSelected = true;
                break;
            case R.id.ll_choose_perset:
                 resumeSelected = false;
                break;
            case R.id.tv_detail_input_cancel:
                // The input opens at depth 2, so cancelling returns to the detail panel at depth 1
                // without changing the alarm.
                stackDepth--;

                inputPanel.setVisibility(View.GONE);
                headerMask.setVisibility(View.GONE);
                inputEdit.clearFocus();

                if (getActivity() != null) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                    ((MainActivity)getActivity()).setMaskVisibility(View.GONE);
                }

                bindAlarm();
                updateActionBar();
                break;
            case R.id.tv_detail_input_ok:
                String inputString = inputEdit.getText().toString();
                // An empty entry counts as 1.
                if (inputString.isEmpty())
                    inputString = "1";

                if (currentAlarm != null) {
                    // 按上下限取值
                    int detail = -1;
                    // A non-numeric entry leaves detail at -1, which the range check below
                    // rejects.
                    try {
                        detail = Integer.valueOf(inputString);
                    }catch (Exception e){
                    }
                    // Presets accept 1 to 40 and songs 1 to 99, e.g. 45 is valid for a song but
                    // rejected for a preset. On rejection the input panel stays open with the
                    // depth unchanged.
                    if ((currentAlarm.isPreset() && (detail <= 0 || detail > 40)) ||
                            (!currentAlarm.isPreset() && (detail <= 0 || detail > 99))){
                        showToast(R.string.tips_input_outof_range);
                        return;
                    }
                    stackDepth--;
                    // The detail is set before bindAlarm so the label updates at once.
                    // saveCurrentAlarm then sends it and rebinds again.
                    currentAlarm.setDetail(detail);
                    bindAlarm();
                    saveCurrentAlarm(currentAlarm);
                }

                inputPanel.setVisibility(View.GONE);
                headerMask.setVisibility(View.GONE);
                inputEdit.clearFocus();
                if (getActivity() != null) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                    ((MainActivity)getActivity()).setMaskVisibility(View.GONE);
                }

                bindAlarm();
                updateActionBar();
                break;
            case R.id.tv_additional_alarm_setting:
                // Opens the common timing panel at depth 1, with an empty right label.
                mode = 3;
                stackDepth++;

                commonPanel.setVisibility(View.VISIBLE);
                commonPanel.startAnimation(showAnimation);

                if (isAdded()) {
                    rightLabel = "";
                    titleText = getResources().getString(R.string.title_alarm_setting);
                }

                showListPanel();
                updateActionBar();
                return;
            default:
                return;
        }
        refreshView();
    }

    /**
     * Confirms the chooser. Resume sends detail 0, hides the chooser and returns to depth 1.
     * Preset swaps the chooser for the number input at the same depth, with the keyboard forced
     * open and the mask shown, and that input's OK or cancel pops the depth. mode and rightLabel
     * are reset before the null check, so the next right-button press no longer routes here.
     */
    public final void resetPanelState() {
        rightLabel = "";
        mode = 3;
        if (currentAlarm == null)
            return;
        if (resumeSelected) {
            stackDepth--;
            currentAlarm.setDetail(0);
            saveCurrentAlarm(currentAlarm);
            hideAnimation.setAnimationListener(detailHideListener);
            choosePanel.startAnimation(hideAnimation);
        }else{
            choosePanel.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            headerMask.setVisibility(View.VISIBLE);

            inputEdit.setShowSoftInputOnFocus(true);//为false阻止系统显示软键盘
            inputEdit.requestFocus();

            if (getActivity() != null){
                //显示软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //InputMethodManager.SHOW_FORCED 表示强制显示
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                // 显示遮罩
                ((MainActivity)getActivity()).setMaskVisibility(View.VISIBLE);
            }
        }
        bindAlarm();
        updateActionBar();
        refreshView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible hides every overlay left open. Becoming hidden unwinds the stack and
        // edit mode below, once the view is built.
        if (getUserVisibleHint()) {
            if (inputPanel != null)
                inputPanel.setVisibility(View.GONE);
            if (choosePanel != null)
                choosePanel.setVisibility(View.GONE);
            if (itemPanel != null)
                itemPanel.setVisibility(View.GONE);
            // The header mask is cleared together with the time picker, since the two are opened
            // together.
            if (timePickerPanel != null){
                timePickerPanel.setVisibility(View.GONE);
                headerMask.setVisibility(View.GONE);
                if (getActivity() != null)
                    ((MainActivity)getActivity()).setMaskVisibility(View.GONE);
            }
        } else if (alarmAdapter != null) {
            // Each call unwinds at most one level, so three calls cover the deepest state: stack
            // depth 2 to 1, then 1 to 0, then leaving edit mode at depth 0. Extra calls return
            // false and change nothing. Before the view exists there is nothing to unwind.
            handleBackPressed();
            handleBackPressed();
            handleBackPressed();
            if (getActivity() != null){
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

}
