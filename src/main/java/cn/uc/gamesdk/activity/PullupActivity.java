/*
 * Trampoline activity that starts the app's own launcher activity, carrying over the incoming
 * intent's data, flags and extras, and then finishes itself. Before that launch it saves any
 * "data" string extra, together with the current process id, into the shared preferences returned
 * by getPrefs. Every failure is swallowed, and finish runs whether or not the launch happened.
 */
package cn.uc.gamesdk.activity;

import compat.LaunchIntentHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class PullupActivity extends Activity {
  @SuppressLint("InlinedApi")
  public static SharedPreferences getPrefs(Context context) {
    // The preferences file is named after the application package, and MODE_MULTI_PROCESS makes
    // other processes of the app reread it when they open it.
    return context.getSharedPreferences(
        context.getApplicationContext().getPackageName(), MODE_MULTI_PROCESS);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      Intent launchIntent =
          getPackageManager().getLaunchIntentForPackage(getPackageName());
      Intent toLaunch =
          new Intent(
              this, Class.forName(launchIntent.getComponent()
                  .getClassName()));
      toLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      toLaunch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      try {
        Intent gotIntent = getIntent();
        if (gotIntent != null) {
          Uri uri = gotIntent.getData();
          if (uri != null)
            toLaunch.setData(uri);

          // The incoming flags are ORed in, so NEW_TASK and SINGLE_TOP are kept.
          toLaunch.setFlags(gotIntent.getFlags()
              | toLaunch.getFlags());
          if (gotIntent.getExtras() != null) {
            toLaunch.putExtras(gotIntent.getExtras());
          }

          String data = gotIntent.getStringExtra("data");
          if (data != null) {
            // commit writes synchronously, so both keys are stored before the launcher activity
            // starts.
            getPrefs(this).edit().putString("pullup_info", data)
                .commit();
            getPrefs(this).edit()
                .putString("pullup_info_pid",
                    String.valueOf(android.os.Process.myPid()))
                .commit();
          }

          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LaunchIntentHelper.updateFlags(toLaunch);
          } else {
            toLaunch.setFlags(toLaunch.getFlags()
                & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
          }
        }
      } catch (Throwable e) {
      }
      // Reached even when copying from the incoming intent failed; only the outer catch can skip
      // it.
      startActivity(toLaunch);
    } catch (Throwable e) {
    }
    finish();
  }
}
