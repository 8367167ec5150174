/* Stand-in for the compat activity that Splash, Exit and Setting extend: androidx AppCompatActivity. */
package c;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base class. */
public class f extends AppCompatActivity {
}
