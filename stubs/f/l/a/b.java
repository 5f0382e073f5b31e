// Stand-in for the runtime-permission library's answer callback (shortened name f.l.a.b).
package f.l.a;

import java.util.List;

public interface b {
    /** Some of the asked permissions were refused; never is true when the system will not ask again. */
    void a(List<String> denied, boolean never);

    /** Some of the asked permissions are granted; all is true when every one of them is. */
    void b(List<String> granted, boolean all);
}
