package com.fendatix.p2p.carservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The main screen of a signed-in owner whose car (id 3, 粤B12345) has the given status. UserPrefs
 * keeps the user id and the car id under one blanked key, so requests may carry either: the tests
 * do not check those ids.
 */
abstract class HomeEntry extends AppTestBase {

    protected MainActivity main;

    /**
     * status and chargeState pass into the homePage answer. The wait on the car number makes sure
     * that answer is applied before any button is tapped.
     */
    protected void openHome(int status, int chargeState) throws Exception {
        logIn();
        PrefsHub.setFirstIn(false);
        server.answer("HomeApi.homePage", ok("{\"status\":" + status + ",\"ppCarId\":3,\"chargeState\":"
                + chargeState + ",\"carNumber\":\"粤B12345\"}"));
        // The answer must be set before setup, because the main screen asks for the home page as
        // it starts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "粤B12345".equals(text(main, R.id.tv_car_number)));
    }

    protected void tap(int homeButton) {
        click(main.findViewById(homeButton));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, laid out. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out. 720 × 4000 px is
        // tall enough for every row these tests read; a row past that height would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the text view under root that shows the text. */
    protected static void clickText(View root, String text) {
        // The first match in layout order wins. If none matches, get() throws. contentEquals also
        // matches styled text.
        click(views(root, TextView.class).stream().filter(v -> text.contentEquals(v.getText())).findFirst().get());
    }

    /** The views of the type under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts, and children follow depth first, so order is a pre-order walk.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
