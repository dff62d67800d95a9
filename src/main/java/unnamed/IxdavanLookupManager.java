package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.calsalor.yamaha.MainActivity;
import com.calsalor.yamaha.MainApplication;
import com.ixdavan.gnsdk.GnAlbum;
import com.ixdavan.gnsdk.GnAlbumIterator;
import com.ixdavan.gnsdk.GnAssetIterator;
import com.ixdavan.gnsdk.GnContent;
import com.ixdavan.gnsdk.GnDataLevel;
import com.ixdavan.gnsdk.GnDescriptor;
import com.ixdavan.gnsdk.GnException;
import com.ixdavan.gnsdk.GnLanguage;
import com.ixdavan.gnsdk.GnLicenseInputMode;
import com.ixdavan.gnsdk.GnList;
import com.ixdavan.gnsdk.GnLocale;
import com.ixdavan.gnsdk.GnLocaleGroup;
import com.ixdavan.gnsdk.GnLookupMode;
import com.ixdavan.gnsdk.GnManager;
import com.ixdavan.gnsdk.GnMusicId;
import com.ixdavan.gnsdk.GnRegion;
import com.ixdavan.gnsdk.GnResponseAlbums;
import com.ixdavan.gnsdk.GnStatus;
import com.ixdavan.gnsdk.GnStorageSqlite;
import com.ixdavan.gnsdk.GnTrack;
import com.ixdavan.gnsdk.GnTrackIterator;
import com.ixdavan.gnsdk.GnUser;
import com.ixdavan.gnsdk.GnUserOptions;
import com.ixdavan.gnsdk.GnUserRegisterMode;
import com.ixdavan.gnsdk.IGnCancellable;
import com.ixdavan.gnsdk.IGnStatusEvents;
import com.ixdavan.gnsdk.IGnSystemEvents;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Manages GNSDK initialization, locale setup and album lookups by TOC, and
 * reports progress and results to a {@link GnsdkListener}.
 */

public class IxdavanLookupManager {
	/**
	 * The constructor overwrites the client ID and tag in place with Decryptor output, and
	 * registration uses the decrypted values.
	 */
	public static String clientId = "ACCF5EF3C89F3EB917AB6208383DC015";
	public static String clientTag = "3DBC9A78AFB39FB5B8C9738E0D2CE4B36909853DD17021A19E6E51E77C8F96FA61F0E61E0681836B512C271A617C260B";

	// Ixdavan manager singleton

	public static IxdavanLookupManager instance;

	// Ixdavan launcher Activity

	public static Activity activity;

	// GNSDK members

	public GnManager manager; // GNSDK manager object
	public GnUser user; // GNSDK user object
	public GnLocale locale;
	public String resolvedLanguage;
	public String resolvedRegion;
	public String requestedLanguage;
	public String requestedRegion;
	// used to track when to cancel operations on callback if no longer needed
	public boolean cancelRequested = false;

	public String toc;
	public String serializedUser = "";
	public ArrayList resultList = new ArrayList<>();
	public GnsdkListener listener;

	public String licenseText;

	/**
	 * The index comes from LocalePreference.getLanguageIndex() and must be 0 to 3. Each entry must
	 * name a GnLanguage constant, because applyLocale passes it to valueOf.
	 */
	public final String[] languageKeys = {
			"kLanguageEnglish",
			"kLanguageChineseSimplified",
			"kLanguageJapanese",
			"kLanguageKorean"};

	/**
	 * Each applyLocale call spends one attempt, three in all. At zero, applyLocale returns at once
	 * and LocaleCreator starts showing its errors.
	 */
	public int retryCount = 3;


	/**
	 * Receives locale creation status. On completion it marks the requested locale as resolved and
	 * starts the album lookup.
	 */
	public IGnStatusEvents localeEvents = new IGnStatusEvents() {
		private Long lastPercent = 0L;

		@Override
		public void statusEvent(GnStatus status, long percentComplete, long bytesTotalSent,
		                        long bytesTotalReceived, IGnCancellable canceller) {


			AppLog.debug("0520 gnsdk:localeEvents:status==" + status);
			switch (status) {
				case kStatusBegin:
					listener.onLocaleBegin();
					break;
				case kStatusComplete:
					listener.onLocaleComplete();
					// The resolved language and region must be set before lookupAlbums, which
					// returns early while either is null.
					IxdavanLookupManager.this.resolvedLanguage = requestedLanguage;
					resolvedRegion = requestedRegion;
					lookupAlbums();
					break;
				case kStatusErrorInfo:
					listener.onLocaleError();
					break;
				default:
					break;
			}
			// This check runs after the switch, so a completion event still starts lookupAlbums.
			// That thread checks cancelRequested again before it delivers results.
			if (cancelRequested) {
				// User has cancelled, so cancel the operation
				listener.onCancelled();
				canceller.setCancel(true);
			}
			// Progress is forwarded only when it changes. For example, three events at 40 give one
			// onLocaleProgress(40).
			if (!lastPercent.equals(percentComplete)) {
				lastPercent = percentComplete;

				AppLog.debug("0520 gnsdk:::locale statusEvent: " + percentComplete + " percent complete");
				listener.onLocaleProgress(lastPercent.intValue());

			}

		}
	};

	/**
	 * Constructor for IxdavanLookupManager class This constructor:
	 * <ul>
	 * <li>Loads the license file from the assets and decrypts the credentials</li>
	 * <li>Initializes the GNSDK manager</li>
	 * <li>Creates a GNSDK user from the serialized user in SharedPreferences</li>
	 * <li>If no user was stored, registers a new GNSDK user and stores it</li>
	 * <li>Sets the lookup mode and local storage options</li>
	 * </ul>
	 * 
	 **/

	public IxdavanLookupManager(GnsdkListener listener) {

		this.listener = listener;
		// readAsset returns null when the asset cannot be opened.
		licenseText = IxdavanLookupManager.this.readAsset("license.txt");

		// load license file
		if (licenseText == null) {
			AppLog.debug("0520 gnsdk:onCreate: License file not found: license.txt");
		}

		// If decryption throws, any field not yet decrypted keeps its previous value.
		try {
			licenseText = Decryptor.decrypt(licenseText);
			clientId = Decryptor.decrypt(clientId);
			clientTag = Decryptor.decrypt(clientTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Initialize the SDK library

		try {
			// Create the GnManager object and set GNSDK's system event handler,
			// used for list and locale updates
			manager = new GnManager(MainApplication.getAppContext(), licenseText,
					GnLicenseInputMode.kLicenseInputModeString);

			manager.systemEventHandler(new SystemEventHandler());

			// the serialized user is kept in SharedPreferences
			SharedPreferences prefs = MainApplication.getAppContext()
					.getSharedPreferences("gnsdk", Activity.MODE_PRIVATE);
			// The default is "", so the first run registers a user online and stores it, and later
			// runs reuse the stored user.
			serializedUser = prefs.getString("serializedGnUser", "");
			if (serializedUser != null && serializedUser.isEmpty()) {

				GnUserRegisterMode registerMode = GnUserRegisterMode.kUserRegisterModeOnline;
				serializedUser = GnManager.userRegister(registerMode, clientId, clientTag,
						"1.30").toString();
				prefs.edit().putString("serializedGnUser", serializedUser).apply();

			}

			user = new GnUser(serializedUser);

			// Perform lookups using online queries only
			GnUserOptions userOptions = user.options();
			userOptions.lookupMode(GnLookupMode.kLookupModeOnline);

			// Use GNSDK's local storage

			GnStorageSqlite storage = GnStorageSqlite.enable();
			storage.storageLocation();

			userOptions.lookupMode(GnLookupMode.kLookupModeOnline);

			// storage journal mode
			storage.journalMode("PERSIST");

			userOptions.cacheExpiration();

			// Set the cache expiration to 2 days (60 seconds * 60 * 48 hours)
			userOptions.cacheExpiration(60 * 60 * 48);

			AppLog.debug("0520 gnsdk: init finished gnsdkListener=" + this.listener);
			// Set only when the whole setup succeeds. Any exception above skips both this and
			// onInitialized.
			AlbumCache.gnSDKInitFinish = true;
			if (this.listener != null) {
				AppLog.debug("0520 gnsdk: init finished tell listener");
				this.listener.onInitialized();

			}

		} catch (GnException e) {
			// showError needs init to have stored a MainActivity, or this error path throws.
			showError(e);

			AppLog.error("0520 gnsdk:error: GFM Sample" + e.errorCode() + ", " + e.errorDescription() + ", "
					+ e.errorModule());
		} catch (Exception e) {

			showError(e);
			if (e.getMessage() != null)
				Log.e("GFM Sample", e.getMessage());
			else
				e.printStackTrace();
		}
	}

	/**
	 * Returns null until init has run.
	 */
	public static IxdavanLookupManager getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance. Later calls replace the activity but keep the
	 * first listener.
	 */
	public static void init(Activity ixdavanLauncherActivity, GnsdkListener listener) {
		AppLog.debug("0520 gnsdk:: getDataByToc: init ");
		activity = ixdavanLauncherActivity;
		if (instance == null)
			instance = new IxdavanLookupManager(listener);

	}

	/**
	 * Requests cancellation of the running locale setup or lookup.
	 */
	public void cancel() {
		// This only sets a flag. The status callbacks and the lookup thread read it, and
		// fetchByToc clears it.
		cancelRequested = true;
	}

	public final String readAsset(String name) {
		String result = null;
		try {
			InputStream is = MainApplication.getAppContext().getAssets().open(name);
			if (is != null) {
				// The "\\A" delimiter makes the whole stream one token, and an empty asset yields
				// "".
				Scanner scanner = new java.util.Scanner(is).useDelimiter("\\A");
				result = scanner.hasNext() ? scanner.next() : "";
				is.close();
			} else
				Log.e("GFM Sample", "Asset not found:" + name);
		} catch (IOException e) {
			showError(e);
			Log.e("GFM Sample", "Error getting asset as string: " + e.getMessage());
		}
		return result;
	}

	/**
	 * Clears the cancel flag and stores the TOC, then either looks up at once or sets the locale
	 * first. In the second case the lookup starts from localeEvents.
	 */
	public void fetchByToc(String toc) {
		AppLog.debug("0520 gnsdk:: getDataByToc: start toc="+toc);

		cancelRequested = false;
		instance.setToc(toc);
		prepareLocale();

	}

	/**
	 * Looks up the albums for the current TOC on a background thread and passes
	 * the results to the listener.
	 */
	public void lookupAlbums() {
		// The lookup needs the singleton, a resolved locale and a non-empty TOC. Otherwise it
		// returns and the listener hears nothing.
		if(instance==null){

			return;
		}
		if (resolvedLanguage == null || resolvedRegion == null)
			return;
		if (toc.isEmpty())
			return;

		// Listener callbacks from this lookup arrive on this background thread.
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				GnResponseAlbums responseAlbums;
				try {
					// Create the GnMusicId object

					GnMusicId musicId = new GnMusicId(user, musicIdEvents);

					// cover art is not preferred in the results
					musicId.options().preferResultCoverart(false);

					AppLog.debug("run: " + musicId.options().lookupMode().name());

					// Look up the albums by TOC
					responseAlbums = musicId.findAlbums(toc);

				} catch (GnException e) {
					showError(e);
					return;
				}

				// An empty response is reported as onResults(null), not as an empty list.
				if (responseAlbums.resultCount() == 0) {
					// No result: report null to the listener
					GnsdkListener gnsdkListener = IxdavanLookupManager.this.listener;
					if (gnsdkListener != null) {

						gnsdkListener.onResults(null);
						return;
					}
				}


				Exception lookupException = null;
				GnAlbum album = null;
				GnAlbumIterator albumIterator = responseAlbums.albums().getIterator();

				ArrayList<AlbumRecord> lookupResults = new ArrayList<AlbumRecord>();
				// The caches are cleared before iterating, so afterwards they hold only this
				// lookup's albums, keyed by TUI.
				AlbumCache.tracksByTui.clear();
				AlbumCache.titlesByTui.clear();
				if (AlbumCache.cdTrackMap != null) {
					AppLog.debug("cdtrack  clear 555");
					AlbumCache.cdTrackMap.clear();
				}

				while (albumIterator.hasNext()) {

					try {
						album = albumIterator.next();
					} catch (GnException e) {
						showError(e);
						e.printStackTrace();
						album = null;
					}

					try {

						final String albumGnUID = album.gnUId();
						final String tui = album.tui();

						final String title = album.title().display();
						final String artist = album.artist().name().display();
						final String albumGenre = album.genre(GnDataLevel.kDataLevel_1);
						final GnContent coverBlob = album.coverArt();

						AppLog.debug("TOC = " + toc);
						AppLog.debug("... inspecting GnAlbum object information ...");
						AppLog.debug("gnUId() = " + albumGnUID);
						AppLog.debug("tui() = " + tui);
						AppLog.debug("title().display() = " + title);
						AppLog.debug("artist().name().display() = " + artist);
						AppLog.debug("genre(GnDataLevel.kDataLevel_1) = " + albumGenre);
						AppLog.debug("coverArt().isNull() = " + coverBlob.isNull());

						// Retrieve GnAlbum cover art here
						GnAssetIterator assetIterator = coverBlob.assets().getIterator();
						while (assetIterator.hasNext()) {
							String assetUrl = assetIterator.next().urlHttps();

							AppLog.debug("0520 run: cover art urlHttps() is " + assetUrl);
							AlbumArtHelper.putString(MainApplication.getAppContext(), albumGnUID, assetUrl);
						}

						// Retrieve the GnTrack data

						GnTrackIterator trackIterator = album.tracks().getIterator();

						ArrayList<TrackEntry> trackList = new ArrayList<>();
						// Keys are Long track numbers, so tracks sort numerically: "10" comes
						// after "9". A non-numeric track number throws in Long.valueOf, and the
						// whole album is dropped by the catch below.
						TreeMap<Long, TrackInfo> trackMap = new TreeMap<Long, TrackInfo>() {
						};


						while (trackIterator.hasNext()) {

							GnDataLevel level = GnDataLevel.kDataLevel_1;
							GnTrack track = trackIterator.next();
							String trackGnUID = track.gnUId();
							String trackNumber = track.trackNumber();
							String trackTitle = track.title().display();
							String trackGenre = track.genre(level);
							String trackMood = track.mood(level);

							AppLog.debug("0520 gnsdk::data:::trackUID=" + trackGnUID
									+ "  trackNumber=" + trackNumber
									+ "  trackTitle=" + trackTitle
									+ "  trackGenre1=" + trackGenre
									+ "    trackMood=" + trackMood

							);


							long duration = track.duration();

							TrackInfo trackInfo = new TrackInfo();
							trackInfo.setTrackUid(trackGnUID);
							trackInfo.setId(Long.valueOf(trackNumber));

							trackInfo.setName(trackTitle);
							trackInfo.setGenre(trackGenre);
							trackInfo.setMood(trackMood);
							trackInfo.setTui(tui);
							trackInfo.setAlbumInfo(
									albumGnUID,
									title,
									artist,
									albumGenre
							);


							// A duplicate track number replaces the earlier map entry, while
							// trackList keeps both entries.
							trackMap.put(Long.valueOf(trackNumber), trackInfo);
							TrackEntry trackEntry =
									new TrackEntry(toc, trackGnUID, resolvedLanguage, resolvedRegion, albumGnUID,
											trackNumber, trackTitle, trackGenre, trackMood, duration);


							trackList.add(trackEntry);


						}


						AlbumCache.cdTrackMap = trackMap;
						AlbumCache.tracksByTui.put(tui, trackMap);
						AlbumCache.titlesByTui.put(tui, title);



						AlbumRecord albumEntry = new AlbumRecord(albumGnUID, tui, toc, albumGenre, title, artist,
								resolvedLanguage, resolvedRegion, trackList);
						lookupResults.add(albumEntry);


						// Reached only when the album succeeded, which skips the error handling
						// below.
						continue;

					} catch (Exception e) {
						// A failure drops only this album, and iteration continues with the next
						// one.
						lookupException = e;
					}

					if (lookupException != null) {
						lookupException.printStackTrace();
						showError(lookupException);
					}
				}

				// With several albums, cdTrackMap is chosen by the TUI stored for the disc's
				// TOC. If no TUI is stored, or it is not among these results, cdTrackMap is an
				// empty map.
				if((AlbumCache.tracksByTui.size()>1)){
					String primary= AlbumArtHelper.getSavedCddbKey(MainApplication.getAppContext(),DeviceHelper.getTocInfo());
					if(primary.isEmpty()
					|| !(AlbumCache.tracksByTui.containsKey(primary))
					|| AlbumCache.tracksByTui.get(primary)==null
					){
						AlbumCache.cdTrackMap = new TreeMap<>();
					}
					else{

						AlbumCache.cdTrackMap = AlbumCache.tracksByTui.get(primary);
					}
				}

				// A cancelled lookup has already updated AlbumCache but delivers no results.
				if (cancelRequested) {
					return;
				}

				GnsdkListener gnsdkListener = IxdavanLookupManager.this.listener;
				if (gnsdkListener != null) {
					gnsdkListener.onResults(lookupResults);


				}
			}
		});
		thread.start();
	}

	public void setToc(String toc) {
		this.toc = toc;
	}

	// Locale management

	/**
	 * Locale creator runnable. Creates the GnLocale and calls setGroupDefault to
	 * apply the Locale globally.
	 */
	public class LocaleCreator implements Runnable {

		public GnLocaleGroup group;

		public GnLanguage language;

		public GnRegion region;

		public GnDescriptor descriptor;

		public GnUser user;

		public IGnStatusEvents events;

		/**
		 * Create a Locale creator.
		 * 
		 * @param group group
		 * @param language language
		 * @param region region
		 * @param descriptor descriptor
		 * @param user user
		 * @param events events
		 */
		public LocaleCreator(GnLocaleGroup group, GnLanguage language, GnRegion region,
		                     GnDescriptor descriptor, GnUser user, IGnStatusEvents events) {
			this.group = group;
			this.language = language;
			this.region = region;
			this.descriptor = descriptor;
			this.user = user;
			this.events = events;
		}

		@Override
		public void run() {
			try {

				locale = new GnLocale(group, language, region, descriptor, IxdavanLookupManager.this.user, events);
				locale.setGroupDefault();
			} catch (GnException e) {
				Log.e("GFM Sample", e.errorCode() + ", " + e.errorDescription() + ", "
						+ e.errorModule());
				// Failures are shown only when no applyLocale attempts remain. Earlier failures
				// are only logged.
				if (retryCount <= 0)
					showError(e);
			}
		}
	}

	/**
	 * Status events of the music ID lookup; forwards begin, completion and
	 * progress to the listener.
	 */

	public IGnStatusEvents musicIdEvents = new IGnStatusEvents() {
		private Long lastPercent = 0L;

		@Override
		public void statusEvent(GnStatus status, long percentComplete, long bytesTotalSent,
		                        long bytesTotalReceived, IGnCancellable canceller) {
			switch (status) {
				case kStatusBegin:
					listener.onLookupBegin();

					break;
				case kStatusComplete:
					listener.onLookupComplete();
					break;
				default:
					break;
			}
			AppLog.debug("0520 gnsdk:musicIDEvens:status==" + status);

			// Unlike localeEvents, no onCancelled is sent here.
			if (cancelRequested) {
				// get called on user's cancel
				canceller.setCancel(true);
			}

			if (!lastPercent.equals(percentComplete)) {
				lastPercent = percentComplete;
				listener.onLookupProgress(lastPercent.intValue());

			}

			AppLog.debug("0520 gnsdk:::musicIDEvens statusEvent: " + status.name() + " sent "
					+ bytesTotalSent + " receipt " + bytesTotalReceived);

		}
	};

	/**
	 * Handles GNSDK system events by running list and locale updates on
	 * background threads.
	 */

	public class SystemEventHandler implements IGnSystemEvents {

		@Override
		public void systemMemoryWarning(long currentMemorySize, long warnLevel) {

		}

		@Override
		public void listUpdateNeeded(GnList list) {
			Thread t = new Thread(new ListUpdater(list, user));
			t.start();
		}

		@Override
		public void localeUpdateNeeded(GnLocale locale) {
			Thread t = new Thread(new LocaleRefresher(locale, user));
			t.start();
		}
	}

	public class ListUpdater implements Runnable {

		public GnList list;

		public GnUser user;

		public ListUpdater(GnList list, GnUser user) {
			this.list = list;
			this.user = user;
		}

		@Override
		public void run() {
			try {
				list.update(user);
			} catch (GnException e) {
				Log.e("GFM Sample", e.errorCode() + ", " + e.errorDescription() + ", "
						+ e.errorModule());
			}
		}
	}

	// Locale refresher
	/**
	 * Runnable that gets triggered by SystemEventHandler.localeUpdateNeeded and
	 * updates the given locale.
	 */
	public class LocaleRefresher implements Runnable {

		public GnLocale locale;

		public GnUser user;

		public LocaleRefresher(GnLocale locale, GnUser user) {
			this.locale = locale;
			this.user = user;
		}

		@Override
		public void run() {
			AppLog.debug("run: locale update start");
			try {
				locale.update(user);
			} catch (GnException e) {
				showError(e);
				Log.e("GFM Sample", e.errorCode() + ", " + e.errorDescription() + ", "
						+ e.errorModule());
			}
			AppLog.debug("run: locale update finished");
		}
	}

	// Exception error handler

	public final void showError(Exception e) {

		// activity must be the MainActivity passed to init. Any other Activity fails the cast, and
		// a null activity throws at showMessageDialog.
		MainActivity mainActivity = (MainActivity) activity ;

		mainActivity.showMessageDialog(

			e.getLocalizedMessage()
		);
	}

	// Is Locale set? if not then perform locale update
	public void prepareLocale() {
		IxdavanLookupManager ixdavanLookupManager = IxdavanLookupManager.getInstance();

		if (ixdavanLookupManager.locale != null) {

			ixdavanLookupManager.lookupAlbums();

		} else {

			// The index must be within languageKeys, 0 to 3.
			int languageChoice = LocalePreference.getLanguageIndex();

			String language = languageKeys[languageChoice];
			String region = "kRegionGlobal";

			ixdavanLookupManager.applyLocale(language, region);
		}

	}

	// Apply Locale overrides for Language and Region

	public void applyLocale(String language, String region) {
		if (retryCount <= 0)
			return;

		if (language == null || region == null)
			return;
		// Simplified Chinese becomes Traditional when the device country is TW, compared
		// case-insensitively.
		if (language.equals("kLanguageChineseSimplified")) {
			final String tPolicy = "tw";

			String countryCode = Locale.getDefault().getCountry();
			if (countryCode.toLowerCase(Locale.ENGLISH).equals(tPolicy)) {
				language = "kLanguageChineseTraditional";
			}

		}
		AppLog.debug("0520 gnsdk:language=" + language + "    & region=" + region);

		final Thread thread = new Thread(new LocaleCreator(GnLocaleGroup.kLocaleGroupMusic,
				GnLanguage.valueOf(language), GnRegion.valueOf(region),
				GnDescriptor.kDescriptorDefault, user, localeEvents));

		// Recorded before the thread starts, so localeEvents can copy them once the locale
		// completes.
		requestedLanguage = language;
		requestedRegion = region;
		// The attempt is spent even if locale creation later succeeds; it is counted before the
		// thread starts, so a quick failure there sees the count that is left.
		retryCount--;
		thread.start();
	}

}
