// Stand-in for the file image loader's failure reason.
package com.c.a.b.a;

public class b_2 {
}
