// Stand-in for the Unity engine's host activity (the Unity export's unityLibrary): it makes the
// player, shows it as the content, and pauses and resumes it with the activity. Unlike the real one
// it is an AppCompatActivity (through the FragmentActivity facade O_2), since the app's activities
// under it use the AndroidX API.
package com.unity3d.player;

import android.os.Bundle;

import androidx.fragment.app.O_2;

public class UnityPlayerActivity extends O_2 {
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
