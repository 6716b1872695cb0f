/*
 * Puts the video list fragment into the window's content view on a fresh start only; after
 * recreation the fragment manager restores the fragment already added under TAG.
 */
package com.britetia.video;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The start: shows the list of videos.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RemoteFragment(), RemoteFragment.TAG)
                    .commit();
        }
    }
}
