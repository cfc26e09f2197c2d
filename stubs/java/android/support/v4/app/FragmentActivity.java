// Stand-in for the old Android support library's FragmentActivity (android.support.v4, not on Maven
// Central). Glide 3.7 names it in its with(...) overloads and instanceof checks; the app's screens
// are AndroidX activities, so nothing extends it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
