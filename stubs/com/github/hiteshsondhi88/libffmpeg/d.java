// Stand-in for the FFmpeg wrapper's execute handler: a() start, b(String) progress, a(String) success,
// c(String) failure, b() finish.
package com.github.hiteshsondhi88.libffmpeg;

public interface d {
    void a();

    void b(String message);

    void a(String message);

    void c(String message);

    void b();
}
