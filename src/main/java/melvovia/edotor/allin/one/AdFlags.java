/*
 * Shared switches kept in static fields, which other classes read and write directly. Each field
 * starts at the value shown and keeps its last assignment for the life of the process.
 */
package melvovia.edotor.allin.one;

import java.util.ArrayList;

/**
 * Process-wide ad switches and the More Apps list once it has been fetched.
 */
public class AdFlags {
    public static boolean showInterstitial = true;
    public static boolean showNativeAd = true;
    /**
     * Set until MoreApps starts a fetch, so the first visit online asks the server.
     */
    public static boolean reloadApps = true;
    public static boolean adPending = false;
    /**
     * Null until the list has been fetched.
     */
    public static ArrayList<MoreApp> moreAppsCache = null;
}
