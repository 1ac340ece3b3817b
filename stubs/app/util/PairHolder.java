// A holder of two values of the compiled code (several merged into one class): callers read its
// fields b and c (app/compliance and ads/config: b holds the consent request's continuation;
// di/activity and jsonbridgedi: b and c hold the JSON bridge's bindings).
package app.util;

public class PairHolder {
    public Object b;
    public Object c;
}
