/*
 * Holds two shared typefaces loaded from the app's assets. Until loadTypefaces has run, both
 * getters return Typeface.MONOSPACE, so callers always get a usable typeface.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.graphics.Typeface;

public class AppFonts {

	private static Typeface boldTypeface;
	private static Typeface lightTypeface;
		
	public static Typeface getBoldTypeface() {
		if(boldTypeface == null) {
			return Typeface.MONOSPACE;
		}
		return boldTypeface;
	}
	
	/**
	 * Both font files must exist in the assets. Call this with any context before the getters can
	 * return the custom faces.
	 */
	public static void loadTypefaces(Context context) {
		boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/helveticamed.otf");
		lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_light.otf");
	}

	public static Typeface getLightTypeface() {
		if(lightTypeface == null) {
			return Typeface.MONOSPACE;
		}
		return lightTypeface;
	}
}
