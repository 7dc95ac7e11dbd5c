/*
 * Names the app's storage folders; the lower-cased name is used as the folder name.
 */
package com.prisavia.library.base.file;

/**
 * The app's storage folders: extracted pet packages, and downloaded packages and ad files.
 */
public enum PrisaviaDir {
    PET,
    AD_CACHE
}
