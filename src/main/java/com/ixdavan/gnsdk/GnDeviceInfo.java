/*
 * Collects facts about the Android device it runs on: maker, model, OS release, the secure Android
 * ID and the last known position. Each public method reads its value again on every call. Only the
 * position and the ID need the Context given at construction, and both come back as null instead
 * of throwing when they can't be read.
 */
package com.ixdavan.gnsdk;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class GnDeviceInfo {
	private Context context;

	public GnDeviceInfo(Context context) {
		this.context = context;
	}

	private String md5(String message) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(message.getBytes());
			byte messageDigest[] = md5.digest();
			StringBuilder hexString = new StringBuilder(messageDigest.length << 1 );
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
				hexString.append(Character.forDigit(messageDigest[i] & 0x0f, 16));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String location() {
		String locationString = null;
		try {
			LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
			// An empty Criteria with false lets any provider be chosen, including disabled ones,
			// and the fix is whatever that provider last cached, so it may be stale.
			String provider = locationManager.getBestProvider(new Criteria(), false);
			Location location = locationManager.getLastKnownLocation(provider);
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			locationString = latitude+","+longitude;
		} catch (Exception ignore){
			locationString = null;
		}
		return locationString;		
	}

	public String manufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	public String model() {
		return android.os.Build.MODEL;
	}

	public String os() {
		return "Android " + android.os.Build.VERSION.RELEASE;
	}

	public String uid() {
		// Stays null when no Context was supplied.
		String id = null;
		if (this.context != null)
			id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);

		return id;
	}
}
