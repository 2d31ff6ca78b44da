package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriren.app.activity.SignInPointsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PointsTest extends AppTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }


    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signInOnceADayAndSeeTheRecords() throws Exception {
        logIn("01", "H01101");
        Activity screen = start(SignInPointsActivity.class, new Intent());
        waitFor(() -> popup() != null);
        System.out.println("SCREEN " + texts(screen.getWindow().getDecorView()));
        System.out.println("POPUP " + texts(popup().getContentView()));
        popup().getContentView().findViewById(R.id.sign_in_cancel).performClick();
        waitFor(() -> "5".equals(text(screen, R.id.points_num)));
        System.out.println("SCREEN " + texts(screen.getWindow().getDecorView()));
        System.out.println("tick1 " + screen.findViewById(R.id.points_sign_day_img1).getVisibility());
        Activity again = start(SignInPointsActivity.class, new Intent());
        waitFor(() -> "已签到".equals(text(again, R.id.points_sign_in)) && "5".equals(text(again, R.id.points_num)));
        System.out.println("AGAIN " + texts(again.getWindow().getDecorView()));
        System.out.println("records " + server.table("integral_records"));
        click(again, R.id.points_record);
        Activity records = next(again);
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("+5"));
        System.out.println("RECORDS " + texts(records.getWindow().getDecorView()));
    }
}
