/*
 * Maps a resource name and type to its generated id through the context's Resources, so SDK code
 * can reach layouts, ids, strings and styles without compiled R references. The string helpers
 * then turn that id into text.
 */
package com.lanrato.riversdk.common.utils;

import android.content.Context;

/**
 * Looks up the SDK's resources by name, in the package of the given context.
 */
public class ResourceUtils {

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, and callers get
        // that 0 back unchanged.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getResourceId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, which makes getString throw Resources.NotFoundException.
        return context.getString(getStringId(context, name));
    }

    public static String getString(Context context, String name, Object... args) {
        // args fill the string's format placeholders, as String.format would.
        return context.getString(getStringId(context, name), args);
    }
}
