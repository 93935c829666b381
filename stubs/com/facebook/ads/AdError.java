// Stand-in for the Facebook ad error; the stand-in ads never report one.
package com.facebook.ads;

public class AdError {
}
