/*
 * Looks up a resource id by name and resource type within the calling app's own package, through
 * Resources.getIdentifier, which returns 0 when no resource matches.
 */
package com.module.tools.util;

import android.content.Context;

public class GetResourcesUtils {

    public static int getId(Context context, String name) {
        // A null context throws here to the caller, since only getDrawableId catches exceptions.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * Lower-cases the name first, so "Icon_Home" finds drawable "icon_home"; a null name throws
     * inside the try and yields 0, the same value as a missing drawable.
     */
    public static int getDrawableId(Context context, String name) {

        try {
            return context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static int getLayoutId(Context context, String name){
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getDimenId(Context context, String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }
    public static int getAnimId(Context context, String name){
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }
    public static int getMenuId(Context context, String name){
        return context.getResources().getIdentifier(name, "menu", context.getPackageName());
    }
}
