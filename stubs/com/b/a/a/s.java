// Stand-in for the web client's text response handler: success with the body, or failure.
package com.b.a.a;

import a.a.a.a.e_2;

public abstract class s {

    public abstract void a(int statusCode, e_2[] headers, String responseString);

    public abstract void a(int statusCode, e_2[] headers, String responseString, Throwable throwable);
}
