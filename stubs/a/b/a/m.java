package a.b.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class: a plain Activity.
 */
public class m extends Activity {
}
