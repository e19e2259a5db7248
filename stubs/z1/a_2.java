// Stand-in for the Facebook SDK's on-device install tracking (a class literal only here).
package z1;

public class a_2 {
}
