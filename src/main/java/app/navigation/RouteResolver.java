/*
 * Turns a Destination into a route string. Raw destinations return their route as is. Any other
 * destination loads its string resource as a template and replaces each {key} placeholder with its
 * argument value, URL-encoded through Uri.encode.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import routing.Destination;

public final class RouteResolver {
    public final Context context;

    public RouteResolver(Context context) {
        this.context = context;
    }

    public final String resolve(Destination destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");

        if (destination instanceof Destination.Raw) {
            // Raw routes skip the template and encoding steps entirely.
            return ((Destination.Raw) destination).route;
        }

        String template = context.getString(destination.resId);
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");

        Map args = destination.args;
        // Null args return the loaded template unchanged, including any placeholders it contains.
        if (args != null) {
            for (Map.Entry entry : (Set<Map.Entry>) args.entrySet()) {
                String key = "{" + entry.getKey() + "}";
                // Values are converted with toString and then encoded. For example, args {id=a b}
                // on template "item/{id}" give "item/a%20b".
                String value = Uri.encode(entry.getValue().toString(), StandardCharsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(value, "encode(...)");
                // Matching is case-sensitive and replaces every occurrence. Placeholders with no
                // matching key stay in the result.
                template = StringsKt.replace(template, key, value, false);
            }
        }
        return template;
    }

    /** The deep link of [destination], as the deep-link handlers build it (NavigationHost.linkBuilder). */
    public final String build(destinations.Destination destination) {
        // The argument must also be a routing.Destination; otherwise the cast throws
        // ClassCastException.
        return resolve((Destination) destination);
    }
}
