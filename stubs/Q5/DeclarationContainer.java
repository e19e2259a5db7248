// Stand-in for Kotlin reflection's declaration container marker (R8-renamed).
package Q5;

public interface DeclarationContainer {
}
