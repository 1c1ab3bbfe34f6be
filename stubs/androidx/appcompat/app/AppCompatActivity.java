// Stand-in for androidx.appcompat (Google's repository is not reachable here): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
