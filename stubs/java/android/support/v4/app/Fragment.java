// Stand-in for the old Android support library's Fragment (android.support.v4, not on Maven
// Central). Glide 3.7 names it in its with(...) overloads; the app's fragments are AndroidX ones,
// so nothing extends it.
package android.support.v4.app;

public class Fragment {
}
