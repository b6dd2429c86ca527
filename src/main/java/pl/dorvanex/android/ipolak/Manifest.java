/*
 * Holds, as string constants in a nested permission class, the fully qualified names of two
 * app-scoped custom permissions.
 */
package pl.dorvanex.android.ipolak;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest
{
    public static final class permission
    {
        public static final String MAPS_RECEIVE = "pl.dorvanex.android.ipolak.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "pl.dorvanex.android.ipolak.permission.C2D_MESSAGE";
    }
}
