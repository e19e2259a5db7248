// Stand-in for a kotlinx.coroutines marker symbol (R8-renamed); the int is the merged class's variant.
package L0;

public final class a_2 {
    private final String name;

    public a_2(String name, int variant) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
