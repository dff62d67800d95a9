/*
 * Keeps a CD track panel in step with the shared AlbumCache state. updateCommonView reads the
 * cached disc status, track map and current track, refills the adapter's backing trackList, and
 * fills the title, artist and album text. Once the SDK has finished init and the TOC was read
 * after a TOC change, it also starts a TOC lookup. loadDataByToc initialises the lookup manager on
 * a worker thread, and its callbacks hop to the UI thread to refresh this panel or the parent
 * container. Picking a lookup result installs that album's cached track map, and tapping a track
 * sends the track's id to the activity.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.util.AlbumImageView;
import com.calsalor.yamaha.MainActivity;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * CD input panel that lists the disc's tracks, shows title, artist and album for the current
 * track, and starts a Ixdavan lookup by the disc's TOC once the SDK is ready.
 */
public class CdTrackFragment extends PlayerPanel implements AdapterView.OnItemClickListener
{
  public AlbumImageView albumImageView;
  public TextView cdNameView;
  public TextView cdArtistView;
  public TextView cdAlbumView;
  public View musicCoverView;
  public View ixdavanLogoView;
  
  public ListView listView;
  public TrackListAdapter adapter;
  /**
   * Backing list shared by reference with the adapter. updateCommonView clears and refills it in
   * cdTrackMap key order, so list position i holds the track with the i-th smallest id.
   */
  public ArrayList trackList = new ArrayList<>();
  
  /**
   * Set false while disc status is 1 and true otherwise. The mini player is forced visible only on
   * the first status-1 update after some other status, because after that the flag is already
   * false.
   */
  public boolean cdListVisible = true;

  
  /**
   * Handles the back press in a fixed order: the base class first, then the expanded player
   * collapses, then the waiting and CDDB panels close. Those two panels close through their own
   * close controls, so the handlers attached to those controls run. Returning false leaves the
   * back press to the host.
   */
  @Override
  public boolean onBackPressed() 
  {
    if(super.onBackPressed())
    {
      return true;
    }
    else if(playerView.getVisibility()==ViewGroup.VISIBLE)
    {
      collapsePlayer();
      return true;
    }
    else if(waitingView.getVisibility()==ViewGroup.VISIBLE)
    {
      waitingCloseButton.performClick();
      return true;
    }
    else if(cddbView.getVisibility()==ViewGroup.VISIBLE)
    {
      cddbCloseText.performClick();
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  public void updateCommonView() {
    // Views are touched below, so updates that arrive after the fragment has detached are dropped.
    if(getActivity()==null||!isAdded())
    {
      return;
    }
    AppLog.d("CommonData.shouldGetCDDBbyToc= updateCommonView  cd" + AlbumCache.tracksByTui.size());
    AppLog.d("11111111 updateCommonView");
    // Works only for input 2 and only once rootView is inflated. For other inputs nothing below
    // runs, including the base-class update and the player refresh near the end.
    if(rootView!=null && AlbumCache.currInput==2)
    {
      // retry later while the CD input is not active yet
      if (!AlbumArtHelper.isReady(context, 1))
      {
        // The no-argument Handler uses the calling thread's Looper, so this call needs a thread
        // with one, such as the UI thread. The retry repeats every 2000 ms until isReady returns
        // true, and the Runnable keeps this fragment referenced until then.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            updateCommonView();
          }
        }, 2000);
        return;
      }
      // Status 6 outside demo mode shows the logo instead of the cover. Status 7 shows the cover
      // with disc-level title, artist and album and no art. In demo mode the next block then hides
      // both, overriding either branch.
      if(6==AlbumCache.cdStatus && !AlbumCache.isDemoMode)
      {
        ixdavanLogoView.setVisibility(View.VISIBLE);
        musicCoverView.setVisibility(View.GONE);
      }
      else if(7==AlbumCache.cdStatus)
      {
        ixdavanLogoView.setVisibility(View.GONE);
        musicCoverView.setVisibility(View.VISIBLE);

        albumImageView.setImageURL("");
        cdNameView.setText(AlbumCache.cdTitle);
        cdArtistView.setText(AlbumCache.cdArtist);
        cdAlbumView.setText(AlbumCache.cdAlbum);
      }
      if(AlbumCache.isDemoMode)
      {
        ixdavanLogoView.setVisibility(View.GONE);
        musicCoverView.setVisibility(View.GONE);
      }
      // The waiting panel closes only when a hide was requested and the panel is showing.
      // Otherwise pendingHideWaiting stays set, so a later update closes it.
      if (AlbumCache.pendingHideWaiting && waitingView.getVisibility() == View.VISIBLE)
      {
        if (AlbumCache.currInput == 2)
        {
          waitingCloseButton.setVisibility(View.VISIBLE);
          waitingView.setVisibility(View.GONE);
          showMainBar();
          AlbumCache.pendingHideWaiting = false;
        }
      }

      // Track numbers are 1-based and list positions are 0-based: track 5 scrolls to position 4,
      // while track 0 or 1 scrolls to the top. trackChanged is cleared so each change scrolls only
      // once.
      if(AlbumCache.trackChanged)
      {
        if(AlbumCache.currTrackNumber<=1)
        {
          listView.smoothScrollToPosition(0);
        }else
        {
          listView.smoothScrollToPosition(AlbumCache.currTrackNumber-1);
        }
        AlbumCache.trackChanged = false;
      }

      if (6 == AlbumCache.cdStatus || AlbumCache.isDemoMode)
      {
        // rebuild a numbered track list when no CDDB data has been chosen
        if(!AlbumCache.tocLookupDone||AlbumCache.cdTrackMap==null||AlbumCache.cdTrackMap.isEmpty()||AlbumCache.isDemoMode)
        {
          // A new map is assigned rather than clearing the old one in place, so a map still held
          // in tracksByTui is not emptied.
          AlbumCache.cdTrackMap = new TreeMap<Long, TrackInfo>();
          AppLog.d("cdtrack  clear 11111111");
          AlbumCache.cdTrackMap.clear();
          if(AlbumCache.isDemoMode)
          {
            // Demo mode always shows 10 numbered tracks, whatever currCDTrackTotal held before.
            AlbumCache.currCDTrackTotal = 10;
          }
          // With currCDTrackTotal 3 this builds ids 1, 2 and 3, each named with the track-title
          // string plus its number. A total of 0 or less leaves the map empty, so the list refill
          // below is skipped.
          for (int i = 1; i <= AlbumCache.currCDTrackTotal; i++)
          {
            TrackInfo track = new TrackInfo();
            track.setId(Long.parseLong("" + i));
            // Fragment.getResources throws when the fragment is detached, so in that case the
            // track name is left unset instead.
            if(isAdded())
            {
              track.setName(getResources().getString(R.string.title_music_track) + " " + i);
            }
            track.setArtist("");
            track.setAlbum("");
            track.setAlbumInfo("", "", "", "");

            AlbumCache.cdTrackMap.put(Long.parseLong("" + i), track);
          }
        }

        // The list is refilled only when the adapter exists. An empty or null map leaves trackList
        // holding whatever it held before.
        if (AlbumCache.cdTrackMap != null && !AlbumCache.cdTrackMap.isEmpty())
        {
          if(adapter!=null)
          {
            trackList.clear();
            Iterator iterator = AlbumCache.cdTrackMap.keySet().iterator();
            while(iterator.hasNext())
            {
              trackList.add(AlbumCache.cdTrackMap.get(iterator.next()));
            }
            AppLog.d("11 list notify size=" + trackList.size());
            adapter.notifyDataSetChanged();
            AppLog.d("CommonData.shouldGetCDDBbyToc= updateCommonView  update list" + AlbumCache.tracksByTui.size());
          }
        }

        // With a current track, artist and album each fall back in order: the track's own value,
        // then the artistMap or albumMap entry for its id if that entry is valid, else blank. For
        // example, track 3 with an empty artist and a valid artistMap entry for id 3 shows that
        // entry's name.
        if(AlbumCache.currCdTrack!=null&&cdNameView!=null)
        {
          cdNameView.setText(AlbumCache.currCdTrack.getName());
          long trackId = AlbumCache.currCdTrack.getId();
          if(!AlbumCache.currCdTrack.getArtist().isEmpty())
          {
            cdArtistView.setText(AlbumCache.currCdTrack.getArtist());
          }else if(AlbumCache.artistMap.containsKey(trackId))
          {
            if(AlbumCache.artistMap.get(trackId).isValid())
            {
              cdArtistView.setText(AlbumCache.artistMap.get(trackId).getName());
            }else
            {
              cdArtistView.setText("");
            }
          }else
          {
            cdArtistView.setText("");
          }
          if(!AlbumCache.currCdTrack.getAlbum().isEmpty())
          {
            cdAlbumView.setText(AlbumCache.currCdTrack.getAlbum());
          }else
          if(AlbumCache.albumMap.containsKey(trackId))
          {
            if(AlbumCache.albumMap.get(trackId).isValid())
            {
              cdAlbumView.setText(AlbumCache.albumMap.get(trackId).getName());
            }else
            {
              cdAlbumView.setText("");
            }
          }else
          {
            cdAlbumView.setText("");
          }
          highlightCurrentTrack();
          albumImageView.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
        }
        else if(cdNameView!=null&&!AlbumCache.isDemoMode)
        {
          if(AlbumCache.cdStatus==6)
          {
            albumImageView.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
          }else
          {
            albumImageView.setImageURL("");
          }
          AppLog.d("22 list notify size=" + trackList.size());
          adapter.setSelectedPosition(-1);
          cdNameView.setText("");
          if(AlbumCache.cdTrackMap.isEmpty()||AlbumCache.cdTrackMap.firstEntry()==null)
          {
            cdArtistView.setText("");
            cdAlbumView.setText("");
          }else
          {
            cdArtistView.setText(AlbumCache.cdTrackMap.firstEntry().getValue().getArtist());
            cdAlbumView.setText(AlbumCache.cdTrackMap.firstEntry().getValue().getAlbum());
          }
        }
      }else if(7==AlbumCache.cdStatus&&cdNameView!=null)
      {
        albumImageView.setImageURL("");
        if(AlbumCache.currCdTrack == null)
        {
          cdNameView.setText("");
          cdArtistView.setText("");
          cdAlbumView.setText("");
        }else {
          cdNameView.setText(AlbumCache.cdTitle);
          cdArtistView.setText(AlbumCache.cdArtist);
          cdAlbumView.setText(AlbumCache.cdAlbum);
        }
      }

      // State 1 clears the title, artist, album, track list and all album art. On a connected
      // device the title reads "no disc" only when currInput is 2.
      if(1==AlbumCache.cdStatus)
      {
        if(2==AlbumCache.currInput)
        {
          cdNameView.setText(R.string.title_no_disc);
        }
        else
        {
          cdNameView.setText("");
        }

        cdArtistView.setText("");
        cdAlbumView.setText("");
        trackList.clear();
        AppLog.d("33 list notify size=" + trackList.size());
        if(adapter!=null)
        {
          adapter.notifyDataSetChanged();
        }

        playerAlbum.setImageURL("");
        miniAlbum.setImageURL("");
        albumImageView.setImageURL("");

        if(AlbumCache.isDeviceConnect&& cdListVisible)
        {
          showMiniPlayer();
          miniPlayerView.setVisibility(View.VISIBLE);
        }
        ixdavanLogoView.setVisibility(View.GONE);
        musicCoverView.setVisibility(View.VISIBLE);

        cdListVisible = false;
      }else
      {
        cdListVisible = true;
      }

      // Playback status 0 outside demo mode blanks the title, except when status 1 has just set
      // the no-disc text. For status 7 it also blanks artist and album.
      if(0==AlbumCache.playStatus && !AlbumCache.isDemoMode)
      {
        if(1!=AlbumCache.cdStatus)
        {
          cdNameView.setText("");
        }
        if(7==AlbumCache.cdStatus)
        {
          cdArtistView.setText("");
          cdAlbumView.setText("");
        }
      }

      // Runs after the blanking above, so in demo mode the current track's name is shown even when
      // playback status is 0.
      if (AlbumCache.isDemoMode && AlbumCache.currCdTrack != null && 1 != AlbumCache.cdStatus)
      {
        cdNameView.setText(AlbumCache.currCdTrack.getName());
      }

      AppLog.d("CommonData.shouldGetCDDBbyToc=" + AlbumCache.tocChanged + " CommonData.gnSDKInitFinish=" + AlbumCache.gnSDKInitFinish + " CommonData.getTocSuccess=" + AlbumCache.getTocSuccess + "  isGettingCDDBbyToc=" + AlbumCache.tocLookupStarted);
      // A lookup starts only when the TOC changed, the SDK finished init and the TOC was read.
      // tocLookupStarted blocks repeat calls from later updates; onGetError clears it so a later
      // update retries, while onAlbumGet clears tocChanged instead.
      if(AlbumCache.tocChanged&& AlbumCache.gnSDKInitFinish&& AlbumCache.getTocSuccess)
      {
        AlbumCache.returnToToc = false;
        AppLog.d(" changeDevice ::: connect success addr="+AlbumCache.deviceAddress +" CommonData.isGettingCDDBbyToc=" + AlbumCache.tocLookupStarted);
        if(IxdavanLookupManager.getInstance()!=null && !AlbumCache.tocLookupStarted)
        {
          AlbumCache.tocLookupStarted = true;
          IxdavanLookupManager.getInstance().fetchByToc(  DeviceHelper.getTocInfo()  );
        }
      }

      // The overrides after these calls run last, so they take effect over the cover, art and text
      // set earlier in this method.
      super.updateCommonView();
      updateMiniPlayer();
      updatePlayerView();

      if(AlbumCache.isDemoMode&&AlbumCache.cdStatus==1)
      {
        musicCoverView.setVisibility(View.VISIBLE);
      }

      if(AlbumCache.cdSource && !AlbumCache.getTocSuccess)
      {
        albumImageView.setImageURL("");
      }
      // A disconnected device blanks the album art and all three text fields, whatever the
      // branches above chose.
      if(!AlbumCache.isDeviceConnect)
      {
        albumImageView.setImageURL("");
        cdNameView.setText("");
        cdArtistView.setText("");
        cdAlbumView.setText("");
      }

    }
  }

  /**
   * Ixdavan init runs on a background thread. Every callback that touches views goes back to the
   * UI thread, and only while an activity is still attached.
   */
  public final void loadDataByToc() {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        // init needs the activity as its context. Each callback checks getActivity again, because
        // the fragment can detach while init runs.
        if (getActivity() == null)
        {
          return;
        }
        IxdavanLookupManager.init(getActivity(), new GnsdkListener()
        {
          @Override
          public void onInitFinish() {
            AppLog.d("0520 gnsdk:: getDataByToc: onInitFinish ");
            if(getActivity()!=null)
            {
              getActivity().runOnUiThread(new Runnable()
              {
                @Override
                public void run()
                {
                  updateCommonView();
                }
              });
            }
          }

          @Override
          public void onStart() {
          }

          @Override
          public void onStop() {
          }

          @Override
          public void onError(int type)
          {
          }

          @Override
          public void onCancel() {
          }

          @Override
          public void onHideProgress() {
          }

          @Override
          public void onAlbumGet(final ArrayList albums) {
            AppLog.d("0520 gnsdk:: getDataByToc: onalbumGet ");
            // A null or empty result only raises a toast here. tocLookupStarted stays true, so the
            // update path does not fire another lookup, and tocChanged is then cleared on the UI
            // thread.
            if (albums == null||albums.isEmpty())
            {
              showToast(R.string.tips_no_album);
            }
            AlbumCache.tocLookupStarted = true;
            if(getActivity()!=null)
            {
              getActivity().runOnUiThread(new Runnable()
              {
                @Override
                public void run()
                {
                  AlbumCache.tocChanged = false;
                  // Only a null list closes the CDDB panel; an empty list still goes through
                  // updateCddb(true).
                  if( albums ==null)
                  {
                    AppLog.d("hidecddbview 222");
                    animateCddbOut();
                  }else
                  {
                    updateCddb(true);
                  }
                  // With a parent container, the refresh goes through refreshInputState; otherwise
                  // this panel refreshes itself.
                  if(getParentFragment()!=null)
                  {
                    ((MusicContainerFragment)getParentFragment()).refreshInputState();
                  }else
                  {
                    updateCommonView();
                  }
                }
              });
            }
          }

          @Override
          public void onAlbumGetCallTime(int callTime)
          {
          }

          @Override
          public void onFailed() {
            onGetError();
          }

          // Clearing tocLookupStarted lets the next updateCommonView start the lookup again, since
          // tocChanged is left as it was. That update runs right away on the UI thread.
          public void onGetError()
          {
            AppLog.d("0520 gnsdk:: getDataByToc: onGetError ");
            AlbumCache.tocLookupStarted = false;
            if(getActivity()!=null)
            {
              getActivity().runOnUiThread(new Runnable()
              {
                @Override
                public void run() {
                  // The failure toast appears only when AlbumCache.debug is set.
                  if (AlbumCache.debug)
                  {
                    showToast("信息获取失败，立刻重试");
                  }
                  updateCommonView();
                }
              });
            }
          }

          @Override
          public void onFinish() {
          }
        });
      }
    }).start();
  }

  /**
   * 设置当前正在播放的曲目在列表中高亮显示
   */
  public final void highlightCurrentTrack() {
    // Matches by track id, not by position, and selects the first list entry with the current id.
    // If no entry matches, the previous selection stays as it was.
    if (AlbumCache.currCdTrack != null && adapter != null)
    {
      for (int i = 0; i < trackList.size(); i++)
      {
        if (AlbumCache.currCdTrack.getId() == ((TrackInfo) trackList.get(i)).getId())
        {
          AppLog.d("55 list notify size=" + trackList.size());
          adapter.setSelectedPosition(i);
          break;
        }
      }
    }
  }

  /**
   * Becoming visible refreshes the panel from the cache. Being hidden blanks the mini player's art
   * and name, null-checked because the hint can arrive before the views are bound.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser)
    {
      updateCommonView();
    }else
    {
      if(miniAlbum!=null)
      {
        miniAlbum.setImageURL("");
      }
      if(miniPlayerName!=null)
      {
        miniPlayerName.setText("");
      }
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppLog.d("11111111 onActivityCreated");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    AppLog.d("11111111 onCreateView");

    // Order matters here: the adapter wraps the shared trackList, so later refills need only
    // notifyDataSetChanged. updateCommonView runs last, after every view it touches is bound.
    rootView = inflater.inflate(R.layout.fragement_cd, container, false);

    listView = rootView.findViewById(R.id.listview);
    adapter = new TrackListAdapter(context, 1, trackList);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    // In demo mode list position 1 starts highlighted, before any track data is loaded.
    if(AlbumCache.isDemoMode)
    {
      // The adapter is given the highlight before the list has any rows.
      adapter.setSelectedPosition(1);
    }

    musicCoverView = rootView.findViewById(R.id.iv_music_cover);
    ixdavanLogoView = rootView.findViewById(R.id.iv_ixdavan_logo);
    ixdavanLogoView.setVisibility(View.GONE);
    loadDataByToc();
    albumImageView = rootView.findViewById(R.id.iv_cd_album);
    cdNameView = rootView.findViewById(R.id.tv_cd_name);
    cdArtistView = rootView.findViewById(R.id.tv_cd_artist);
    cdAlbumView = rootView.findViewById(R.id.tv_cd_album);
    initMiniPlayer(rootView, this);
    initPlayerViews(rootView, this);
    if(isAdded())
    initWaitingViews(rootView, true, this.getResources().getString(R.string.title_cddb_searching));
    waitingView.setVisibility(View.GONE);

    initToneViews(rootView, false, this);
    toneAdjustView.setVisibility(View.GONE);
    initCddbViews(rootView, new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The chosen album's cached track map becomes the active one, or a new empty map if none
        // is cached, so no cached map is emptied. tocLookupDone then keeps updateCommonView from
        // replacing it with numbered tracks.
        AlbumArtHelper.selectCddbAlbum(context, DeviceHelper.getTocInfo(), ((AlbumItem) cddbItems.get(pos)).getKey());
        AlbumCache.returnToToc = false;
        if (AlbumCache.tracksByTui.get(((AlbumItem) cddbItems.get(pos)).getKey()) != null)
        {
          AlbumCache.cdTrackMap = AlbumCache.tracksByTui.get(((AlbumItem) cddbItems.get(pos)).getKey());
          AppLog.d("cdtrack  clear 333 size = "+AlbumCache.cdTrackMap.size());
        } else
        {
          AppLog.d("cdtrack  clear 2222");
          AlbumCache.cdTrackMap = new TreeMap<Long, TrackInfo>();
        }
        AlbumCache.tocLookupDone = true;
        AlbumCache.currCdTrack=null;
        // The first track in key order becomes current and supplies albumArtId. An empty map
        // leaves currCdTrack null, so updateCommonView shows the layout for no current track.
        if(AlbumCache.cdTrackMap.size()>0&&AlbumCache.cdTrackMap.firstEntry()!=null)
        {
          AlbumCache.currCdTrack = AlbumCache.cdTrackMap.firstEntry().getValue();
          AlbumCache.albumArtId = AlbumCache.cdTrackMap.firstEntry().getValue().getAlbumArtId();
        }
        AppLog.d("hidecddbview 111");
        animateCddbOut();
        AlbumCache.cddbLookupStarted = false;
        if(getParentFragment()!=null)
        {
          ((MusicContainerFragment)getParentFragment()).refreshInputState();
        }
      }
    });
    updateCommonView();
    return rootView;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  /**
   * Sends the track's id, not its list position, as the single parameter. With the numbered list,
   * whose ids run 1 to n, tapping position 2 sends 3.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    TrackInfo track = (TrackInfo) trackList.get(pos);
    int[] trackNumberParam = new int[1];
    trackNumberParam[0] = (int) track.getId();
    if (getActivity() != null)
    {
      ((MainActivity) getActivity()).sendFrame(3, 5, 16, trackNumberParam);
    }
    AlbumArtHelper.markDone(context, 1);
    // In demo mode the cached state is updated locally and the view refreshed. currentTrackIndex
    // is 1-based, so position 0 becomes index 1.
    if(AlbumCache.isDemoMode)
    {
      if(getActivity()!=null)
      {
        ((MainActivity) getActivity()).readStateFlagInt(pos + 1);
      }
      AlbumCache.currCdTrack = track;
      AlbumCache.currentTrackIndex = pos + 1;
      AlbumCache.playStatus = 1;
      updateCommonView();
    }
    // The selection follows the tapped position at once, without waiting for the device to report
    // the new track.
    adapter.setSelectedPosition(pos);
  }

  /**
   * Blanks the mini player's art and name on pause, the same as the hidden path of
   * setUserVisibleHint.
   */
  @Override
  public void onPause()
  {
    AppLog.d("11111111 onPause");
    super.onPause();
    if(miniAlbum!=null)
    {
      miniAlbum.setImageURL("");
    }
    if(miniPlayerName!=null)
    {
      miniPlayerName.setText("");
    }
  }

  /**
   * Blanks the three text views and the mini player before refreshing. If updateCommonView then
   * returns early, because the input is not 2 or the CD input is not ready, no text from before
   * the pause remains.
   */
  @Override
  public void onResume() {
    AppLog.d("11111111 onResume");
    super.onResume();
    if(cdNameView!=null)
    {
      cdNameView.setText("");
      cdArtistView.setText("");
      cdAlbumView.setText("");
    }
    super.clearMiniPlayer();
    updateCommonView();
  }

}
