/*
 * Checks that building and setting up the launcher activity under Robolectric also creates the
 * application, so URApplication's stored instance is the activity's own application object.
 */
package com.pritalia;

import static org.junit.Assert.assertSame;

import com.URApplication;
import com.pritalia.ui.activity.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchingContainerActivitySetsTheRunningApplication() {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();

        assertSame(activity.getApplication(), URApplication.Companion.getInstance());
    }
}
