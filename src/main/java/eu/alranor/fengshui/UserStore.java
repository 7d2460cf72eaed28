/*
 * Keeps all users as a static map from name to a {year, month, day} array, plus the current user's
 * name. Both persist in the private "fsdb" shared preferences. The map is serialized with Java
 * object streams and stored as a letter string under "users", and the current name goes under
 * "last". Call loadUsers before restoreLastUser, because restoring checks the map and falls back
 * to the first name. Most accessors create an empty map on demand. Positions follow HashMap key
 * order, which can change as users are added or removed.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class UserStore {

	/**
	 * Raw map with String keys and int[3] values in year, month, day order, where the month is 1
	 * based.
	 */
	private static volatile HashMap users;
	private static volatile String currentUser; 

	public static void setCurrentUser(Context context, String currentUser) {
		UserStore.currentUser = currentUser;
		Log.w("User", "Logged as " + currentUser);
		saveLastUser(context);
	}
	
	public static String getCurrentUser() {
		// An unset current user reads as the empty string, which is what saveLastUser stores in
		// that case.
		return currentUser == null ? "" : currentUser;
	}
	
	public static boolean addUser(Context context, String userName, int date[]) {
		if(users == null) {
			initUsers();
		}
		users.put(userName, date);
		// Returns whether the whole map was saved. The in-memory change stays even if saving
		// fails.
		return saveUsers(context);
	}
	
	public static boolean hasUser(String name) {
		if(users == null) {
			initUsers();
		}
		return users.containsKey(name);
	}
	
	public static boolean removeUser(Context context, String name) {
		if(users == null) {
			// With no map loaded there is nothing to remove, so it returns false without saving.
			initUsers();
			return false;
		}
		else {
			users.remove(name);
		}
		return saveUsers(context);
	}
	
	public static boolean isCurrentUser(String name) {
		if(currentUser != null && name.equals(currentUser)) {
			return true;
		}
		return false;
	}
	
	public static int[] getCurrentUserData() {
		if(users == null) {
			initUsers();
		}
		return (int[]) users.get(currentUser);
	}
	
	public static int getUserCount() {
		if(users == null) {
			initUsers();
		}
		return users.size();
	}
	
	public static int indexOfUser(String userName) {
		if(users != null && users.containsKey(userName)) {
			// The index follows key-set iteration order, which matches getUserName's positions
			// while the map is unchanged.
			Object[] keys = users.keySet().toArray();
			for(int i = 0; i < keys.length; i++) {
				if(keys[i].equals(userName)) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public static void initUsers() {
		users = new HashMap();
		Log.w("User","User array initialized");
	}
	
	public static String getUserName(int index) {
		if(users == null) {
			initUsers();
		}
		// Any index at or above the size gives an empty string. Example: getUserName(0) on an
		// empty map returns "".
		return index >= users.size() ? "" : (String) users.keySet().toArray()[index];
	}
	
	private static boolean saveUsers(Context context) {
		Log.w("User","Saving user data...");
		SharedPreferences.Editor  editor = context.getSharedPreferences("fsdb", Context.MODE_PRIVATE).edit();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(users);
			oos.close();
			byte[] result = bos.toByteArray();
			StringBuilder sb = new StringBuilder();
			// Each byte is stored as two letters 'a'..'p', high nibble first
			for(byte b : result) {
				// Example: byte 0x3C gives high 3, which becomes 'd', and low 12, which becomes
				// 'm', so the pair is "dm".
				int low = b & 0x0F;
				int high = (b >> 4) & 0x0F;
				sb.append((char) (high + 97));
				sb.append((char) (low + 97));
			}
			editor.putString("users", sb.toString());
		}
		catch (Exception e) {
			Log.w("User","Error while serializing user data");
			e.printStackTrace();
			return false;
		}	
		Log.w("User","Serialization complete, saving...");
		// commit writes synchronously and reports success. The string is only put into the editor
		// if serialization finished without an exception.
		return editor.commit();
	}
	
	public static void saveLastUser(Context context) {
		SharedPreferences.Editor  editor = context.getSharedPreferences("fsdb", Context.MODE_PRIVATE).edit();
		editor.putString("last", getCurrentUser());
		editor.commit();
	}
	
	public static void restoreLastUser(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("fsdb", Context.MODE_PRIVATE);
		String lastUser = prefs.getString("last", "");
		// Falls back to the first user when the saved name is empty or no longer in the map. With
		// no users at all, this sets the empty string.
		if(lastUser != null && !lastUser.equals("") && hasUser(lastUser)) {
			setCurrentUser(context, lastUser);
		} 
		else {
			setCurrentUser(context, getUserName(0));
		}
	}
	
	
	public static void loadUsers(Context context) {
		users = readUsers(context);
	}
	

	private static HashMap readUsers(Context context) {
		Log.w("User","Loading user data...");
		SharedPreferences prefs = context.getSharedPreferences("fsdb", Context.MODE_PRIVATE);
		try {
			String data = prefs.getString("users", "new");
			if(data != null && data.length() != 0 && !data.equals("new")) {
				byte[] result = new byte[data.length() / 2];
				// Two letters make up one byte, see saveUsers
				for(int i = 0; i < data.length(); i += 2) {
					// Example: 'd' then 'm' give (3 << 4) + 12 = 0x3C. The byte casts keep only
					// the low 8 bits, so high nibbles of 8 or more become the negative bytes that
					// saveUsers read.
					result[i/2] = (byte) ((data.charAt(i) - 97) << 4);
					result[i/2] += data.charAt(i+1) - 97;
				}
				ByteArrayInputStream bis = new ByteArrayInputStream(result);
				ObjectInputStream ois = new ObjectInputStream(bis);
				return (HashMap<String, int[]>) ois.readObject();				
			}
		}  
		catch (Exception e) {
			Log.w("User","Error while deserializing user data");
			e.printStackTrace();		
		}	
		// Reached when nothing is stored, when the stored value is "new", or after any decode
		// error, and in each case it returns an empty map.
		return new HashMap<String, int[]>();
	}
}
