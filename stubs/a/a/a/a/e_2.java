// Stand-in for the web client's response header: a name and a value.
package a.a.a.a;

public final class e_2 {
    public final String name;
    public final String value;

    public e_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
