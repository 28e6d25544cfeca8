/*
 * Reports whether the device looks rooted by checking five system directories for a file named su.
 * The answer is cached in a static field, so the file checks run at most once per process.
 */
package mobi.zendanix.integrate.support;

import java.io.File;

public class RootDetector {
	/**
	 *  Cached root state:
	 *  
	 *  -1 unknown
	 *  0 not rooted
	 *  1 rooted
	 *  
	 */
	
	private static final int STATE_UNKNOWN = -1;
	private static final int STATE_NOT_ROOTED = 0;
	private static final int STATE_ROOTED = 1;
	
	/**
	 * Starts unknown, and isRooted sets it to rooted or not rooted.
	 */
	private static int rootState = STATE_UNKNOWN;
	
	
	public static boolean isRooted(){
		
		
		if(rootState == STATE_ROOTED){ // root state is know ,and it is rooted
			return true;
		}else if(rootState == STATE_NOT_ROOTED){
			return false;
		}
		
		String[] kSuSearchPaths = new String[] {
		        "/system/bin/",
		        "/system/xbin/" ,
		        "/system/sbin/" ,
		        "/sbin/", 
		        "/vendor/bin/" 
		    };
		// If a file check throws, this stays false, and the device is cached as not rooted.
		boolean rooted = false;
		try {
			for (int i = 0; i < kSuSearchPaths.length; i++) {
				File file = new File(kSuSearchPaths[i] + "su");
				if (file != null && file.exists()) {
					rooted = true;
					break;
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		
		if(rooted){
			rootState = STATE_ROOTED;
		}else{
			rootState = STATE_NOT_ROOTED;
		}
		
		return  rooted;
	}
	
	/**
	 * 
	 * @return 1 is root , 2 is not root
	 */
	public static int getRootStatus(){
		// Maps true to 1 and false to 2, so 0 is never returned.
		if(isRooted()){
			return 1;
		}else{
			return 2;
		}
	}
	
	
}
