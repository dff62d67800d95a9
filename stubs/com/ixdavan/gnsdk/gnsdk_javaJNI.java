/*
 * Runs the CD lookup in plain Java where the SDK calls into its native library. Every object the
 * SDK would keep behind a native pointer sits in the handles map under a counter value instead,
 * and the wrapper classes hand that value back to these methods. new_GnUser, new_GnLocale and
 * new_GnMusicId create the handles a lookup needs. GnMusicId_findAlbums compares a TOC with each
 * catalogue album and returns a map, which GnDataObject_value, GnDataObject_child and the iterator
 * methods then read. new_GnLocale and GnMusicId_findAlbums report begin, progress and complete
 * through status(), and status() also ends the operation once its canceller is set.
 */
package com.ixdavan.gnsdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SDK's JNI bridge, which can't be had: its native library and online service are
 * not available. The methods of the CD lookup (IxdavanLookupManager) have Java bodies here: a table
 * maps the handles the wrappers keep as native pointers to Java objects, and GnMusicId looks a TOC
 * up in catalogue.tsv beside this class. The licence is refused: this build holds none. The other
 * methods stay native and fail if called.
 */
class gnsdk_javaJNI {
	/**
	 * Keys are counter values, not native addresses as in the SDK. An entry stays in the map until
	 * the matching delete_ method removes it, so each object here lives as long as its wrapper.
	 */
	private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
	/**
	 * The counter is incremented before each use, so the first handle is 1. That keeps 0 free to
	 * stand for null, as a null pointer does in the SDK; object(0) finds no entry and gives null.
	 */
	private static final AtomicLong lastHandle = new AtomicLong();
	private static volatile List<Map<String, Object>> catalogue;

	/** A new handle to object, or 0 for null. */
	static long handle(Object object) {
		if (object == null) {
			return 0;
		}
		long handle = lastHandle.incrementAndGet();
		handles.put(handle, object);
		return handle;
	}

	static Object object(long handle) {
		Object object = handles.get(handle);
		// director_connect may store a WeakReference. Once the proxy has been collected, get()
		// gives null, so callers see the same null as for an unknown handle.
		return object instanceof WeakReference ? ((WeakReference<?>) object).get() : object;
	}

	private static void release(long handle) {
		handles.remove(handle);
	}

	private static GnException error(long code, String api, String description) {
		return new GnException(code, description, api, "gnsdk stand-in", 0, null);
	}

	private static long iterator(long listHandle) {
		Object list = object(listHandle);
		return handle((list == null ? Collections.emptyList() : (List<?>) list).iterator());
	}

	private static boolean hasNext(long iteratorHandle) {
		return ((Iterator<?>) object(iteratorHandle)).hasNext();
	}

	private static long next(long iteratorHandle) {
		return handle(((Iterator<?>) object(iteratorHandle)).next());
	}

	private static IGnCancellableProxy canceller() {
		return new IGnCancellableProxy(handle(new AtomicBoolean()), true);
	}

	/** Tells events (if any) the status; a cancelled operation then stops, unless it is complete. */
	private static void status(IGnStatusEventsProxyL events, GnStatus status, long percent,
			IGnCancellableProxy canceller) throws GnException {
		if (events != null) {
			// Bytes sent and received are always reported as 0, because nothing goes over a
			// network here; the SDK reports the traffic of its online operations.
			events.statusEvent(status, percent, 0, 0, canceller);
		}
		// Cancellation is checked only after the handler returns. A handler that calls setCancel
		// during an event therefore stops the operation at that same step with error 3. A
		// kStatusComplete event never turns into an error.
		if (status != GnStatus.kStatusComplete && canceller.isCancelled()) {
			throw error(3, "status", "The operation was cancelled");
		}
	}

	private static Map<String, Object> text(String display) {
		return Collections.singletonMap("display", display);
	}

	/** The frames of a TOC: where each track starts, then the lead-out. */
	private static long[] toc(String toc) throws GnException {
		// A field that is not a whole number empties the array, so that TOC is refused like one
		// with fewer than two numbers. For example, both "150 x" and "150" throw error 2.
		String[] fields = toc.trim().split("\\s+");
		long[] frames = new long[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				frames[i] = Long.parseLong(fields[i]);
			}
		} catch (NumberFormatException e) {
			frames = new long[0];
		}
		if (frames.length < 2) {
			throw error(2, "GnMusicId.findAlbums", "Not a TOC: " + toc);
		}
		return frames;
	}

	/** The same number of tracks, each as long as the other's to within a second (75 frames). */
	private static boolean matches(long[] a, long[] b) {
		if (a.length != b.length) {
			return false;
		}
		// Track lengths are compared, not start frames, so a disc whose tracks all start later by
		// the same offset still matches. For example, "150 20150" and "182 20182" both give one
		// track of 20000 frames.
		for (int i = 1; i < a.length; i++) {
			if (Math.abs((a[i] - a[i - 1]) - (b[i] - b[i - 1])) > 75) {
				return false;
			}
		}
		return true;
	}

	/** The albums of catalogue.tsv (its header tells the columns), read once, line by line progress. */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> catalogue(IGnStatusEventsProxyL events, IGnCancellableProxy canceller)
			throws GnException {
		// The cached list is set only after a full, successful read. A failed or cancelled read
		// leaves it null, so the next call reads the file again and reports its progress again.
		if (catalogue != null) {
			return catalogue;
		}
		List<String> lines = new ArrayList<>();
		try (InputStream stream = gnsdk_javaJNI.class.getResourceAsStream("catalogue.tsv")) {
			if (stream == null) {
				throw new IOException("catalogue.tsv is not on the class path");
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
			for (String line; (line = reader.readLine()) != null; ) {
				lines.add(line);
			}
		} catch (IOException e) {
			throw error(4, "GnLocale", "The album catalogue can't be read: " + e.getMessage());
		}
		List<Map<String, Object>> albums = new ArrayList<>();
		Map<String, Object> album = null;
		for (int i = 0; i < lines.size(); i++) {
			String[] f = lines.get(i).split("\t");
			// Columns are taken by position, not from the header. For an album row, fields 1 to 7
			// are the id, tui, title, artist name, genre, cover-art URL or "-", and TOC. A row
			// whose first field is neither "album" nor "track", such as the header, adds nothing
			// but still counts toward progress.
			if (f[0].equals("album")) {
				album = new HashMap<>();
				album.put("gnUId", f[1]);
				album.put("tui", f[2]);
				album.put("title", text(f[3]));
				album.put("artist", Collections.singletonMap("name", text(f[4])));
				album.put("genre", f[5]);
				// "-" means the album has no cover art, so it gets no coverArt key at all;
				// findAlbums sorts on whether that key is present.
				if (!f[6].equals("-")) {
					album.put("coverArt", Collections.singletonMap("assets",
							Collections.singletonList(Collections.singletonMap("urlHttps", f[6]))));
				}
				album.put("toc", toc(f[7]));
				album.put("tracks", new ArrayList<Map<String, Object>>());
				albums.add(album);
			} else if (f[0].equals("track")) {
				Map<String, Object> track = new HashMap<>();
				// A track row belongs to the nearest album row above it. Its id is that album's
				// id, then "-", then the track number, so track "3" of album "a1" gets "a1-3".
				track.put("gnUId", album.get("gnUId") + "-" + f[1]);
				track.put("trackNumber", f[1]);
				track.put("title", text(f[2]));
				track.put("genre", f[3]);
				track.put("mood", f[4]);
				track.put("duration", f[5]);
				((List<Map<String, Object>>) album.get("tracks")).add(track);
			}
			// Progress is counted per line. For example, with 200 lines, the 50th line reports 50
			// * 100 / 200 = 25. Because status() runs on each line, a cancel can stop the read
			// partway.
			status(events, GnStatus.kStatusProgress, (i + 1) * 100L / lines.size(), canceller);
		}
		catalogue = albums;
		return albums;
	}

	/** A music-id's side: its events and options. */
	private static final class MusicId {
		/**
		 * This holds the handle of the status proxy given to new_GnMusicId. If no events were
		 * given it is 0, object() turns that into null, and status() then sends nothing.
		 */
		final long events;
		/**
		 * Set through the options object, because GnMusicId_options returns the music-id's own
		 * handle.
		 */
		boolean preferCoverart;

		MusicId(long events) {
			this.events = events;
		}
	}

	public final static long new_GnManager(String jarg1) throws GnException {
		// The licence string is never read, so even a valid one fails with error 1, whereas the
		// SDK accepts a valid licence.
		throw error(1, "GnManager", "The SDK licence was refused: this build holds no licence");
	}

	public final static long new_GnUser(String jarg1) throws GnException {
		// Any non-empty string is accepted without being parsed, where the SDK reads the user from
		// it. The handle points at the string itself, which new_GnLocale and new_GnMusicId only
		// test for null.
		if (jarg1 == null || jarg1.isEmpty()) {
			throw error(2, "GnUser", "No serialized user");
		}
		return handle(jarg1);
	}

	public final static long new_GnLocale(long jarg1, GnUser jarg1_, long jarg2, IGnStatusEventsProxyL jarg2_)
			throws GnException {
		IGnStatusEventsProxyL events = (IGnStatusEventsProxyL) object(jarg2);
		IGnCancellableProxy canceller = canceller();
		try {
			status(events, GnStatus.kStatusBegin, 0, canceller);
			if (object(jarg1) == null) {
				status(events, GnStatus.kStatusErrorInfo, 0, canceller);
				throw error(2, "GnLocale", "A locale needs a user");
			}
			// The locale's handle points at the catalogue list itself, and no locale data is
			// loaded, unlike in the SDK. Making a locale only ensures the catalogue is read, with
			// its per-line progress sent to the locale's events.
			long locale = handle(catalogue(events, canceller));
			status(events, GnStatus.kStatusComplete, 100, canceller);
			return locale;
		} finally {
			canceller.delete();
		}
	}

	/** The catalogue has one language and region: a default locale changes no lookup. */
	public final static void GnLocale_setGroupDefault(long jarg1, GnLocale jarg1_) throws GnException {
	}

	public final static void delete_GnLocale(long jarg1) {
		release(jarg1);
	}

	public final static long new_GnMusicId(long jarg1, GnUser jarg1_, long jarg2, IGnStatusEventsProxyL jarg2_)
			throws GnException {
		// This only checks that the user's handle is still in the map; the user's serialized form
		// is never used.
		if (object(jarg1) == null) {
			throw error(2, "GnMusicId", "A lookup needs a user");
		}
		return handle(new MusicId(jarg2));
	}

	public final static void delete_GnMusicId(long jarg1) {
		release(jarg1);
	}

	/** The options belong to the music-id: the same handle. */
	public final static long GnMusicId_options(long jarg1, GnMusicId jarg1_) {
		return jarg1;
	}

	public final static void GnMusicIdOptions_preferResultCoverart(long jarg1, GnMusicIdOptions jarg1_, boolean jarg2) {
		((MusicId) object(jarg1)).preferCoverart = jarg2;
	}

	/** The catalogue stands in for the online service: lookups are online. */
	public final static int GnMusicIdOptions_lookupMode(long jarg1, GnMusicIdOptions jarg1_) {
		return GnLookupMode.kLookupModeOnline.swigValue();
	}

	public final static long GnMusicId_findAlbums(long jarg1, GnMusicId jarg1_, String jarg2) throws GnException {
		MusicId musicId = (MusicId) object(jarg1);
		IGnStatusEventsProxyL events = (IGnStatusEventsProxyL) object(musicId.events);
		IGnCancellableProxy canceller = canceller();
		try {
			status(events, GnStatus.kStatusBegin, 0, canceller);
			// The TOC is parsed before the catalogue is read. A malformed TOC therefore fails with
			// error 2 right after kStatusBegin, without reading the file.
			long[] toc = toc(jarg2);
			// No events are passed here, so if this call is the first to read the catalogue, its
			// per-line progress does not reach this lookup's handler. Only the per-album progress
			// below does.
			List<Map<String, Object>> albums = catalogue(null, canceller);
			List<Map<String, Object>> found = new ArrayList<>();
			for (int i = 0; i < albums.size(); i++) {
				if (matches((long[]) albums.get(i).get("toc"), toc)) {
					found.add(albums.get(i));
				}
				// Progress is counted per catalogue album, matched or not. With 4 albums it goes
				// 25, 50, 75, 100, and then kStatusComplete sends 100 again. An empty catalogue
				// skips the loop, so the division never sees 0.
				status(events, GnStatus.kStatusProgress, (i + 1) * 100L / albums.size(), canceller);
			}
			if (musicId.preferCoverart) {
				// List.sort is stable and false orders before true. Albums with cover art
				// therefore come first, and each group keeps its catalogue order.
				found.sort(Comparator.comparing(album -> !album.containsKey("coverArt")));
			}
			status(events, GnStatus.kStatusComplete, 100, canceller);
			Map<String, Object> response = new HashMap<>();
			response.put("albums", found);
			// The count is stored as an Integer. GnDataObject_value returns it through toString,
			// and GnResponseAlbums.resultCount parses that text. No match gives an empty list and
			// a count of 0, not an error.
			response.put("resultCount", found.size());
			return handle(response);
		} finally {
			canceller.delete();
		}
	}

	public final static String GnDataObject_value(long jarg1, GnDataObject jarg1_, String jarg2) {
		Object value = ((Map<?, ?>) object(jarg1)).get(jarg2);
		// A key the map lacks gives null, not an exception.
		return value == null ? null : value.toString();
	}

	public final static long GnDataObject_child(long jarg1, GnDataObject jarg1_, String jarg2) {
		Object object = object(jarg1);
		// Each call makes a new handle, even for the same child. Asking twice gives two entries,
		// each removed by its own wrapper's delete. A missing key gives handle 0.
		return object == null ? 0 : handle(((Map<?, ?>) object).get(jarg2));
	}

	public final static void delete_GnDataObject(long jarg1) {
		release(jarg1);
	}

	/**
	 * Album, track and asset iterables all share the same helpers. The iterable's handle points at
	 * a List, the iterator's handle at a Java Iterator over it, and a missing list iterates as
	 * empty.
	 */
	public final static long GnAlbumIterable_getIterator(long jarg1, GnAlbumIterable jarg1_) {
		return iterator(jarg1);
	}

	public final static boolean GnAlbumIterator_hasNext(long jarg1, GnAlbumIterator jarg1_) {
		return hasNext(jarg1);
	}

	public final static long GnAlbumIterator_next(long jarg1, GnAlbumIterator jarg1_) {
		return next(jarg1);
	}

	public final static void delete_GnAlbumIterable(long jarg1) {
		release(jarg1);
	}

	public final static void delete_GnAlbumIterator(long jarg1) {
		release(jarg1);
	}

	public final static long GnTrackIterable_getIterator(long jarg1, GnTrackIterable jarg1_) {
		return iterator(jarg1);
	}

	public final static boolean GnTrackIterator_hasNext(long jarg1, GnTrackIterator jarg1_) {
		return hasNext(jarg1);
	}

	public final static long GnTrackIterator_next(long jarg1, GnTrackIterator jarg1_) {
		return next(jarg1);
	}

	public final static void delete_GnTrackIterable(long jarg1) {
		release(jarg1);
	}

	public final static void delete_GnTrackIterator(long jarg1) {
		release(jarg1);
	}

	public final static long GnAssetIterable_getIterator(long jarg1, GnAssetIterable jarg1_) {
		return iterator(jarg1);
	}

	public final static boolean GnAssetIterator_hasNext(long jarg1, GnAssetIterator jarg1_) {
		return hasNext(jarg1);
	}

	public final static long GnAssetIterator_next(long jarg1, GnAssetIterator jarg1_) {
		return next(jarg1);
	}

	public final static void delete_GnAssetIterable(long jarg1) {
		release(jarg1);
	}

	public final static void delete_GnAssetIterator(long jarg1) {
		release(jarg1);
	}

	public final static boolean IGnCancellableProxy_isCancelled(long jarg1, IGnCancellableProxy jarg1_) {
		return ((AtomicBoolean) object(jarg1)).get();
	}

	public final static void IGnCancellableProxy_setCancel(long jarg1, IGnCancellableProxy jarg1_, boolean jarg2) {
		((AtomicBoolean) object(jarg1)).set(jarg2);
	}

	public final static void delete_IGnCancellableProxy(long jarg1) {
		release(jarg1);
	}

	/** The handle a status proxy gets; director_connect then points it at the proxy. */
	public final static long new_IGnStatusEventsProxyL() {
		return handle(new Object());
	}

	public final static void IGnStatusEventsProxyL_director_connect(IGnStatusEventsProxyL self, long cptr,
			boolean mem_own, boolean weak_global) {
		// With weak_global, the map holds only a WeakReference, as a JNI weak global reference
		// would, so it does not keep the proxy alive. Once the proxy is collected, status() finds
		// null and sends no events.
		handles.put(cptr, weak_global ? new WeakReference<>(self) : self);
	}

	public final static void delete_IGnStatusEventsProxyL(long jarg1) {
		release(jarg1);
	}

	// The methods no lookup calls
	public final static native long GnAlbumIterable_at(long jarg1, GnAlbumIterable jarg1_, long jarg2);
	public final static native long GnAlbumIterable_count(long jarg1, GnAlbumIterable jarg1_);
	public final static native long GnAlbumIterable_end(long jarg1, GnAlbumIterable jarg1_);
	public final static native long GnAlbumIterable_getByIndex(long jarg1, GnAlbumIterable jarg1_, long jarg2);
	public final static native long GnAlbumIterator___ref__(long jarg1, GnAlbumIterator jarg1_);
	public final static native long GnAlbumIterator_distance(long jarg1, GnAlbumIterator jarg1_, long jarg2, GnAlbumIterator jarg2_);
	public final static native long GnAlbumProvider_count(long jarg1, GnAlbumProvider jarg1_);
	public final static native long GnAlbumProvider_getData(long jarg1, GnAlbumProvider jarg1_, long jarg2);
	public final static native long GnAssetIterable_at(long jarg1, GnAssetIterable jarg1_, long jarg2);
	public final static native long GnAssetIterable_count(long jarg1, GnAssetIterable jarg1_);
	public final static native long GnAssetIterable_end(long jarg1, GnAssetIterable jarg1_);
	public final static native long GnAssetIterable_getByIndex(long jarg1, GnAssetIterable jarg1_, long jarg2);
	public final static native long GnAssetIterator___ref__(long jarg1, GnAssetIterator jarg1_);
	public final static native long GnAssetIterator_distance(long jarg1, GnAssetIterator jarg1_, long jarg2, GnAssetIterator jarg2_);
	public final static native long GnAssetProvider_count(long jarg1, GnAssetProvider jarg1_);
	public final static native long GnAssetProvider_getData(long jarg1, GnAssetProvider jarg1_, long jarg2);
	public final static native void GnConfigLookupDatabase_accessMode(long jarg1, GnConfigLookupDatabase jarg1_, int jarg2);
	public final static native void GnConfigLookupDatabase_enableFeature(long jarg1, GnConfigLookupDatabase jarg1_, int jarg2, boolean jarg3);
	public final static native void GnConfigLookupDatabase_expirationTime(long jarg1, GnConfigLookupDatabase jarg1_, int jarg2, String jarg3);
	public final static native void GnConfigLookupDatabase_storageLocation(long jarg1, GnConfigLookupDatabase jarg1_, int jarg2, String jarg3);
	public final static native void GnConfigManagerStorage_accessMode(long jarg1, GnConfigManagerStorage jarg1_, int jarg2, int jarg3);
	public final static native void GnConfigManagerStorage_storageFileSize(long jarg1, GnConfigManagerStorage jarg1_, int jarg2, long jarg3);
	public final static native void GnConfigManagerStorage_storageLocation(long jarg1, GnConfigManagerStorage jarg1_, int jarg2, String jarg3);
	public final static native boolean GnConfigObject_isNull(long jarg1, GnConfigObject jarg1_);
	public final static native long GnConfig_SWIGUpcast(long jarg1);
	public final static native long GnConfig_lookupDatabase(long jarg1, GnConfig jarg1_);
	public final static native long GnConfig_managerStorage(long jarg1, GnConfig jarg1_);
	public final static native long GnConfig_render(long jarg1, GnConfig jarg1_);
	public final static native void GnConfig_set__SWIG_0(long jarg1, GnConfig jarg1_, String jarg2, String jarg3);
	public final static native void GnConfig_set__SWIG_1(long jarg1, GnConfig jarg1_, int jarg2);
	public final static native void GnConfig_set__SWIG_2(long jarg1, GnConfig jarg1_, int jarg2, boolean jarg3);
	public final static native void GnConfig_set__SWIG_3(long jarg1, GnConfig jarg1_, int jarg2, String jarg3);
	public final static native long GnEventData_dataDefault(long jarg1, GnEventData jarg1_);
	public final static native long GnEventData_dataJson(long jarg1, GnEventData jarg1_);
	public final static native long GnEventData_dataObject(long jarg1, GnEventData jarg1_);
	public final static native int GnEventData_dataType(long jarg1, GnEventData jarg1_);
	public final static native long GnEventData_dataXml(long jarg1, GnEventData jarg1_);
	public final static native String GnEventData_eventGroup(long jarg1, GnEventData jarg1_);
	public final static native String GnEventData_eventType(long jarg1, GnEventData jarg1_);
	public final static native long GnEvent_SWIGUpcast(long jarg1);
	public final static native void GnEvents_subscribe__SWIG_0(long jarg1, GnEvents jarg1_, int jarg2);
	public final static native void GnEvents_subscribe__SWIG_1(long jarg1, GnEvents jarg1_, String jarg2);
	public final static native void GnEvents_unsubscribe__SWIG_0(long jarg1, GnEvents jarg1_, int jarg2);
	public final static native void GnEvents_unsubscribe__SWIG_1(long jarg1, GnEvents jarg1_, String jarg2);
	public final static native long GnLocaleInfoIterable_at(long jarg1, GnLocaleInfoIterable jarg1_, long jarg2);
	public final static native long GnLocaleInfoIterable_count(long jarg1, GnLocaleInfoIterable jarg1_);
	public final static native long GnLocaleInfoIterable_end(long jarg1, GnLocaleInfoIterable jarg1_);
	public final static native long GnLocaleInfoIterable_getByIndex(long jarg1, GnLocaleInfoIterable jarg1_, long jarg2);
	public final static native long GnLocaleInfoIterable_getIterator(long jarg1, GnLocaleInfoIterable jarg1_);
	public final static native long GnLocaleInfoIterator_distance(long jarg1, GnLocaleInfoIterator jarg1_, long jarg2, GnLocaleInfoIterator jarg2_);
	public final static native boolean GnLocaleInfoIterator_hasNext(long jarg1, GnLocaleInfoIterator jarg1_);
	public final static native long GnLocaleInfoIterator_next(long jarg1, GnLocaleInfoIterator jarg1_);
	public final static native boolean GnLocaleObject_isNull(long jarg1, GnLocaleObject jarg1_);
	public final static native long GnNameIterator___ref__(long jarg1, GnNameIterator jarg1_);
	public final static native long GnNameIterator_distance(long jarg1, GnNameIterator jarg1_, long jarg2, GnNameIterator jarg2_);
	public final static native boolean GnNameIterator_hasNext(long jarg1, GnNameIterator jarg1_);
	public final static native long GnNameIterator_next(long jarg1, GnNameIterator jarg1_);
	public final static native long GnNameProvider_count(long jarg1, GnNameProvider jarg1_);
	public final static native long GnNameProvider_getData(long jarg1, GnNameProvider jarg1_, long jarg2);
	public final static native void GnOnlineEncryption_addTLSCertificates(long jarg1, GnOnlineEncryption jarg1_, String jarg2);
	public final static native int GnOnlineEncryption_algorithm(long jarg1, GnOnlineEncryption jarg1_);
	public final static native void GnOnlineEncryption_clearTLSCertificates(long jarg1, GnOnlineEncryption jarg1_);
	public final static native String GnOnlineEncryption_getTLSCertificates(long jarg1, GnOnlineEncryption jarg1_);
	public final static native int GnOnlineEncryption_tLSMaxVersion(long jarg1, GnOnlineEncryption jarg1_);
	public final static native int GnOnlineEncryption_tLSMinVersion(long jarg1, GnOnlineEncryption jarg1_);
	public final static native void GnOnlineEncryption_useIxdavanAlgorithm(long jarg1, GnOnlineEncryption jarg1_);
	public final static native void GnOnlineEncryption_useTLSAlgorithm__SWIG_0(long jarg1, GnOnlineEncryption jarg1_);
	public final static native void GnOnlineEncryption_useTLSAlgorithm__SWIG_1(long jarg1, GnOnlineEncryption jarg1_, int jarg2, int jarg3);
	public final static native String GnPlaylistAttributeIterator___ref__(long jarg1, GnPlaylistAttributeIterator jarg1_);
	public final static native long GnPlaylistAttributeIterator_distance(long jarg1, GnPlaylistAttributeIterator jarg1_, long jarg2, GnPlaylistAttributeIterator jarg2_);
	public final static native boolean GnPlaylistAttributeIterator_hasNext(long jarg1, GnPlaylistAttributeIterator jarg1_);
	public final static native String GnPlaylistAttributeIterator_next(long jarg1, GnPlaylistAttributeIterator jarg1_);
	public final static native long GnPlaylistCollectionIdentIterator___ref__(long jarg1, GnPlaylistCollectionIdentIterator jarg1_);
	public final static native long GnPlaylistCollectionIdentIterator_distance(long jarg1, GnPlaylistCollectionIdentIterator jarg1_, long jarg2, GnPlaylistCollectionIdentIterator jarg2_);
	public final static native boolean GnPlaylistCollectionIdentIterator_hasNext(long jarg1, GnPlaylistCollectionIdentIterator jarg1_);
	public final static native long GnPlaylistCollectionIdentIterator_next(long jarg1, GnPlaylistCollectionIdentIterator jarg1_);
	public final static native boolean GnPlaylistCollectionObject_isNull(long jarg1, GnPlaylistCollectionObject jarg1_);
	public final static native long GnPlaylistJoinIterable_at(long jarg1, GnPlaylistJoinIterable jarg1_, long jarg2);
	public final static native long GnPlaylistJoinIterable_count(long jarg1, GnPlaylistJoinIterable jarg1_);
	public final static native long GnPlaylistJoinIterable_end(long jarg1, GnPlaylistJoinIterable jarg1_);
	public final static native long GnPlaylistJoinIterable_getByIndex(long jarg1, GnPlaylistJoinIterable jarg1_, long jarg2);
	public final static native long GnPlaylistJoinIterable_getIterator(long jarg1, GnPlaylistJoinIterable jarg1_);
	public final static native long GnPlaylistJoinIterator___ref__(long jarg1, GnPlaylistJoinIterator jarg1_);
	public final static native long GnPlaylistJoinIterator_distance(long jarg1, GnPlaylistJoinIterator jarg1_, long jarg2, GnPlaylistJoinIterator jarg2_);
	public final static native boolean GnPlaylistJoinIterator_hasNext(long jarg1, GnPlaylistJoinIterator jarg1_);
	public final static native long GnPlaylistJoinIterator_next(long jarg1, GnPlaylistJoinIterator jarg1_);
	public final static native long GnPlaylistResultIdentIterable_at(long jarg1, GnPlaylistResultIdentIterable jarg1_, long jarg2);
	public final static native long GnPlaylistResultIdentIterable_count(long jarg1, GnPlaylistResultIdentIterable jarg1_);
	public final static native long GnPlaylistResultIdentIterable_end(long jarg1, GnPlaylistResultIdentIterable jarg1_);
	public final static native long GnPlaylistResultIdentIterable_getByIndex(long jarg1, GnPlaylistResultIdentIterable jarg1_, long jarg2);
	public final static native long GnPlaylistResultIdentIterable_getIterator(long jarg1, GnPlaylistResultIdentIterable jarg1_);
	public final static native long GnPlaylistResultIdentIterator___ref__(long jarg1, GnPlaylistResultIdentIterator jarg1_);
	public final static native long GnPlaylistResultIdentIterator_distance(long jarg1, GnPlaylistResultIdentIterator jarg1_, long jarg2, GnPlaylistResultIdentIterator jarg2_);
	public final static native boolean GnPlaylistResultIdentIterator_hasNext(long jarg1, GnPlaylistResultIdentIterator jarg1_);
	public final static native long GnPlaylistResultIdentIterator_next(long jarg1, GnPlaylistResultIdentIterator jarg1_);
	public final static native boolean GnPlaylistResultsObject_isNull(long jarg1, GnPlaylistResultsObject jarg1_);
	public final static native long GnPlaylistResults_identifiers(long jarg1, GnPlaylistResults jarg1_);
	public final static native String GnPlaylistStorageIterator___ref__(long jarg1, GnPlaylistStorageIterator jarg1_);
	public final static native long GnPlaylistStorageIterator_distance(long jarg1, GnPlaylistStorageIterator jarg1_, long jarg2, GnPlaylistStorageIterator jarg2_);
	public final static native boolean GnPlaylistStorageIterator_hasNext(long jarg1, GnPlaylistStorageIterator jarg1_);
	public final static native String GnPlaylistStorageIterator_next(long jarg1, GnPlaylistStorageIterator jarg1_);
	public final static native long GnRadioBroadcastIterable_at(long jarg1, GnRadioBroadcastIterable jarg1_, long jarg2);
	public final static native long GnRadioBroadcastIterable_count(long jarg1, GnRadioBroadcastIterable jarg1_);
	public final static native long GnRadioBroadcastIterable_end(long jarg1, GnRadioBroadcastIterable jarg1_);
	public final static native long GnRadioBroadcastIterable_getByIndex(long jarg1, GnRadioBroadcastIterable jarg1_, long jarg2);
	public final static native long GnRadioBroadcastIterable_getIterator(long jarg1, GnRadioBroadcastIterable jarg1_);
	public final static native long GnRadioBroadcastIterator___ref__(long jarg1, GnRadioBroadcastIterator jarg1_);
	public final static native long GnRadioBroadcastIterator_distance(long jarg1, GnRadioBroadcastIterator jarg1_, long jarg2, GnRadioBroadcastIterator jarg2_);
	public final static native boolean GnRadioBroadcastIterator_hasNext(long jarg1, GnRadioBroadcastIterator jarg1_);
	public final static native long GnRadioBroadcastIterator_next(long jarg1, GnRadioBroadcastIterator jarg1_);
	public final static native long GnRadioBroadcast_SWIGUpcast(long jarg1);
	public final static native int GnRadioBroadcast_band(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_callSign(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_countryCodeECC(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_eId(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_ensembleLabel(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_frequency(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_hdMulticast(long jarg1, GnRadioBroadcast jarg1_);
	public final static native boolean GnRadioBroadcast_isNowplayingAvailable(long jarg1, GnRadioBroadcast jarg1_);
	public final static native boolean GnRadioBroadcast_isStreamDataAvailable(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_ixdavanId(long jarg1, GnRadioBroadcast jarg1_);
	public final static native long GnRadioBroadcast_piCodes(long jarg1, GnRadioBroadcast jarg1_);
	public final static native long GnRadioBroadcast_programServiceNames(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_sCIdS(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_sId(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_serviceComponentLabel(long jarg1, GnRadioBroadcast jarg1_);
	public final static native String GnRadioBroadcast_serviceLabel(long jarg1, GnRadioBroadcast jarg1_);
	public final static native int GnRadioBroadcast_signalType(long jarg1, GnRadioBroadcast jarg1_);
	public final static native long GnRadioBroadcast_streams(long jarg1, GnRadioBroadcast jarg1_);
	public final static native long GnRadioCategoryIterable_at(long jarg1, GnRadioCategoryIterable jarg1_, long jarg2);
	public final static native long GnRadioCategoryIterable_count(long jarg1, GnRadioCategoryIterable jarg1_);
	public final static native long GnRadioCategoryIterable_end(long jarg1, GnRadioCategoryIterable jarg1_);
	public final static native long GnRadioCategoryIterable_getByIndex(long jarg1, GnRadioCategoryIterable jarg1_, long jarg2);
	public final static native long GnRadioCategoryIterable_getIterator(long jarg1, GnRadioCategoryIterable jarg1_);
	public final static native long GnRadioCategoryIterator___ref__(long jarg1, GnRadioCategoryIterator jarg1_);
	public final static native long GnRadioCategoryIterator_distance(long jarg1, GnRadioCategoryIterator jarg1_, long jarg2, GnRadioCategoryIterator jarg2_);
	public final static native boolean GnRadioCategoryIterator_hasNext(long jarg1, GnRadioCategoryIterator jarg1_);
	public final static native long GnRadioCategoryIterator_next(long jarg1, GnRadioCategoryIterator jarg1_);
	public final static native long GnRadioCategory_SWIGUpcast(long jarg1);
	public final static native String GnRadioCategory_display(long jarg1, GnRadioCategory jarg1_);
	public final static native boolean GnRadioIdChannelObject_isNull(long jarg1, GnRadioIdChannelObject jarg1_);
	public final static native void GnRadioIdOptions_custom__SWIG_0(long jarg1, GnRadioIdOptions jarg1_, String jarg2, String jarg3);
	public final static native String GnRadioIdOptions_custom__SWIG_1(long jarg1, GnRadioIdOptions jarg1_, String jarg2);
	public final static native void GnRadioIdOptions_inlineImage(long jarg1, GnRadioIdOptions jarg1_, int jarg2);
	public final static native void GnRadioIdOptions_lookupData(long jarg1, GnRadioIdOptions jarg1_, int jarg2, boolean jarg3);
	public final static native void GnRadioIdOptions_lookupMode(long jarg1, GnRadioIdOptions jarg1_, int jarg2);
	public final static native void GnRadioIdOptions_metadataDatabaseIdentifier(long jarg1, GnRadioIdOptions jarg1_, String jarg2);
	public final static native void GnRadioIdOptions_networkInterface__SWIG_0(long jarg1, GnRadioIdOptions jarg1_, String jarg2);
	public final static native String GnRadioIdOptions_networkInterface__SWIG_1(long jarg1, GnRadioIdOptions jarg1_);
	public final static native void GnRadioIdOptions_preferResultCoverart(long jarg1, GnRadioIdOptions jarg1_, boolean jarg2);
	public final static native void GnRadioIdOptions_preferResultExternalId(long jarg1, GnRadioIdOptions jarg1_, String jarg2);
	public final static native void GnRadioIdOptions_resultSingle(long jarg1, GnRadioIdOptions jarg1_, boolean jarg2);
	public final static native void GnRadioIdOptions_streamData(long jarg1, GnRadioIdOptions jarg1_, boolean jarg2);
	public final static native String GnRadioId_buildDate();
	public final static native void GnRadioId_enable();
	public final static native long GnRadioId_findStations__SWIG_0(long jarg1, GnRadioId jarg1_);
	public final static native long GnRadioId_findStations__SWIG_1(long jarg1, GnRadioId jarg1_, long jarg2, GnDataObject jarg2_);
	public final static native long GnRadioId_infoGet(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native long GnRadioId_options(long jarg1, GnRadioId jarg1_);
	public final static native void GnRadioId_setBand(long jarg1, GnRadioId jarg1_, int jarg2);
	public final static native void GnRadioId_setCallSign(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setCountryCodeECC(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setCountryCodeIsoAlpha2(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setCustomText(long jarg1, GnRadioId jarg1_, String jarg2, String jarg3);
	public final static native void GnRadioId_setEId(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setFrequency(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setHasFMProtocol(long jarg1, GnRadioId jarg1_, boolean jarg2);
	public final static native void GnRadioId_setHdMulticast(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setLatitude(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setLongitude(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setProgramIdentificationCode(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setProgramServiceNameHint(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setProgramType__SWIG_0(long jarg1, GnRadioId jarg1_, int jarg2);
	public final static native void GnRadioId_setProgramType__SWIG_1(long jarg1, GnRadioId jarg1_, int jarg2);
	public final static native void GnRadioId_setSCIdS(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setSId(long jarg1, GnRadioId jarg1_, String jarg2);
	public final static native void GnRadioId_setSignalType(long jarg1, GnRadioId jarg1_, int jarg2);
	public final static native String GnRadioId_version();
	public final static native long GnRadioStationIterable_at(long jarg1, GnRadioStationIterable jarg1_, long jarg2);
	public final static native long GnRadioStationIterable_count(long jarg1, GnRadioStationIterable jarg1_);
	public final static native long GnRadioStationIterable_end(long jarg1, GnRadioStationIterable jarg1_);
	public final static native long GnRadioStationIterable_getByIndex(long jarg1, GnRadioStationIterable jarg1_, long jarg2);
	public final static native long GnRadioStationIterable_getIterator(long jarg1, GnRadioStationIterable jarg1_);
	public final static native long GnRadioStationIterator___ref__(long jarg1, GnRadioStationIterator jarg1_);
	public final static native long GnRadioStationIterator_distance(long jarg1, GnRadioStationIterator jarg1_, long jarg2, GnRadioStationIterator jarg2_);
	public final static native boolean GnRadioStationIterator_hasNext(long jarg1, GnRadioStationIterator jarg1_);
	public final static native long GnRadioStationIterator_next(long jarg1, GnRadioStationIterator jarg1_);
	public final static native long GnRadioStation_SWIGUpcast(long jarg1);
	public final static native long GnRadioStation_categories(long jarg1, GnRadioStation jarg1_);
	public final static native long GnRadioStation_contents(long jarg1, GnRadioStation jarg1_);
	public final static native String GnRadioStation_ixdavanId(long jarg1, GnRadioStation jarg1_);
	public final static native long GnRadioStation_logo(long jarg1, GnRadioStation jarg1_);
	public final static native long GnRadioStation_name(long jarg1, GnRadioStation jarg1_);
	public final static native long GnRadioStation_radioBroadcast(long jarg1, GnRadioStation jarg1_);
	public final static native long GnRadioStreamIterable_at(long jarg1, GnRadioStreamIterable jarg1_, long jarg2);
	public final static native long GnRadioStreamIterable_count(long jarg1, GnRadioStreamIterable jarg1_);
	public final static native long GnRadioStreamIterable_end(long jarg1, GnRadioStreamIterable jarg1_);
	public final static native long GnRadioStreamIterable_getByIndex(long jarg1, GnRadioStreamIterable jarg1_, long jarg2);
	public final static native long GnRadioStreamIterable_getIterator(long jarg1, GnRadioStreamIterable jarg1_);
	public final static native long GnRadioStreamIterator___ref__(long jarg1, GnRadioStreamIterator jarg1_);
	public final static native long GnRadioStreamIterator_distance(long jarg1, GnRadioStreamIterator jarg1_, long jarg2, GnRadioStreamIterator jarg2_);
	public final static native boolean GnRadioStreamIterator_hasNext(long jarg1, GnRadioStreamIterator jarg1_);
	public final static native long GnRadioStreamIterator_next(long jarg1, GnRadioStreamIterator jarg1_);
	public final static native long GnRadioStream_SWIGUpcast(long jarg1);
	public final static native long GnRadioStream_bitRate(long jarg1, GnRadioStream jarg1_);
	public final static native short GnRadioStream_channels(long jarg1, GnRadioStream jarg1_);
	public final static native String GnRadioStream_encoding(long jarg1, GnRadioStream jarg1_);
	public final static native long GnRadioStream_sampleRate(long jarg1, GnRadioStream jarg1_);
	public final static native String GnRadioStream_url(long jarg1, GnRadioStream jarg1_);
	public final static native long GnRecordLabelIterable_at(long jarg1, GnRecordLabelIterable jarg1_, long jarg2);
	public final static native long GnRecordLabelIterable_count(long jarg1, GnRecordLabelIterable jarg1_);
	public final static native long GnRecordLabelIterable_end(long jarg1, GnRecordLabelIterable jarg1_);
	public final static native long GnRecordLabelIterable_getByIndex(long jarg1, GnRecordLabelIterable jarg1_, long jarg2);
	public final static native long GnRecordLabelIterable_getIterator(long jarg1, GnRecordLabelIterable jarg1_);
	public final static native long GnRecordLabelIterator___ref__(long jarg1, GnRecordLabelIterator jarg1_);
	public final static native long GnRecordLabelIterator_distance(long jarg1, GnRecordLabelIterator jarg1_, long jarg2, GnRecordLabelIterator jarg2_);
	public final static native boolean GnRecordLabelIterator_hasNext(long jarg1, GnRecordLabelIterator jarg1_);
	public final static native long GnRecordLabelIterator_next(long jarg1, GnRecordLabelIterator jarg1_);
	public final static native long GnRecordLabel_SWIGUpcast(long jarg1);
	public final static native long GnRecordLabel_domains(long jarg1, GnRecordLabel jarg1_);
	public final static native long GnRecordLabel_from(long jarg1, GnDataObject jarg1_);
	public final static native String GnRecordLabel_gnType();
	public final static native String GnRecordLabel_licensorName(long jarg1, GnRecordLabel jarg1_);
	public final static native long GnRecordLabel_name(long jarg1, GnRecordLabel jarg1_);
	public final static native boolean GnUserObject_isNull(long jarg1, GnUserObject jarg1_);
	public final static native void IGnAudioSourceProxyL_change_ownership(IGnAudioSourceProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnAudioSourceProxyL_director_connect(IGnAudioSourceProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native long IGnAudioSourceProxyL_getData(long jarg1, IGnAudioSourceProxyL jarg1_, ByteBuffer jarg2, long jarg3);
	public final static native long IGnAudioSourceProxyL_numberOfChannels(long jarg1, IGnAudioSourceProxyL jarg1_);
	public final static native long IGnAudioSourceProxyL_sampleSizeInBits(long jarg1, IGnAudioSourceProxyL jarg1_);
	public final static native long IGnAudioSourceProxyL_samplesPerSecond(long jarg1, IGnAudioSourceProxyL jarg1_);
	public final static native void IGnAudioSourceProxyL_sourceClose(long jarg1, IGnAudioSourceProxyL jarg1_);
	public final static native long IGnAudioSourceProxyL_sourceInit(long jarg1, IGnAudioSourceProxyL jarg1_);
	public final static native void IGnLogEventsProxyL_change_ownership(IGnLogEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnLogEventsProxyL_director_connect(IGnLogEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native boolean IGnLogEventsProxyL_logMessage(long jarg1, IGnLogEventsProxyL jarg1_, int jarg2, int jarg3, long jarg4, String jarg5);
	public final static native long IGnMusicIdFileEventsProxyL_SWIGUpcast(long jarg1);
	public final static native void IGnMusicIdFileEventsProxyL_change_ownership(IGnMusicIdFileEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnMusicIdFileEventsProxyL_director_connect(IGnMusicIdFileEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGnMusicIdFileEventsProxyL_gatherFingerprint(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnMusicIdFileInfo jarg2_, long jarg3, long jarg4, long jarg5, IGnCancellableProxy jarg5_);
	public final static native void IGnMusicIdFileEventsProxyL_gatherMetadata(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnMusicIdFileInfo jarg2_, long jarg3, long jarg4, long jarg5, IGnCancellableProxy jarg5_);
	public final static native void IGnMusicIdFileEventsProxyL_musicIdFileAlbumResult(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnResponseAlbums jarg2_, long jarg3, long jarg4, long jarg5, IGnCancellableProxy jarg5_);
	public final static native void IGnMusicIdFileEventsProxyL_musicIdFileComplete(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnError jarg2_);
	public final static native void IGnMusicIdFileEventsProxyL_musicIdFileMatchResult(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnResponseDataMatches jarg2_, long jarg3, long jarg4, long jarg5, IGnCancellableProxy jarg5_);
	public final static native void IGnMusicIdFileEventsProxyL_musicIdFileResultNotFound(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnMusicIdFileInfo jarg2_, long jarg3, long jarg4, long jarg5, IGnCancellableProxy jarg5_);
	public final static native void IGnMusicIdFileEventsProxyL_musicIdFileStatusEvent(long jarg1, IGnMusicIdFileEventsProxyL jarg1_, long jarg2, GnMusicIdFileInfo jarg2_, int jarg3, long jarg4, long jarg5, long jarg6, IGnCancellableProxy jarg6_);
	public final static native long IGnMusicIdStreamEventsProxyL_SWIGUpcast(long jarg1);
	public final static native void IGnMusicIdStreamEventsProxyL_change_ownership(IGnMusicIdStreamEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnMusicIdStreamEventsProxyL_director_connect(IGnMusicIdStreamEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGnMusicIdStreamEventsProxyL_musicIdStreamAlbumResult(long jarg1, IGnMusicIdStreamEventsProxyL jarg1_, long jarg2, GnResponseAlbums jarg2_, long jarg3, IGnCancellableProxy jarg3_);
	public final static native void IGnMusicIdStreamEventsProxyL_musicIdStreamIdentifyCompletedWithError(long jarg1, IGnMusicIdStreamEventsProxyL jarg1_, long jarg2, GnError jarg2_);
	public final static native void IGnMusicIdStreamEventsProxyL_musicIdStreamIdentifyingStatusEvent(long jarg1, IGnMusicIdStreamEventsProxyL jarg1_, int jarg2, long jarg3, IGnCancellableProxy jarg3_);
	public final static native void IGnMusicIdStreamEventsProxyL_musicIdStreamProcessingStatusEvent(long jarg1, IGnMusicIdStreamEventsProxyL jarg1_, int jarg2, long jarg3, IGnCancellableProxy jarg3_);
	public final static native long IGnRadioIdEventsProxyL_SWIGUpcast(long jarg1);
	public final static native void IGnRadioIdEventsProxyL_change_ownership(IGnRadioIdEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnRadioIdEventsProxyL_director_connect(IGnRadioIdEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGnRadioIdEventsProxyL_radioIdError(long jarg1, IGnRadioIdEventsProxyL jarg1_, long jarg2, GnError jarg2_);
	public final static native void IGnRadioIdEventsProxyL_radioIdIdentifyingStatusEvent(long jarg1, IGnRadioIdEventsProxyL jarg1_, int jarg2, long jarg3, IGnCancellableProxy jarg3_);
	public final static native void IGnRadioIdEventsProxyL_radioIdMatchUpdate(long jarg1, IGnRadioIdEventsProxyL jarg1_, int jarg2, long jarg3, GnResponseAlbums jarg3_);
	public final static native void IGnStatusEventsProxyL_change_ownership(IGnStatusEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnStatusEventsProxyL_statusEvent(long jarg1, IGnStatusEventsProxyL jarg1_, int jarg2, long jarg3, long jarg4, long jarg5, long jarg6, IGnCancellableProxy jarg6_);
	public final static native void IGnSubscriberEventsProxyL_change_ownership(IGnSubscriberEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnSubscriberEventsProxyL_director_connect(IGnSubscriberEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGnSubscriberEventsProxyL_recievedEvents(long jarg1, IGnSubscriberEventsProxyL jarg1_, long jarg2, GnEventData jarg2_);
	public final static native void IGnSystemEventsProxyL_change_ownership(IGnSystemEventsProxyL self, long cptr, boolean take_or_release);
	public final static native void IGnSystemEventsProxyL_director_connect(IGnSystemEventsProxyL self, long cptr, boolean mem_own, boolean weak_global);
	public final static native void IGnSystemEventsProxyL_listUpdateNeeded(long jarg1, IGnSystemEventsProxyL jarg1_, long jarg2, GnList jarg2_);
	public final static native void IGnSystemEventsProxyL_localeUpdateNeeded(long jarg1, IGnSystemEventsProxyL jarg1_, long jarg2, GnLocale jarg2_);
	public final static native void IGnSystemEventsProxyL_systemMemoryWarning(long jarg1, IGnSystemEventsProxyL jarg1_, long jarg2, long jarg3);
	public final static native long attribute_provider_count(long jarg1, attribute_provider jarg1_);
	public final static native String attribute_provider_getData(long jarg1, attribute_provider jarg1_, long jarg2);
	public final static native long collection_ident_provider_count(long jarg1, collection_ident_provider jarg1_);
	public final static native long collection_ident_provider_getData(long jarg1, collection_ident_provider jarg1_, long jarg2);
	public final static native long collection_join_provider_count(long jarg1, collection_join_provider jarg1_);
	public final static native long collection_join_provider_getData(long jarg1, collection_join_provider jarg1_, long jarg2);
	public final static native long collection_storage_provider_count(long jarg1, collection_storage_provider jarg1_);
	public final static native String collection_storage_provider_getData(long jarg1, collection_storage_provider jarg1_, long jarg2);
	public final static native void delete_GnAlbumProvider(long jarg1);
	public final static native void delete_GnAssetProvider(long jarg1);
	public final static native void delete_GnConfig(long jarg1);
	public final static native void delete_GnConfigLookupDatabase(long jarg1);
	public final static native void delete_GnConfigManagerStorage(long jarg1);
	public final static native void delete_GnEvent(long jarg1);
	public final static native void delete_GnEventData(long jarg1);
	public final static native void delete_GnEvents(long jarg1);
	public final static native void delete_GnException(long jarg1);
	public final static native void delete_GnLocaleInfoIterable(long jarg1);
	public final static native void delete_GnLocaleInfoIterator(long jarg1);
	public final static native void delete_GnNameIterator(long jarg1);
	public final static native void delete_GnNameProvider(long jarg1);
	public final static native void delete_GnOnlineEncryption(long jarg1);
	public final static native void delete_GnPlaylistAttributeIterator(long jarg1);
	public final static native void delete_GnPlaylistCollectionIdentIterator(long jarg1);
	public final static native void delete_GnPlaylistJoinIterable(long jarg1);
	public final static native void delete_GnPlaylistJoinIterator(long jarg1);
	public final static native void delete_GnPlaylistResultIdentIterable(long jarg1);
	public final static native void delete_GnPlaylistResultIdentIterator(long jarg1);
	public final static native void delete_GnPlaylistResults(long jarg1);
	public final static native void delete_GnPlaylistStorageIterator(long jarg1);
	public final static native void delete_GnRadioBroadcast(long jarg1);
	public final static native void delete_GnRadioBroadcastIterable(long jarg1);
	public final static native void delete_GnRadioBroadcastIterator(long jarg1);
	public final static native void delete_GnRadioCategory(long jarg1);
	public final static native void delete_GnRadioCategoryIterable(long jarg1);
	public final static native void delete_GnRadioCategoryIterator(long jarg1);
	public final static native void delete_GnRadioId(long jarg1);
	public final static native void delete_GnRadioIdOptions(long jarg1);
	public final static native void delete_GnRadioStation(long jarg1);
	public final static native void delete_GnRadioStationIterable(long jarg1);
	public final static native void delete_GnRadioStationIterator(long jarg1);
	public final static native void delete_GnRadioStream(long jarg1);
	public final static native void delete_GnRadioStreamIterable(long jarg1);
	public final static native void delete_GnRadioStreamIterator(long jarg1);
	public final static native void delete_GnRecordLabel(long jarg1);
	public final static native void delete_GnRecordLabelIterable(long jarg1);
	public final static native void delete_GnRecordLabelIterator(long jarg1);
	public final static native void delete_IGnAudioSourceProxyL(long jarg1);
	public final static native void delete_IGnLogEventsProxyL(long jarg1);
	public final static native void delete_IGnMusicIdFileEventsProxyL(long jarg1);
	public final static native void delete_IGnMusicIdStreamEventsProxyL(long jarg1);
	public final static native void delete_IGnRadioIdEventsProxyL(long jarg1);
	public final static native void delete_IGnSubscriberEventsProxyL(long jarg1);
	public final static native void delete_IGnSystemEventsProxyL(long jarg1);
	public final static native void delete_attribute_provider(long jarg1);
	public final static native void delete_collection_ident_provider(long jarg1);
	public final static native void delete_collection_join_provider(long jarg1);
	public final static native void delete_collection_storage_provider(long jarg1);
	public final static native void delete_gn_gdo_string_provider(long jarg1);
	public final static native void delete_list_element_child_provider(long jarg1);
	public final static native void delete_list_element_provider(long jarg1);
	public final static native void delete_locale_info_provider(long jarg1);
	public final static native void delete_moodgrid_provider(long jarg1);
	public final static native void delete_moodgrid_result_provider(long jarg1);
	public final static native void delete_musicid_file_info_provider(long jarg1);
	public final static native void delete_presentation_data_provider(long jarg1);
	public final static native void delete_radio_category_provider(long jarg1);
	public final static native void delete_radio_station_provider(long jarg1);
	public final static native void delete_radio_stream_provider(long jarg1);
	public final static native void delete_result_provider(long jarg1);
	public final static native void delete_transmission_matched_provider(long jarg1);
	public final static native long gn_gdo_string_provider_count(long jarg1, gn_gdo_string_provider jarg1_);
	public final static native String gn_gdo_string_provider_getData(long jarg1, gn_gdo_string_provider jarg1_, long jarg2);
	public final static native long list_element_child_provider_count(long jarg1, list_element_child_provider jarg1_);
	public final static native long list_element_child_provider_getData(long jarg1, list_element_child_provider jarg1_, long jarg2);
	public final static native long list_element_provider_count(long jarg1, list_element_provider jarg1_);
	public final static native long list_element_provider_getData(long jarg1, list_element_provider jarg1_, long jarg2);
	public final static native long locale_info_provider_count(long jarg1, locale_info_provider jarg1_);
	public final static native long locale_info_provider_getData(long jarg1, locale_info_provider jarg1_, long jarg2);
	public final static native long moodgrid_provider_count(long jarg1, moodgrid_provider jarg1_);
	public final static native long moodgrid_provider_getData(long jarg1, moodgrid_provider jarg1_, long jarg2);
	public final static native long moodgrid_result_provider_count(long jarg1, moodgrid_result_provider jarg1_);
	public final static native long moodgrid_result_provider_getData(long jarg1, moodgrid_result_provider jarg1_, long jarg2);
	public final static native long musicid_file_info_provider_count(long jarg1, musicid_file_info_provider jarg1_);
	public final static native long musicid_file_info_provider_getData(long jarg1, musicid_file_info_provider jarg1_, long jarg2);
	public final static native long new_GnAlbumIterable(long jarg1, GnAlbumProvider jarg1_, long jarg2);
	public final static native long new_GnAlbumIterator(long jarg1, GnAlbumProvider jarg1_, long jarg2);
	public final static native long new_GnAlbumProvider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_GnAssetIterable(long jarg1, GnAssetProvider jarg1_, long jarg2);
	public final static native long new_GnAssetIterator(long jarg1, GnAssetProvider jarg1_, long jarg2);
	public final static native long new_GnAssetProvider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_GnConfig__SWIG_0();
	public final static native long new_GnConfig__SWIG_1(String jarg1);
	public final static native long new_GnEvent();
	public final static native long new_GnEvents(long jarg1, IGnSubscriberEventsProxyL jarg1_);
	public final static native long new_GnException();
	public final static native long new_GnLocaleInfoIterable(long jarg1, locale_info_provider jarg1_, long jarg2);
	public final static native long new_GnLocaleInfoIterator(long jarg1, locale_info_provider jarg1_, long jarg2);
	public final static native long new_GnNameIterator(long jarg1, GnNameProvider jarg1_, long jarg2);
	public final static native long new_GnNameProvider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_GnPlaylistAttributeIterator__SWIG_0(long jarg1, attribute_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistAttributeIterator__SWIG_1(long jarg1, GnPlaylistAttributeIterator jarg1_);
	public final static native long new_GnPlaylistCollectionIdentIterator(long jarg1, collection_ident_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistJoinIterable(long jarg1, collection_join_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistJoinIterator(long jarg1, collection_join_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistResultIdentIterable(long jarg1, result_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistResultIdentIterator(long jarg1, result_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistResults();
	public final static native long new_GnPlaylistStorageIterator__SWIG_0(long jarg1, collection_storage_provider jarg1_, long jarg2);
	public final static native long new_GnPlaylistStorageIterator__SWIG_1(long jarg1, GnPlaylistStorageIterator jarg1_);
	public final static native long new_GnRadioBroadcast(String jarg1);
	public final static native long new_GnRadioBroadcastIterable(long jarg1, transmission_matched_provider jarg1_, long jarg2);
	public final static native long new_GnRadioBroadcastIterator(long jarg1, transmission_matched_provider jarg1_, long jarg2);
	public final static native long new_GnRadioCategoryIterable(long jarg1, radio_category_provider jarg1_, long jarg2);
	public final static native long new_GnRadioCategoryIterator(long jarg1, radio_category_provider jarg1_, long jarg2);
	public final static native long new_GnRadioId__SWIG_0(long jarg1, GnUser jarg1_, long jarg2, GnLocale jarg2_, long jarg3, IGnRadioIdEventsProxyL jarg3_);
	public final static native long new_GnRadioId__SWIG_1(long jarg1, GnUser jarg1_, long jarg2, IGnRadioIdEventsProxyL jarg2_);
	public final static native long new_GnRadioStationIterable(long jarg1, radio_station_provider jarg1_, long jarg2);
	public final static native long new_GnRadioStationIterator(long jarg1, radio_station_provider jarg1_, long jarg2);
	public final static native long new_GnRadioStreamIterable(long jarg1, radio_stream_provider jarg1_, long jarg2);
	public final static native long new_GnRadioStreamIterator(long jarg1, radio_stream_provider jarg1_, long jarg2);
	public final static native long new_GnRecordLabelIterable(long jarg1, GnRecordLabelProvider jarg1_, long jarg2);
	public final static native long new_GnRecordLabelIterator(long jarg1, GnRecordLabelProvider jarg1_, long jarg2);
	public final static native long new_IGnAudioSourceProxyL();
	public final static native long new_IGnLogEventsProxyL();
	public final static native long new_IGnMusicIdFileEventsProxyL();
	public final static native long new_IGnMusicIdStreamEventsProxyL();
	public final static native long new_IGnRadioIdEventsProxyL();
	public final static native long new_IGnSubscriberEventsProxyL();
	public final static native long new_IGnSystemEventsProxyL();
	public final static native long new_attribute_provider();
	public final static native long new_collection_ident_provider();
	public final static native long new_collection_join_provider();
	public final static native long new_collection_storage_provider();
	public final static native long new_gn_gdo_string_provider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_list_element_child_provider();
	public final static native long new_list_element_provider();
	public final static native long new_locale_info_provider();
	public final static native long new_moodgrid_provider();
	public final static native long new_presentation_data_provider__SWIG_0();
	public final static native long new_presentation_data_provider__SWIG_1(int jarg1);
	public final static native long new_radio_category_provider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_radio_station_provider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_radio_stream_provider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long new_result_provider();
	public final static native long new_transmission_matched_provider(long jarg1, GnDataObject jarg1_, String jarg2);
	public final static native long presentation_data_provider_count(long jarg1, presentation_data_provider jarg1_);
	public final static native long presentation_data_provider_getData(long jarg1, presentation_data_provider jarg1_, long jarg2);
	public final static native long radio_category_provider_count(long jarg1, radio_category_provider jarg1_);
	public final static native long radio_category_provider_getData(long jarg1, radio_category_provider jarg1_, long jarg2);
	public final static native long radio_station_provider_count(long jarg1, radio_station_provider jarg1_);
	public final static native long radio_station_provider_getData(long jarg1, radio_station_provider jarg1_, long jarg2);
	public final static native long radio_stream_provider_count(long jarg1, radio_stream_provider jarg1_);
	public final static native long radio_stream_provider_getData(long jarg1, radio_stream_provider jarg1_, long jarg2);
	public final static native long result_provider_count(long jarg1, result_provider jarg1_);
	public final static native long result_provider_getData(long jarg1, result_provider jarg1_, long jarg2);
	public final static native long transmission_matched_provider_count(long jarg1, transmission_matched_provider jarg1_);
	public final static native long transmission_matched_provider_getData(long jarg1, transmission_matched_provider jarg1_, long jarg2);

	// The stand-in's own types (the SDK's types the project calls that src/main does not hold)
	public final static native void GnManager_systemEventHandler(long jarg1, GnManager jarg1_, IGnSystemEvents jarg2);
	public final static native long GnManager_userRegister(String jarg1, String jarg2, String jarg3) throws GnException;
	public final static native long GnUser_options(long jarg1, GnUser jarg1_);
	public final static native void GnUserOptions_lookupMode(long jarg1, GnUserOptions jarg1_, int jarg2);
	public final static native long GnUserOptions_cacheExpiration__SWIG_0(long jarg1, GnUserOptions jarg1_);
	public final static native void GnUserOptions_cacheExpiration__SWIG_1(long jarg1, GnUserOptions jarg1_, long jarg2);
	public final static native long GnStorageSqlite_enable();
	public final static native String GnStorageSqlite_storageLocation(long jarg1, GnStorageSqlite jarg1_);
	public final static native void GnStorageSqlite_journalMode(long jarg1, GnStorageSqlite jarg1_, String jarg2);
	public final static native void GnList_update(long jarg1, GnList jarg1_, long jarg2, GnUser jarg2_) throws GnException;
	public final static native void GnLocale_update(long jarg1, GnLocale jarg1_, long jarg2, GnUser jarg2_) throws GnException;
}
