// Stand-in for the ad service's banner view, which is not served here: MainPage only declares
// a field of this type.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike the library's.
 */
public class AdView {
}
