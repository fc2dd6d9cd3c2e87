/*
 * Reports whether Wi-Fi or mobile data is usable through ConnectivityManager. Both checks return
 * false when the service is missing or any exception is thrown. That includes a null NetworkInfo
 * on a device without that network type.
 */
package kr.go.talleria.app.birds.ko.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    //Wi-Fi 접속 유무 체크
    public static boolean IsWifiAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (connectivity == null) 
        {
        	return false;	
        }else
        {
			try 
			{
	            NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	            // Requires both available and connected, since available alone only means the
	            // network could be joined.
	            return info.isAvailable() && info.isConnected();
			}catch(Exception e)
			{
				return false;	
			}
        }
	}
	
    //3G 접속 유무 체크
   public static boolean Is3GAvailable (Context context) {
    	ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	
    	if (manager == null) 
	        {
	        	return false;	
	        }else
	        {
	        	NetworkInfo info;
	        	boolean available;
	        	boolean LTEon;
				try 
				{
					 	info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					 	available = (info.isAvailable() && info.isConnected());
					 	LTEon = info.getSubtypeName().equals("LTE");
						
						// Mobile, LTE or not, counts as usable only when it is both available and
						// connected.
						if (LTEon && available)
						{
							return true;
						}else if (available)
						{
							return true;
						}else {
				         return false;
						}
				}catch(Exception e)
				{
					return false;	
				}
	        	
	        }
	}
}
