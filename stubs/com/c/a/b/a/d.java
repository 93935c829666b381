// Stand-in for the file image loader's scale types.
package com.c.a.b.a;

public enum d {
    IN_SAMPLE_POWER_OF_2
}
