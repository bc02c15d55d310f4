package com.Evromex.CeatPJP.App;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Evromex.CeatPJP.App.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sfstub.SalesforceStub;

/**
 * The start, run the way the device's launcher runs it: SplashActivity as the MAIN/LAUNCHER
 * activity, with the Salesforce stand-in running and the sign-in setting pointed at it, then the
 * screen it opens. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        SalesforceStub stub = SalesforceStub.start();
        try {
            TestSupport.pointSignInAt(stub);
            System.out.println("Salesforce stand-in at " + stub.baseUrl());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Started " + splash.getClass().getSimpleName() + ", which opened "
                    + next.getComponent().getShortClassName());
        } finally {
            stub.stop();
        }
    }
}
