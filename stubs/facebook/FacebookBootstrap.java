// Stand-in for the Titanium Facebook module's bootstrap class, which the app registers under
// "facebook".
package facebook;

public final class FacebookBootstrap {
}
