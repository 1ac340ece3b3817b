// Stand-in for the Unity engine's host activity (the Unity export's unityLibrary): it makes the
// player, shows it as the content, and pauses and resumes it with the activity. Unlike the real one
// it is an AppCompatActivity, since the app's activities
// under it use the AndroidX API.
package com.unity3d.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UnityPlayerActivity extends AppCompatActivity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }
}
