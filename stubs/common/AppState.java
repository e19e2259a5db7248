// Stand-in for the shared default instance that ShortBufferReader creates on first use (a FlatBuffers-style helper).
package common;

public class AppState {
    public static AppState instance;
}
