/*
 * Loads typefaces from the app's assets/fonts folder on demand and keeps each one after its first
 * load. The single instance holds the application context, while the name-to-file mapping and the
 * typeface cache are static maps shared by all callers. Callers register names with addFont or an
 * init method first, then call get. get resolves a name through the mapping and a file name
 * through the cache.
 */
package com.calvotix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FontCache {

    private static final String FONT_DIR = "fonts";
    private static FontCache instance;
    private static String TAG = "FontCache";

    private static Map<String, Typeface> cache = new HashMap<String, Typeface>();
    private static Map<String, String> fontMapping = new HashMap<String, String>();
    private Context mContext;

    public static FontCache getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold on to an activity.
            instance = new FontCache(context.getApplicationContext());
        }
        return instance;
    }

    public void addFont(String name, String fontFilename) {
        fontMapping.put(name, fontFilename);
    }

    public void initOpenSanFonts() {
        addFont("bold", "OpenSans-Bold.ttf");
        addFont("bold_italic", "OpenSans-BoldItalic.ttf");
        addFont("extra_bold", "OpenSans-ExtraBold.ttf");
        addFont("extra_bold_italic", "OpenSans-ExtraBoldItalic.ttf");
        addFont("italic", "OpenSans-Italic.ttf");
        addFont("light_italic", "OpenSans-LightItalic.ttf");
        addFont("regular", "OpenSans-Regular.ttf");
        addFont("semi_bold", "OpenSans-Semibold.ttf");
        addFont("semi_bold_italic", "OpenSans-SemiboldItalic.ttf");
    }

    /**
     * Both init methods write the same keys for bold, bold_italic, light_italic and regular, so
     * the last one called decides those names. The cache is keyed by file name, so typefaces of
     * the other family that were already loaded stay cached.
     */
    public void initRobotoFonts() {
        addFont("bold", "Roboto-Bold.ttf");
        addFont("bold_italic", "Roboto-BoldItalic.ttf");
        addFont("light_italic","Roboto-LightItalic.ttf");
        addFont("regular","Roboto-Regular.ttf");
    }
    private FontCache(Context context){
        mContext=context;
    }
    public Typeface get(String fontName) {
        String fontFilename = fontMapping.get(fontName);
        Typeface typeface;

        // An unregistered name logs an error and returns null, so callers must handle a missing
        // typeface.
        if (fontFilename == null) {
            Log.e(TAG, "Couldn't find font " + fontName + ". Maybe you need to call addFont() first?");
            typeface = null;
        } else if (cache.containsKey(fontFilename)) {
            typeface = cache.get(fontFilename);
        } else {
            typeface = Typeface.createFromAsset(mContext.getAssets(), FONT_DIR + "/" + fontFilename);
            cache.put(fontFilename, typeface);
        }

        return typeface;
    }
}
