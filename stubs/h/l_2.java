// Stand-in for the obfuscated support-library activity (h.l_2) that the app's screens extend.
// No registry serves that name, so it is the plain framework Activity.
package h;

import android.app.Activity;

public class l_2 extends Activity {
}
