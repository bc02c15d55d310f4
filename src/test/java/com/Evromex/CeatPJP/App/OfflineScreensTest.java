/*
 * Each test starts at HomeNew_Activity and follows tiles and buttons by clicking and capturing the
 * intent each click starts. It then builds the next screen from that intent with start, so extras
 * travel as they would in the app. Checks cover visibility, background drawables and colours, text
 * colours and adapter counts, compared with values read from the app's own resources. Screens are
 * built rather than launched, so a screen closing itself is seen through isFinishing after it
 * opens the next one.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.activity.*;
import com.Evromex.CeatPJP.App.fragment.EClaims_Fragment;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens that need no server, reached from the home screen's tiles. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

    /**
     * The app's resources, used to load the expected drawables and colours.
     */
    private final Resources res = TestSupport.app().getResources();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the screen posted during setup before the test reads its views.
        idle();
        return activity;
    }

    private static Intent click(View view) {
        view.performClick();
        idle();
        // A view's context is its activity here, so the intent is taken from the screen that was
        // clicked; it is null when the click started nothing.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    /** Clicks the view and checks that it started the given screen. */
    private static Intent opens(Activity from, int id, Class<?> screen) {
        Intent intent = click(from.findViewById(id));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity home() {
        return Robolectric.buildActivity(HomeNew_Activity.class).setup().get();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private int textColor(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private void assertBackground(Activity a, int id, int drawable) {
        // The same drawable resource loaded twice shares one ConstantState, so assertSame shows
        // the background came from that resource.
        assertSame(res.getDrawable(drawable).getConstantState(), a.findViewById(id).getBackground().getConstantState());
    }

    private void assertBackgroundColor(Activity a, int id, int color) {
        // The background must be a plain ColorDrawable, or the cast fails.
        assertEquals(res.getColor(color), ((ColorDrawable) a.findViewById(id).getBackground()).getColor());
    }

    /** Each switch shows its section when checked and hides it (GONE) when not. */
    private static void assertSwitches(Activity a, int[] switches, int[] sections) {
        for (int i = 0; i < switches.length; i++) {
            CompoundButton sw = a.findViewById(switches[i]);
            // Two clicks per switch check both states whatever the switch starts at: checked must
            // mean VISIBLE, unchecked GONE.
            for (int k = 0; k < 2; k++) {
                sw.performClick();
                assertEquals(sw.isChecked() ? View.VISIBLE : View.GONE, vis(a, sections[i]));
            }
        }
    }

    private static int gridCount(Activity grid) {
        return ((RecyclerView) grid.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void eClaimsNewClaimStepsSummaryViewAndFilter() throws Exception {
        Activity eclaims = start(opens(home(), R.id.eclaim, EClaims_Home.class));
        Activity defect = start(opens(eclaims, R.id.newclaim, EClaims_NewClaim_Defect.class));
        // The customer option shows its card and is highlighted: blue box, white text, with the
        // other option grey.
        defect.findViewById(R.id.layout_customer).performClick();
        assertEquals(View.VISIBLE, vis(defect, R.id.cardCustomerDefect));
        assertBackground(defect, R.id.layout_customer, R.drawable.blue_box);
        assertBackground(defect, R.id.layout_new, R.drawable.grey_box);
        assertEquals(res.getColor(R.color.white), textColor(defect, R.id.text_customer_defect));
        assertEquals(res.getColor(R.color.darker_grey), textColor(defect, R.id.text_customer_new));
        // The new option hides that card and swaps the highlight.
        defect.findViewById(R.id.layout_new).performClick();
        assertEquals(View.GONE, vis(defect, R.id.cardCustomerDefect));
        assertBackground(defect, R.id.layout_new, R.drawable.blue_box);
        assertBackground(defect, R.id.layout_customer, R.drawable.grey_box);
        assertEquals(res.getColor(R.color.white), textColor(defect, R.id.text_customer_new));
        assertEquals(res.getColor(R.color.darker_grey), textColor(defect, R.id.text_customer_defect));

        Activity product = start(opens(defect, R.id.next, EClaims_NewClaim_Product.class));
        Activity inspect = start(opens(product, R.id.next, EClaims_NewClaim_Inspect.class));
        // The product step's submit returns to the claims home.
        opens(product, R.id.submit, EClaims_Home.class);
        Activity summary = start(opens(inspect, R.id.submit, EClaim_SubmitClaims.class));
        int[] boxes = {R.id.claimdetsbox, R.id.custdetsbox, R.id.materialdetsbox, R.id.inspctdetsbox};
        int[] texts = {R.id.claimtext, R.id.custtext, R.id.materialtext, R.id.inspecttext};
        int[] panels = {R.id.claimdetails, R.id.customerdetails, R.id.materialdetails, R.id.inspectiondetails};
        // -1 checks the starting state; tabs 1, 2 and 3 follow, and 0 last so the first tab is
        // reselected after leaving it.
        for (int tab : new int[] {-1, 1, 2, 3, 0}) { // -1: as it opens, on the claim tab
            if (tab >= 0) {
                summary.findViewById(boxes[tab]).performClick();
            }
            // -1 maps to 0, since the screen opens on the first tab.
            int on = Math.max(tab, 0);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == on ? View.VISIBLE : View.GONE, vis(summary, panels[i]));
                // The selected box is orange with white text; the others are white with dark grey
                // text.
                assertBackgroundColor(summary, boxes[i], i == on ? R.color.colorOrange : R.color.color_white);
                assertEquals(res.getColor(i == on ? R.color.color_white : R.color.darker_grey), textColor(summary, texts[i]));
            }
        }
        opens(summary, R.id.backto, EClaims_Home.class);
        // Going back to the claims home also finishes the summary.
        assertTrue(summary.isFinishing());

        EClaims_View view = (EClaims_View) start(opens(eclaims, R.id.viewclaimlay, EClaims_View.class));
        // The view screen hosts the claims fragment in its container.
        assertTrue(view.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EClaims_Fragment);

        // The filter screen is built directly rather than reached through a tile.
        Activity filter = Robolectric.buildActivity(EClaims_Filter_Activity.class).setup().get();
        assertSwitches(filter, new int[] {R.id.switchCompatNumber, R.id.switchCompatStatus, R.id.switchCompatDate},
                new int[] {R.id.layout_number, R.id.layout_status, R.id.layout_date});
    }

    @Test
    public void eCatalogueTabsGridDetailsAndSearch() throws Exception {
        Activity cat = start(opens(home(), R.id.ecat, ECatalogue_Activity_Home.class));
        // The passenger view is shown first and the commercial view hidden.
        assertEquals(View.VISIBLE, vis(cat, R.id.passengerview));
        assertEquals(View.GONE, vis(cat, R.id.commercialview));
        cat.findViewById(R.id.commercial).performClick();
        assertEquals(View.GONE, vis(cat, R.id.passengerview));
        assertEquals(View.VISIBLE, vis(cat, R.id.commercialview));
        // The selected side gets the blue rounded box and white text, the other the white box and
        // grey text.
        assertBackground(cat, R.id.commercial, R.drawable.blue_box_rightradius);
        assertBackground(cat, R.id.passenger, R.drawable.white_box_leftradius);
        assertEquals(res.getColor(R.color.color_white), textColor(cat, R.id.commercialtext));
        assertEquals(res.getColor(R.color.darker_grey), textColor(cat, R.id.passengertext));
        cat.findViewById(R.id.passenger).performClick();
        assertEquals(View.VISIBLE, vis(cat, R.id.passengerview));
        assertBackground(cat, R.id.passenger, R.drawable.blue_box_leftradius);
        assertEquals(res.getColor(R.color.color_white), textColor(cat, R.id.passengertext));

        Intent suv = opens(cat, R.id.suv, ECatalogue_FilterDetails.class);
        // Each vehicle tile passes its own "type" extra: "suv" lists 6 tyres, "swift" lists 3.
        assertEquals("suv", suv.getStringExtra("type"));
        assertEquals(6, gridCount(start(suv)));
        Intent car = opens(cat, R.id.car, ECatalogue_FilterDetails.class);
        assertEquals("swift", car.getStringExtra("type"));
        Activity grid = start(car);
        assertEquals(3, gridCount(grid));
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Tapping the first tyre's image opens details with that tyre's name.
        Intent tyre = click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tyreimage));
        assertEquals(ECatalogue_Details_Activity.class.getName(), tyre.getComponent().getClassName());
        assertEquals("MILAZE", tyre.getStringExtra("name"));
        ((Spinner) grid.findViewById(R.id.vehiclebrand)).setSelection(2);
        idle();
        assertEquals(6, gridCount(grid));
        ((Spinner) grid.findViewById(R.id.vehiclemodel)).setSelection(2);
        idle();
        assertEquals(2, gridCount(grid));

        Activity details = start(tyre);
        assertEquals("MILAZE", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        // The tyre's image pager holds three pages.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.mypager1)).getAdapter().getCount());
        int[] tabs = {R.id.layout_settings, R.id.layout_functions, R.id.layout_benefits};
        int[] labels = {R.id.txt_settings, R.id.txt_functions, R.id.txt_benefits};
        String[][] lines = {{"STIFFER TREAD PATTERN & ADVANCED POLYMER", "OPTIMISED CONTACT AREA AND NEW GENERATION COMPOUNDING"},
                {"BETTER FUEL EFFICIENCY", "BETTER CONTROL WHILE CORNERING"}, {"MORE SAVINGS PER MILE", "SAFER RIDE"}};
        // Each tab fills text1 and text2 with its own pair of lines.
        for (int t = 0; t < 3; t++) {
            details.findViewById(tabs[t]).performClick();
            assertEquals(lines[t][0], ((TextView) details.findViewById(R.id.text1)).getText().toString());
            assertEquals(lines[t][1], ((TextView) details.findViewById(R.id.text2)).getText().toString());
            for (int i = 0; i < 3; i++) {
                // The selected tab has a white background with primary-colour text; the others are
                // the reverse.
                assertBackgroundColor(details, tabs[i], i == t ? R.color.white : R.color.colorPrimary);
                assertEquals(res.getColor(i == t ? R.color.colorPrimary : R.color.white), textColor(details, labels[i]));
            }
        }

        Activity search = Robolectric.buildActivity(ECatalogue_Search_Activity.class).setup().get();
        int[] spinners = {R.id.spinner_need, R.id.spinner_type, R.id.spinner_tyresize, R.id.spinner_pattern};
        int[] arrays = {R.array.need, R.array.type, R.array.tyresize, R.array.pattern};
        // Each spinner holds exactly its string array, checked by count and by the last item.
        for (int i = 0; i < 4; i++) {
            String[] items = res.getStringArray(arrays[i]);
            Spinner spinner = search.findViewById(spinners[i]);
            assertEquals(items.length, spinner.getAdapter().getCount());
            assertEquals(items[items.length - 1], spinner.getAdapter().getItem(items.length - 1));
        }
        // Search opens the entries list and finishes itself.
        Activity entries = start(opens(search, R.id.btn_search, ECatalogue_Activity.class));
        assertTrue(search.isFinishing());
        // Each of the three entries opens details with the same name.
        for (int id : new int[] {R.id.czarlay, R.id.czarmizale, R.id.czarwinter}) {
            assertEquals("Tyre Name", opens(entries, id, ECatalogue_Details_Activity.class).getStringExtra("name"));
        }
    }

    @Test
    public void transactionalTilesTabsSortAndFilter() throws Exception {
        Activity trans = start(opens(home(), R.id.trascdata, TransactionalData_Home.class));
        int[] tiles = {R.id.billinglimit, R.id.accstmnt, R.id.invoices, R.id.creditnote, R.id.salesreg, R.id.discount};
        int[] tabs = {R.id.layout_billing, R.id.layout_amount, R.id.layout_invoice, R.id.layout_credit, R.id.layout_sales, R.id.layout_discount};
        Class<?>[] screens = {TransactionalData_MenuHome.class, TransactionalData_AccStatement.class, TransactionalData_InvoiceDue.class,
                TransactionalData_CreditDebit.class, TransactionalData_SalesRegister.class, TransactionalData_DiscountSchemes.class};
        // Ends holding the last tile's intent, the discount screen, which is reused below.
        Intent opened = null;
        // For each of the six tiles, every other tab of its screen must open the matching screen
        // and finish the current one.
        for (int i = 0; i < 6; i++) {
            opened = opens(trans, tiles[i], screens[i]);
            Activity screen = start(opened);
            for (int j = 0; j < 6; j++) {
                if (j != i) { // a screen's own tab has no listener
                    opens(screen, tabs[j], screens[j]);
                    assertTrue(screen.isFinishing());
                }
            }
        }

        Activity discount = start(opened);
        // Sort opens a dialog rather than a screen.
        discount.findViewById(R.id.sortlay).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Filter opens its own screen, whose switches behave like the claims filter's.
        Activity filter = start(opens(discount, R.id.filterlay, TransactionalData_DiscountSchemes_Filter_Activity.class));
        assertSwitches(filter, new int[] {R.id.switchCompatNumber, R.id.switchCompatDate}, new int[] {R.id.layout_number, R.id.layout_date});
    }

    @Test
    public void profileTileAndHomeSearchIcon() throws Exception {
        // Preferences are written before the home screen is built, so the profile reads these
        // values.
        PreferenceHelper helper = new PreferenceHelper(TestSupport.app());
        helper.putDealerName("Asha Rao");
        helper.putUserRole("Sales Officer");
        Activity home = home();
        Activity profile = start(opens(home, R.id.profile, Profile_Activity.class));
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Sales Officer", ((TextView) profile.findViewById(R.id.txt_role)).getText().toString());

        // The search icon hides the logo and itself and shows the search box.
        home.findViewById(R.id.search).performClick();
        assertEquals(View.GONE, vis(home, R.id.logo));
        assertEquals(View.GONE, vis(home, R.id.search));
        assertEquals(View.VISIBLE, vis(home, R.id.searchbox));
    }
}
