// Stand-in for the shrunk name of a Material end-icon delegate whose click runs u().
package j4;

public class i {
    public void u() {
    }
}
