package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's location through LocationManager. Without the location permission the
 * reads throw SecurityException; callers catch it.
 */
public class GPSUtil {

	private Context context;
	private LocationManager locationManager;

	public GPSUtil(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when the GPS or the network location provider is on.
	 */
	public boolean isEnable() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * The newest last known fix of the GPS and network providers, or null when there is none.
	 */
	@SuppressLint("MissingPermission")
	public Location getLastKnownLocation() {
		Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		Location rede = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (gps == null) {
			return rede;
		}
		if (rede == null) {
			return gps;
		}
		return gps.getTime() >= rede.getTime() ? gps : rede;
	}

	/**
	 * The city (locality) of the last known fix, found with Geocoder; "" when there is no fix or
	 * no address. Geocoder's I/O failure is thrown.
	 */
	@SuppressWarnings("deprecation")
	public String getCidade() throws IOException {
		Location location = getLastKnownLocation();
		if (location == null) {
			return "";
		}
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> enderecos = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		if (enderecos == null || enderecos.isEmpty() || enderecos.get(0).getLocality() == null) {
			return "";
		}
		return enderecos.get(0).getLocality();
	}
}
