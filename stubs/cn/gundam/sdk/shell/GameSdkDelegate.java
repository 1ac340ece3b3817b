// Stand-in for the UC game SDK's own code, which the real shell loads from the asset ucsdk.apk: the
// class that SdkLoader makes through the SDK's class loader and puts behind its ISdk proxy. The
// stand-in answers no calls; made, it logs through the shell's recorder that it was loaded.
package cn.gundam.sdk.shell;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class GameSdkDelegate implements InvocationHandler {
    public GameSdkDelegate(Object bridge, Context context, ILogRecorder recorder) {
        recorder.d("sdk", "init", "stand-in SDK loaded for " + context.getPackageName());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
