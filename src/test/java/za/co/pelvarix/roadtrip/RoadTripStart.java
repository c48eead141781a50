package za.co.pelvarix.roadtrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs RoadTripStub under Robolectric, waits until the app settles on its first
 * form after the splash and prints each form it passed and what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadTripStart {

    @Test
    public void start() {
        AppDriver app = AppDriver.start();
        // A one-element array so the lambda can update the last name printed.
        String[] seen = {null};
        app.waitFor("the first form after the splash", () -> {
            String name = app.formName();
            if (name != null && !name.equals(seen[0])) {
                System.out.println("form: " + name);
                seen[0] = name;
            }
            // Splash and loading forms are only passed through; the first other form ends the
            // wait.
            return name != null && !name.equals("SplashForm") && !name.equals("LoadingForm");
        });
        System.out.print(AppDriver.describe(app.form()));
        app.stop();
    }
}
