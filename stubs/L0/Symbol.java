// Stand-in for a kotlinx.coroutines marker symbol (R8-renamed); the int is the merged class's variant.
package L0;

public final class Symbol {
    private final String name;

    public Symbol(String name, int variant) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
