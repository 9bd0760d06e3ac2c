/*
 * Launcher activity whose layout holds R.id.container; changeMainFragment replaces whatever
 * fragment is in that container.
 */
package com.pritalia.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pritalia.R;
import com.pritalia.ui.fragment.common.URContainerFragment;

/**
 * The launcher activity: a container that shows one main fragment at a time.
 */
public class ContainerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    public void changeMainFragment(URContainerFragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The last two fade animations play when the entry is popped from the back stack.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.container, fragment);
        if (addToBackStack) {
            // Back then undoes this replace and brings the previous fragment back.
            transaction.addToBackStack(null);
        }
        // commit() runs the swap later on the main thread, so the new fragment can only be found
        // after the looper runs.
        transaction.commit();
    }
}
