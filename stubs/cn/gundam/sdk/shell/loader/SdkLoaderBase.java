// Stand-in for the UC game SDK shell's loader base, which the first commit's SdkLoader extends: the
// SDK's directory name, the SDK info read from the assets, and an asset copied out to a directory.
package cn.gundam.sdk.shell.loader;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import cn.gundam.sdk.shell.ILogRecorder;
import cn.gundam.sdk.shell.ISdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public abstract class SdkLoaderBase {
    /** The SDK's directory under the app's data directory. */
    protected String sdkDir = "ucgamesdk";

    /** The SDK info (the asset's text), or null when the app ships none. */
    protected String sdkInfo;

    public abstract ISdk getSdk(Application app);

    /** Reads the SDK info asset at [path]; a missing asset is logged and leaves it null. */
    protected void loadSdkInfo(Context context, String path, ILogRecorder recorder) {
        try (InputStream in = context.getAssets().open(path); Scanner scanner = new Scanner(in, "UTF-8")) {
            sdkInfo = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            recorder.d("loader", "loadSdkInfo", sdkInfo);
        } catch (IOException e) {
            recorder.w("loader", "loadSdkInfo", "no sdk info at " + path, e);
        }
    }

    /**
     * Copies the asset [srcDir]/[name] to [destDir]/[name], unless it is there already and
     * [overwrite] is false; false when the asset can't be read or written.
     */
    protected boolean releaseAsset(AssetManager assets, String srcDir, String destDir, String name, boolean overwrite) {
        File dest = new File(destDir, name);
        if (dest.exists() && !overwrite) {
            return true;
        }
        dest.getParentFile().mkdirs();
        try (InputStream in = assets.open(srcDir + File.separator + name); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }
}
